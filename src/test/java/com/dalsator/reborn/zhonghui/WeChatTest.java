/*
 * Exercises the WeChat share and login commands of MainActivity under Robolectric. The page sends
 * a command through Page, and the SDK's request shows up as an activity intent addressed to the
 * WeChat package, whose extras sentToWeChat() returns. A login answer comes back by building
 * WXEntryActivity with a response bundle, after which the test reads what the app passed to the
 * page. The WxapiUtils singleton is cleared before each test. A local HTTP server, stopped after
 * each test, supplies the images for the thumbnail and image-share cases.
 */
package com.dalsator.reborn.zhonghui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.dalsator.reborn.zhonghui.activity.MainActivity;
import com.dalsator.reborn.zhonghui.utils.WxapiUtils;
import com.dalsator.reborn.zhonghui.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat share and login from the page, with WeChat played by the SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Set only by serveImage(); it stays null in tests that serve nothing, which is why stopServer
     * checks it.
     */
    private HttpServer server;

    /**
     * WxapiUtils keeps the application it was first made with; each test has a new one.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        // The field is private and static, hence setAccessible and a null target in set.
        Field instance = WxapiUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // Makes the WeChat package appear installed; without it the app takes the not-installed
        // path, as loginAsksToInstallWeChatWhenItIsAbsent shows.
        weChat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    private static WebView page() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_webview);
    }

    /**
     * The next request that went to WeChat, waiting for an image to load first.
     */
    private static Bundle sentToWeChat() {
        // Polls up to 500 times with a 20 ms sleep each, about 10 s in all, since loading an image
        // takes real time that idling the looper alone does not pass.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Started activities that are not WeChat requests are consumed and skipped.
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (WXAPIFactory.ACTION_SEND_REQ.equals(intent.getAction())) {
                    assertEquals(WXAPIFactory.WECHAT_PACKAGE, intent.getPackage());
                    return intent.getExtras();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing sent to WeChat");
    }

    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Serves a 300x200 PNG from this machine and returns its address.
     */
    private String serveImage() throws IOException {
        // The size is 300x200, so the thumbnail test can see a halving to 150x100 and the image
        // share can see the full size kept.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] png = out.toByteArray();
        // Port 0 lets the system choose a free port, which is read back for the URL; a backlog of
        // 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The length is set to the PNG size, so the body goes out with a fixed length.
                exchange.sendResponseHeaders(200, png.length);
                OutputStream body = exchange.getResponseBody();
                body.write(png);
                body.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/share.png";
    }

    private static String share(int target, int type, String imageUrl) {
        // Builds the share params as JSON. The imageUrl key is left out when imageUrl is null, so
        // share(0, 1, null) gives target 0, type 1 and no imageUrl.
        return "{\"target\":" + target + ",\"type\":" + type + ",\"content\":{\"title\":\"标题\",\"description\":\"描述\","
                + "\"url\":\"https://page.example/s\"" + (imageUrl == null ? "" : ",\"imageUrl\":\"" + imageUrl + "\"") + "}}";
    }

    @Test
    public void shareLinkGoesToChatOrMoments() throws Exception {
        installWeChat();
        WebView page = page();
        Page.send(page, "share", share(0, 1, null), "1");
        // The command is acknowledged to the page before the request to WeChat is read.
        assertEquals("app已经处理了该command", Page.last(page).getString("data"));
        Bundle chat = sentToWeChat();
        assertEquals(SendMessageToWX.COMMAND_SENDMESSAGE, chat.getInt(BaseReq.EXTRA_TYPE));
        // Target 0 becomes a chat session here, and target 1 becomes the timeline below.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getInt(SendMessageToWX.EXTRA_SCENE));
        assertEquals("标题", chat.getString(WXMediaMessage.EXTRA_TITLE));
        assertEquals("描述", chat.getString(WXMediaMessage.EXTRA_DESCRIPTION));
        assertEquals("https://page.example/s", chat.getString(WXWebpageObject.EXTRA_URL));
        Bitmap icon = BitmapFactory.decodeResource(app().getResources(), R.mipmap.wxb_icon);
        // No imageUrl was given, so the thumbnail is the app icon; only the widths are compared.
        assertEquals(icon.getWidth(), decode(chat.getByteArray(WXMediaMessage.EXTRA_THUMB_DATA)).getWidth());

        Page.send(page, "share", share(1, 1, null), "2");
        Bundle moments = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.getInt(SendMessageToWX.EXTRA_SCENE));
        // For the timeline, the description carries the title.
        assertEquals("标题", moments.getString(WXMediaMessage.EXTRA_DESCRIPTION));
    }

    @Test
    public void shareThumbnailComesFromImageUrlOrFallsBackToTheAppIcon() throws Exception {
        installWeChat();
        WebView page = page();
        Page.send(page, "share", share(0, 1, serveImage()), "1");
        Bitmap thumb = decode(sentToWeChat().getByteArray(WXMediaMessage.EXTRA_THUMB_DATA));
        // The 300x200 image comes back as a 150x100 thumbnail, half its size in each direction.
        assertEquals(150, thumb.getWidth());
        assertEquals(100, thumb.getHeight());

        // Nothing is served on port 1, so the download is expected to fail and the app icon to be
        // used.
        Page.send(page, "share", share(0, 1, "http://127.0.0.1:1/none.png"), "2");
        Bitmap icon = BitmapFactory.decodeResource(app().getResources(), R.mipmap.wxb_icon);
        assertEquals(icon.getWidth(), decode(sentToWeChat().getByteArray(WXMediaMessage.EXTRA_THUMB_DATA)).getWidth());
    }

    @Test
    public void shareImageSendsTheImageAtImageUrl() throws Exception {
        installWeChat();
        WebView page = page();
        // Type 2 shares the image itself, and its full 300x200 size is expected.
        Page.send(page, "share", share(1, 2, serveImage()), "1");
        Bundle image = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, image.getInt(SendMessageToWX.EXTRA_SCENE));
        Bitmap sent = decode(image.getByteArray(WXImageObject.EXTRA_IMAGE_DATA));
        assertEquals(300, sent.getWidth());
        assertEquals(200, sent.getHeight());
    }

    @Test
    public void shareWithoutParamsFails() throws Exception {
        WebView page = page();
        // The params are JSON null, which the app answers with a failure and a message.
        Page.send(page, "share", "null", "1");
        assertFalse(Page.last(page).getBoolean("success"));
        assertEquals("params为空", Page.last(page).getString("message"));
    }

    @Test
    public void loginAsksToInstallWeChatWhenItIsAbsent() {
        // WeChat is not installed in this test, so a toast is shown instead of a request.
        Page.send(page(), "getWeixinCode", "null", "1");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * WeChat's answer to the login request: it starts the app's entry screen with its response.
     */
    private static WXEntryActivity answerLogin(int errCode, String code, String errStr) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.errStr = errStr;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields under the SDK's keys, and WXEntryActivity reads them
        // from the intent extras.
        resp.toBundle(bundle);
        Intent intent = new Intent(app(), WXEntryActivity.class).putExtras(bundle);
        // Only create() is run; the idle afterwards lets the response reach the page.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void loginCodeOrErrorComesBackToThePage() throws Exception {
        installWeChat();
        WebView page = page();
        Page.send(page, "getWeixinCode", "null", "7");
        Bundle request = sentToWeChat();
        assertEquals(SendAuth.COMMAND_SENDAUTH, request.getInt(BaseReq.EXTRA_TYPE));
        assertEquals("snsapi_userinfo", request.getString(SendAuth.EXTRA_SCOPE));

        // The entry screen finishes after handling the response, and the code reaches the page
        // under the request's callback id, 7.
        assertTrue(answerLogin(BaseResp.ErrCode.ERR_OK, "CODE123", null).isFinishing());
        JSONObject answer = Page.last(page);
        assertEquals("7", answer.getString("callbackId"));
        assertEquals("CODE123", answer.getString("data"));

        Page.send(page, "getWeixinCode", "null", "8");
        // The second request is drained so that its answer, a user cancel, pairs with callback id
        // 8; errStr becomes the page's message.
        sentToWeChat();
        answerLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null, "用户取消");
        answer = Page.last(page);
        assertEquals("8", answer.getString("callbackId"));
        assertFalse(answer.getBoolean("success"));
        assertEquals("用户取消", answer.getString("message"));
    }
}
