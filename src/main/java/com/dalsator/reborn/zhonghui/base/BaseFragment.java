/*
 * Base fragment that caches its host activity as a Context in onCreate and reports resume and
 * pause to StatsAgent with that host. Once the view exists, it calls initViews and then initData,
 * so subclasses can rely on their views being set up before data loads.
 */
package com.dalsator.reborn.zhonghui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.stats.agent.StatsAgent;

public abstract class BaseFragment extends Fragment {
    protected Context activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so initViews can find child views in it.
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPause(activity);
    }

    protected abstract void initViews();

    protected abstract void initData();
}
