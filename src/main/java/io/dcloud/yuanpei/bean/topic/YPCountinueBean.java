package io.dcloud.yuanpei.bean.topic;

/**
 * 继续做题: the last exercise left unfinished, if any.
 */
public class YPCountinueBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * An empty content means nothing to continue, so check it before using type.
     */
    public static class DataBean {

        /**
         * Empty when there is nothing to continue.
         */
        private String content;
        private int type;//数据类型

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
