/*
 * Lets the user pick the server address that the main web view will open, then moves on to
 * MainActivity. Each button that leaves stores its address under the "mainurl" preference key,
 * which MainActivity reads in initData.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.reborn.zhonghui.R;
import com.dalsator.reborn.zhonghui.base.BaseActivity;
import com.dalsator.reborn.zhonghui.utils.PublicEnviroment;
import com.dalsator.reborn.zhonghui.utils.Spf;

public class ChooseUrlActivity extends BaseActivity {

    @Bind(R.id.edit_url)
    EditText editUrl;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.btn_release)
    Button btnRelease;
    @Bind(R.id.btn_test)
    Button btnTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseurl);
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        focusUrlInput();
    }

    private void focusUrlInput() {
        editUrl.setFocusable(true);
        editUrl.setFocusableInTouchMode(true);
    }

    /**
     * finish removes this screen from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.btn_clear, R.id.btn_finish, R.id.btn_release, R.id.btn_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                editUrl.setText("");
                break;
            case R.id.btn_finish:
                // Stores whatever was typed, unchecked; an empty field saves an empty string,
                // which MainActivity then loads as it is.
                Spf.put("mainurl", editUrl.getText().toString());
                goToMain();
                break;
            case R.id.btn_release:

                // Shows the chosen preset in the field, saves it and leaves; the test button below
                // does the same with TEST_URL.
                editUrl.setText(PublicEnviroment.RELEASE_URL);
                Spf.put("mainurl", PublicEnviroment.RELEASE_URL);
                goToMain();
                break;
            case R.id.btn_test:
                editUrl.setText(PublicEnviroment.TEST_URL);
                Spf.put("mainurl", PublicEnviroment.TEST_URL);
                goToMain();
                break;
        }
    }
}
