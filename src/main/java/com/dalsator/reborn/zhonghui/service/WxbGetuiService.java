/*
 * Receives the Getui SDK's client id and pass-through message callbacks and re-sends each one as a
 * system broadcast with the action and extra key shown. Each broadcast is guarded by the push
 * broadcast permission, so only receivers that hold that permission get it.
 */
package com.dalsator.reborn.zhonghui.service;

import android.content.Context;
import android.content.Intent;

import com.dalsator.reborn.zhonghui.utils.MLog;
import com.dalsator.reborn.zhonghui.utils.WxbConstant;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收个推的客户端id和透传消息，广播给 BaseWebActivity
 */
public class WxbGetuiService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        MLog.d("WxbGetuiService clientid " + clientid);
        Intent intent = new Intent("clientidboradcast");
        intent.putExtra("ClientId", clientid);
        context.sendBroadcast(intent, WxbConstant.PUSH_BROADCAST_PERMISSION);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset, which is UTF-8 on
        // Android.
        String data = new String(msg.getPayload());
        MLog.d("WxbGetuiService message " + data);
        Intent intent = new Intent("messageboradcast");
        intent.putExtra("MessageData", data);
        context.sendBroadcast(intent, WxbConstant.PUSH_BROADCAST_PERMISSION);
    }
}
