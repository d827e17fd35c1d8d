/*
 * Holds the ward Wi-Fi answer: one object with the network name, the access point id and the
 * password, all as strings.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * The ward Wi-Fi (wifi/searchOne).
 */
public class WifiSearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ssid;
        private String bssid;
        private String pwd;

        public String getSsid() {
            return ssid;
        }

        public String getBssid() {
            return bssid;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
