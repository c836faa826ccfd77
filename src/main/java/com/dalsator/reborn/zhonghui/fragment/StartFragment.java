/*
 * Shows one guide page as a centred TextView whose text is the string handed to newInstance. The
 * string is kept in the fragment's arguments Bundle, so it comes back when the system recreates
 * the fragment.
 */
package com.dalsator.reborn.zhonghui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsator.reborn.zhonghui.base.BaseFragment;

/**
 * 引导页的一页
 */
public class StartFragment extends BaseFragment {
    private static final String ARG_PAGE = "page";
    private TextView pageView;

    /**
     * Use this factory rather than the constructor: initData reads the arguments, and a fragment
     * created without them gets null from getArguments. initData also needs pageView, so it can
     * only run after onCreateView.
     */
    public static StartFragment newInstance(String page) {
        StartFragment fragment = new StartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageView = new TextView(activity);
        pageView.setGravity(Gravity.CENTER);
        return pageView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        pageView.setText(getArguments().getString(ARG_PAGE));
    }
}
