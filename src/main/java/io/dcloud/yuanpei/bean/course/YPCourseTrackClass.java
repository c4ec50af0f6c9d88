/*
 * Holds nested data in three levels with the same field names and types as YPCourseHistoryClass:
 * an outer object with an int err and a DataBean, a DataBean with count, page, total, collation
 * and rules beside a list of ListBean, and a flat ListBean of cord_ fields plus name and id
 * fields. The nested classes are separate types from those in YPCourseHistoryClass, so a row of
 * one cannot be put in a list of the other without copying each field. Accessors only read or
 * overwrite one field; unset ints read 0 and unset references read null.
 */
package io.dcloud.yuanpei.bean.course;

import java.util.List;

/**
 * Built through the implicit no-argument constructor, which leaves data null and err 0.
 */
public class YPCourseTrackClass {

    private DataBean data;
    /**
     * A primitive, so an unset err and an explicit 0 are the same to getErr.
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
     * count is stored on its own and is not refreshed from the list's size.
     */
    public static class DataBean {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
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
         * Returns the stored list, not a copy; null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference, so both sides see later changes to the list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row; every setter stores its argument with no range or null check.
         */
        public static class ListBean {

            private int cord_id;
            private int cord_uid;
            private int cord_s_id;
            private int cord_sid;
            private int cord_cid;
            private String cord_name;
            private int cord_study_at;
            private int cord_lecture_at;
            /**
             * An int here, while total_at in YPCourseTabClass is a String.
             */
            private int cord_total_at;
            private String cord_url;
            private int cord_lec_count;
            private int cord_at;
            private int cord_cc_id;
            private int cord_sign;
            private int cord_dur;
            private int cord_typ;
            /**
             * An int that reads 0 when never set, so an absent value and 0 look alike.
             */
            private int cord_years;
            /**
             * Object-typed, so the stored value keeps whatever runtime type it had; test it before
             * casting, and allow for null.
             */
            private Object s_name;
            private String kc_name;
            private int s_id;
            /**
             * Also Object, while ss_id beside it is an int that reads 0 when unset.
             */
            private Object ss_name;
            private int ss_id;
            private String km_name;

            public int getCord_id() {
                return cord_id;
            }

            public void setCord_id(int cord_id) {
                this.cord_id = cord_id;
            }

            public int getCord_uid() {
                return cord_uid;
            }

            public void setCord_uid(int cord_uid) {
                this.cord_uid = cord_uid;
            }

            public int getCord_s_id() {
                return cord_s_id;
            }

            public void setCord_s_id(int cord_s_id) {
                this.cord_s_id = cord_s_id;
            }

            public int getCord_sid() {
                return cord_sid;
            }

            public void setCord_sid(int cord_sid) {
                this.cord_sid = cord_sid;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public void setCord_cid(int cord_cid) {
                this.cord_cid = cord_cid;
            }

            public String getCord_name() {
                return cord_name;
            }

            public void setCord_name(String cord_name) {
                this.cord_name = cord_name;
            }

            public int getCord_study_at() {
                return cord_study_at;
            }

            public void setCord_study_at(int cord_study_at) {
                this.cord_study_at = cord_study_at;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public void setCord_lecture_at(int cord_lecture_at) {
                this.cord_lecture_at = cord_lecture_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
            }

            public void setCord_total_at(int cord_total_at) {
                this.cord_total_at = cord_total_at;
            }

            public String getCord_url() {
                return cord_url;
            }

            public void setCord_url(String cord_url) {
                this.cord_url = cord_url;
            }

            public int getCord_lec_count() {
                return cord_lec_count;
            }

            public void setCord_lec_count(int cord_lec_count) {
                this.cord_lec_count = cord_lec_count;
            }

            public int getCord_at() {
                return cord_at;
            }

            public void setCord_at(int cord_at) {
                this.cord_at = cord_at;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public void setCord_cc_id(int cord_cc_id) {
                this.cord_cc_id = cord_cc_id;
            }

            public int getCord_sign() {
                return cord_sign;
            }

            public void setCord_sign(int cord_sign) {
                this.cord_sign = cord_sign;
            }

            public int getCord_dur() {
                return cord_dur;
            }

            public void setCord_dur(int cord_dur) {
                this.cord_dur = cord_dur;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public void setCord_typ(int cord_typ) {
                this.cord_typ = cord_typ;
            }

            public int getCord_years() {
                return cord_years;
            }

            public void setCord_years(int cord_years) {
                this.cord_years = cord_years;
            }

            /**
             * Returns the raw Object unchanged.
             */
            public Object getS_name() {
                return s_name;
            }

            public void setS_name(Object s_name) {
                this.s_name = s_name;
            }

            public Object getSs_name() {
                return ss_name;
            }

            public void setSs_name(Object ss_name) {
                this.ss_name = ss_name;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getKc_name() {
                return kc_name;
            }

            public void setKc_name(String kc_name) {
                this.kc_name = kc_name;
            }

            public int getSs_id() {
                return ss_id;
            }

            public void setSs_id(int ss_id) {
                this.ss_id = ss_id;
            }

            public String getKm_name() {
                return km_name;
            }

            /**
             * Accepts null; getKm_name then returns null.
             */
            public void setKm_name(String km_name) {
                this.km_name = km_name;
            }
        }
    }
}
