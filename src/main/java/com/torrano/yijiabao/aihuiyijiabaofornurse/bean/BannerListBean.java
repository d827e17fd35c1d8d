/*
 * Holds the home banner answer: a list of ads, each with an image address, a display name and a
 * link, all kept as plain strings.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * Ads of the home banner (advertAPI/queryAdvertInfo).
 */
public class BannerListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String attachmentUrl;
        private String name;
        private String link;

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
