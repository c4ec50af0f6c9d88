package io.dcloud.yuanpei.bean;

/**
 * 注销账号的返回
 */
public class CSRegisterBean {

    /**
     * 0 means the account was cancelled.
     */
    private int err;

    /**
     * An int left unset stays 0, which reads as success.
     */
    public int getErr() {
        return err;
    }
}
