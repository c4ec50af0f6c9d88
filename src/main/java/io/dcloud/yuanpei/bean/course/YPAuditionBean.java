/*
 * Shape of the audition list reply: err, error_code, and a list of entries, each holding its
 * playable clips in playCl. All fields are read-only and come from parsing.
 */
package io.dcloud.yuanpei.bean.course;

import java.util.List;

/**
 * 试听课程 (newclass/audition_sid)
 */
public class YPAuditionBean {

    /**
     * Outcome code of the reply.
     */
    private int err;
    /**
     * Negative when the login has expired.
     */
    private int error_code;
    /**
     * May be null or empty when the reply carries no auditions.
     */
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One audition entry; entries whose playCl is empty are not listed.
     */
    public static class DataBean {

        /**
         * May be null or empty; such entries are not listed.
         */
        private List<PlayClBean> playCl;

        public List<PlayClBean> getPlayCl() {
            return playCl;
        }

        /**
         * One playable clip.
         */
        public static class PlayClBean {

            private int play_id;
            private int play_sid;
            private String play_name;
            private String play_instructor;
            /**
             * The id the player looks the clip up by.
             */
            private String play_replay_id;//视频id
            private int play_duration;

            public int getPlay_id() {
                return play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public String getPlay_name() {
                return play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public int getPlay_duration() {
                return play_duration;
            }
        }
    }
}
