package io.dcloud.yuanpei.bean.topic;

/**
 * Whether the teacher evaluation dialog is due: data true shows it.
 */
public class FrameBean {

    private int err;
    /**
     * Stays false when the reply omits it, so the dialog is not shown.
     */
    private boolean data;

    public int getErr() {
        return err;
    }

    public boolean isData() {
        return data;
    }
}
