/*
 * Holds all projects, grouped, for the interest choice: each DataBean is a group, and
 * pro_id_new_list holds its projects. Both groups and projects use the p_id and p_name keys.
 * ProIdNewListBean adds num and ischecked, which keep Java's defaults, 0 and false, until
 * something sets them.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * 全部项目 for the interest choice: each group and its projects.
 */
public class YPInterestBean {

    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int p_id;
        private String p_name;
        private List<ProIdNewListBean> pro_id_new_list;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public List<ProIdNewListBean> getPro_id_new_list() {
            return pro_id_new_list;
        }

        /**
         * Keeps the caller's list reference itself, so changes to that list show here.
         */
        public void setPro_id_new_list(List<ProIdNewListBean> pro_id_new_list) {
            this.pro_id_new_list = pro_id_new_list;
        }

        /**
         * One project; ischecked and num (the order it was picked in) are kept by the screen.
         */
        public static class ProIdNewListBean {

            private int p_id;
            private String p_name;
            /**
             * 0 by default; the pick order is set through setNum.
             */
            private int num;
            /**
             * Stays false until setIschecked(true) is called.
             */
            private boolean ischecked;

            public int getP_id() {
                return p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isIschecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }
        }
    }
}
