package com.dalsator.reborn.zhonghui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dalsator.reborn.zhonghui.activity.FirstStartActivity;
import com.dalsator.reborn.zhonghui.activity.MainActivity;
import com.dalsator.reborn.zhonghui.activity.WelcomeActivity;
import com.dalsator.reborn.zhonghui.utils.PublicEnviroment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, in Robolectric: FirstStartActivity, then each screen that
 * the one before starts, printing each screen reached and the address that MainActivity loads.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRunner {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(FirstStartActivity.class, intent).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // Screens are followed until an activity starts no intent that names a component. Each
        // screen is built with the intent that started it.
        while ((intent = nextScreen(activity)) != null) {
            // The class comes from the intent's explicit component. asSubclass throws if that
            // class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            // the splash fades in for 1 s, then waits 3 s
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        WebView webView = activity.findViewById(R.id.main_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        boolean headerShown = activity.findViewById(R.id.layout_header).getVisibility() == View.VISIBLE;
        System.out.println("MainActivity loaded " + url + ", header " + (headerShown ? "shown" : "hidden"));
        assertEquals(MainActivity.class, activity.getClass());
        // The launch must end on MainActivity with the release address loaded and the header
        // hidden.
        assertEquals(PublicEnviroment.RELEASE_URL, url);
        assertEquals(false, headerShown);
    }

    @Test
    public void backOnTheSplashOpensNoScreenLater() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // the fade is over and the countdown runs
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Two seconds plus five is past the 1 s fade and the 3 s wait, so any delayed start would
        // already have run.
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextScreen(splash.get()));
    }

    /**
     * The next intent that opens a screen of the app; others (the permission request) are printed.
     */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // Intents without a component, such as the permission request, are printed and skipped.
        // Null is returned once the queue is empty.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
            System.out.println("asked: " + intent.getAction());
        }
        return intent;
    }
}
