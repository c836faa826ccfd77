/*
 * Exercises the JavaScript bridge end to end on Robolectric. Commands go in from the page's side
 * of a WebView, and the tests check the reply the page receives, the header's visibility, and
 * which screens start or finish. Most tests reach the second web screen through openOther, which
 * sends openNewWebView from a fresh MainActivity and builds an OtherActivity from the Intent that
 * was started.
 */
package com.dalsator.reborn.zhonghui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalsator.reborn.zhonghui.activity.MainActivity;
import com.dalsator.reborn.zhonghui.activity.OtherActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JavaScript bridge and the two web screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * setup drives the activity through create, start and resume and makes it visible, so its
     * views are laid out before a test reads them.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(Activity activity) {
        // The two screens keep their WebView under different ids, so the activity's class chooses
        // the id.
        return activity.findViewById(activity instanceof MainActivity ? R.id.main_webview : R.id.other_webview);
    }

    private static int header(Activity activity) {
        return activity.findViewById(R.id.layout_header).getVisibility();
    }

    /**
     * Sends openNewWebView from MainActivity and starts the screen that it opens.
     */
    private static OtherActivity openOther(String params) throws Exception {
        MainActivity main = main();
        // The command goes in with callback id "1", and Page.last reads the newest message the
        // page received, which must be a success reply for that id.
        Page.send(webView(main), "openNewWebView", params, "1");
        JSONObject response = Page.last(webView(main));
        assertEquals("1", response.getString("callbackId"));
        assertTrue(response.getBoolean("success"));
        Intent intent;
        // Started Intents with no component, such as implicit ones, are skipped until the explicit
        // Intent for OtherActivity. If none is left, getNextStartedActivity returns null and the
        // test fails on getComponent.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the started Intent gives the new screen what MainActivity put into it,
        // which the tests then see as the loaded address and header state.
        return Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
    }

    @Test
    public void openNewWebViewOpensOtherActivityWithItsHeaderSetting() throws Exception {
        // navBarHidden true must give a GONE header and false a VISIBLE one, and the given address
        // is loaded in both cases.
        OtherActivity hidden = openOther("{\"url\":\"https://page.example/a\",\"navBarHidden\":true}");
        assertEquals("https://page.example/a", shadowOf(webView(hidden)).getLastLoadedUrl());
        assertEquals(View.GONE, header(hidden));

        OtherActivity shown = openOther("{\"url\":\"https://page.example/b\",\"navBarHidden\":false}");
        assertEquals("https://page.example/b", shadowOf(webView(shown)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, header(shown));
    }

    @Test
    public void setNavBarVisibilityHidesAndShowsTheHeaderInBothScreens() throws Exception {
        // The second screen is opened without navBarHidden. Each screen is then toggled to shown
        // and then to hidden, with a new callback id per command.
        Activity[] screens = {main(), openOther("{\"url\":\"https://page.example/a\"}")};
        for (Activity screen : screens) {
            Page.send(webView(screen), "setNavBarVisibility", "{\"hidden\":false}", "2");
            assertEquals(View.VISIBLE, header(screen));
            Page.send(webView(screen), "setNavBarVisibility", "{\"hidden\":true}", "3");
            assertEquals(View.GONE, header(screen));
        }
    }

    @Test
    public void closeWebViewClosesOnlyTheSecondScreen() throws Exception {
        OtherActivity other = openOther("{\"url\":\"https://page.example/a\"}");
        // The params text "null" is JSON null. The second screen finishes, while the main screen
        // answers with a failure that carries the message asserted below and stays open.
        Page.send(webView(other), "closeWebView", "null", "4");
        assertTrue(other.isFinishing());

        MainActivity main = main();
        Page.send(webView(main), "closeWebView", "null", "5");
        JSONObject answer = Page.last(webView(main));
        assertEquals("5", answer.getString("callbackId"));
        assertFalse(answer.getBoolean("success"));
        assertEquals("无法关闭", answer.getString("message"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void unknownCommandIsNotSupported() throws Exception {
        MainActivity main = main();
        // An unknown command name gets a failure reply for its callback id rather than no reply at
        // all.
        Page.send(webView(main), "makeCoffee", "{}", "6");
        JSONObject answer = Page.last(webView(main));
        assertEquals("6", answer.getString("callbackId"));
        assertFalse(answer.getBoolean("success"));
        assertEquals("not supported", answer.getString("message"));
    }

    @Test
    public void pageTitleBecomesTheHeaderTitleCutAfterEightCharacters() {
        MainActivity main = main();
        TextView title = main.findViewById(R.id.tv_title);
        // The title goes straight to the WebChromeClient. Eight characters stay whole, while nine
        // keep the first seven plus an ellipsis, so both results are eight characters long.
        shadowOf(webView(main)).getWebChromeClient().onReceivedTitle(webView(main), "ABCDEFGH");
        assertEquals("ABCDEFGH", title.getText().toString());
        shadowOf(webView(main)).getWebChromeClient().onReceivedTitle(webView(main), "ABCDEFGHI");
        assertEquals("ABCDEFG…", title.getText().toString());
    }

    @Test
    public void keyboardShownAndHiddenReachesThePage() throws Exception {
        MainActivity main = main();
        View root = main.findViewById(R.id.ll);
        int width = root.getWidth();
        int height = root.getHeight();
        // Halving the root's height and then restoring it mimics the keyboard opening and closing.
        // Each layout is dispatched by hand so that the global layout listener runs.
        root.layout(0, 0, width, height / 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        root.layout(0, 0, width, height);
        root.getViewTreeObserver().dispatchOnGlobalLayout();

        // The expected height, height - height / 2, holds only if the listener already saw the
        // full height during setup, because its remembered maximum starts at 0. The half-height
        // pass must also exceed a quarter of the decor view's height to count as shown. Exactly
        // four messages are expected.
        java.util.List<JSONObject> events = Page.messages(webView(main));
        assertEquals(4, events.size());
        assertEquals("keyboardVisibilityChange", events.get(0).getString("event"));
        assertTrue(events.get(0).getBoolean("data"));
        assertEquals("keyboardHeightChange", events.get(1).getString("event"));
        assertEquals(height - height / 2, events.get(1).getInt("data"));
        assertFalse(events.get(2).getBoolean("data"));
        assertEquals(0, events.get(3).getInt("data"));
    }

    @Test
    public void webViewClientShowsProgressHandlesSchemesAndErrors() throws Exception {
        OtherActivity other = openOther("{\"url\":\"https://page.example/a\",\"navBarHidden\":true}");
        WebView webView = webView(other);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A loading dialog must show when a page starts and hide when it finishes.
        client.onPageStarted(webView, "https://page.example/a", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, "https://page.example/a");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A tel: link becomes a dial Intent and another non-web scheme becomes a view Intent. In
        // both cases the client returns true so the WebView does not load the link.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/start"));
        Intent view = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("alipays://platformapi/start", view.getDataString());

        // With checkActivities on, Robolectric throws when no activity can handle a started
        // Intent. This checks that an unhandled scheme still returns true and the exception does
        // not escape.
        shadowOf(other.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchapp://open"));
        shadowOf(other.getApplication()).checkActivities(false);

        // Earlier Intents are cleared first, so the null check below proves that http and https
        // addresses start nothing and are left to the WebView.
        shadowOf(other).clearNextStartedActivities();
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://page.example/b"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://page.example/c"));
        assertNull(shadowOf(other).getNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) other.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a load error must show the toast asserted below and then blank
        // the page body through a javascript: URL.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://page.example/a");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:document.body.innerHTML=\"  \"", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backKeyStepsBackThroughHistoryThenAsksOrCloses() throws Exception {
        MainActivity main = main();
        // While history exists, the back key goes back one page and reports the key as handled.
        shadowOf(webView(main)).setCanGoBack(true);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView(main)).getGoBackInvocations());
        shadowOf(webView(main)).setCanGoBack(false);
        // Without history, a back press only shows the press-again toast, and the main screen
        // stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请再按一次退出程序哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        OtherActivity other = openOther("{\"url\":\"https://page.example/a\",\"navBarHidden\":true}");
        shadowOf(webView(other)).setCanGoBack(true);
        // On the second screen, the back key and the header's back icon each go back while history
        // exists, which gives two goBack calls. Without history, the back icon finishes the
        // screen.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.onClick("back", null);
        assertEquals(2, shadowOf(webView(other)).getGoBackInvocations());
        assertFalse(other.isFinishing());
        shadowOf(webView(other)).setCanGoBack(false);
        other.onClick("back", null);
        assertTrue(other.isFinishing());

        OtherActivity closed = openOther("{\"url\":\"https://page.example/a\",\"navBarHidden\":true}");
        shadowOf(webView(closed)).setCanGoBack(true);
        // The close icon finishes the screen even when there is history to go back through.
        closed.onClick("close", null);
        assertTrue(closed.isFinishing());
    }
}
