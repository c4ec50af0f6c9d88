package io.dcloud.yuanpei.bean.course;

/**
 * 累计学习时长 (newclass/analyse): the three totals sit beside err, not under data.
 */
public class CourseDurationBean {

    /**
     * An int left unset stays 0, so a missing total shows as zero.
     */
    private int err;
    private int count;//累计总时长
    private int day_co;//累计总天数
    private int eo_day;//今日时长

    public int getErr() {
        return err;
    }

    public int getCount() {
        return count;
    }

    public int getDay_co() {
        return day_co;
    }

    public int getEo_day() {
        return eo_day;
    }
}
