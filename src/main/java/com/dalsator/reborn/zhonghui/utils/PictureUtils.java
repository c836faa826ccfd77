/*
 * Loads images from a URL on a new worker thread per call and hands the result back on the main
 * thread. Also shrinks bitmaps for use as WeChat share thumbnails.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片加载与微信缩略图
 */
public class PictureUtils {
    /**
     * 微信缩略图的最长边
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 在子线程加载图片，在主线程回调，加载失败时回调null
     */
    public static void returnBitmap(final String url, final BitmapCallback callback) {
        // The Handler is bound to the main looper, so this method may be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // A malformed URL also surfaces as an IOException, and decodeStream gives null for
                // data that is not an image, so both cases reach the callback as null.
                try {
                    InputStream inputStream = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    MLog.d("PictureUtils load failed " + e.getMessage());
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(result);
                    }
                });
            }
        }).start();
    }

    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        // Scales the longer side down to 150 and keeps the ratio, e.g. 600x300 becomes 150x75.
        // Bitmaps already 150 or smaller come back as the same object, and so do zero-sized ones,
        // whose scale is infinite.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
