package io.dcloud.yuanpei.bean;

/**
 * 上传文件的返回
 */
public class UploadFileBean {

    /**
     * 0 on success.
     */
    private int error_code;
    /**
     * The stored file's path on success, the reason otherwise.
     */
    private String msg;

    public int getError_code() {
        return error_code;
    }

    /**
     * Check error_code before using this as a path.
     */
    public String getMsg() {
        return msg;
    }
}
