/*
 * Holds the reply that lists the user's feedback entries; each DataBean carries the text, the
 * topics, the submit time and the pictures. The values are read-only.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 我的反馈列表
 */
public class YPFeedListClass {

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

        private String feed_descs;//反馈内容
        /**
         * The topics, joined with commas.
         */
        private String feed_type;
        /**
         * A plain int time value; any conversion for display is up to the caller.
         */
        private int top_at;//提交时间
        /**
         * Picture addresses without "http://".
         */
        private List<String> urls;

        public String getFeed_descs() {
            return feed_descs;
        }

        public String getFeed_type() {
            return feed_type;
        }

        public int getTop_at() {
            return top_at;
        }

        /**
         * The addresses need a scheme added before loading; the list may be null or empty when no
         * pictures were sent.
         */
        public List<String> getUrls() {
            return urls;
        }
    }
}
