package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 我的提问 (blem/qlist), one page of the questions asked, with what the ask screen submits.
 */
public class YPQuestListClass {

    private int err;
    private String msg;
    /**
     * Null when the reply has no data key, so check before adding the page.
     */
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

        private int id;
        private String title;
        private String content;
        private int add_at;//提问时间
        /**
         * The teacher's answer; empty while unanswered.
         */
        private String answer;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getAdd_at() {
            return add_at;
        }

        /**
         * Test for null as well as empty, since a missing key leaves it null.
         */
        public String getAnswer() {
            return answer;
        }
    }
}
