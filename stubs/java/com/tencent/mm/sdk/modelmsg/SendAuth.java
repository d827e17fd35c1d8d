package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the old WeChat SDK's SendAuth: sign-in with WeChat. Resp is WeChat's answer; on
 * success its code is what the app's server trades for the user's identity.
 */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Resp extends BaseResp {

        public static final int TYPE = 1;
        private static final String KEY_CODE = "_wxapi_sendauth_resp_code";

        public String code;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
        }
    }
}
