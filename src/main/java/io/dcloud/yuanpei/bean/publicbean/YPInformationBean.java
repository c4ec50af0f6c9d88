package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * 我的消息: one row per kind of message.
 */
public class YPInformationBean {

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

    public static class DataBean {

        /**
         * The kind, shown as the row's name and passed on as the list's "type".
         */
        private String type;
        /**
         * The latest message's text.
         */
        private String contact;

        /**
         * Passed on unchanged, so it must be the list's type value exactly. Null when absent.
         */
        public String getType() {
            return type;
        }

        public String getContact() {
            return contact;
        }
    }
}
