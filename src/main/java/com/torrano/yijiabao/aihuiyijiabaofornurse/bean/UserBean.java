/*
 * Holds the login answer: one nurse object with id, name, account and certification state. Only
 * the state has a setter, so it can change in place while the rest stays as loaded.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * The logged-in nurse (interfaces/nurse/login); kept as JSON under "keyUserInfo".
 */
public class UserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String account;
        private int authenticationState;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public int getAuthenticationState() {
            return authenticationState;
        }

        /**
         * The only mutator here; the stored login record changes only if the caller saves the
         * object again.
         */
        public void setAuthenticationState(int authenticationState) {
            this.authenticationState = authenticationState;
        }
    }
}
