/*
 * Holds notice templates: id, title, name, page address, remark and author per item. The selected
 * flag has a setter so a screen can tick templates, and it stays false until set.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * Notice templates (infotmp/queryTmp); the tick is the screen's own.
 */
public class PushTempListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String name;
        private String url;
        private String remark;
        private String author;
        /**
         * Nothing here limits how many templates are ticked at once.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getRemark() {
            return remark;
        }

        public String getAuthor() {
            return author;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
