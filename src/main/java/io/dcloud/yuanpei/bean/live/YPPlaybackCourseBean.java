/*
 * Holds the playback-course reply. data lists courses by kname, and each course's citems lists its
 * classes with year, link, teacher and playback count. Every value is read-only through getters.
 */
package io.dcloud.yuanpei.bean.live;

import java.util.List;

/**
 * 回放课程: the courses and, in citems, their classes.
 */
public class YPPlaybackCourseBean {

    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Course name; each CitemsBean carries its own kname too, which this class does not tie to
         * this one.
         */
        private String kname;
        private List<CitemsBean> citems;

        public String getKname() {
            return kname;
        }

        public List<CitemsBean> getCitems() {
            return citems;
        }

        public static class CitemsBean {

            private int cid;//课id
            private String kname;
            private int s_year;
            private String course_url;
            /**
             * 回放课次; classes with 0 are not listed.
             */
            private int cscount;
            /**
             * The teacher comes as one string.
             */
            private String teacher;

            public int getCid() {
                return cid;
            }

            public String getKname() {
                return kname;
            }

            public int getS_year() {
                return s_year;
            }

            public String getCourse_url() {
                return course_url;
            }

            public int getCscount() {
                return cscount;
            }

            public String getTeacher() {
                return teacher;
            }
        }
    }
}
