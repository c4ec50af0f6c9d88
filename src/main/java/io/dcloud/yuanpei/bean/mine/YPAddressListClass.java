/*
 * Holds the reply that lists the user's delivery addresses. Each DataBean is one address and is
 * Serializable so it can travel in an Intent extra. The outer wrapper is not Serializable, so pass
 * the DataBean, not the whole reply.
 */
package io.dcloud.yuanpei.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class YPAddressListClass {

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

    /**
     * One address; passed to the edit screen as the "databean" extra.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        /**
         * Province, city and district come as three separate strings; joining them for display is
         * left to the caller.
         */
        private String pro_name;//省
        private String city_name;//市
        private String area_name;//区
        private String detail;//详细地址
        /**
         * 1 for the default address.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * Returns the raw int, not a boolean, so compare it with 1.
         */
        public int getIs_default() {
            return is_default;
        }
    }
}
