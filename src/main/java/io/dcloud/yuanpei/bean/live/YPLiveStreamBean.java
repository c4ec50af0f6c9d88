/*
 * Holds a three-level nested record that Java serialization can write as a whole: the outer object
 * carries an err code and one DataBean, the DataBean carries five paging ints and a list of
 * ListBean entries, and each ListBean carries one entry's ids, flags, text and URL fields, four
 * classification fields and a list of RectBean pairs. The outer class and all three nested classes
 * implement Serializable, and RectBean is nested in DataBean beside ListBean rather than inside
 * it. Every member is a private field behind a plain getter and setter with no validation or
 * copying. Reference fields start null and int fields 0 until set.
 */
package io.dcloud.yuanpei.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * 推流直播
 */
public class YPLiveStreamBean implements Serializable {

    /**
     * Part of the serialized form: writing this object also writes the DataBean, its list and
     * every ListBean and RectBean reachable from it. A non-serializable object anywhere in that
     * graph makes ObjectOutputStream.writeObject throw NotSerializableException.
     */
    private DataBean data;
    /**
     * Only err accompanies data at this level; there is no text field beside it. Being a
     * primitive, an unset err reads 0.
     */
    private int err;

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
     * Static, so a serialized DataBean holds no hidden reference to an enclosing YPLiveStreamBean
     * and can be written or read on its own. No serialVersionUID is declared, so the JVM derives
     * one from the class shape; adding, removing or retyping a field changes it, and data written
     * before such a change fails to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        /**
         * The paging ints are not tied together: nothing here checks page against total or count
         * against the size of list.
         */
        private int page;
        private int total;
        private int collation;
        private int rules;
        private int count;
        /**
         * Declared as the List interface, which is not itself Serializable; serialization succeeds
         * only when the object actually stored is, for example an ArrayList. The field keeps the
         * setter's reference, not a copy.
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Also has no serialVersionUID, so its computed ID changes whenever a field is added,
         * removed or retyped, and bytes written earlier will no longer deserialize. Numeric ids
         * and flags read 0 when absent and String fields read null.
         */
        public static class ListBean implements Serializable {

            private int live_id;
            private int live_pid;
            private int live_sid;
            private int live_s_id;
            private int live_type_id;
            private String live_courseware;
            private String live_desc;
            private int live_lat;
            private int live_eat;
            private String live_clienturl;
            private String live_assistanturl;
            private String live_viewurl;
            private String live_instructor;
            /**
             * A bare int with no constants or range check; whatever is set is returned and
             * serialized unchanged.
             */
            private int live_states;
            private String live_revideo_id;
            private int live_duration;
            private int live_public;
            private int live_public_back;
            private int live_sort;
            private int live_at;
            private int years;
            private String cla_url;
            /**
             * The element type resolves to the sibling DataBean.RectBean, not a class nested in
             * ListBean, so outside code writes YPLiveStreamBean.DataBean.RectBean.
             */
            private List<RectBean> rect;
            private int is_msg;
            private int is_coll;
            /**
             * The three live_bao_* values are plain Strings stored, returned and serialized as
             * given; no method here reads or checks them.
             */
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            private int live_platform;
            /**
             * s_id and ss_id are primitive ints, so an entry with no classification reads 0 for
             * both, while s_name and ss_name read null.
             */
            private int s_id;       //直播分类id
            private String s_name;  //直播分类名称
            private int ss_id;      //直播二级分类ID
            private String ss_name; //直播二级分类名称


            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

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

            public int getYears() {
                return years;
            }

            public void setYears(int years) {
                this.years = years;
            }

            public String getCla_url() {
                return cla_url;
            }

            public void setCla_url(String cla_url) {
                this.cla_url = cla_url;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            /**
             * Stores the caller's list object itself, so edits to it afterwards appear through
             * getRect and in any later serialization.
             */
            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getSs_id() {
                return ss_id;
            }

            public void setSs_id(int ss_id) {
                this.ss_id = ss_id;
            }

            public String getSs_name() {
                return ss_name;
            }

            public void setSs_name(String ss_name) {
                this.ss_name = ss_name;
            }
        }

        /**
         * Declared at DataBean level and implements Serializable.
         */
        public static class RectBean implements Serializable {

            /**
             * lecture_at is an int but total_at is a String, so arithmetic or comparison across
             * the pair needs total_at parsed first. An unset pair reads 0 and null.
             */
            private int lecture_at;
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

            public void setTotal_at(String total_at) {
                this.total_at = total_at;
            }
        }
    }
}
