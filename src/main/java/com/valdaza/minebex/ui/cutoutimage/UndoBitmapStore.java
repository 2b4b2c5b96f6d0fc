/*
 * Saves and restores bitmaps for undo and redo. save puts the bitmap in a shared in-memory LRU
 * cache and writes it to an app-private file; load returns the cached bitmap, or else rebuilds it
 * from the file and caches it. cleanAllUndoRedo removes every "UndoRedo-" file from both the cache
 * and storage. The three wrapper methods at the end just forward to these.
 */
package com.valdaza.minebex.ui.cutoutimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.valdaza.minebex.MyApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps in memory and in private files. A file holds the width and the height
 * as big-endian ints, followed by the ARGB pixels, four bytes each.
 */
public final class UndoBitmapStore {
    // Sized to a quarter of the heap that is still free when the class is loaded.
    public static final BitmapLruCache cache = new BitmapLruCache((int) ((Runtime.getRuntime().maxMemory()
            - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 4L));

    /**
     * Weighs each entry by its byte count, so maxSize is a byte budget and least recently used
     * bitmaps are evicted once it is passed.
     */
    public static final class BitmapLruCache extends LruCache<String, Bitmap> {
        @Override
        public int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }
    }

    public static Bitmap load(String fileName) {
        BitmapLruCache memoryCache = cache;
        Bitmap cached = memoryCache.get(fileName);
        // A hit in memory skips the file entirely.
        if (cached != null) {
            return cached;
        }
        Context context = MyApplication.Companion.getAppContext();
        try {
            System.currentTimeMillis();
            FileInputStream stream = context.openFileInput(fileName);
            // The buffer is sized from available() and filled by one read.
            int available = stream.available();
            byte[] data = new byte[available];
            stream.read(data);
            stream.close();
            System.currentTimeMillis();
            // Fewer than 8 bytes cannot hold the width and height header.
            if (available < 8) {
                return null;
            }
            // The first byte is left unmasked because its sign bits are pushed out by the shift of
            // 24; for example, bytes 00 00 01 00 give 256.
            int width = data[0] << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
            int height = data[4] << 24 | (data[5] & 0xff) << 16 | (data[6] & 0xff) << 8 | data[7] & 0xff;
            int pixelCount = width * height;
            // The length must match the header exactly: a 2 by 3 image needs 6 times 4 plus 8,
            // which is 32 bytes, and any other length returns null.
            if (available != pixelCount * 4 + 8) {
                return null;
            }
            int[] pixels = new int[pixelCount];
            for (int i = 0; i < pixelCount; i++) {
                int offset = i * 4;
                // The mask ~0xffffff is 0xff000000; it and the masks below strip sign-extended
                // bits so that each byte fills only its own channel, and bytes FF 10 20 30 give
                // 0xFF102030.
                int alpha = data[offset + 8] << 24 & ~0xffffff;
                int red = data[offset + 9] << 16 & 0xff0000;
                int green = data[offset + 10] << 8 & 0xff00;
                pixels[i] = data[offset + 11] & 0xff | (alpha | red | green);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            System.currentTimeMillis();
            // Caching the decoded bitmap makes the next load of this name a memory hit.
            memoryCache.put(fileName, bitmap);
            System.currentTimeMillis();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(Bitmap bitmap, String fileName) {
        // The cache is updated first, so load returns this bitmap even if the file write below
        // fails.
        cache.put(fileName, bitmap);
        System.currentTimeMillis();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // A stride equal to width packs the rows with no padding, which is the layout load
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        System.currentTimeMillis();
        byte[] data = new byte[pixelCount * 4 + 8];
        data[0] = (byte) (width >>> 24);
        data[1] = (byte) (width >>> 16 & 0xff);
        data[2] = (byte) (width >>> 8 & 0xff);
        data[3] = (byte) (width & 0xff);
        data[4] = (byte) (height >>> 24);
        data[5] = (byte) (height >>> 16 & 0xff);
        data[6] = (byte) (height >>> 8 & 0xff);
        data[7] = (byte) (height & 0xff);
        for (int i = 0; i < pixelCount; i++) {
            int pixel = pixels[i];
            int offset = i * 4;
            // Bytes go out as alpha, red, green and blue, the order load reads them back.
            data[offset + 8] = (byte) (pixel >>> 24 & 0xff);
            data[offset + 9] = (byte) (pixel >>> 16 & 0xff);
            data[offset + 10] = (byte) (pixel >>> 8 & 0xff);
            data[offset + 11] = (byte) (pixel & 0xff);
        }
        System.currentTimeMillis();
        Context context = MyApplication.Companion.getAppContext();
        try {
            // MODE_PRIVATE replaces any existing file of the same name, and try-with-resources
            // closes the stream even when the write throws.
            try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                stream.write(data);
                stream.flush();
            }
            // Runs only after a write that succeeded, since an IOException jumps past it.
            System.gc();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void cleanAllUndoRedo() {
        try {
            for (String fileName : MyApplication.Companion.getAppContext().fileList()) {
                // Only names with this prefix are touched. The cache entry is dropped even if the
                // delete then fails.
                if (fileName.startsWith("UndoRedo-")) {
                    cache.remove(fileName);
                    // Catching per file keeps one failed delete from stopping the rest.
                    try {
                        MyApplication.Companion.getAppContext().deleteFile(fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** load, under the name the undo and redo coroutines call. */
    public static Bitmap loadBitmap(String fileName) {
        return load(fileName);
    }

    /** save, under the name the cut-out's loader calls. */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        save(bitmap, fileName);
    }

    /** cleanAllUndoRedo, under the name the cut-out screen calls when it closes. */
    public static void clearUndoFiles() {
        cleanAllUndoRedo();
    }
}
