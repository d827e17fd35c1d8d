/*
 * Holds the certification lookup answer: BaseBean's result code and message, plus a list of
 * records. Each record names a nurse, a hospital and a department, both by id and by name, and
 * carries a certification state. The class has getters only.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * The nurse's certification records (user/search).
 */
public class AuthBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int hospitalId;
        private int departmentId;
        private String hospName;
        private String departName;
        /**
         * Kept as a raw integer; the meaning of each value is not defined in this class.
         */
        private int authenticationState;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public String getHospName() {
            return hospName;
        }

        public String getDepartName() {
            return departName;
        }

        public int getAuthenticationState() {
            return authenticationState;
        }
    }
}
