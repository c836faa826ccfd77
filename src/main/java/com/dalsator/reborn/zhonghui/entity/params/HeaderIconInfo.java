/*
 * One header icon whose type is fixed at construction; title has no setter and stays null for
 * instances made with the constructor.
 */
package com.dalsator.reborn.zhonghui.entity.params;

/**
 * 标题栏图标：类型 back、close、share、custom，及文字
 */
public class HeaderIconInfo {
    private String type;
    private String title;

    public HeaderIconInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
