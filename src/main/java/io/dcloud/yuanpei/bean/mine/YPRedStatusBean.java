/*
 * Holds the question-type reply with the unread flag: data.types lists the types and data.red
 * marks unread answers. There is no err field, so only whether data is present can be checked.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 问题类型与我的问题的红点 (blem/qstatus)
 */
public class YPRedStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypesBean> types;
        private int red;//有未读的老师回复时为1

        public List<TypesBean> getTypes() {
            return types;
        }

        public int getRed() {
            return red;
        }

        public static class TypesBean {

            private int id;
            private String val;//类型名称
            /**
             * The order value as sent; the list is not sorted by it here.
             */
            private int order;

            public int getId() {
                return id;
            }

            public String getVal() {
                return val;
            }

            public int getOrder() {
                return order;
            }
        }
    }
}
