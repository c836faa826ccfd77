/*
 * Receives a loaded image; PictureUtils invokes it on the main thread.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.graphics.Bitmap;

/**
 * 图片加载完成回调，加载失败时为null
 */
public interface BitmapCallback {
    void callback(Bitmap bitmap);
}
