package com.dalsator.reborn.zhonghui.utils;

/**
 * 用于recycler adapter 的条目点击事件回调
 */
public interface RvClick {
    /**
     * The tapped item's type and title.
     */
    void onClick(String type, String title);
}
