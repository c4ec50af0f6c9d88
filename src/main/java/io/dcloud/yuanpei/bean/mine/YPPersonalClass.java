/*
 * Holds the student-information reply: list carries ListBean rows with avatar, phone, nickname and
 * email. The values are read-only.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 学员信息 (blem/u_list)
 */
public class YPPersonalClass {

    private int err;
    /**
     * A list even for one student, so reading a student means first checking that it is non-null
     * and non-empty.
     */
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String stu_file;//头像
        private String stu_phone;
        private String stu_name;//昵称
        private String stu_email;

        public String getStu_file() {
            return stu_file;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_email() {
            return stu_email;
        }
    }
}
