/*
 * The outer class only gives a namespace to DatasBean, an id, name and state triple with setters
 * for all three fields.
 */
package io.dcloud.yuanpei.bean.mine;

/**
 * Holds DatasBean, one choice of the ask screen's wheels (project or question type).
 */
public class GetConfigReq {

    public static class DatasBean {

        private String ID;
        private String categoryName;
        private String state;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * state can be set but has no getter here, so nothing read through this class gives it
         * back.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
