/*
 * Holds the page's hidden flag, read from JSON such as {"hidden":true}; an absent key leaves it
 * false.
 */
package com.dalsator.reborn.zhonghui.entity.params;

/**
 * setNavBarVisibility 的参数
 */
public class SetNavBarVisibilityEntity {
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }
}
