/*
 * Forwards a WebView's page titles and file-chooser requests to two callbacks supplied at
 * construction. onReceivedTitle passes each title to the SetTittle callback when one is set. The
 * three openFileChooser overloads all funnel into the two-argument form, which hands the
 * single-Uri callback to OpenFileChooserCallBack. onShowFileChooser passes the Uri-array callback
 * and chooser parameters to the Android 5 method and returns its result as the handled flag.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Webview的WebChromeClient中，实现选择文件
 */
public class MyWebChomeClient extends WebChromeClient {
    private SetTittle mSetTittle;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (mSetTittle != null){
            mSetTittle.setTitle(title);
        }
    }

    public MyWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack,SetTittle setTittle){
        this.mSetTittle = setTittle;
        this.mOpenFileChooserCallBack = openFileChooserCallBack;
    }
    /*
	 * 扩展浏览器上传文件
	 */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The chooser callback must be non-null, because unlike the title callback it is called
        // without a check.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    /*
     * 扩展浏览器上传文件
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An absent accept type is passed on as the empty string.
        openFileChooser(uploadMsg, "");
    }

    /*
     * 扩展浏览器上传文件
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    /*
      * 扩展浏览器上传文件
      *  5.0++版本
      */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, valueCallback, fileChooserParams);
    }

    public interface SetTittle {
        void setTitle(String str);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);
        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
