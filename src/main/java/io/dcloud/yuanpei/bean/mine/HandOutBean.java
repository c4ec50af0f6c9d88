/*
 * Holds one page of handouts: data.list gives each handout's address and name. The values are
 * read-only, and either level may be null when the reply leaves it out.
 */
package io.dcloud.yuanpei.bean.mine;

import java.util.List;

/**
 * 讲义列表, one page.
 */
public class HandOutBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String r_url;//讲义地址
            private String r_nname;//讲义名称

            public String getR_url() {
                return r_url;
            }

            public String getR_nname() {
                return r_nname;
            }
        }
    }
}
