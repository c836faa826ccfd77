/*
 * Writes debug logging under one tag; in release builds the calls do nothing, though callers still
 * build the message string.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.util.Log;

import com.dalsator.reborn.zhonghui.BuildConfig;

/**
 * 调试日志，只在debug版本输出
 */
public class MLog {
    private static final String TAG = "zhonghui";

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
