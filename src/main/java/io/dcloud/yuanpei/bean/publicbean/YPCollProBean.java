/*
 * Holds collected courses grouped by project: each DataBean is a project, and coll_class_list
 * holds its collected courses with year and link. The values are read-only.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * 收藏的课程, by project.
 */
public class YPCollProBean {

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

        private int id;
        private String name;
        private List<CollClassListBean> coll_class_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public static class CollClassListBean {

            /**
             * Course id and name; the project's own id and name sit one level up in DataBean under
             * the same key names.
             */
            private int id;
            private String name;
            /**
             * 0 when the course has no year.
             */
            private int year;
            private String s_class_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getYear() {
                return year;
            }

            public String getS_class_url() {
                return s_class_url;
            }
        }
    }
}
