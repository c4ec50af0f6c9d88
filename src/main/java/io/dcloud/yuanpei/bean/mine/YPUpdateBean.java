package io.dcloud.yuanpei.bean.mine;

/**
 * 版本更新: the answer has no update when info is missing or "".
 */
public class YPUpdateBean {

    private InfoBean info;

    /**
     * Null when the reply has no info object.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Cached as JSON under ConstantsYuanPei.UPDATEANDROID.
     */
    public static class InfoBean {

        private String highVer;//最高版本
        private String highVerUrl;//下载地址
        private String updateContent;//更新说明
        /**
         * 1 shows the update dialog.
         */
        private int needUpdate;
        /**
         * 1 when the update is compulsory.
         */
        private int mustUpdate;

        public String getHighVer() {
            return highVer;
        }

        public String getHighVerUrl() {
            return highVerUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public int getNeedUpdate() {
            // 0 when absent, so no dialog shows.
            return needUpdate;
        }

        /**
         * 0 when absent, which leaves the update optional.
         */
        public int getMustUpdate() {
            return mustUpdate;
        }
    }
}
