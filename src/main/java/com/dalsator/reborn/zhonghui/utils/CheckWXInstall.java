/*
 * Asks the IWXAPI held by the WxapiUtils instance whether WeChat is installed; the answer is not
 * cached.
 */
package com.dalsator.reborn.zhonghui.utils;

/**
 * 是否安装了微信
 */
public class CheckWXInstall {

    public static boolean isWXInstalled() {
        return WxapiUtils.getInstance().getIwxapi().isWXAppInstalled();
    }
}
