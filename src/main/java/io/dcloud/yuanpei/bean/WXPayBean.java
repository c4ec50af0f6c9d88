/*
 * Gson target for the WeChat pay-order reply: err and msg report the outcome, and data carries the
 * PayReq fields as returned. There are only getters, so every value comes from parsing.
 */
package io.dcloud.yuanpei.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的返回 (order/appwxpay_order): data holds what the WeChat SDK's PayReq needs.
 */
public class WXPayBean {

    /**
     * 0 when data is filled.
     */
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The app id the server signed this order with.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, hence the field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, as the reply sends it.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
