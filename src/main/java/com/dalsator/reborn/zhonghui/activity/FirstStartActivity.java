/*
 * Activity that, on creation, immediately hands off to WelcomeActivity without animation and
 * closes itself. It also contains a four-page intro pager setup. That setup saves the server
 * address and a first-run marker in preferences, fills a ViewPager with StartFragments through
 * StartFragmentAdapter, and keeps a row of dot images in step with the selected page through
 * DotPageListener. Both helper classes hold the activity's lists through weak references, while
 * the activity's own fields keep those lists reachable.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.BuildConfig;
import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseActivity;
import com.dalsator.reborn.zhonghui.fragment.StartFragment;
import com.dalsator.reborn.zhonghui.utils.PublicEnviroment;
import com.dalsator.reborn.zhonghui.utils.Spf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FirstStartActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.vp_startpage)
    ViewPager vpStartpage;
    @Bind(R.id.iv_dot1)
    ImageView ivDot1;
    @Bind(R.id.iv_dot2)
    ImageView ivDot2;
    @Bind(R.id.iv_dot3)
    ImageView ivDot3;
    @Bind(R.id.iv_dot4)
    ImageView ivDot4;
    @Bind(R.id.ll_pagedot)
    LinearLayout llPagedot;
    private List<StartFragment> fragments;
    private List<ImageView> dots;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {

        openWelcome();
    }

    private void setupPages() {
        //不是正式版
        if (BuildConfig.BUILD_TYPE.equals("debug") || BuildConfig.BUILD_TYPE.equals("new_test")) {
            url = PublicEnviroment.TEST_URL;
        } else {
            url = PublicEnviroment.RELEASE_URL;
        }
        Spf.put("mainurl", url);
        Spf.put("first", 2);

        // Page tags are the strings "0" to "3", built by appending an empty string to the index.
        // The dot list must be in page order, because DotPageListener indexes dots by page
        // position.
        fragments = new ArrayList<>();
        dots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fragments.add(StartFragment.newInstance(i + ""));
        }
        dots.add(ivDot1);
        dots.add(ivDot2);
        dots.add(ivDot3);
        dots.add(ivDot4);
        StartFragmentAdapter adapter = new StartFragmentAdapter(getSupportFragmentManager(), fragments);
        vpStartpage.setAdapter(adapter);
        vpStartpage.setCurrentItem(0);
        vpStartpage.addOnPageChangeListener(new DotPageListener(llPagedot, dots));
        vpStartpage.setOnTouchListener(this);
    }

    private void openWelcome() {
        Intent intent = new Intent();
        intent.setClass(this, WelcomeActivity.class);
        // NO_ANIMATION suppresses the entry transition, and overridePendingTransition(0, 0) after
        // finish suppresses the exit one, so the hand-off shows no animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch so the pager does not swipe; on any other page the
        // pager handles it.
        if (vpStartpage.getCurrentItem() == 4) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Weak references let the listener quietly do nothing once the layout or the dot list is
     * collected, instead of the pager keeping them reachable.
     */
    static class DotPageListener implements ViewPager.OnPageChangeListener {
        private WeakReference<List<ImageView>> dotsRef;
        private WeakReference<LinearLayout> layoutRef;

        public DotPageListener(LinearLayout layout, List<ImageView> dots) {
            this.layoutRef = new WeakReference<LinearLayout>(layout);
            this.dotsRef = new WeakReference<List<ImageView>>(dots);
        }

        @Override
        public void onPageSelected(int position) {
            if (dotsRef.get() == null || layoutRef.get() == null) {
                return;
            }
            // Example: position 2 gives the third dot the enabled drawable and the other three
            // dots the normal one.
            for (int i = 0; i < dotsRef.get().size(); i++) {
                if (i == position) {
                    dotsRef.get().get(i).setImageResource(R.drawable.bg_dot_banner_ennable);
                } else {
                    dotsRef.get().get(i).setImageResource(R.drawable.bg_dot_banner_normal);
                }
            }
            if (position == 4) {
                layoutRef.get().setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private static class StartFragmentAdapter extends FragmentPagerAdapter {


        private WeakReference<List<StartFragment>> fragmentsRef;


        public StartFragmentAdapter(FragmentManager fm, List<StartFragment> fragments) {
            super(fm);
            this.fragmentsRef = new WeakReference<>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null, and getCount returns zero, once the list is collected; while the
            // activity's fragments field holds the list, lookups come straight from it by
            // position.
            if (fragmentsRef.get() != null) {
                return fragmentsRef.get().get(position);
            }
            return null;

        }

        @Override
        public int getCount() {
            if (fragmentsRef.get() != null) {
                return fragmentsRef.get().size();
            }
            return 0;
        }
    }
}
