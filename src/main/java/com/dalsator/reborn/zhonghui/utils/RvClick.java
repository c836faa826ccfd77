package com.dalsator.reborn.zhonghui.utils;

/**
 * 用于recycler adapter 的条目点击事件回调
 */
public interface RvClick {
    /**
     * Two string arguments whose meaning is defined by each adapter.
     */
    void onClick(String type, String type2);
}
