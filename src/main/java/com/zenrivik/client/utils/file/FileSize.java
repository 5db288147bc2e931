/*
 * Measures the total byte size of a file or a directory tree and formats byte counts as short
 * readable strings. Each call to getSize or toString walks the tree again from zero, so the result
 * reflects the disk at that moment. The running total lives in a field that those walks share.
 */
package com.zenrivik.client.utils.file;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class FileSize {

    private File file;
    private long totalSize;
    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long GB = MB * 1024;
    public static final long TB = GB * 1024;
    public static final long PB = TB * 1024;
    public static final int SCALE = 2;

    public FileSize(File file) {
        this.file = file;
    }

    private void measure() throws RuntimeException, IOException {
        // The reset is needed because accumulateSize only adds; without it a second call would
        // double the total.
        totalSize = 0;
        accumulateSize(file);
    }

    private void accumulateSize(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            totalSize += file.length();
        } else {
            File[] files = file.listFiles();
            // listFiles returns null for unreadable entries or on I/O errors, so such directories
            // add nothing.
            if (files == null || files.length == 0) {
                return;
            }
            for (File f : files) {
                accumulateSize(f);
            }
        }
    }

    @Override
    public String toString() throws RuntimeException {
        try {
            try {
                measure();
            } catch (RuntimeException e) {
                // A RuntimeException during the walk yields an empty string instead of
                // propagating.
                return "";
            }
            return formatSize(totalSize);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String formatSize(long size) {
        // Below 1GB the result is a whole number from integer division, e.g. 1536 gives 1536/1024
        // = 1, so "1KB". From 1GB up it keeps two decimals rounded half up, e.g. 1610612736 gives
        // "1.50GB".
        if (size >= 0 && size < KB) {
            return (size + "B");
        } else if (size >= KB && size < MB) {
            return (size / KB + "KB");
        } else if (size >= MB && size < GB) {
            return (size / MB + "MB");
        } else if (size >= GB && size < TB) {
            BigDecimal sizeDecimal = new BigDecimal(Double.valueOf("" + size).toString());
            BigDecimal gbDecimal = new BigDecimal(Double.valueOf(GB + "").toString());
            return sizeDecimal.divide(gbDecimal, SCALE, BigDecimal.ROUND_HALF_UP).toString() + "GB";
        } else {
            BigDecimal sizeDecimal = new BigDecimal(Double.valueOf("" + size).toString());
            BigDecimal tbDecimal = new BigDecimal(Double.valueOf(TB + "").toString());
            return sizeDecimal.divide(tbDecimal, SCALE, BigDecimal.ROUND_HALF_UP).toString() + "TB";
        }
    }

    public long getSize() throws RuntimeException {
        try {
            measure();
            return totalSize;
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }


}
