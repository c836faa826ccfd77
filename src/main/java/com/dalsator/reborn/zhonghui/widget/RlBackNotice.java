/*
 * Lets CustomWebViewSettings.MyClient report finished page loads and whether the WebView can go
 * back.
 */
package com.dalsator.reborn.zhonghui.widget;

/**
 * 活动消息回调 搭配CustomWebViewSettings使用
 */

public interface RlBackNotice {
    void webviewLoadFinished();

    void isCanBack(boolean isCan);


}
