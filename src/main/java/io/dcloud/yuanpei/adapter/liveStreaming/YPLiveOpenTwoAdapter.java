package io.dcloud.yuanpei.adapter.liveStreaming;

import android.app.Activity;
import android.content.Context;

import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;

import java.util.List;

/**
 * One month's open classes in YPLiveOpenAdapter. The rows, booking and joining are those of the
 * live list (YPLiveTwoAdapter).
 */
public class YPLiveOpenTwoAdapter extends YPLiveTwoAdapter {

    /**
     * Takes the same list, context and activity as YPLiveTwoAdapter, which uses the activity for
     * dialogs and toasts.
     */
    public YPLiveOpenTwoAdapter(List<YPLiveStreamBean.DataBean.ListBean> listBean, Context mContext, Activity activity) {
        super(listBean, mContext, activity);
    }
}
