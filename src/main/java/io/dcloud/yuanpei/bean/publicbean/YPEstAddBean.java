package io.dcloud.yuanpei.bean.publicbean;

/**
 * A plain reply: err and msg. The phone check answers with msg "不存在" or "已存在".
 */
public class YPEstAddBean {

    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    /**
     * Compare msg with equals. Null when the key is absent.
     */
    public String getMsg() {
        return msg;
    }
}
