/*
 * Serializable, so it can travel in an Intent extra; navBarHidden is a Boolean, so a missing key
 * stays null rather than false.
 */
package com.dalsator.reborn.zhonghui.entity.params;

import java.io.Serializable;

/**
 * openNewWebView 的参数
 */
public class OpenNewWebEntity implements Serializable {
    private String url;
    private Boolean navBarHidden;

    public String getUrl() {
        return url;
    }

    public Boolean getNavBarHidden() {
        return navBarHidden;
    }
}
