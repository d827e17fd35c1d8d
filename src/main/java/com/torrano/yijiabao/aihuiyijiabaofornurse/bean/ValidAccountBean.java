package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * Whether an account exists (interfaces/nurse/validAccount): data is null for a new account.
 */
public class ValidAccountBean extends BaseBean {
    private Object data;

    public Object getData() {
        return data;
    }
}
