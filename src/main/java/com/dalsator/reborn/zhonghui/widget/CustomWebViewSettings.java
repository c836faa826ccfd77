/*
 * Configures a WebView for a BaseWebActivity and installs a WebViewClient that drives the
 * activity's loading dialog and back-button state. webViewSettings applies the settings and
 * attaches MyClient. MyClient shows an MProgressDialog when a page starts. When a page finishes,
 * it reports completion and canGoBack to the activity as an RlBackNotice, then dismisses the
 * dialog. Link clicks go three ways: http(s) loads in the WebView, tel: opens the dialer, and
 * other schemes go to an external ACTION_VIEW intent.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseWebActivity;

import java.lang.ref.WeakReference;

/**
 * 配置webview的各种状态以及webViewClient的各种系统回调，包括特殊链接的处理
 */

public class CustomWebViewSettings {

    private BaseWebActivity mContext;
    private WebSettings settings;

    public CustomWebViewSettings(BaseWebActivity context) {
        mContext = context;
    }

    /**
     * 配置webview的各种状态 一般不修改
     *
     * @param mWebview
     */
    public void webViewSettings(WebView mWebview) {
        settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(false);//自适应屏幕
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setGeolocationEnabled(true);// 启用地理定位
        // getDir creates this app-private directory if needed, and the WebView keeps geolocation
        // data there.
        settings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());// 设置定位的数据库路径
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);

        settings.setDefaultFontSize(16);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // These calls repeat earlier ones and the last value wins, so overview mode ends up
        // enabled even though it was set false above.
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version guard. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        //WebViewClient主要帮助WebView处理各种通知、请求事件的
        mWebview.setWebViewClient(new MyClient(mContext));
    }

    public class MyWebChromeClient extends WebChromeClient {

    }

    /**
     * 触发时间 处理各种通知 请求
     */
    public static class MyClient extends WebViewClient {
        private RlBackNotice rlBackNotice;
        private BaseWebActivity activity;
        private  WeakReference<BaseWebActivity> mContext;
        private MProgressDialog mProgressDialog;
        /**
         * The activity doubles as the RlBackNotice listener, so BaseWebActivity must implement
         * that interface.
         */
        public MyClient(BaseWebActivity activity) {
            mContext = new WeakReference<BaseWebActivity>(activity);
            this.activity = mContext.get();
            if(this.activity != null){
                setRlBackNotice(this.activity);
                mProgressDialog = new MProgressDialog(this.activity, R.style.ProgressDialog);
            }
        }

        public void setRlBackNotice(RlBackNotice rlBackNotice) {
            this.rlBackNotice = rlBackNotice;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is shown on every page start and dismissed in onPageFinished, so the two
            // calls pair up per load.
            if (mProgressDialog != null){
                mProgressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Tells the activity the page is done and whether history allows going back, for
            // example false on the first page loaded.
            if (rlBackNotice != null) {
                rlBackNotice.webviewLoadFinished();
                if (view.canGoBack()) {
                    rlBackNotice.isCanBack(true);
                } else {
                    rlBackNotice.isCanBack(false);
                }
            }
            if (mProgressDialog != null){
                mProgressDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }

        // 这个方法是带自动对Html内容内的超链接做处理的功能,一般的超链接点击去那里去就是这个去处
        // 通过这个方法把可以看到整个Html内容页面内超链接的Url
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A URL that starts with "tel:" dials the number after it, e.g. "tel:123" gives "tel:123".
            if (url.startsWith("tel:")) {
                // 跳转到拨号客户端
                Intent dialContact= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(url.indexOf("tel:") + 4)));
                // Without an activity the dial is skipped, but the URL still counts as handled. A
                // device with no dialer only logs the exception.
                if (activity != null) {
                    try {
                        activity.startActivity(dialContact);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from trying to load the tel: URL itself.
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // 向超链接的地址加载
                return false;
            } else {
                // Any other scheme, for example mailto:, is handed to an external app that can
                // browse the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the intent to be resolved only by action,
                // category and data. setSelector exists only from API 15.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                if (activity != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Non-http links are always consumed, even if no app could open them.
                return true;
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The network toast shows only when the device is offline, and other errors pass
            // silently.
            if(activity != null && !NetWorkUtil.isNetworkConnected(activity)){
                Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
            }
            // Runs JavaScript that replaces the document body with two spaces, leaving a blank
            // page after the failed load.
            view.loadUrl("javascript:document.body.innerHTML=\"  \"");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

}
