/*
 * Holds the reply that lists the student's study managers; each ListBean carries contact details
 * and a portrait. The values are read-only.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 我的学管师
 */
public class YPTeacherBean {

    private int err;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int teac_uid;
        private String teacher_name;
        /**
         * teacher_name and teac_u_name are two separate name fields, and this class does not
         * choose between them.
         */
        private String teac_u_name;
        private String teac_phone;
        private String teac_qq;
        private String teac_wx;
        /**
         * Picture address without "http://".
         */
        private String teac_portrait;

        public int getTeac_uid() {
            return teac_uid;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeac_u_name() {
            return teac_u_name;
        }

        public String getTeac_phone() {
            return teac_phone;
        }

        public String getTeac_qq() {
            return teac_qq;
        }

        public String getTeac_wx() {
            return teac_wx;
        }

        /**
         * Returns the address as sent, so a scheme must be added before loading it as a URL.
         */
        public String getTeac_portrait() {
            return teac_portrait;
        }
    }
}
