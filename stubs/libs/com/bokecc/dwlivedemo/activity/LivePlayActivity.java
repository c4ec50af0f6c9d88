// Stand-in for the live demo's LivePlayActivity (the live SDK and its player cannot be had
// here): a screen naming the room DWLive logged in to and the lesson it was opened for, built
// in code. No stream is played.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class LivePlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        Viewer viewer = DWLive.getInstance().getViewer();
        StringBuilder text = new StringBuilder();
        text.append("直播间：").append(room == null ? "" : room.getId());
        text.append("\n课程：").append(nonNull(intent.getStringExtra("class_type")));
        text.append("\n讲师：").append(nonNull(intent.getStringExtra("name")));
        text.append("\n观看者：").append(viewer == null ? "" : nonNull(viewer.getName()));
        text.append("\n\n此处不播放直播画面");
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        setContentView(view);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
