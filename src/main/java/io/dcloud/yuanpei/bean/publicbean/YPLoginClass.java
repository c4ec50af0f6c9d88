/*
 * Holds the reply to a login: a status in err, msg and error_code, and in DataBean the session
 * token, the user's flags and counts, the user, the liked projects and the agreements still to
 * sign. Only PListBean has setters; every other field here has just a getter, so the rest of the
 * code can read the reply but can change only liked-project entries.
 */
package io.dcloud.yuanpei.bean.publicbean;

import java.util.List;

/**
 * 登录 and 学员信息. DataBean is cached as JSON under "user_info".
 */
public class YPLoginClass {

    /**
     * A reply without err leaves it at 0, the default for an unset int field.
     */
    private int err;
    private String msg;
    /**
     * Negative when the login has expired.
     */
    private int error_code;
    /**
     * Null when the reply carries no data, so check it before reading getData().getToken() or any
     * other member.
     */
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        /**
         * 1 学员, 2 游客.
         */
        private int is_stu;
        /**
         * 1 when the interests are still to be chosen, 2 when chosen.
         */
        private int is_select;
        private int is_help;
        /**
         * like_pid is a single String, while projList is a list of ints.
         */
        private String like_pid;
        private int count_order;
        /**
         * 是否显示直播课.
         */
        private int fagliv;
        private List<Integer> projList;
        /**
         * Null when the reply has no user object, like every reference field here that the reply
         * leaves out.
         */
        private UserBean user;
        /**
         * The projects the user likes.
         */
        private List<PListBean> p_list;
        /**
         * Agreements still to be signed.
         */
        private List<AgreeIdAppListBean> agree_id_app_list;

        public String getToken() {
            return token;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getIs_help() {
            return is_help;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getFagliv() {
            return fagliv;
        }

        /**
         * Null, not empty, when the key is absent, so a caller that loops over it must check
         * first.
         */
        public List<Integer> getProjList() {
            return projList;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public static class UserBean {

            private int stu_id;
            private String stu_phone;

            public int getStu_id() {
                return stu_id;
            }

            public String getStu_phone() {
                return stu_phone;
            }
        }

        /**
         * One liked project; num is the order it was picked in.
         */
        public static class PListBean {

            /**
             * Entries can be built or renumbered on the client through these setters; an entry
             * read without num keeps 0.
             */
            private int id;
            private String name;
            private int num;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * agr_id and bill_no are the pair that FaddApi.Extsign, InspectContract, regContract and
         * AgreeMent take. Extsign, regContract and AgreeMent want agr_id as an int, but
         * InspectContract wants a String, so that call needs String.valueOf(getAgr_id()).
         */
        public static class AgreeIdAppListBean {

            /**
             * Left at 0 when absent, so 0 cannot be told apart from a missing id.
             */
            private int agr_id;
            /**
             * How many times signing was tried.
             */
            private int agr_cou;
            private int type;
            private String bill_no;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getType() {
                return type;
            }

            public String getBill_no() {
                return bill_no;
            }
        }
    }
}
