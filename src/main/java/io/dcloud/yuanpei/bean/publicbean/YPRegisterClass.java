package io.dcloud.yuanpei.bean.publicbean;

/**
 * A plain reply whose data is text: the SMS code step, register, submissions and the like.
 */
public class YPRegisterClass {

    private int err;
    private String msg;
    /**
     * Text payload whose meaning depends on the request that produced it, such as a message or an
     * id.
     */
    private String data;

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
