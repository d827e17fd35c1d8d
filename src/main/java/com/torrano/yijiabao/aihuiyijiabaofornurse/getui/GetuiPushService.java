package com.torrano.yijiabao.aihuiyijiabaofornurse.getui;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, which the SDK runs in the app.
 */
public class GetuiPushService extends PushService {
}
