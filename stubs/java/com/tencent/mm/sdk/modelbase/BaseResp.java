package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the old WeChat SDK's BaseResp: WeChat's answer to a request of the app, with its
 * error code (ErrCode.ERR_OK for success). An answer travels to the app in an intent's extras,
 * written by toBundle and read back by fromBundle; getType says which kind of answer it is.
 */
public abstract class BaseResp {

    public static final String KEY_TYPE = "_wxapi_resp_type";
    private static final String KEY_ERR_CODE = "_wxapi_resp_err_code";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
