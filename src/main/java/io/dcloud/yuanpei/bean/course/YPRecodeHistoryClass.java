package io.dcloud.yuanpei.bean.course;

import java.util.List;

/**
 * One section of the watch history ("今天", "一周内", "更早") and its rows. Built by
 * YPCourseHistoryFragment, not parsed from the server.
 */
public class YPRecodeHistoryClass {

    private String title;
    private List<YPCourseHistoryClass.DataBean.ListBean> newCourseHistoryBeans;

    /**
     * Null until setTitle is called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same list the setter kept, so changes made through it alter this section. Null
     * until set.
     */
    public List<YPCourseHistoryClass.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    /**
     * Keeps the given list itself, so rows added to it later show too.
     */
    public void setNewCourseHistoryBeans(List<YPCourseHistoryClass.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
