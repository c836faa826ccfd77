/*
 * Mutable holder, filled through setters, for a push client id and an int type tag.
 */
package com.dalsator.reborn.zhonghui.entity.event;

/**
 * 个推广播带来的客户端id
 */
public class ClientIdEvent {
    private String clientId;
    private int type;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
