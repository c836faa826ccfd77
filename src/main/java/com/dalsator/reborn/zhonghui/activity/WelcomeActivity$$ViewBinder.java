package com.dalsator.reborn.zhonghui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.reborn.zhonghui.R;

/**
 * Binds WelcomeActivity's views and routes taps on testbutton to onTestButtonClick.
 */
public class WelcomeActivity$$ViewBinder<T extends com.dalsator.reborn.zhonghui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'imgWelcome'");
    target.imgWelcome = finder.castView(view, R.id.img_welcome, "field 'imgWelcome'");
    view = finder.findRequiredView(source, R.id.testbutton, "field 'testbutton' and method 'onTestButtonClick'");
    target.testbutton = finder.castView(view, R.id.testbutton, "field 'testbutton'");
    // DebouncingOnClickListener drops extra taps that arrive before the first has been handled, so
    // onTestButtonClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onTestButtonClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.imgWelcome = null;
    target.testbutton = null;
  }
}
