/*
 * Holds a paper's introduction: how long the exam lasts, and the name and question count of each
 * question type. Summing num over tq_Type_list gives the paper's size; for example, 40 + 10 makes
 * 50 questions.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 试卷介绍: the paper's time and its question types.
 */
public class YPIntroduceBean {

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
         * A reply without do_at leaves 0 minutes.
         */
        private int do_at;//考试时长, in minutes
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public static class TqTypeListBean {

            private String name;
            private int num;//题数

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
