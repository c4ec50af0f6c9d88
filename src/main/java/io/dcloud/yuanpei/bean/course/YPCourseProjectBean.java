/*
 * Holds the reply that lists a student's projects, each with its subjects. Only the nested
 * DataBean and SubjectListBean implement Serializable and have setters. They can be changed and
 * passed on, while the outer reply stays read-only. The outer class is not Serializable, so only
 * the nested objects can be serialized on their own.
 */
package io.dcloud.yuanpei.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的所有项目 and their subjects. DataBean is cached as JSON and passed between screens, hence
 * Serializable.
 */
public class YPCourseProjectBean {

    private int err;
    private String msg;
    /**
     * Negative when the login has expired.
     */
    private int error_code;
    /**
     * One entry per project; may be null when the reply carries none.
     */
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One project.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Kept as an int, in whatever unit the server sends.
         */
        private int exam_at;//考试时间
        private List<SubjectListBean> subject_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getExam_at() {
            return exam_at;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        /**
         * Keeps the caller's list reference itself, so later changes to that list show here.
         */
        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public static class SubjectListBean implements Serializable {

            private int s_id;
            /**
             * Refers to a project id; nothing here checks it against the id of the enclosing
             * DataBean.
             */
            private int s_pid;//项目id
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }
    }
}
