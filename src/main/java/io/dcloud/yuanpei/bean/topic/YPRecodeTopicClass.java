/*
 * Holds one page of the user's exercise records. total counts every record, while t_tnlog_list
 * holds only this page; each record gives its kind, its subject name and its time.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 做题记录, one page.
 */
public class YPRecodeTopicClass {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public static class TTnlogListBean {

            private int id;
            /**
             * 1 历年真题, 2 章节练习题, 3 模拟题.
             */
            private int type_id;
            private String sname;//科目
            private int at;//做题时间

            public int getId() {
                return id;
            }

            /**
             * A record with no type_id reads as 0, which is none of the listed kinds.
             */
            public int getType_id() {
                return type_id;
            }

            public String getSname() {
                return sname;
            }

            public int getAt() {
                return at;
            }
        }
    }
}
