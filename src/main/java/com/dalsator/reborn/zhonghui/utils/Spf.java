/*
 * Stores and reads typed values in the private SharedPreferences file named "login", using the
 * application context captured when the class loads. put picks the typed editor method from the
 * value's runtime class and commits synchronously. Each getAsX method reads one key and casts the
 * supplied default to its type.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsator.reborn.zhonghui.base.WxbApplication;

/**
 * SharedPreference
 */

public class Spf {
    private static final String FILE_NAME = "login";
    private static Context context = WxbApplication.getInstance();

    public static void put(String key, Object value) {
        // Dispatch is by simple class name, so a null value throws here. A type outside the five
        // handled ones, for example Double, writes nothing, though commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (int) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (long) value);
        }
        editor.commit();
    }

    /**
     * 移除某个key
     *
     * @param key
     */
    public static void clearData(String key) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

    /**
     * 将取出来的值强转成对应的类型，key - value
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getAsBoolean(String key, Object defaultValue) {
        // The default is unboxed by cast in this and the int, float and long getters. A default of
        // another boxed type throws ClassCastException, and a null default throws
        // NullPointerException.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, (boolean) defaultValue);
    }

    public static int getAsInt(String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, (int) defaultValue);
    }

    public static String getAsString(String key, Object defaultValue) {
        // A null default is allowed here, since no unboxing happens.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, (String) defaultValue);
    }

    public static float getAsFloat(String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getFloat(key, (float) defaultValue);
    }

    public static long getAsLong(String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, (long) defaultValue);
    }
}
