package io.dcloud.yuanpei.bean;

/**
 * 生成订单的返回 (order/apppay_order)
 */
public class PayBean {

    /**
     * 0 when the order was made.
     */
    private int err;
    private String msg;
    /**
     * The pay order string that the server made for the order.
     */
    private String data;

    /**
     * 0 is also the value of an unset int, so a reply without err reads as success.
     */
    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
