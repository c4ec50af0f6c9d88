package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 做题数 by day, week or month, for the bar chart.
 */
public class YPChartClass {

    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bar. The setters let the screen replace update_at with its display label, while num
     * keeps the server's count.
     */
    public static class DataBean {

        /**
         * From the server: "yyyy-MM-dd" by day, "yyyy-w" (ISO week) by week, "yyyy-M" by month; the
         * screen puts its own labels here.
         */
        private String update_at;
        /**
         * Questions done in that period.
         */
        private int num;

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
