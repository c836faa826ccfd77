/*
 * Wraps the WeChat SDK for sharing and login behind a lazily created singleton that registers the
 * app ID with an IWXAPI built on the application context. share sends either an image or a
 * web-page message, fetching the picture through PictureUtils.returnBitmap and sending the request
 * from its callback. wxLogin registers this object with WXEntryActivity and sends an authorization
 * request. WXEntryActivity then calls loginCode or loginCodeError, which forward to whatever
 * LoginCodeCallback was set, so setLoginCodeCallback should be called before wxLogin for the
 * result to reach the caller.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.WxbApplication;
import com.dalsator.reborn.zhonghui.entity.params.ShareDataToWxEntity;
import com.dalsator.reborn.zhonghui.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享与登录的工具类
 * 在需要使用微信功能时调用此（WxapiUtils.getInstance()）类
 */

public class WxapiUtils implements WXEntryActivity.WxLoginCallback {

    private static WxapiUtils instance;
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI iwxapi;
    private Context context;
    private LoginCodeCallback loginCodeCallback;

    private WxapiUtils() {
        context = WxbApplication.getAppContext();
        // The true flag enables the SDK's signature check. Registering here means every request
        // sent through iwxapi goes out under this app ID.
        iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        iwxapi.registerApp(APP_ID);
    }

    /**
     * The first call creates the instance and registers the app. Later calls return the same
     * object without registering again.
     */
    public static WxapiUtils getInstance() {
        if (instance == null) {
            instance = new WxapiUtils();
        }
        return instance;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    /**
     * 微信登陆回调
     *
     * @param loginCodeCallback
     */
    public void setLoginCodeCallback(LoginCodeCallback loginCodeCallback) {
        this.loginCodeCallback = loginCodeCallback;
    }

    /**
     * 微信分享调用方法
     *
     * @param scene
     * @param shareDataToWxEntity
     * @throws NullPointerException
     */
    public void share(final int scene, final ShareDataToWxEntity shareDataToWxEntity) throws NullPointerException {
        // The title is read first, so a null entity or content throws before anything is sent,
        // matching the declared NullPointerException.
        MLog.d("shareDataToWxEntity---" + shareDataToWxEntity.getContent().getTitle());
        // Type 2 means an image share, and any other type value is shared as a link.
        if (shareDataToWxEntity.getType() == 2) {
            MLog.d("shareDataToWxEntity---分享图片");
            PictureUtils.returnBitmap(shareDataToWxEntity.getContent().getImageUrl(), new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    // A missing image ends the share by throwing, and no request is sent.
                    if (bitmap == null) {
                        throw new NullPointerException();
                    }
                    MLog.d("shareDataToWxEntity---图片不空");

                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    bitmap.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction ID that tags this
                    // request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Image shares, like link shares, treat BACK as chat and any other value as
                    // moments.
                    req.scene = scene == WxbConstant.BACK ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    iwxapi.sendReq(req);
                }
            });
        } else {
            MLog.d("shareDataToWxEntity---分享链接");
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareDataToWxEntity.getContent().getUrl();
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareDataToWxEntity.getContent().getTitle();
            // Only BACK and CLOSE set a description: chat gets the content description and moments
            // repeats the title. Any other scene, for example SHARE = 2, leaves the description
            // unset but is still sent to moments below.
            if (scene == WxbConstant.BACK) {
                    MLog.d("shareDataToWxEntity---聊天");
                    msg.description = shareDataToWxEntity.getContent().getDescription();
            } else if (scene == WxbConstant.CLOSE) {
                MLog.d("shareDataToWxEntity---朋友圈");
                msg.description =shareDataToWxEntity.getContent().getTitle() ;
            }
            // With an image URL, the thumbnail is the loaded picture scaled by
            // createBitmapThumbnail, or the app icon if no bitmap came back. Without an image URL,
            // the app icon is used directly.
            if (shareDataToWxEntity.getContent().getImageUrl() != null) {

                MLog.d("shareDataToWxEntity---链接中有图片");
                PictureUtils.returnBitmap(shareDataToWxEntity.getContent().getImageUrl(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        if (bitmap != null) {
                            msg.setThumbImage(PictureUtils.createBitmapThumbnail(bitmap));
                        } else {
                            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wxb_icon);
                            msg.setThumbImage(thumbBmp);
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene == WxbConstant.BACK ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(req);
                    }
                });
            } else {
                MLog.d("shareDataToWxEntity---链接中没图片");
                Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wxb_icon);
                msg.setThumbImage(thumbBmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = scene == WxbConstant.BACK ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // The boolean result of sendReq is only logged here, and the other branches ignore
                // it.
                boolean sent = iwxapi.sendReq(req);
                MLog.d("shareDataToWxEntity---" + sent);
            }
        }

    }

    /**
     * 微信登录调用方法
     * 使用时记得去注册微信登录的回调
     */

    public void wxLogin() {
        // Login needs WeChat installed. Otherwise the user only sees a toast and no login callback
        // fires.
        if (CheckWXInstall.isWXInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // Registered just before sending, so the entry activity reports the authorization
            // result back to this singleton.
            WXEntryActivity.setWxLoginCallback(this);
            req.scope = "snsapi_userinfo";
            req.state = "quanwangbao";

            iwxapi.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void loginCode(String code) {
        // Results are dropped silently when no LoginCodeCallback has been set.
        if (loginCodeCallback != null) {
            loginCodeCallback.sendLoginCode(code);
        }

    }

    @Override
    public void loginCodeError(String error) {
        if (loginCodeCallback != null) {
            loginCodeCallback.sendLoginError(error);
        }

    }

    public interface LoginCodeCallback {
        void sendLoginCode(String code);

        void sendLoginError(String errorMeesage);
    }


}
