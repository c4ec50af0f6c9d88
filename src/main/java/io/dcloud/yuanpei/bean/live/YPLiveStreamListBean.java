package io.dcloud.yuanpei.bean.live;

import java.util.List;

/**
 * One year group of live sessions, built by the live screens from YPLiveStreamBean rows (not
 * parsed from the server). SortListUtil sorts the groups by time.
 */
public class YPLiveStreamListBean {

    /**
     * The group's heading, as DateUtil.getYear gives it.
     */
    private String time;
    /**
     * The group's index before sorting.
     */
    private int position;
    private List<YPLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 0 when never set, the same as the first group, so set it for every group.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<YPLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, not a copy. Null until set.
     */
    public void setList(List<YPLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
