/*
 * Shows a web page inside a header that has a title and two horizontal icon rows. The page's URL
 * and nav-bar flag come from a serialized entity in the launching Intent. onCreate binds the
 * views, reads the entity, sets up the header and loads the URL, while onInitialize hands the
 * WebView to the base class. The icon adapters, headerIcon and navBarHidden are inherited from
 * BaseWebActivity and shared with it, and this class adjusts the header when the base reports a
 * finished load, a title or a nav-bar change. The back key and the "back" icon step back through
 * WebView history before closing, and "close" closes at once.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseWebActivity;
import com.dalsator.reborn.zhonghui.entity.params.HeaderIconInfo;
import com.dalsator.reborn.zhonghui.entity.params.OpenNewWebEntity;
import com.dalsator.reborn.zhonghui.utils.RvClick;
import com.dalsator.reborn.zhonghui.widget.AllShowingRecylerView;

public class OtherActivity extends BaseWebActivity implements RvClick {

    RelativeLayout headerLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    @Bind(R.id.other_webview)
    WebView otherWebview;
    @Bind(R.id.rv_left)
    AllShowingRecylerView rvLeft;
    @Bind(R.id.rv_right)
    AllShowingRecylerView rvRight;
    @Bind(R.id.ll)
    LinearLayout ll;
    /**
     * A null URL leaves the WebView unloaded in initViews.
     */
    private String url;
    private OpenNewWebEntity webEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        setCustomView(ll);
        // Must run before initViews, which reads url and navBarHidden to decide the header and the
        // first load.
        initData();
        initViews();
    }

    private void initData() {
        // The Intent must carry an OpenNewWebEntity under "openNewWebView", because the cast and
        // the calls below depend on it.
        webEntity = (OpenNewWebEntity) getIntent()
                .getSerializableExtra("openNewWebView");
        url = webEntity.getUrl();
        // A null flag leaves navBarHidden at whatever the base class already holds.
        if (webEntity.getNavBarHidden() != null) {
            navBarHidden = webEntity.getNavBarHidden();
        }
    }

    /**
     * Appends "back" and then "close" after any icons already in the left list. leftAdapter then
     * copies the list into its own, so the row shows them in that order.
     */
    private void addBackAndCloseIcons() {
        if (headerIcon != null) {
            headerIcon.getLeft().add(new HeaderIconInfo("back"));
            headerIcon.getLeft().add(new HeaderIconInfo("close"));
        }
        leftAdapter.setIcons(headerIcon.getLeft());
    }

    private void initViews() {
        initComponents();
        // When navBarHidden is true the header is hidden and the icon rows get no layout manager or
        // adapter here.
        if (navBarHidden) {
            layoutHeader.setVisibility(View.GONE);
        } else {
            layoutHeader.setVisibility(View.VISIBLE);
            // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
            // attached to two views.
            LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
            leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
            rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLeft.setLayoutManager(leftLayoutManager);
            rvRight.setLayoutManager(rightLayoutManager);
            // Taps in both rows come back to onClick below as the tapped icon's type and title.
            leftAdapter.setClickListener(this);
            rightAdapter.setClickListener(this);
            rvLeft.setAdapter(leftAdapter);
            rvRight.setAdapter(rightAdapter);

        }
        if (url != null) {
            otherWebview.loadUrl(url);
        }

    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        setWebView(otherWebview);//初始化WebView
    }

    /**
     * Steps back one page while the WebView has history. Otherwise it closes the activity, so the
     * "back" icon on the first page behaves like "close".
     */
    private void goBackOrFinish() {
        if (otherWebview != null && (otherWebview.canGoBack())) {
            otherWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Only acts when navBarHidden is true: the left row is refilled with back and close, the right
     * row is left empty.
     */
    @Override
    public void webviewLoadFinished() {
        super.webviewLoadFinished();
        if (!navBarHidden) {
            return;
        }
        // Clearing the model lists and both adapters first keeps repeated page loads from stacking
        // extra back and close entries.
        if (headerIcon != null) {
            headerIcon.getLeft().clear();
            headerIcon.getRight().clear();
            rightAdapter.clearIcons();
            leftAdapter.clearIcons();
            addBackAndCloseIcons();
        }
    }

    @Override
    protected void setTitleText(String titleText) {
        super.setTitleText(titleText);
        // A null title leaves the current text unchanged.
        if (titleText != null) {
            // Titles over 8 characters show their first 7 plus an ellipsis. For example,
            // "ABCDEFGHI" (9 characters) becomes "ABCDEFG…", while an 8-character title is shown
            // whole.
            if (titleText.length() > 8) {
                tvTitle.setText(titleText.subSequence(0, 7) + "…");
            } else {
                tvTitle.setText(titleText);
            }
        }
    }

    @Override
    protected void setNavBarHidden(final boolean hidden) {
        super.setNavBarHidden(hidden);
        // post queues the visibility change on the UI thread, where views must be changed. The
        // base call above runs first, on the caller's thread.
        layoutHeader.post(new Runnable() {
            @Override
            public void run() {
                if (hidden) {
                    layoutHeader.setVisibility(View.GONE);
                } else {
                    layoutHeader.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (otherWebview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键
            otherWebview.goBack();
            return true;
        }
        // Other keys, and back with no history, go to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * webView与js交互
     *
     * @param command    命令
     * @param params     参数
     * @param callbackId 回调的js方法id
     */
    @Override
    public void handleCommand(String command, Object params, String callbackId) {
        super.handleCommand(command, params, callbackId);
    }

    @Override
    public void onClick(String type, String title) {
        // Types other than "back" and "close" are ignored.
        switch (type) {
            case "back":
                goBackOrFinish();
                break;
            case "close":
                finish();
                break;
        }
    }
}
