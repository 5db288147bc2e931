/*
 * One image bucket for the bucket list: its id, display name, a thumbnail path, an image count and
 * a checked flag. equals and hashCode use bucketId alone and ignore every other field, so two
 * buckets with the same id but different names or counts are equal in sets and maps.
 */
package com.zenrivik.client.activity.imagepicker;

public class ImageBucket {
    public static final String ALL_IMAGE_BUCKET_NAME = "all_image_young";
    private String thumbnailPath;
    private String name;
    private String bucketId;

    /**
     * Public and mutable; ImageBucketAdapter shows it as the image count.
     */
    public int count = 0;
    private boolean checked;

    public ImageBucket(String bucketId, String thumbnailPath, String name, boolean checked) {
        this.bucketId = bucketId;
        this.thumbnailPath = thumbnailPath;
        this.name = name;
        this.checked = checked;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only bucketId feeds the hash, matching equals; a null id gives 31 * 1 + 0 = 31.
        result = prime * result + ((getBucketId() == null) ? 0 : getBucketId().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImageBucket other = (ImageBucket) obj;
        // Two null ids are equal; a null id and a non-null id are not.
        if (bucketId == null) {
            if (other.getBucketId() != null)
                return false;
        } else if (!bucketId.equals(other.getBucketId()))
            return false;
        return true;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
