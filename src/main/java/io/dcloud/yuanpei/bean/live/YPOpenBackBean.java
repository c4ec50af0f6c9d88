/*
 * Holds the reply for public-class replays. data.list gives one ListBean per session, and each
 * session carries its watch progress in rect. Values are only read through getters, so they come
 * from whatever fills the fields directly. RectBean sits beside ListBean in DataBean, not inside
 * it, but only ListBean refers to it.
 */
package io.dcloud.yuanpei.bean.live;

import java.util.List;

/**
 * 公开课回放, in the shape of YPLiveStreamBean.
 */
public class YPOpenBackBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int live_id;
            private int live_s_id;
            private String live_courseware;
            private String live_instructor;
            private String live_revideo_id;
            /**
             * Length as an int, in the unit the server sends.
             */
            private int live_duration;
            /**
             * 3 when the session has ended.
             */
            private int live_states;
            private int live_platform;
            private int years;
            private String cla_url;
            /**
             * Kept as the int flag that was sent; this class does not interpret it.
             */
            private int is_coll;
            /**
             * A list, so a session may carry zero or several progress entries; check for null or
             * empty before reading the first.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public int getYears() {
                return years;
            }

            public String getCla_url() {
                return cla_url;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * Watch progress: seconds watched and the video's total.
         */
        public static class RectBean {

            private int lecture_at;
            /**
             * A String, while lecture_at is an int, so comparing the two needs total_at parsed
             * first, and that fails on empty or non-numeric text.
             */
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
