/*
 * Holds the messages of one kind, each with a title, text and send time. The values are read-only.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * The messages of one kind.
 */
public class YPInformationListBean {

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

        private String title;
        private String contact;
        /**
         * A plain int time value; formatting it is left to the caller.
         */
        private int at;//发送时间

        public String getTitle() {
            return title;
        }

        public String getContact() {
            return contact;
        }

        public int getAt() {
            return at;
        }
    }
}
