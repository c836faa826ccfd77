/*
 * Single-method listener for taps on share-window entries, which are identified by their index.
 */
package com.dalsator.reborn.zhonghui.utils;

/**
 * 分享窗口条目点击回调，传回条目位置
 */
public interface Click {
    void onClick(int position);
}
