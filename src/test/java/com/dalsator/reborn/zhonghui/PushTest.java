/*
 * Checks how MainActivity hands push data to the page. Once the two push permissions are granted,
 * the activity starts the push service and WxbGetuiService. Whatever WxbGetuiService receives is
 * announced to the page as a bridge event, and the page then fetches it with a command, read back
 * through Page. Each test builds a fresh MainActivity. deliver() runs the service on an intent and
 * then idles the main looper, so posted work reaches the WebView before the last script is read.
 */
package com.dalsator.reborn.zhonghui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.dalsator.reborn.zhonghui.activity.MainActivity;
import com.dalsator.reborn.zhonghui.service.WxbGetuiService;
import com.dalsator.reborn.zhonghui.service.WxbPushService;
import com.igexin.sdk.GTIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Getui push: the client id and the transmitted messages reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The order matters: the request is compared with assertArrayEquals, and the grant results
     * below pair with these one to one.
     */
    private static final String[] PUSH_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static List<Intent> startedServices() {
        ShadowApplication application = shadowOf((Application) RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes each intent it returns, so a later call sees only services
        // started since this one.
        while ((intent = application.getNextStartedService()) != null) {
            started.add(intent);
        }
        return started;
    }

    private static Intent startedFor(List<Intent> started, Class<?> service) {
        for (Intent intent : started) {
            // Matches on the class name of the explicit component; the first match is returned, or
            // null when none matches.
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Runs the app's intent service on what the push server sends, as the system would.
     */
    private static void deliver(Intent intent) {
        // create() followed by startCommand with flags 0 and start id 1 runs onStartCommand as the
        // system would; the idle lets anything posted to the main thread run.
        Robolectric.buildService(WxbGetuiService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientIdReachesThePageAsDeviceToken() throws Exception {
        // Granted before the activity exists, so setup starts the push services without a
        // permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PUSH_PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.main_webview);
        List<Intent> started = startedServices();
        assertNotNull(startedFor(started, WxbPushService.class));
        // The intent the app started for WxbGetuiService already carries the client id, so it is
        // reused as the delivery.
        Intent clientIdIntent = startedFor(started, WxbGetuiService.class);
        String clientId = clientIdIntent.getStringExtra(GTIntentService.EXTRA_CLIENT_ID);

        deliver(clientIdIntent);
        // The service first announces the token as an event; the page then asks for it with
        // callback id 1.
        assertEquals("deviceTokenReady", Page.last(webView).getString("event"));
        Page.send(webView, "getDeviceToken", "null", "1");
        JSONObject answer = Page.last(webView);
        assertTrue(answer.getBoolean("success"));
        assertEquals(clientId, answer.getJSONObject("data").getString("deviceToken"));
    }

    @Test
    public void grantingThePermissionsStartsThePushSdk() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1003, request.requestCode);
        assertArrayEquals(PUSH_PERMISSIONS, request.requestedPermissions);
        // No push service starts until the request is answered.
        assertEquals(null, startedFor(startedServices(), WxbPushService.class));

        main.onRequestPermissionsResult(1003, PUSH_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNotNull(startedFor(startedServices(), WxbPushService.class));
    }

    @Test
    public void transmittedMessageReachesThePageAsPushPayload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.main_webview);
        // Before any message arrives, the request fails with an error message.
        Page.send(webView, "getPushPayload", "null", "1");
        assertFalse(Page.last(webView).getBoolean("success"));
        assertEquals("payload为空", Page.last(webView).getString("message"));

        Intent message = new Intent(main, WxbGetuiService.class);
        // The payload is the UTF-8 bytes of a JSON object; the page gets it back parsed, with
        // orderId as the number 7.
        message.putExtra(GTIntentService.EXTRA_PAYLOAD, "{\"orderId\":7,\"title\":\"订单\"}".getBytes("UTF-8"));
        deliver(message);
        assertEquals("pushPayloadReady", Page.last(webView).getString("event"));
        Page.send(webView, "getPushPayload", "null", "2");
        JSONObject answer = Page.last(webView);
        assertEquals("2", answer.getString("callbackId"));
        assertEquals(7, answer.getJSONObject("data").getInt("orderId"));
        assertEquals("订单", answer.getJSONObject("data").getString("title"));
    }

    @Test
    public void broadcastsOfAnotherAppDoNotReachThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.main_webview);
        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.example.other";
        // The package is installed only so that createPackageContext succeeds for a second
        // package.
        shadowOf(main.getPackageManager()).installPackage(otherApp);
        Context other = main.createPackageContext(otherApp.packageName, 0);
        // These broadcasts come from another package's context; the test expects no script at all
        // to reach the WebView.
        other.sendBroadcast(new Intent("clientidboradcast").putExtra("ClientId", "other"));
        other.sendBroadcast(new Intent("messageboradcast").putExtra("MessageData", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Page.messages(webView).isEmpty());
    }
}
