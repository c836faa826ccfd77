/*
 * Stand-in for the old WeChat SDK's request base: what every request to WeChat carries.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String EXTRA_TYPE = "wxapi_req_type";
    public static final String EXTRA_TRANSACTION = "wxapi_req_transaction";
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(EXTRA_TYPE, getType());
        bundle.putString(EXTRA_TRANSACTION, transaction);
    }
}
