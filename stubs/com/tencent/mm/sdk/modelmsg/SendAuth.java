/*
 * Stand-in for the old WeChat SDK's login (authorization) request and response.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
    public static final int COMMAND_SENDAUTH = 1;
    public static final String EXTRA_SCOPE = "wxapi_auth_scope";
    public static final String EXTRA_STATE = "wxapi_auth_state";
    public static final String EXTRA_CODE = "wxapi_auth_code";

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(EXTRA_SCOPE, scope);
            bundle.putString(EXTRA_STATE, state);
        }
    }

    /**
     * The SDK's Resp also carries fields such as lang and country; this one keeps only code and
     * state.
     */
    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(EXTRA_CODE, code);
            bundle.putString(EXTRA_STATE, state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(EXTRA_CODE);
            state = bundle.getString(EXTRA_STATE);
        }
    }
}
