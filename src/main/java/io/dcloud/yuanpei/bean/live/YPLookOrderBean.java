package io.dcloud.yuanpei.bean.live;

import java.util.List;

/**
 * 订单的协议 (agreement/agree_sign_list)
 */
public class YPLookOrderBean {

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

    /**
     * One signed agreement.
     */
    public static class DataBean {

        /**
         * 1 班型协议, 2 高阶, 3 高端, 4 特训.
         */
        private int type;
        private int agr_id;
        private String bill_no;
        /**
         * The agreement's page or PDF; empty or "0" when there is none.
         */
        private String url;

        /**
         * 0 when absent, which matches none of the four types.
         */
        public int getType() {
            return type;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        /**
         * Check for empty and for "0" before opening. Null too when the key is missing.
         */
        public String getUrl() {
            return url;
        }
    }
}
