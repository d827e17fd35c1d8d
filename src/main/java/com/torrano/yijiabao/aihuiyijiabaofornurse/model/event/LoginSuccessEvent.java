package com.torrano.yijiabao.aihuiyijiabaofornurse.model.event;

/**
 * 登录成功快速响应类
 */

public class LoginSuccessEvent {

}
