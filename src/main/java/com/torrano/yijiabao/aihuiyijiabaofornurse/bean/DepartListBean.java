/*
 * Wraps a hospital's departments in the old envelope. Each item is a Depart with two mutable
 * extras, a selected flag and a count. They stay false and 0 until a screen sets them.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Depart;
import java.util.List;

/**
 * Departments of a hospital (depart/search); selection and ticked count are the screen's own.
 */
public class DepartListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Depart {
        /**
         * The one field with a setter for ticking; nothing here keeps it in step with
         * selectPushTempNum.
         */
        private boolean selected;
        /**
         * A per-department count. No bound or link to the selected flag is enforced here.
         */
        private int selectPushTempNum;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getSelectPushTempNum() {
            return selectPushTempNum;
        }

        public void setSelectPushTempNum(int selectPushTempNum) {
            this.selectPushTempNum = selectPushTempNum;
        }
    }
}
