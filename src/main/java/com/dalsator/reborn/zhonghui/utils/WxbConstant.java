/*
 * Collects shared integer codes for page actions and permission requests, plus the name of the
 * permission that guards push broadcasts.
 */
package com.dalsator.reborn.zhonghui.utils;

/**
 * 中会项目常用参数
 */

public class WxbConstant {
    /**
     * 返回 ，关闭，分享动作
     */
    public static final int BACK = 0;
    public static final int CLOSE = 1;
    public static final int SHARE = 2;
    public static final int COSTOM=3;

    /**
     * Distinct request codes let onRequestPermissionsResult tell which permission request is being
     * answered.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1000;
    public static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 1002;
    public static final int MY_PERMISSIONS_REQUEST_GETUI = 1003;
    public static final int READ_PHONE_STATE = 1004;

    /**
     * 推送广播的权限，只有本应用（同签名）能收发
     */
    public static final String PUSH_BROADCAST_PERMISSION = "com.dalsator.reborn.zhonghui.permission.PUSH_BROADCAST";

}
