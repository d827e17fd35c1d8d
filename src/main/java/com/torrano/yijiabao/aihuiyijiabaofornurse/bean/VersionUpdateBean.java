/*
 * Holds the version-check answer: one object with the download address, the version name and a
 * remark. The decision to offer or force the update comes from the inherited result code, not from
 * these fields.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * A newer app version (interfaces/app/configApkapi_query): result 1 offers it, 2 forces it.
 */
public class VersionUpdateBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String apkUrl;
        private String versionName;
        private String remark;

        public String getApkUrl() {
            return apkUrl;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
