/*
 * Stand-in for the old WeChat SDK's API handle (WeChat itself is another app, not on this
 * machine). WXAPIFactory makes the one implementation.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Hands the request to WeChat; false when WeChat is not installed.
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's response out of the Intent that WeChat started the entry screen with; false
     * when the Intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
