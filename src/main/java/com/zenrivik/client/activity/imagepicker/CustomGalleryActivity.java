/*
 * Reads device pictures from the media store on a worker thread, newest first, dropping rows whose
 * file no longer exists, then on the UI thread fills the grid adapter and builds the folder list:
 * an "all pictures" entry followed by one entry per folder name. Tapping the folder label shows or
 * hides that list, and choosing a folder checks it and filters the grid by its name. In single
 * mode a tap returns at once. In multiple mode taps toggle selection, `picked` records them in tap
 * order up to maxCount, and OK returns their paths. initViews must run before loadImages, because
 * showImages writes to the adapters it creates.
 */
package com.zenrivik.client.activity.imagepicker;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Picks pictures stored on the device, grouped by folder (bucket).
 * <p>
 * Two modes, chosen by the intent action:
 * <ul>
 * <li>{@link Action#ACTION_PICK} (ZenrivikCrop): one picture; a tap returns its file path in
 * {@link #EXTRA_SINGLE_PATH}.</li>
 * <li>{@link Action#ACTION_MULTIPLE_PICK} ({@link #newIntent}): up to the given count; the OK button
 * returns the file paths as a String[] in {@link #EXTRA_ALL_PATH}, in the order they were picked.</li>
 * </ul>
 * Back returns RESULT_CANCELED.
 */
public class CustomGalleryActivity extends BaseActivity {

    /**
     * Result of a single pick: the file path of the picture (not a uri).
     */
    public static final String EXTRA_SINGLE_PATH = "single_path";
    /**
     * Result of a multiple pick: String[] of file paths.
     */
    public static final String EXTRA_ALL_PATH = "all_path";

    /**
     * Extras written by newIntent and read in onCreate. A missing or empty title, OK text or tip
     * falls back to a string resource, and a count below 1 becomes 1.
     */
    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_OK_TEXT = "extra_ok_text";
    public static final String EXTRA_TOO_MANY_TIP = "extra_too_many_tip";

    /**
     * Multiple pick of at most maxCount pictures.
     *
     * @param maxCount   most pictures that can be picked (at least 1)
     * @param title      action bar title
     * @param okText     text of the OK button
     * @param tooManyTip toast shown when one more than maxCount is tapped
     */
    public static Intent newIntent(Context context, int maxCount, String title, String okText, String tooManyTip) {
        // The action alone selects multiple mode, because onCreate compares it with
        // ACTION_MULTIPLE_PICK; an intent with any other action picks one picture.
        Intent intent = new Intent(context, CustomGalleryActivity.class);
        intent.setAction(Action.ACTION_MULTIPLE_PICK);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_OK_TEXT, okText);
        intent.putExtra(EXTRA_TOO_MANY_TIP, tooManyTip);
        return intent;
    }

    /**
     * Found by id in onCreate. The visibility of mLvBuckets is the only record of whether the
     * folder list is open; the label toggle and back both read it.
     */
    GridView mGvGallery;
    ListView mLvBuckets;
    TextView mTvBucket;
    Button mBtnOk;

    /**
     * bucketAdapter is built over the same `buckets` list, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    GalleryAdapter galleryAdapter;
    ImageBucketAdapter bucketAdapter;
    final List<ImageBucket> buckets = new ArrayList<>();
    /**
     * Picked pictures in the order they were tapped.
     */
    final List<CustomGallery> picked = new ArrayList<>();

    /**
     * Fixed in onCreate. maxCount, okText and tooManyTip matter only in multiple mode.
     */
    private boolean multiple;
    private int maxCount = 1;
    private String okText;
    private String tooManyTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_gallery_activity);
        mGvGallery = ButterKnife.findById(this, R.id.gv_gallery);
        mLvBuckets = ButterKnife.findById(this, R.id.lv_image_buckets);
        mTvBucket = ButterKnife.findById(this, R.id.tv_image_bucket);
        mBtnOk = ButterKnife.findById(this, R.id.btn_gallery_ok);

        Intent intent = getIntent();
        multiple = Action.ACTION_MULTIPLE_PICK.equals(intent.getAction());
        // A missing extra or 0 gives 1, and 9 stays 9, so the cap check and the "(n/max)" text
        // never see a count below 1.
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1));
        okText = intent.getStringExtra(EXTRA_OK_TEXT);
        if (Strings.isNullOrEmpty(okText)) {
            okText = mResources.getString(R.string.gallery_btn_done);
        }
        tooManyTip = intent.getStringExtra(EXTRA_TOO_MANY_TIP);
        if (Strings.isNullOrEmpty(tooManyTip)) {
            // The default tip is a format resource filled with maxCount, for example with 9.
            tooManyTip = String.format(mResources.getString(R.string.gallery_too_many_format), maxCount);
        }
        String title = intent.getStringExtra(EXTRA_TITLE);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Strings.isNullOrEmpty(title) ? mResources.getString(R.string.gallery_title_pick) : title);
        }

        // initViews first: loadImages later posts showImages, which uses galleryAdapter and
        // bucketAdapter.
        initViews();
        loadImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CustomGalleryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomGalleryActivity");
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        // The grid starts empty; showImages adds the pictures once the query returns.
        galleryAdapter = new GalleryAdapter(this, R.layout.gallery_item, new ArrayList<CustomGallery>());
        galleryAdapter.setMultiSelectMode(multiple);
        mGvGallery.setAdapter(galleryAdapter);
        mGvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClicked(view, position);
            }
        });

        bucketAdapter = new ImageBucketAdapter(this, R.layout.image_bucket_lsit_item, buckets);
        mLvBuckets.setAdapter(bucketAdapter);
        mLvBuckets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectBucket(position);
            }
        });
        mTvBucket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label toggles the list: if it is visible it is hidden, otherwise it is
                // shown.
                showBuckets(mLvBuckets.getVisibility() != View.VISIBLE);
            }
        });

        // The OK button exists only in multiple mode; updateOkButton then gives it its count text
        // and enabled state.
        if (multiple) {
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPicked();
                }
            });
        } else {
            mBtnOk.setVisibility(View.GONE);
        }
        updateOkButton();
    }

    /**
     * Reads the pictures from the media store off the main thread, newest first, then shows them.
     */
    private void loadImages() {
        showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on the worker thread; the adapters and views are touched only
                // inside runOnUiThread.
                final List<CustomGallery> images = queryImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen is closing by the time the query returns, its result is
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        showLoading(false);
                        showImages(images);
                    }
                });
            }
        }).start();
    }

    List<CustomGallery> queryImages() {
        List<CustomGallery> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // A null selection takes every image, and sorting by DATE_ADDED descending puts the
            // newest first. A null cursor leaves the list empty.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                // getColumnIndex gives -1 for a missing column. A missing path column makes the
                // path null, so every row is skipped; a missing bucket column leaves bucketName
                // null.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                    // Rows whose file is gone are skipped.
                    if (Strings.isNullOrEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    CustomGallery item = new CustomGallery();
                    item.path = path;
                    item.bucketName = bucketIndex >= 0 ? cursor.getString(bucketIndex) : null;
                    images.add(item);
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the images collected so far are returned; the finally
            // block closes the cursor in every case.
            Timber.e(e, "query images failed");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    void showImages(List<CustomGallery> images) {
        // addAll appends to the adapter; showImages runs once per load.
        galleryAdapter.addAll(images);
        galleryAdapter.notifyDataSetChanged();

        // Buckets in first-seen order; the "all pictures" bucket comes first and starts checked.
        buckets.clear();
        // The LinkedHashMap keeps insertion order, and the images arrive newest first, so each
        // folder's cover is its newest picture. Example: A(Camera), B(Screens), C(Camera) gives
        // Camera with count 2 and cover A, then Screens with count 1 and cover B.
        Map<String, ImageBucket> byName = new LinkedHashMap<>();
        for (CustomGallery image : images) {
            // Images without a folder name are grouped together under the empty name.
            String name = Strings.nullToEmpty(image.bucketName);
            ImageBucket bucket = byName.get(name);
            if (bucket == null) {
                bucket = new ImageBucket(name, "file://" + image.path, name, false);
                byName.put(name, bucket);
            }
            bucket.count++;
        }
        // The "all" entry counts every image and uses the newest one as its cover; it has no cover
        // when nothing was found.
        ImageBucket all = new ImageBucket(ImageBucket.ALL_IMAGE_BUCKET_NAME,
                images.isEmpty() ? null : "file://" + images.get(0).path,
                mResources.getString(R.string.gallery_all_images), true);
        all.count = images.size();
        buckets.add(all);
        buckets.addAll(byName.values());
        bucketAdapter.notifyDataSetChanged();
        mTvBucket.setText(all.getName());

        if (images.isEmpty()) {
            ToastUtils.show(R.string.gallery_no_image);
        }
    }

    void selectBucket(int position) {
        // A position outside the list is ignored.
        if (position < 0 || position >= buckets.size()) {
            return;
        }
        ImageBucket chosen = buckets.get(position);
        // Afterwards exactly one entry is checked: the chosen one.
        for (ImageBucket bucket : buckets) {
            bucket.setChecked(bucket == chosen);
        }
        bucketAdapter.notifyDataSetChanged();
        mTvBucket.setText(chosen.getName());
        // GalleryAdapter filters by bucket name; the "all" id shows every picture.
        galleryAdapter.getFilter().filter(ImageBucket.ALL_IMAGE_BUCKET_NAME.equals(chosen.getBucketId())
                ? GalleryAdapter.ALL_IMAGE_BUCKET_NAME : chosen.getName());
        // After filtering, the grid is scrolled back to the top and the folder list is closed.
        mGvGallery.setSelection(0);
        showBuckets(false);
    }

    private void showBuckets(boolean show) {
        mLvBuckets.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void onImageClicked(View view, int position) {
        // A position outside the adapter's current items is ignored.
        if (position < 0 || position >= galleryAdapter.getCount()) {
            return;
        }
        CustomGallery item = galleryAdapter.getItem(position);
        // Single mode returns the tapped path and ends the screen, and selection is not used.
        if (!multiple) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SINGLE_PATH, item.path);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // One more than maxCount is refused with the caller's tip.
        if (!item.selected && picked.size() >= maxCount) {
            ToastUtils.show(tooManyTip);
            return;
        }
        // `picked` follows item.selected as read after the toggle. This keeps picked in tap order,
        // and a deselected picture is removed from wherever it stands.
        galleryAdapter.toggleSelection(view, position);
        if (item.selected) {
            picked.add(item);
        } else {
            picked.remove(item);
        }
        updateOkButton();
    }

    private void updateOkButton() {
        if (!multiple) {
            return;
        }
        // For example "Send (1/9)".
        mBtnOk.setText(String.format("%s (%d/%d)", okText, picked.size(), maxCount));
        // The button is disabled while nothing is picked, so OK cannot return an empty array.
        mBtnOk.setEnabled(!picked.isEmpty());
    }

    void returnPicked() {
        // The paths keep the pick order: index 0 is the first picture tapped.
        String[] paths = new String[picked.size()];
        for (int i = 0; i < picked.size(); i++) {
            paths[i] = picked.get(i).path;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ALL_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open folder list is closed first.
        if (mLvBuckets.getVisibility() == View.VISIBLE) {
            showBuckets(false);
            return;
        }
        // With the folder list closed, back cancels the pick.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home cancels at once, even while the folder list is open.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
