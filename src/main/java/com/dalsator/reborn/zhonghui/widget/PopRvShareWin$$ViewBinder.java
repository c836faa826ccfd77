/*
 * Fills PopRvShareWin's rvShare and btnCancel fields from a view tree for ButterKnife.bind, and
 * clears them again on unbind.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;

public class PopRvShareWin$$ViewBinder<T extends PopRvShareWin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the ID is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.rv_share, "field 'rvShare'");
        target.rvShare = finder.castView(view, R.id.rv_share, "field 'rvShare'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    }

    @Override
    public void unbind(T target) {
        target.rvShare = null;
        target.btnCancel = null;
    }
}
