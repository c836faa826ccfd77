/*
 * Wraps the push client id for the page as a JSON object with the single key deviceToken.
 */
package com.dalsator.reborn.zhonghui.entity;

import com.dalsator.reborn.zhonghui.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getDeviceToken 返回给页面的设备信息
 */
public class DeviceData {
    private String clientId;

    public DeviceData(String clientId) {
        this.clientId = clientId;
    }

    /**
     * A null clientId leaves the key out, because JSONObject.put with a null value removes the
     * mapping, so the page then gets {}.
     */
    public JSONObject class2Json() {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceToken", clientId);
        } catch (JSONException e) {
            MLog.d("DeviceData class2Json error " + e.getMessage());
        }
        return object;
    }
}
