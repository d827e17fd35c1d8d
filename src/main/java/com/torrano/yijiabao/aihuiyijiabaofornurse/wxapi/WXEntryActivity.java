/*
 * Receives results from the WeChat SDK. onCreate, and onNewIntent for later launches, hand the
 * intent to an IWXAPI created with the app id, which then calls back onReq or onResp. onResp
 * passes a successful login to the shared listener as errCode 0 with the returned code. Any other
 * errCode is passed as -1 with an empty code. The activity then finishes without a transition
 * animation.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @描述: 处理微信回调的Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static and shared; onResp checks it, so a response that arrives with none set is dropped.
     */
    public static OnWXLoginListener wxLoginListener;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
        LogUtils.i(">>>>>回调onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, and the api created in
        // onCreate is reused to handle it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i(">>>>>res:" + baseResp.errCode);
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            LogUtils.i(">>>>>登录成功");
            // The cast relies on every OK response reaching this activity being a SendAuth.Resp.
            String code = ((SendAuth.Resp) baseResp).code;
            if (wxLoginListener != null) { // no screen may be waiting for the answer any more
                wxLoginListener.wxResult(0, code, "登录成功");
            }
        } else {
            LogUtils.i(">>>>>登录失败");
            if (wxLoginListener != null) {
                wxLoginListener.wxResult(-1, "", "登录失败");
            }
        }
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Overwrites the single static slot, so only the most recently registered listener receives
     * results.
     */
    public static void setOnWXLoginListener(OnWXLoginListener onWXLoginListener) {
        wxLoginListener = onWXLoginListener;
    }

    /**
     * 微信登陆回调
     */
    public interface OnWXLoginListener{
        /**
         * 登陆回调
         * @param errCode   错误码：0为成功，-1为失败
         * @param code      微信传回的code
         * @param msg       提示信息
         */
        void wxResult(int errCode, String code, String msg);
    }
}
