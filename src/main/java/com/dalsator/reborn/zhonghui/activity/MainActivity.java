/*
 * Main screen that hosts a WebView through BaseWebActivity, loads the address saved under
 * "mainurl", and starts the push SDK through PushManager. onCreate inflates the layout, binds the
 * views and hands the container to setCustomView. initData then hides the header, initializes push
 * and loads the URL. Most overrides defer to the base class; this class adds title truncation,
 * posted header visibility changes, a double press of back to exit, and handling of nav-button
 * clicks from the web layer.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseWebActivity;
import com.dalsator.reborn.zhonghui.service.WxbGetuiService;
import com.dalsator.reborn.zhonghui.service.WxbPushService;
import com.dalsator.reborn.zhonghui.utils.MLog;
import com.dalsator.reborn.zhonghui.utils.MyPermissionCheck;
import com.dalsator.reborn.zhonghui.utils.RvClick;
import com.dalsator.reborn.zhonghui.utils.Spf;
import com.dalsator.reborn.zhonghui.widget.AllShowingRecylerView;

public class MainActivity extends BaseWebActivity implements View.OnClickListener, RvClick {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.main_webview)
    WebView mainWebview;
    @Bind(R.id.rv_left)
    AllShowingRecylerView rvLeft;
    @Bind(R.id.rv_right)
    AllShowingRecylerView rvRight;
    @Bind(R.id.ll)
    LinearLayout ll;
    private String mainUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes before setCustomView and initData because both use the bound views.
        ButterKnife.bind(this);
        setCustomView(ll);
        initData();
    }

    @Override
    protected void closeActivity() {
        // Instead of closing, reports failure with the message "无法关闭" to the JS side through
        // jsUtils for the base class's callbackId.
        jsUtils.notifyFailure(callbackId, "无法关闭");
    }

    private void initData() {
        MLog.d("MainActivity-------initData");
        setNavBarHidden(true);
        // PushManager.initialize runs here only when requestExternalStorage returns 1, and
        // onCameraAndStoragePermissionGranted makes the same call. The intent-service registration
        // below runs in either case.
        if (MyPermissionCheck.requestExternalStorage(this,"getui")==1) {
            PushManager.getInstance().initialize(getApplicationContext(), WxbPushService.class);
        }
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), WxbGetuiService.class);
        initComponents();
        // The second argument is the default used when no "mainurl" value is stored.
        mainUrl = Spf.getAsString("mainurl", "");
        if (mainUrl.equals("")) {
            // an empty address is loaded as it is
        }
        mainWebview.loadUrl(mainUrl);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        MLog.d("MainActivity-------setWebviewForChild");
        setWebView(mainWebview);
    }


    @Override
    @OnClick({R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_title:
                break;
        }
    }

    @Override
    public void handleCommand(String command, Object data, String callbackId) {
        super.handleCommand(command, data, callbackId);
    }

    @Override
    public void isCanBack(boolean isBack) {
        super.isCanBack(isBack);
    }

    @Override
    protected void onCameraPermissionGranted() {
        super.onCameraPermissionGranted();
    }

    @Override
    protected void onCameraAndStoragePermissionGranted() {
        super.onCameraAndStoragePermissionGranted();
        PushManager.getInstance().initialize(getApplicationContext(), WxbPushService.class);
    }

    @Override
    protected void setTitleText(String title) {
        super.setTitleText(title);
        if (title != null) {
            // Titles longer than 8 characters keep their first 7 plus an ellipsis, so a
            // 10-character title shows as 8 characters; a title of exactly 8 characters is shown
            // whole.
            if (title.length() > 8) {
                tvTitle.setText(title.subSequence(0, 7) + "…");
            } else {
                tvTitle.setText(title);
            }

        }
    }

    @Override
    public void webviewLoadFinished() {
        super.webviewLoadFinished();
    }

    @Override
    protected void setNavBarHidden(final boolean isHidden) {
        super.setNavBarHidden(isHidden);
        MLog.d("---------navbar  ishidden " + isHidden);
        // Posting queues the visibility change on the header's UI-thread message queue, so callers
        // on other threads can use this method; initData calls it with true, which hides the
        // header.
        layoutHeader.post(new Runnable() {
            @Override
            public void run() {
                if (isHidden){
                    layoutHeader.setVisibility(View.GONE);
                }else {
                    layoutHeader.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断能否返回
            if (mainWebview.canGoBack()) {
                MLog.d("mainWebview GOBACK --" + mainWebview.canGoBack() + "mLeftAdapter.hasBack --" + leftAdapter.hasBackIcon());
                mainWebview.goBack();
            } else {
                // lastBackTime starts at 0, so the first press always shows the toast; a second
                // press within 2000 ms finishes the activity and calls System.exit(0), ending the
                // process.
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    Toast.makeText(this, "请再按一次退出程序哦~", Toast.LENGTH_SHORT).show();
                    lastBackTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }


            // Back is consumed in every case, whether or not the web view stepped back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles clicks from the web navigation buttons by type; "close" is ignored.
     */
    @Override
    public void onClick(String type, String title) {
        switch (type) {
            case "back":
                mainWebview.goBack();
                break;
            case "custom":

                // The button title becomes the payload of the customNavButtonClick web event.
                jsUtils.sendWebEvent("customNavButtonClick", title);
                break;
            case "close":

                break;
        }

    }
}
