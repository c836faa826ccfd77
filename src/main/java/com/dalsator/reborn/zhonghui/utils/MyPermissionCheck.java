/*
 * Wraps runtime permission checks behind an int result. When any permission in a set is missing,
 * the whole set is requested under one request code. The answer arrives asynchronously, so a
 * caller that gets 0 has to wait for the permission result before going on.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查：已授权返回1，否则发起申请并返回0，结果回到BaseActivity.onRequestPermissionsResult
 */
public class MyPermissionCheck {

    public static int requestCamera(Activity activity) {
        return request(activity, WxbConstant.MY_PERMISSIONS_REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    /**
     * "getui"：个推需要的读取手机状态和存储权限；其他：读取存储权限
     */
    public static int requestExternalStorage(Activity activity, String type) {
        if ("getui".equals(type)) {
            return request(activity, WxbConstant.MY_PERMISSIONS_REQUEST_GETUI,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return request(activity, WxbConstant.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static int request(Activity activity, int requestCode, String... permissions) {
        // Stops at the first missing permission. E.g. for "getui" with phone state granted but
        // storage not, both permissions are requested under MY_PERMISSIONS_REQUEST_GETUI and 0
        // comes back.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return 0;
            }
        }
        return 1;
    }
}
