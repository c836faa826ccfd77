/*
 * Assigns FirstStartActivity's pager, four page-indicator dot images and their container to its
 * fields by looking up each required view by id in source and casting it to the field type; no
 * click listeners are attached. unbind nulls the same six fields, and FirstStartActivity reaches
 * it by calling ButterKnife.unbind in onDestroy.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;

public class FirstStartActivity$$ViewBinder<T extends FirstStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.vp_startpage, "field 'vpStartpage'");
    target.vpStartpage = finder.castView(view, R.id.vp_startpage, "field 'vpStartpage'");
    view = finder.findRequiredView(source, R.id.iv_dot1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.iv_dot1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.iv_dot2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.iv_dot3, "field 'ivDot3'");
    view = finder.findRequiredView(source, R.id.iv_dot4, "field 'ivDot4'");
    target.ivDot4 = finder.castView(view, R.id.iv_dot4, "field 'ivDot4'");
    view = finder.findRequiredView(source, R.id.ll_pagedot, "field 'llPagedot'");
    target.llPagedot = finder.castView(view, R.id.ll_pagedot, "field 'llPagedot'");
  }

  @Override public void unbind(T target) {
    target.vpStartpage = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.llPagedot = null;
  }
}
