/*
 * Holds how many questions were done in each of two weeks. Each entry is keyed by its week string,
 * so this week and the last can be set side by side.
 */
package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 做题数 of this week and the last.
 */
public class YPChartWeekClass {

    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String update_at;//the week, "yyyy-w"
        private int num;

        public String getUpdate_at() {
            return update_at;
        }

        public int getNum() {
            return num;
        }
    }
}
