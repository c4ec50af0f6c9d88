/*
 * Holds nested data in three levels: an outer object with an int err and a DataBean, a DataBean
 * with count, page, total, collation and rules beside a list of ListBean, and a flat ListBean of
 * live_ ints and strings. Every accessor only reads or overwrites its own field, so no call order
 * is needed and no value is derived from another. Unset ints read 0 and unset references read
 * null, so readers must check data, list and each string before use.
 */
package io.dcloud.yuanpei.bean.course;

import java.util.List;

/**
 * The implicit no-argument constructor leaves data null and err 0; both are filled only through
 * the setters.
 */
public class YPCourseLiveBean {

    private DataBean data;
    private int err;

    /**
     * Returns the stored DataBean itself, not a copy, so changes through it show up in this
     * object.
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

    /**
     * Has the same paging fields as the other DataBean classes, but it is a distinct nested type
     * whose list holds this file's ListBean, so its instances cannot stand in for those of
     * YPCourseHistoryClass or YPCourseTabClass.
     */
    public static class DataBean {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Null until setList; count and total are separate ints and are not checked against its
         * size.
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
         * Returns the live list reference, so adding or removing rows through it alters this
         * DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row: identifiers such as live_id, live_pid and live_sid are ints, while
         * live_revideo_id and the live_bao_ values are Strings, so the two kinds cannot be
         * compared without converting.
         */
        public static class ListBean {
            /**
             * Three independent strings; nothing here checks that they are present together or
             * non-empty.
             */
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            /**
             * An int that reads 0 if never set, so an absent value and an explicit 0 cannot be
             * told apart.
             */
            private int live_platform;
            private String cla_url;
            private int is_msg;
            private int live_id;
            private int live_pid;
            private int live_sid;
            private int live_s_id;
            private int live_type_id;
            private String live_courseware;
            private String live_desc;
            /**
             * live_lat and live_eat are independent ints; no ordering between them is enforced
             * here.
             */
            private int live_lat;
            private int live_eat;
            /**
             * The URL strings in this group are stored as given; no format check is made on any of
             * them.
             */
            private String live_clienturl;
            private String live_assistanturl;
            private String live_viewurl;
            private String live_instructor;
            /**
             * Spelled live_states here but live_status in YPCourseTabClass, so code copying
             * between the two must map the names itself.
             */
            private int live_states;
            private String live_revideo_id;
            private int live_duration;
            private int live_public;
            private int live_public_back;
            /**
             * Stored only; nothing in this class sorts the list by live_sort.
             */
            private int live_sort;
            private int live_at;
            /**
             * Declared as Object, whereas YPCourseTabClass types rect as List<RectBean>, so here
             * it can hold any shape; check the runtime type before casting.
             */
            private Object rect;

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            /**
             * Keeps the given string reference unchanged, null included.
             */
            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public String getCla_url() {
                return cla_url;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public int getLive_id() {
                return live_id;
            }

            public void setLive_id(int live_id) {
                this.live_id = live_id;
            }

            public int getLive_pid() {
                return live_pid;
            }

            public void setLive_pid(int live_pid) {
                this.live_pid = live_pid;
            }

            public int getLive_sid() {
                return live_sid;
            }

            public void setLive_sid(int live_sid) {
                this.live_sid = live_sid;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public void setLive_s_id(int live_s_id) {
                this.live_s_id = live_s_id;
            }

            public int getLive_type_id() {
                return live_type_id;
            }

            public void setLive_type_id(int live_type_id) {
                this.live_type_id = live_type_id;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public void setLive_courseware(String live_courseware) {
                this.live_courseware = live_courseware;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public void setLive_desc(String live_desc) {
                this.live_desc = live_desc;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public void setLive_lat(int live_lat) {
                this.live_lat = live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public void setLive_eat(int live_eat) {
                this.live_eat = live_eat;
            }

            public String getLive_clienturl() {
                return live_clienturl;
            }

            public void setLive_clienturl(String live_clienturl) {
                this.live_clienturl = live_clienturl;
            }

            public String getLive_assistanturl() {
                return live_assistanturl;
            }

            public void setLive_assistanturl(String live_assistanturl) {
                this.live_assistanturl = live_assistanturl;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public void setLive_instructor(String live_instructor) {
                this.live_instructor = live_instructor;
            }

            public int getLive_states() {
                return live_states;
            }

            public void setLive_states(int live_states) {
                this.live_states = live_states;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public int getLive_public() {
                return live_public;
            }

            public void setLive_public(int live_public) {
                this.live_public = live_public;
            }

            public int getLive_public_back() {
                return live_public_back;
            }

            public void setLive_public_back(int live_public_back) {
                this.live_public_back = live_public_back;
            }

            public int getLive_sort() {
                return live_sort;
            }

            public void setLive_sort(int live_sort) {
                this.live_sort = live_sort;
            }

            public int getLive_at() {
                return live_at;
            }

            public void setLive_at(int live_at) {
                this.live_at = live_at;
            }

            /**
             * Returns the raw Object; callers must cast it themselves.
             */
            public Object getRect() {
                return rect;
            }

            /**
             * Accepts any object or null without checking its type.
             */
            public void setRect(Object rect) {
                this.rect = rect;
            }
        }
    }
}
