/*
 * Application subclass that stores itself in a static field in onCreate, so code without a Context
 * can reach it once onCreate has run.
 */
package com.dalsator.reborn.zhonghui.base;

import android.app.Application;
import android.content.Context;

public class WxbApplication extends Application {
    private static WxbApplication instance;
    public static WxbApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
