/*
 * The outer class only groups the nested types. CourseBeanList holds one course title and its
 * subjects. Each SubjectListData holds a subject's title, id, a count and its DownloadInfo rows.
 * Everything is filled through setters, and num is set on its own, so nothing here keeps it equal
 * to the size of downloadInfos.
 */
package io.dcloud.yuanpei.bean.course;

import com.bokecc.vod.data.DownloadInfo;

import java.util.List;

/**
 * Finished downloads grouped by course, then by subject, for the downloaded list. Built from the
 * stored DownloadInfo rows, not parsed from the server.
 */
public class NewDownLoadInfo {

    /**
     * One course heading in the downloaded list, with its subjects below it.
     */
    public static class CourseBeanList {

        private String courseTitle;
        private List<SubjectListData> subjectListData;

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        /**
         * One subject under a course, holding its finished downloads.
         */
        public static class SubjectListData {

            private String subjecttitle;
            /**
             * Kept as a String, as it is stored with the downloads.
             */
            private String subjectId;
            private int num;//视频个数
            private List<DownloadInfo> downloadInfos;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
