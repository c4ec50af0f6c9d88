/*
 * Holds the collected lessons of one course. Each DataBean points to a courseware item or a live
 * session through coll_url, along with its chapter, section and saved position. The values are
 * read-only.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * The collected lessons of one course.
 */
public class YPCollListBean {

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
         * A string because it may hold either kind of id; type tells which one it is.
         */
        private String coll_url;//课件id或直播id
        private String coll_name;//课件名称
        private int coll_sid;//章节id
        private int kc_id;//小节id
        private int coll_lecture_at;//收藏进度时间
        /**
         * 1 课件, 2 直播.
         */
        private int type;

        public String getColl_url() {
            return coll_url;
        }

        public String getColl_name() {
            return coll_name;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public int getKc_id() {
            return kc_id;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public int getType() {
            return type;
        }
    }
}
