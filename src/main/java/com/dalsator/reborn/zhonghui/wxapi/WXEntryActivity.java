/*
 * Receives WeChat's callback Intents, passes the result of a login request to a static
 * WxLoginCallback, and closes itself on every path. Because the callback is static, it must be set
 * before login starts, and every instance shares it.
 */
package com.dalsator.reborn.zhonghui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsator.reborn.zhonghui.utils.WxapiUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调的页面：把登录结果交给 WxLoginCallback 后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static WxLoginCallback wxLoginCallback;

    public static void setWxLoginCallback(WxLoginCallback callback) {
        wxLoginCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        handleWxIntent(intent);
    }

    /**
     * 不是微信的回调时直接关闭
     */
    private void handleWxIntent(Intent intent) {
        if (!WxapiUtils.getInstance().getIwxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login responses are delivered. Other responses, or a missing callback, are dropped,
        // and the screen still closes.
        if (resp instanceof SendAuth.Resp && wxLoginCallback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                wxLoginCallback.loginCode(((SendAuth.Resp) resp).code);
            } else {
                wxLoginCallback.loginCodeError(resp.errStr);
            }
        }
        finish();
    }

    public interface WxLoginCallback {
        void loginCode(String code);

        void loginCodeError(String error);
    }
}
