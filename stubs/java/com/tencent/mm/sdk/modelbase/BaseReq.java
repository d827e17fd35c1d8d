package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseReq: a request WeChat sends to the app. The stand-in has no
 * WeChat app, so it never makes one.
 */
public abstract class BaseReq {
}
