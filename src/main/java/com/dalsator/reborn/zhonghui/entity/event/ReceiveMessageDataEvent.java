/*
 * Mutable holder, filled through setters, for the text of one pass-through push message and an int
 * type tag.
 */
package com.dalsator.reborn.zhonghui.entity.event;

/**
 * 个推广播带来的透传消息
 */
public class ReceiveMessageDataEvent {
    private String data;
    private int type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
