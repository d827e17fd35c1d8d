/*
 * Holds push records two levels deep. Each patient entry has a bed, a name, a creation time as a
 * long and a voList of notices. Each notice carries the sending nurse's name, a title and an int
 * enable flag.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * Push records (info/search): one patient each, with the notices pushed to them.
 */
public class PushRecordBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long createDate;
        private String hospitalBed;
        private String name;
        /**
         * Read only through its getter; this class does not guard against a missing list.
         */
        private List<VoListBean> voList;

        public long getCreateDate() {
            return createDate;
        }

        public String getHospitalBed() {
            return hospitalBed;
        }

        public String getName() {
            return name;
        }

        public List<VoListBean> getVoList() {
            return voList;
        }

        public static class VoListBean {
            private String nurseName;
            private String title;
            /**
             * An int rather than a boolean; the values it may take are not defined in this class.
             */
            private int enable;

            public String getNurseName() {
                return nurseName;
            }

            public String getTitle() {
                return title;
            }

            public int getEnable() {
                return enable;
            }
        }
    }
}
