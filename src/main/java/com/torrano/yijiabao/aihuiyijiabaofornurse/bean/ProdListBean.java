/*
 * Holds phone-credit products: id, name and points price per item. The extra selected flag has a
 * setter so a screen can mark a choice; it stays false until then.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * Phone-credit products (prod/search); selection is the screen's own.
 */
public class ProdListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int score;
        /**
         * Nothing here stops several items from being selected at once.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
