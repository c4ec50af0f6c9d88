/*
 * Holds the project list for the ask screen; each DateBean gives an id, a name and p_start. The
 * values are read-only.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 项目列表 for the ask screen (login/p_list). The list's key is "date".
 */
public class YPProjectBean {

    private List<DateBean> date;

    public List<DateBean> getDate() {
        return date;
    }

    public static class DateBean {

        private int p_id;
        private String p_name;
        /**
         * Kept as an int; this class puts no meaning on it.
         */
        private int p_start;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public int getP_start() {
            return p_start;
        }
    }
}
