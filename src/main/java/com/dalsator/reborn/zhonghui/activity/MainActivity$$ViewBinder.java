/*
 * Binds MainActivity's title text, header bar, web view, the two side lists and the custom-view
 * container to its fields by id, casting each to the field type. Only the title gets a click
 * listener, a DebouncingOnClickListener that forwards to target.onClick(View). unbind nulls all
 * six fields but leaves the listener on the view.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.reborn.zhonghui.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so binding
    // must run after setContentView so that the views exist.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.main_webview, "field 'mainWebview'");
    target.mainWebview = finder.castView(view, R.id.main_webview, "field 'mainWebview'");
    view = finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'");
    target.rvLeft = finder.castView(view, R.id.rv_left, "field 'rvLeft'");
    view = finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'");
    target.rvRight = finder.castView(view, R.id.rv_right, "field 'rvRight'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.layoutHeader = null;
    target.mainWebview = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.ll = null;
  }
}
