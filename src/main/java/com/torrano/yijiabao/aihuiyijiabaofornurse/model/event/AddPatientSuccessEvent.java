package com.torrano.yijiabao.aihuiyijiabaofornurse.model.event;

/**
 * 添加病人成功快速响应类
 */

public class AddPatientSuccessEvent {
}
