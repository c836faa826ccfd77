/*
 * Stand-in for the old WeChat SDK's share request: a message to a chat or to moments.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static final int COMMAND_SENDMESSAGE = 2;
    public static final String EXTRA_SCENE = "wxapi_send_scene";

    public static class Req extends BaseReq {
        /**
         * The real SDK also has WXSceneFavorite.
         */
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_SENDMESSAGE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt(EXTRA_SCENE, scene);
            message.toBundle(bundle);
        }
    }
}
