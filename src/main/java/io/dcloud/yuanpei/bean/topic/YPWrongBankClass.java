package io.dcloud.yuanpei.bean.topic;

import java.util.List;

/**
 * 错题: past and mock papers are counted, chapters are listed. The screen also uses it as one
 * group of its list, with a title and a type (1 历年真题, 2 章节练习, 3 模拟试题).
 */
public class YPWrongBankClass {

    /**
     * The screen sets title and type through the setters when it builds a list group from this.
     */
    private int err;
    private DataBean data;
    private String title;
    private int type;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Lets one reply's data be attached to each group the screen builds.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {

        private int o_total;//历年真题数
        private int th_total;//模拟试题数
        /**
         * Only chapters are listed one by one. Past and mock papers come as the two totals above.
         */
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        /**
         * One chapter.
         */
        public static class SqListBean {

            private int sq_id;
            private String name;
            private int total;//题数

            public int getSq_id() {
                return sq_id;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
