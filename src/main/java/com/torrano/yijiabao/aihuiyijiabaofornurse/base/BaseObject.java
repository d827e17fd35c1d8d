/*
 * Serializable base for response objects, holding an error message and a raw content string, plus
 * a static check on the version numbers of two BaseJsonObject instances.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.BaseJsonObject;

import java.io.Serializable;

public class BaseObject implements Serializable{

    private String errorMsg;
    private String contentStr;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    /**
     * Any difference counts as new, not only a higher number; a null old entity reads as -1, so
     * old null with new 0 gives true, while old 3 with new 3 gives false.
     */
    public static boolean isNewVersion(BaseJsonObject oldEntity, BaseJsonObject newEntity) {
        int newVersion = newEntity.getVersion();
        int oldVersion = oldEntity == null ? -1 : oldEntity.getVersion();
        return newVersion != oldVersion;
    }
}
