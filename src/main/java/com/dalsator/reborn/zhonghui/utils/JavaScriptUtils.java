/*
 * Carries commands from page JavaScript to a native CommandHandler and sends replies and events
 * back as script calls. Each command is parsed on the thread WebView uses for JavaScript
 * interfaces, then posted through a main-looper Handler, so handleCommand runs on the main thread.
 * All three reply methods go through send, which calls into the WebView and so belongs on that
 * same thread.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js与原生交互的桥：页面调用 wxbbridgeandroid.sendCommand(json)，json 为 {command, params, callbackId}；
 * 原生通过 window.wxbbridgeReceive(message) 回复页面，message 为
 * {callbackId, success, data} 或 {callbackId, success:false, message}，事件为 {event, success, data}
 */
public class JavaScriptUtils {
    private WebView webView;
    private CommandHandler commandHandler;
    private Handler handler = new Handler(Looper.getMainLooper());

    public JavaScriptUtils(WebView webView, CommandHandler commandHandler) {
        this.webView = webView;
        this.commandHandler = commandHandler;
    }

    /**
     * 在js线程被调用，命令交给主线程处理
     */
    @JavascriptInterface
    public void sendCommand(String json) {
        MLog.d("JavaScriptUtils sendCommand " + json);
        try {
            JSONObject object = new JSONObject(json);
            // A missing or malformed command is only logged, and the page gets no reply. A missing
            // callbackId becomes null, and params is whatever JSON value was sent, or null when
            // the key is absent.
            final String command = object.getString("command");
            final Object params = object.opt("params");
            final String callbackId = object.optString("callbackId", null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    commandHandler.handleCommand(command, params, callbackId);
                }
            });
        } catch (JSONException e) {
            MLog.d("JavaScriptUtils bad command " + e.getMessage());
        }
    }

    public void sendWebResponse(String callbackId, Object data) {
        send("callbackId", callbackId, true, "data", data);
    }

    public void notifyFailure(String callbackId, String message) {
        send("callbackId", callbackId, false, "message", message);
    }

    public void sendWebEvent(String name, Object data) {
        send("event", name, true, "data", data);
    }

    private void send(String idKey, String id, boolean success, String valueKey, Object value) {
        JSONObject message = new JSONObject();
        try {
            message.put(idKey, id);
            message.put("success", success);
            // A null value becomes JSONObject.NULL so the key still reads as null; e.g.
            // sendWebResponse("1", null) delivers callbackId "1", success true and data null. A
            // null id drops its key instead, because put with null removes it.
            message.put(valueKey, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            MLog.d("JavaScriptUtils bad message " + e.getMessage());
            return;
        }
        // The && guard avoids a script error before the page defines its receiver.
        // evaluateJavascript exists only from API 19, so older versions load a javascript: URL
        // instead.
        String script = "window.wxbbridgeReceive && window.wxbbridgeReceive(" + message + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    public interface CommandHandler {
        void handleCommand(String command, Object params, String callbackId);
    }
}
