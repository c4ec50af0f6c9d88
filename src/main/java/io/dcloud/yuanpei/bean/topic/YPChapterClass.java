/*
 * Holds the question types a chapter exercise can be filtered by, each a name with its type id.
 * Because DataBean has setters, an entry can also be made by hand.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 章节练习的题型
 */
public class YPChapterClass {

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

        private String name;
        /**
         * The type's id; -1 for "不限".
         */
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A reply without s_type_re leaves it at 0, so 0 gives no sign that the key was missing.
         */
        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
