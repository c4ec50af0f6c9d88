/*
 * Holds the question-bank projects a user can choose from, each with its subjects, and the
 * first-time guide flag. SubjectListBean implements Serializable as well, because Java
 * serialization writes a project's whole subject list with it and fails with
 * NotSerializableException on any member type that does not implement Serializable.
 */
package io.dcloud.yuanpei.bean.topic;

import java.io.Serializable;
import java.util.List;

/**
 * 题库的项目 and their subjects. TprojListBean is passed between screens, hence Serializable.
 */
public class YPProjectClass {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 until the first-time guide has been shown.
         */
        private int fist_topic;
        /**
         * Null when the reply has no project list.
         */
        private List<TprojListBean> tproj_list;

        public int getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        /**
         * One project.
         */
        public static class TprojListBean implements Serializable {

            private int id;
            private String name;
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
             * The list set here must itself be serializable, for example an ArrayList, or
             * serializing the project throws NotSerializableException.
             */
            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * A subject refers back to its project through s_pid, which holds the id of the
             * enclosing TprojListBean.
             */
            public static class SubjectListBean implements Serializable {

                private int s_id;
                private int s_pid;//项目id
                private String s_name;

                public int getS_id() {
                    return s_id;
                }

                public int getS_pid() {
                    return s_pid;
                }

                public String getS_name() {
                    return s_name;
                }
            }
        }
    }
}
