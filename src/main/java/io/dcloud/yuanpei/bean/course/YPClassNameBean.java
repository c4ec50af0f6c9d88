/*
 * Holds one reply that lists a subject's courses together with the last lesson studied. The top
 * level keeps err, data (whose list holds one ListBean per course) and data1 (the last-studied
 * records). There are no setters, so every value comes from whatever fills the fields directly,
 * such as a JSON parser matching the field names; renaming a field changes which key it reads.
 */
package io.dcloud.yuanpei.bean.course;

import java.util.List;

/**
 * 科目下的课程 with the last studied lesson (data1).
 */
public class YPClassNameBean {

    /**
     * Status code of the reply; this class puts no meaning on its values.
     */
    private int err;
    /**
     * May be null if the reply leaves it out, so reading getData().getList() needs a check at both
     * levels.
     */
    private DataBean data;
    /**
     * 上次学习: the last lesson studied, if any.
     */
    private List<Data1Bean> data1;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the list as held, which may be null or empty when nothing has been studied.
     */
    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One course row.
         */
        public static class ListBean {

            private int s_id;
            private String s_name;
            /**
             * 1 录播 (catalogue), 2 直播 (live lessons).
             */
            private int s_typ;
            /**
             * 0 when the course has no year.
             */
            private int s_year;
            private String s_class_url;//下载地址
            /**
             * Teachers' names joined with commas.
             */
            private String tNames;
            private int count;//课次

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_typ() {
                return s_typ;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            /**
             * Returns the joined string as it is; splitting it into single names is left to the
             * caller.
             */
            public String getTNames() {
                return tNames;
            }

            public int getCount() {
                return count;
            }
        }
    }

    public static class Data1Bean {

        private int cord_id;
        private int cord_s_id;
        private int cord_cc_id;
        /**
         * 1 录播, 2 直播.
         */
        private int cord_typ;
        private String cord_name;
        private String cord_url;//视频id
        private int cord_dur;//总时长
        private int cord_lecture_at;//已观看时长
        private int cord_total_at;//总时长
        /**
         * Unlike the plain String s_name of ListBean, this s_name is a list of SNameBean objects,
         * so here the key holds an array.
         */
        private List<SNameBean> s_name;

        public int getCord_id() {
            return cord_id;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public String getCord_name() {
            return cord_name;
        }

        public String getCord_url() {
            return cord_url;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public List<SNameBean> getS_name() {
            return s_name;
        }

        /**
         * Wraps a single name so that an array of objects with an s_name key can be read.
         */
        public static class SNameBean {

            private String s_name;

            public String getS_name() {
                return s_name;
            }
        }
    }
}
