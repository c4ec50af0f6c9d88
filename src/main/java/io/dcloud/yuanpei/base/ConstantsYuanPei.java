package io.dcloud.yuanpei.base;

import android.app.Activity;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

/**
 * App-wide constants: the service phone, the WeChat app id, the marker of a host error, the keys
 * of the values kept in SharedPreferencesUtil, and the few shared references that screens set
 * for each other (the home tab host, the home activity, the order pager).
 */
public class ConstantsYuanPei {

    /** 售后服务热线; the question bank replaces it with the number the server gives */
    public static String PHONE = "400-000-0000";
    /** 售后服务热线 (座机) */
    public static final String PHONES = "010-00000000";
    /** 微信开放平台的 AppID */
    public static final String APP_ID = "wx0000000000000000";
    /** Text of the exception that a request without network ends with. */
    public static final String hostError = "Unable to resolve host";

    // Keys of SharedPreferencesUtil
    public static final String STUSELECT = "stu_select";
    /**
     * Each key names one stored value. Two equal keys would overwrite one entry.
     */
    public static final String STUSELECTPRO = "stu_select_pro";
    public static final String SUBJECT = "subject";
    public static final String PROSELECTNAME = "pro_select_name";
    public static final String PROJECTLIST = "project_list";
    public static final String SHOWdirect = "show_direct";
    public static final String trial = "trial";
    public static final String trialPid = "trial_pid";
    public static final String stu = "stu";
    public static final String DOWNYEAR = "down_year";
    public static final String downloadingProId = "downloading_pro_id";
    public static final String downloadingProName = "downloading_pro_name";
    /**
     * Changing a key's text leaves values saved under the old text unread.
     */
    public static final String UPDATEANDROID = "update_android";

    /** The tab host of HomeActivity, set when it starts. */
    public static FragmentTabHost TAB_HOST;
    /** The home activity, finished when the account is cancelled. */
    public static Activity Activity;
    /** The pager of MyOrderActivity. */
    public static ViewPager ORDERPAGER;
}
