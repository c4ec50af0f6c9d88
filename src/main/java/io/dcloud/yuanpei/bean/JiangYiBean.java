package io.dcloud.yuanpei.bean;

import java.util.List;

/**
 * 已下载的讲义: one folder on disk and the finished files in it. Built by JiangDownActivity, not
 * parsed from the server.
 */
public class JiangYiBean {

    private String name;//文件夹名
    /**
     * Set by the builder, not counted from detailBeans, so keep the two in step.
     */
    private int num;//文件数
    private List<DetailBean> detailBeans;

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

    /**
     * Null until set.
     */
    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean {

        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
