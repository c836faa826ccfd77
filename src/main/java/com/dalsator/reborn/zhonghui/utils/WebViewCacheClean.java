/*
 * Clears the WebView's cache, including files on disk; a null WebView is ignored.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.webkit.WebView;

/**
 * 页面销毁时清除webview缓存
 */
public class WebViewCacheClean {

    public static void cleanCache(WebView webView) {
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
