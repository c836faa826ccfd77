/*
 * Checks PopRvShareWin, a popup listing share items. show() builds the popup on a bare activity,
 * sets the click listener and two entries, shows it at the bottom, and idles the looper so the
 * list lays out its rows. Tapping a row reports its position and closes the popup, while cancel
 * closes it without reporting.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.entity.PopRvShareEntity;
import com.dalsator.reborn.zhonghui.utils.Click;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopRvShareWinTest {

    /**
     * An array, so the anonymous listener can write to it; -1 means no tap was reported.
     */
    private final int[] tapped = {-1};

    private PopRvShareWin show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopRvShareWin win = new PopRvShareWin(activity);
        win.setmClick(new Click() {
            @Override
            public void onClick(int position) {
                tapped[0] = position;
            }
        });
        win.setmList(Arrays.asList(new PopRvShareEntity(R.mipmap.share_icon, "微信好友"),
                new PopRvShareEntity(R.mipmap.wxb_icon, "朋友圈")));
        win.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling lets the list lay out, so its rows exist as children for getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(win.isShowing());
        return win;
    }

    @Test
    public void tappingAnItemReportsItsPositionAndCloses() {
        PopRvShareWin win = show();
        assertEquals(2, win.rvShare.getChildCount());
        TextView label = win.rvShare.getChildAt(1).findViewById(R.id.tv_share);
        assertEquals("朋友圈", label.getText().toString());
        win.rvShare.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
        assertFalse(win.isShowing());
    }

    @Test
    public void cancelCloses() {
        PopRvShareWin win = show();
        // Cancel closes the popup without calling the listener, so tapped stays at -1.
        win.btnCancel.performClick();
        assertFalse(win.isShowing());
        assertEquals(-1, tapped[0]);
    }
}
