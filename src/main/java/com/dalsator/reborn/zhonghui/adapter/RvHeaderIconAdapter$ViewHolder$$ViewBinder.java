/*
 * Fills a header-icon ViewHolder's image, label and clickable container from the item view passed
 * as source. Each lookup fails if its id is missing, and unbind clears the three fields.
 */
package com.dalsator.reborn.zhonghui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.reborn.zhonghui.R;

public class RvHeaderIconAdapter$ViewHolder$$ViewBinder<T extends com.dalsator.reborn.zhonghui.adapter.RvHeaderIconAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvIcon = null;
    target.rv = null;
  }
}
