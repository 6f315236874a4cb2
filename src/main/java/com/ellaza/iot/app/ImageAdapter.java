package com.ellaza.iot.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * One image loader for the whole app, on the shared request queue, with an in-memory cache.
 */
public class ImageAdapter {

    private static ImageAdapter mInstance;
    private ImageLoader mImageLoader;

    private ImageAdapter() {
        mImageLoader = new ImageLoader(AppController.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * The context is not kept: the loader lives on the application's queue.
     */
    public static synchronized ImageAdapter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ImageAdapter();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
