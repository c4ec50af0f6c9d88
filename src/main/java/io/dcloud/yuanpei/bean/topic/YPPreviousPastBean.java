/*
 * Holds one page of a subject's past papers. total counts papers over all pages, while tp_list
 * carries only this page, so more pages remain while the papers loaded so far are fewer than
 * total. For example, a total of 25 with 10 per page means 3 pages.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 历年真题: the papers of a subject, one page.
 */
public class YPPreviousPastBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays 0 when the key is absent, which reads the same as a subject with no papers.
         */
        private int total;
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {

            private int n_id;
            private String n_name;
            private int n_type;
            private int t_sum;//小题数
            private int t_hasdo;//做过的人数
            /**
             * 0 means the user has not done this paper, and it is also the value when the key is
             * missing.
             */
            private int owndo;//自己做过的次数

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

            public int getOwndo() {
                return owndo;
            }
        }
    }
}
