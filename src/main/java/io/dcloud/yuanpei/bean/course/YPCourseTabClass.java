/*
 * Holds nested data in three levels: an outer object with an int err, a String msg and a DataBean;
 * a DataBean with count, page, total, collation and rules beside a list of ListBean; and a
 * ListBean that mixes play_ fields, live_ fields, cover and link strings and a nested list of
 * RectBean. Every accessor only reads or overwrites one field, so nothing is derived and no call
 * order is required. Unset ints read 0 and unset references read null at every level, including
 * the rect list inside each row.
 */
package io.dcloud.yuanpei.bean.course;

import java.util.List;

public class YPCourseTabClass {

    private DataBean data;
    private int err;
    /**
     * Only this wrapper among the course classes carries msg; it stays null until setMsg is
     * called.
     */
    private String msg;

    /**
     * Returns the stored DataBean itself; null when never set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Null until setList; its size is not tied to count or total by this code.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        /**
         * Returns the list instance itself, so edits through it change this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row; the play_ identifiers are ints while play_replay_id and live_revideo_id are
         * Strings, so matching them needs a conversion.
         */
        public static class ListBean {

            private int play_id;
            private int play_sid;
            private int play_pid;
            private String play_name;
            private String play_instructor;
            private String play_replay_id;
            private int play_duration;
            private int play_audition;
            private int play_at;
            private int play_sort;
            private int live_platform;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            /**
             * Named live_status here but live_states in YPCourseLiveBean, so copying between the
             * two needs the names mapped by hand.
             */
            private int live_status;

            private String s_class_url;//链接地址
            private String s_cover_url;//封面地址
            /**
             * An int rather than a boolean, so any value can be stored, and an unset row reads 0.
             */
            private int is_coll;//是否收藏

            /**
             * Also an int that reads 0 when it was never set.
             */
            private int s_year;//年份
            /**
             * A List of RectBean, not an Object as in YPCourseLiveBean; null until setRect.
             */
            private List<RectBean> rect;
            private String live_revideo_id;
            private String live_viewurl;

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public void setS_class_url(String s_class_url) {
                this.s_class_url = s_class_url;
            }

            public String getS_cover_url() {
                return s_cover_url;
            }

            public void setS_cover_url(String s_cover_url) {
                this.s_cover_url = s_cover_url;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public int getPlay_pid() {
                return play_pid;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public int getPlay_audition() {
                return play_audition;
            }

            public void setPlay_audition(int play_audition) {
                this.play_audition = play_audition;
            }

            public int getPlay_at() {
                return play_at;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public int getPlay_sort() {
                return play_sort;
            }

            public void setPlay_sort(int play_sort) {
                this.play_sort = play_sort;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            /**
             * Returns the stored list itself, so rows added through it become part of this
             * ListBean.
             */
            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            /**
             * Pairs lecture_at as an int with total_at as a String; they are set separately and
             * nothing converts between them.
             */
            public static class RectBean {


                private int lecture_at;
                /**
                 * A String, unlike the int cord_total_at in YPCourseHistoryClass; parse it before
                 * arithmetic, and note that Integer.parseInt throws NumberFormatException on null
                 * or non-numeric text.
                 */
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                /**
                 * Stores the text unchanged, so an empty or non-numeric value is kept as is.
                 */
                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
