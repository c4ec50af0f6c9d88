// Stand-in for the live SDK's DWLive (the SDK cannot be had here): startLogin answers on the main
// thread, onLogin with the room and viewer of the login params, or onException when the room or
// user id is missing. No live stream is joined.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private Viewer viewer;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = this.listener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                    listener.onException(new DWLiveException("登录参数不完整：缺少直播间或用户ID"));
                    return;
                }
                roomInfo = new RoomInfo(info.getRoomId());
                viewer = new Viewer(info.getViewerName());
                listener.onLogin(new TemplateInfo(), viewer, roomInfo, new PublishInfo());
            }
        });
    }

    /** The room of the last login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The viewer of the last login, or null. */
    public Viewer getViewer() {
        return viewer;
    }
}
