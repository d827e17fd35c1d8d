package com.torrano.yijiabao.aihuiyijiabaofornurse.model.event;

/**
 * 新卡改变快速响应类
 */

public class CardChangeEvent {
}
