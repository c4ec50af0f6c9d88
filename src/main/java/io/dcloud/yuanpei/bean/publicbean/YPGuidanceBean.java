package io.dcloud.yuanpei.bean.publicbean;

/**
 * The reply to acknowledging the guide.
 */
public class YPGuidanceBean {

    private int err;

    /**
     * 0 when the reply has no err key.
     */
    public int getErr() {
        return err;
    }
}
