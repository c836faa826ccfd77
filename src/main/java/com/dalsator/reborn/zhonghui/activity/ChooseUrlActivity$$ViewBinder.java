/*
 * Wires ChooseUrlActivity's layout views into its fields and routes button clicks to it. bind
 * looks up each required view by id in source, casts it to the field's type and assigns it. For
 * each of the four buttons it also attaches a DebouncingOnClickListener that forwards to the
 * single target.onClick, which switches on the view id. unbind only nulls the five fields, so the
 * listeners stay attached to the views.
 */
package com.dalsator.reborn.zhonghui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.reborn.zhonghui.R;

public class ChooseUrlActivity$$ViewBinder<T extends ChooseUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.edit_url, "field 'editUrl'");
    target.editUrl = finder.castView(view, R.id.edit_url, "field 'editUrl'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onClick'");
    target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editUrl = null;
    target.btnClear = null;
    target.btnFinish = null;
    target.btnRelease = null;
    target.btnTest = null;
  }
}
