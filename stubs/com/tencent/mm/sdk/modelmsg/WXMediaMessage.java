/*
 * Stand-in for the old WeChat SDK's shared message: title, description, thumbnail and one media
 * object (a web page or an image).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public static final String EXTRA_TITLE = "wxmsg_title";
    public static final String EXTRA_DESCRIPTION = "wxmsg_description";
    public static final String EXTRA_THUMB_DATA = "wxmsg_thumbdata";
    public String title;
    public String description;
    /**
     * No size limit is checked here, unlike the SDK, whose checkArgs rejects a thumbnail over 32
     * KB.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap bitmap) {
        thumbData = toBytes(bitmap, Bitmap.CompressFormat.JPEG);
    }

    static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 85, out);
        return out.toByteArray();
    }

    void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_DESCRIPTION, description);
        bundle.putByteArray(EXTRA_THUMB_DATA, thumbData);
        mediaObject.serialize(bundle);
    }

    public interface IMediaObject {
        void serialize(Bundle bundle);
    }
}
