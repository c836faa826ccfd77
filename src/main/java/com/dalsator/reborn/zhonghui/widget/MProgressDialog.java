/*
 * A non-cancelable ProgressDialog that shows the dialog_progress layout, used as the page-loading
 * indicator by CustomWebViewSettings.MyClient.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import com.dalsator.reborn.zhonghui.R;

/**
 * 全局加载进度条
 */

public class MProgressDialog extends ProgressDialog {
    private ProgressBar progressBar;
    private RotateAnimation refreshingAnimation;
    private Context mContext;


    public MProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MProgressDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
         this.setContentView(R.layout.dialog_progress);
        progressBar = findViewById(R.id.pb_load);
    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
