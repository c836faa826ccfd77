/*
 * Wires OtherActivity's six layout views into its fields when the activity is bound, and clears
 * them again on unbind. Each view is looked up by id, cast to the field's declared type and
 * stored. The quoted description names the field and is used in the error raised when a required
 * view is missing.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;

public class OtherActivity$$ViewBinder<T extends com.dalsator.reborn.zhonghui.activity.OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from the layout, so binding never leaves
    // a field silently null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.other_webview, "field 'otherWebview'");
    target.otherWebview = finder.castView(view, R.id.other_webview, "field 'otherWebview'");
    view = finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'");
    target.rvLeft = finder.castView(view, R.id.rv_left, "field 'rvLeft'");
    view = finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'");
    target.rvRight = finder.castView(view, R.id.rv_right, "field 'rvRight'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Nulling each field drops the binder's view references so the views are not held after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.layoutHeader = null;
    target.otherWebview = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.ll = null;
  }
}
