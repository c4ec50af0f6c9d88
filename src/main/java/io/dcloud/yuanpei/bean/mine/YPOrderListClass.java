/*
 * Holds the user's order list. Each DataBean is one order with its bill number and price, and
 * order_subist lists the courses it covers with their class type and price. The values are
 * read-only, and prices stay strings.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 我的订单 (pay_apple/my_order)
 */
public class YPOrderListClass {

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
     * One order.
     */
    public static class DataBean {

        private int id;
        private String name;//项目名称
        private String bill_no;//订单编号
        /**
         * A string in fen, so 12345 means 123.45 yuan once it is parsed and divided by 100;
         * parsing fails on empty or non-numeric text.
         */
        private String real_price;//实付金额, in fen
        /**
         * 1 when the order has agreements to show.
         */
        private int is_show;
        /**
         * May be null or empty, so check it before going through it.
         */
        private List<OrderSubistBean> order_subist;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<OrderSubistBean> getOrder_subist() {
            return order_subist;
        }

        /**
         * One course of the order.
         */
        public static class OrderSubistBean {

            private String curriculum_name;
            private String p_name;//班型
            /**
             * Same unit as real_price; nothing here sums the course prices or checks them against
             * real_price.
             */
            private String curriculum_price_o;//价格, in fen

            public String getCurriculum_name() {
                return curriculum_name;
            }

            public String getP_name() {
                return p_name;
            }

            public String getCurriculum_price_o() {
                return curriculum_price_o;
            }
        }
    }
}
