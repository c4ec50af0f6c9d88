package io.dcloud.yuanpei.bean.topic;

import com.google.gson.annotations.SerializedName;

/**
 * 答题统计 of a subject.
 */
public class YPStatisticsBean {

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
         * Counts for one subject. do and err are both parts of all.
         */
        private int all;//题目总数
        /**
         * 已做题数; "do" is a Java keyword, hence the field name.
         */
        @SerializedName("do")
        private int doX;
        /**
         * The count of wrong answers inside data, not the reply's own err status.
         */
        private int err;//做错题数

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
