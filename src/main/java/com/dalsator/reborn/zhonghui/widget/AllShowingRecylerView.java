/*
 * Lets a RecyclerView grow to the full height of its items.
 */
package com.dalsator.reborn.zhonghui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 用于自适应高度的recycler
 */

public class AllShowingRecylerView extends RecyclerView {
    public AllShowingRecylerView(Context context) {
        super(context);
    }

    public AllShowingRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AllShowingRecylerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height becomes AT_MOST Integer.MAX_VALUE >> 2 = 536870911, which fits the 30-bit size
        // field of a MeasureSpec, so the layout manager sizes to its whole content. The width spec
        // is passed through unchanged.
        super.onMeasure(widthSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
    }
}
