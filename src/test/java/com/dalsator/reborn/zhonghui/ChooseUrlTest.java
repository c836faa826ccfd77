/*
 * Drives the address chooser that the splash screen's test button opens. Clearing empties the
 * address field, and the finish, release and test buttons each start a MainActivity that loads an
 * address and close the chooser. Each button check builds a new chooser, because a tap that starts
 * MainActivity finishes the chooser it was made on.
 */
package com.dalsator.reborn.zhonghui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalsator.reborn.zhonghui.activity.ChooseUrlActivity;
import com.dalsator.reborn.zhonghui.activity.MainActivity;
import com.dalsator.reborn.zhonghui.activity.WelcomeActivity;
import com.dalsator.reborn.zhonghui.utils.PublicEnviroment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address chooser, opened by the splash screen's test button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseUrlTest {

    private static ChooseUrlActivity chooser() {
        // WelcomeActivity is fully set up so its test button can be tapped, and the started Intent
        // must name ChooseUrlActivity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, R.id.testbutton);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChooseUrlActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseUrlActivity.class, intent).setup().get();
    }

    /**
     * The buttons drop taps until the main thread has run after the one before.
     */
    private static void tap(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Idling runs the main looper's pending work, including anything the click posted, before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the button and returns the address that the MainActivity it opens loads.
     */
    private static String tapAndLoad(Activity chooser, int button) {
        tap(chooser, button);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser must finish as it opens MainActivity, and the address is read from the new
        // screen's WebView after setup.
        assertTrue(chooser.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = main.findViewById(R.id.main_webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void clearEmptiesTheFieldAndFinishLoadsTheTypedAddress() {
        ChooseUrlActivity chooser = chooser();
        EditText field = chooser.findViewById(R.id.edit_url);
        field.setText("https://typed.example/");
        tap(chooser, R.id.btn_clear);
        assertEquals("", field.getText().toString());
        field.setText("https://typed.example/page");
        // The typed address must be loaded exactly as written.
        assertEquals("https://typed.example/page", tapAndLoad(chooser, R.id.btn_finish));
    }

    @Test
    public void releaseAndTestLoadTheirAddresses() {
        assertEquals(PublicEnviroment.RELEASE_URL, tapAndLoad(chooser(), R.id.btn_release));
        assertEquals(PublicEnviroment.TEST_URL, tapAndLoad(chooser(), R.id.btn_test));
    }
}
