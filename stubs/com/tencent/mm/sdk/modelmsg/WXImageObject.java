/*
 * Stand-in for the old WeChat SDK's image object: it keeps the image's bytes when it is made, so
 * the bitmap may be recycled right after.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public static final String EXTRA_IMAGE_DATA = "wximage_data";
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = WXMediaMessage.toBytes(bitmap, Bitmap.CompressFormat.PNG);
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray(EXTRA_IMAGE_DATA, imageData);
    }
}
