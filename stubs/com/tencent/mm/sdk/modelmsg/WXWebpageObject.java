/*
 * Stand-in for the old WeChat SDK's web page object: the link that a shared message opens.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public static final String EXTRA_URL = "wxwebpage_url";
    public String webpageUrl;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString(EXTRA_URL, webpageUrl);
    }
}
