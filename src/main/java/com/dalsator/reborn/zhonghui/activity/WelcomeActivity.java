/*
 * Splash screen that fades in the welcome image over one second, then runs a three-second
 * countdown that opens MainActivity and closes itself. Before that it stores the server base URL
 * in Spf under "mainurl", picked by build type. Debug and new_test builds also show a button that
 * cancels the countdown and opens ChooseUrlActivity instead. countDownTimer is shared by the
 * animation callback, that button and onDestroy, and each of them starts or cancels the same
 * timer.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.reborn.zhonghui.BuildConfig;
import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseActivity;
import com.dalsator.reborn.zhonghui.utils.PublicEnviroment;
import com.dalsator.reborn.zhonghui.utils.Spf;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_welcome)
    ImageView imgWelcome;
    @Bind(R.id.testbutton)
    Button testbutton;

    private String serverUrl;
    private SplashCountDown countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Test builds store the test URL, all others the release URL.
        if (BuildConfig.BUILD_TYPE.equals("debug") || BuildConfig.BUILD_TYPE.equals("new_test")) {
            serverUrl = PublicEnviroment.TEST_URL;
        } else {
            serverUrl = PublicEnviroment.RELEASE_URL;
        }
        Spf.put("mainurl", serverUrl);
        // Other build types leave the button as the layout defines it.
        if (BuildConfig.BUILD_TYPE.equals("debug") || BuildConfig.BUILD_TYPE.equals("new_test")) {
            testbutton.setVisibility(View.VISIBLE);
        }

        startSplashTimer();
    }

    private void startSplashTimer() {
        // Runs for 3000 ms with a tick every 1000 ms. onTick ignores the ticks, and true makes
        // onFinish navigate.
        countDownTimer = new SplashCountDown(3000, 1000, true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);//设置动画持续时间
        imgWelcome.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The countdown starts only after the fade ends, so the splash lasts about four
                // seconds in all.
                countDownTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening MainActivity after this activity is
        // destroyed. The timer is always created in onCreate, so it is set here.
        countDownTimer.cancel();
    }

    private void navigateToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return to it.
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    /**
     * The focusable flags are set before requestFocus, since a view that is not focusable cannot
     * take focus. SHOW_IMPLICIT then asks for the keyboard for that field.
     */
    public void requestFocusAndShowKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    @OnClick(R.id.testbutton)
    public void onTestButtonClick(View v) {
        switch (v.getId()) {
            case R.id.testbutton:
                // The timer is cancelled first so it cannot also open MainActivity after this
                // switch.
                countDownTimer.cancel();
                startActivity(new Intent(this, ChooseUrlActivity.class));
                finish();
                break;
        }
    }


    class SplashCountDown extends CountDownTimer {
        /**
         * When false, the countdown finishes with no effect.
         */
        private boolean navigateOnFinish;

        public SplashCountDown(long millisInFuture, long countDownInterval, boolean navigateOnFinish) {
            super(millisInFuture, countDownInterval);
            this.navigateOnFinish = navigateOnFinish;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (navigateOnFinish) {
                navigateToMain();
            }
        }
    }
}
