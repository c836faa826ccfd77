/*
 * Converts a bridge params value to an entity by printing it as JSON text and parsing that text
 * with Gson. Null, JSONObject.NULL or unparseable text give null, and keys missing from the JSON
 * leave fields at their defaults.
 */
package com.dalsator.reborn.zhonghui.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 把js传来的参数转成实体类
 */
public class JsonUtils {

    /**
     * 参数为空或无法解析时返回null
     */
    public static <T> T parse(Object params, Class<T> clazz) {
        if (params == null || params == JSONObject.NULL) {
            return null;
        }
        try {
            return new Gson().fromJson(params.toString(), clazz);
        } catch (JsonParseException e) {
            MLog.d("JsonUtils parse error " + e.getMessage());
            return null;
        }
    }
}
