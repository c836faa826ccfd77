/*
 * Holds a permission name string nested under a Permission holder class.
 */
package com.dalsator.reborn.zhonghui;

public final class GetuiConfig {

    public static final class Permission {
        public static final String PERMISSION = "getui.permission.GetuiService.com.dalsator.reborn.zhonghui";
    }
}
