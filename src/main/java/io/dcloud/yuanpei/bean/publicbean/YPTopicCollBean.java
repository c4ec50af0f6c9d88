/*
 * Holds the list of topics the user took part in, each an id with its title, under an err and msg
 * status. data stays null when the reply has no list.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * 个人参与话题列表 (newtopic/t_subject_list)
 */
public class YPTopicCollBean {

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
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
