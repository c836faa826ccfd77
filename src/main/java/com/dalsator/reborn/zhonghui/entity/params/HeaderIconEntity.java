/*
 * Groups header icons into a left list and a right list of HeaderIconInfo. A side that is never
 * set stays null rather than an empty list, so readers must check for null.
 */
package com.dalsator.reborn.zhonghui.entity.params;

import java.util.List;

/**
 * 标题栏左右两边的图标
 */
public class HeaderIconEntity {
    private List<HeaderIconInfo> left;
    private List<HeaderIconInfo> right;

    public List<HeaderIconInfo> getLeft() {
        return left;
    }

    public void setLeft(List<HeaderIconInfo> left) {
        this.left = left;
    }

    public List<HeaderIconInfo> getRight() {
        return right;
    }

    public void setRight(List<HeaderIconInfo> right) {
        this.right = right;
    }
}
