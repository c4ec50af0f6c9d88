/*
 * Holds one page of a subject's chapters: the page total and, per chapter, its id, name, type,
 * question count and how many people did it. It matches YPPreviousPastBean field for field, except
 * that it adds error_code and has no owndo.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 题库列表: the chapters of a subject.
 */
public class YPTopicClass {

    private int err;
    /**
     * Negative when the login has expired.
     */
    private int error_code;
    private DataBean data;

    public int getErr() {
        return err;
    }

    /**
     * A reply without error_code leaves it at 0, which is not negative and so never reads as an
     * expired login.
     */
    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        /**
         * Null when the key is absent, as distinct from an empty page.
         */
        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {

            private int n_id;
            private String n_name;
            private int n_type;
            private int t_sum;//题数
            private int t_hasdo;//做过的人数

            public int getN_id() {
                return n_id;
            }

            public String getN_name() {
                return n_name;
            }

            public int getN_type() {
                return n_type;
            }

            public int getT_sum() {
                return t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }
        }
    }
}
