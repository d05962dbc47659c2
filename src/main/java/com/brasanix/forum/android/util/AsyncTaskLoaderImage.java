package com.brasanix.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network off the UI thread. The callback runs on the loading thread, so
 * callers post to the UI thread before they touch a view.
 */
public class AsyncTaskLoaderImage {

    private static AsyncTaskLoaderImage instance;
    /**
     * With two threads, at most two images download at once; the rest wait in order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public interface BitmapImageCallback {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    public static synchronized AsyncTaskLoaderImage getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskLoaderImage();
        }
        return instance;
    }

    /**
     * Asks the server for the image in the given size, such as "100x100".
     */
    public static String formatUrl(String url, String size) {
        // "a.jpg" with "100x100" gives "a.jpg?size=100x100", and "a.jpg?x=1" gives
        // "a.jpg?x=1&size=100x100".
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    public void loadAsync(final String url, final BitmapImageCallback callback) {
        executor.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    MCLogUtil.e("AsyncTaskLoaderImage", url + ": " + e);
                }
                // Called even when the download or the decoding fails, and then with a null
                // bitmap.
                callback.onImageLoaded(bitmap, url);
            }
        });
    }
}
