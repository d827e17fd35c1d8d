package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's IWXAPI, the app's link to WeChat.
 */
public interface IWXAPI {

    /**
     * Hands the answer an intent from WeChat carries to the handler's onResp; false when the
     * intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
