/*
 * Detects the soft keyboard by watching a root view's height on every global layout, and reports
 * visibility and height to a KeyboardChange only when visibility flips. The single shared instance
 * keeps the root and listener from the last addListener call so that removeListener can detach
 * them.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与高度：软键盘弹出时页面根布局被压缩，压缩的高度即键盘高度
 */
public class KeyBoardUtils {
    private static KeyBoardUtils instance;
    private View root;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static KeyBoardUtils getIntsance() {
        if (instance == null) {
            instance = new KeyBoardUtils();
        }
        return instance;
    }

    public void addListener(final Activity activity, final View root, final KeyboardChange keyboardChange) {
        this.root = root;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int fullHeight;
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                // fullHeight remembers the tallest height seen and starts at 0, so the first
                // layout counts as the unshrunk size. E.g. a root of 1800 that shrinks to 1000
                // gives 800, which counts as shown when the decor view is under 3200 tall.
                int height = root.getHeight();
                fullHeight = Math.max(fullHeight, height);
                int keyboardHeight = fullHeight - height;
                // 被压缩超过屏幕的四分之一才算软键盘弹出
                boolean isShow = keyboardHeight > activity.getWindow().getDecorView().getHeight() / 4;
                // Height changes while the keyboard stays up are not reported, and hiding always
                // sends height 0.
                if (isShow != visible) {
                    visible = isShow;
                    keyboardChange.keyboardVisibilityChange(isShow);
                    keyboardChange.keyboardHeightChange(isShow ? keyboardHeight : 0);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeListener() {
        if (root != null) {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            root = null;
        }
    }

    public interface KeyboardChange {
        void keyboardVisibilityChange(boolean isShow);

        void keyboardHeightChange(int height);
    }
}
