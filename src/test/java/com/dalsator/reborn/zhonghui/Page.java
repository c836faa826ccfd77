package com.dalsator.reborn.zhonghui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dalsator.reborn.zhonghui.utils.JavaScriptUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The page's side of the bridge in tests: sends commands through the object that the WebView
 * holds and reads what the app answered.
 */
public class Page {

    public static void send(WebView webView, String command, String params, String callbackId) {
        // The app registered the bridge under "wxbbridgeandroid". The cast fails if another object
        // is held under that name.
        JavaScriptUtils bridge = (JavaScriptUtils) shadowOf(webView).getJavascriptInterface("wxbbridgeandroid");
        // params is put in as raw JSON, so pass "null" or an object literal. command and
        // callbackId are quoted without escaping, so they must not contain quotes.
        bridge.sendCommand("{\"command\":\"" + command + "\",\"params\":" + params + ",\"callbackId\":\"" + callbackId + "\"}");
        // Answers the app posts to the main looper have run by the time the caller reads messages.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Every message the app sent to the page, oldest first.
     */
    public static List<JSONObject> messages(WebView webView) throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        // The cast only holds when RecordingWebView is the shadow in use for WebView.
        for (String script : ((RecordingWebView) Shadow.extract(webView)).scripts) {
            // 17 is the length of "wxbbridgeReceive(", and the last character dropped is the
            // closing parenthesis. For example, "wxbbridgeReceive({\"a\":1})" gives {"a":1}.
            messages.add(new JSONObject(script.substring(script.lastIndexOf("wxbbridgeReceive(") + 17, script.length() - 1)));
        }
        return messages;
    }

    public static JSONObject last(WebView webView) throws JSONException {
        List<JSONObject> messages = messages(webView);
        // Throws when the app has sent the page nothing.
        return messages.get(messages.size() - 1);
    }

    /**
     * Keeps every script the app runs in a WebView (Robolectric's shadow keeps only the last).
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // The parent is still called, so the shadow's own last-script record stays current.
            super.evaluateJavascript(script, callback);
        }
    }
}
