/*
 * Immutable pair of a drawable resource id and a label for one share-window entry; an entry's list
 * position is what Click reports back.
 */
package com.dalsator.reborn.zhonghui.entity;

/**
 * 分享窗口的一个条目：图标和文字
 */
public class PopRvShareEntity {
    private int imgResourse;
    private String text;

    public PopRvShareEntity(int imgResourse, String text) {
        this.imgResourse = imgResourse;
        this.text = text;
    }

    public int getImgResourse() {
        return imgResourse;
    }

    public String getText() {
        return text;
    }
}
