/*
 * Receives push SDK events: message payloads become local notifications, broadcasts and preference
 * changes, and a new client id triggers a login request. onReceiveMessageData parses the payload
 * with MyUtil.readPushResult and branches on its result code, building one intent that each branch
 * tags with its own extra before handing it to NotificationUtils. Codes 6, 4 and 8 are acted on
 * only when msg is non-empty, code 5 is parsed again as AuthPushResult, and other codes do
 * nothing. The remaining callbacks only log or are empty.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.AuthPushResult;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AndroidRomUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.NotificationUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 继承 GTIntentService 接收来自 GetuiSdk 的事件
 */
public class GetuiIntentService extends GTIntentService {

  private static final String TAG = "GetuiIntentService";

  private static int cnt;

  @Override public void onReceiveServicePid(Context context, int pid) {
    Log.d(TAG, "onReceiveServicePid -> " + pid);
  }

  @Override public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    byte[] payload = msg.getPayload();
    if (payload != null) {
      // Decoded with the platform default charset, since no charset is passed.
      final String data = new String(payload);
      LogUtils.d("push data:" + data);
      // One intent serves every branch; the extra key each branch adds marks which notice it
      // belongs to.
      Intent intent = new Intent("OpenAppAction");
      intent.addCategory("OpenApp");
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Only getResult and getMsg of the returned bean are read here.
      BaseBean baseResult = MyUtil.readPushResult(data);
      // 处理注销app
      if (baseResult.getResult() == 6 && !TextUtils.isEmpty(baseResult.getMsg())) {
        //清空sharePre数据
        SharedPreferencesUtil.clearData(this);
        //重置首次进入标识
        SharedPreferencesUtil.saveData(this,"isFirstIn",false);
        // Preferences were cleared first and isFirstIn written afterwards. Reversing those two
        // steps would erase the flag.
        // 发送登出消息
        sendBroadcast(new Intent("ACTION_LOGIN_ON_OTHER_DEVICE"));
        intent.putExtra("KEY_LOGOUT_APP_NOTIFY", "KEY_LOGOUT_APP_NOTIFY");
        // 通知登出app
        NotificationUtils.showNotification(MyApplication.getContext(), "其它设备登录通知",
            baseResult.getMsg(), intent);
      // 处理认证结果的通知
      } else if (baseResult.getResult() == 5) {
        // Code 5 parses the whole payload again as AuthPushResult to reach sendType; no msg check
        // is made for this code.
        AuthPushResult authResult = new Gson().fromJson(data, AuthPushResult.class);
        intent.putExtra("KEY_AUTH_APP_NOTIFY", "KEY_AUTH_APP_NOTIFY");
        // 通知认证结果
        NotificationUtils.showNotification(MyApplication.getContext(), "认证结果通知",
            authResult.getMsg(), intent);
        // 根据推送类型保存认证状态
        if (authResult.getSendType() == 0) {
          // sendType 0 stores AUTH_STATE_SUCCESS; every other value stores AUTH_STATE_FAIL.
          SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_SUCCESS);
        } else {
          SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_FAIL);
        }
      //  处理软件下载通知
      } else if (baseResult.getResult() == 4 && !TextUtils.isEmpty(baseResult.getMsg())) {
        // Code 4 shows msg as a download notice.
        intent.putExtra("KEY_DOWNLOAD_APP_NOTIFY", "KEY_DOWNLOAD_APP_NOTIFY");
        // 通知app 升级
        NotificationUtils.showNotification(MyApplication.getContext(), "下载通知",
            baseResult.getMsg(), intent);
      } else if (baseResult.getResult() == 8 && !TextUtils.isEmpty(baseResult.getMsg())) {
          // 发送监控广播
          sendBroadcast(new Intent("MultiMonitor"));
          // The monitor notification uses fixed text; msg is only checked for being non-empty.
          // 消息推送
          intent.putExtra("KEY_AUTH_MONITOR_NOTIFY", "KEY_AUTH_MONITOR_NOTIFY");
          NotificationUtils.showNotification(MyApplication.getContext(), "监控通知", "病床正在被监控或视频中...", intent);
      }
    }
  }

  @Override public void onReceiveClientId(Context context, String clientid) {
    // TextUtils.isEmpty covers null as well as "", so only a real client id leads to doLogin.
    if (!TextUtils.isEmpty(clientid)) {
      LogUtils.d(">>>>>>>>>>上传clientId");
      doLogin();
    }
  }

  @Override public void onReceiveOnlineState(Context context, boolean online) {
    Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
  }

  @Override public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 登录以上传 clientId
   */
  private void doLogin() {
    // Sends a GET to the login URL with the saved account ("" as the default argument), logType 1
    // and device identifiers from AndroidRomUtil and MyUtil.
    Map<String, String> params = new HashMap<>();
    params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
    params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
    params.put("account", (String)SharedPreferencesUtil.getData(this, "keyUserAccount", ""));
    params.put("logType", "1");
    params.put("systems", AndroidRomUtil.getSystems());
    // 设置clientId
    params.put("clientId", AndroidRomUtil.getClientId());
    // 获取设备 mac 地址
    params.put("mac", MyUtil.getMac());
    // 获取设备 android Id
    params.put("androidId", MyUtil.getAndroidId());
    // Tagging with the login URL lets OkGo find these requests by that tag, for example to cancel
    // them.
    OkGo.<Object>get(Urls.login()).params(params).tag(Urls.login()).execute(new Callback<Object>() {
      @Override public void onStart(Request<Object, ? extends Request> request) {

      }

      @Override public void onSuccess(Response<Object> response) {

      }

      @Override public void onCacheSuccess(Response<Object> response) {

      }

      @Override public void onError(Response<Object> response) {

      }

      @Override public void onFinish() {

      }

      @Override public void uploadProgress(Progress progress) {

      }

      @Override public void downloadProgress(Progress progress) {

      }

      @Override public Object convertResponse(okhttp3.Response response) throws Throwable {
        return null;
      }
    });
  }
}
