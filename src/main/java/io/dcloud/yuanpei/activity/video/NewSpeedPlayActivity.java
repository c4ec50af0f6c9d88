/*
 * Runs a simulated player over a playlist that comes from the intent. initD reads the extras,
 * builds the list (falling back to a single entry), picks the start index and calls play. play
 * marks the current item, works out the duration and starts a one-second tick on the main thread.
 * The tick, setPlaying and showProgress share position, duration and playing. Collect, download
 * and the listening record all read the current item, so play must have run before any click. An
 * add-collect answer is told apart from a record answer by the pendingColl flag.
 */
package io.dcloud.yuanpei.activity.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.project.AddLiCoursePresenter;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The course player: the "videoDatas" playlist with the "videoId" one playing from "time"
 * seconds, collect and download of the current video, and the listening record sent on each
 * switch and when the screen is left. The video cloud SDK is not here, so the player area only
 * shows the title and moves the position on a one-second timer. "isLocalPlay" plays a
 * downloaded video alone, with no collect, download or record.
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.play_video_title)
    TextView playVideoTitle;
    @BindView(R.id.play_toggle)
    TextView playToggle;
    @BindView(R.id.play_progress)
    ProgressBar playProgress;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.play_collect)
    TextView playCollect;
    @BindView(R.id.play_download)
    TextView playDownload;
    @BindView(R.id.play_list)
    ListView playList;

    /**
     * The handler is bound to the main looper, so tick runs on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<HuodeVideoInfo> videoDatas;
    private HuodeVideoInfo current;
    private PlayListTwoAdapter adapter;
    private AddLiCoursePresenter presenter;
    private boolean isLocalPlay;
    private String cid;
    private String sid;
    private int type;
    private int years;
    /** Seconds played and the length of the current video (0 when not known). */
    private int position;
    private int duration;
    private boolean playing;
    /** An addColl call waits for its answer. */
    private boolean pendingColl;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Playback stops when the known length is reached, and with duration 0 the count never
            // stops. For a 90-second video, the tick that moves position to 90 shows 01:30/01:30,
            // and the next tick stops playback.
            if (duration > 0 && position >= duration) {
                setPlaying(false);
                return;
            }
            position++;
            showProgress();
            // The runnable re-posts itself, so one chain of ticks runs until setPlaying removes
            // it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getActivityLayout() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initV() {
    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        presenter = new AddLiCoursePresenter(this);
        isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        type = intent.getIntExtra("type", 0);
        years = intent.getIntExtra("years", 0);
        String videoId = intent.getStringExtra("videoId");
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(TextUtils.isEmpty(title) ? intent.getStringExtra("videoTitle") : title);
        // This is null when the extra is missing.
        videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        if (videoDatas == null || videoDatas.isEmpty()) {
            videoDatas = new ArrayList<>();
            // A missing or empty list becomes a single entry built from videoTitle and videoId, so
            // play always has an item at index 0.
            videoDatas.add(new HuodeVideoInfo(intent.getStringExtra("videoTitle"), videoId, null, "", ""));
        }
        if (isLocalPlay) {
            playCollect.setVisibility(View.GONE);
            playDownload.setVisibility(View.GONE);
        }
        adapter = new PlayListTwoAdapter(this, videoDatas, intent.getIntExtra("playback", 0));
        playList.setAdapter(adapter);
        playList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Items are compared by reference, so tapping the item already playing does
                // nothing. record() runs first, so the old video's position is sent before play
                // resets it.
                if (videoDatas.get(i) != current) {
                    record();
                    play(i, videoDatas.get(i).getStrTime());
                }
            }
        });
        // The last item whose id equals videoId is chosen. With no match, or with a null videoId,
        // playback starts at index 0.
        int index = 0;
        for (int i = 0; i < videoDatas.size(); i++) {
            if (videoDatas.get(i).getVideoId() != null && videoDatas.get(i).getVideoId().equals(videoId)) {
                index = i;
            }
        }
        // The time extra is the start position in seconds, and 0 when it is absent.
        play(index, intent.getIntExtra("time", 0));
    }

    /**
     * Makes the video at index the current one and starts it at start seconds.
     */
    private void play(int index, int start) {
        // Exactly one item is left selected for the adapter to highlight.
        for (HuodeVideoInfo info : videoDatas) {
            info.setSelected(false);
        }
        current = videoDatas.get(index);
        current.setSelected(true);
        adapter.notifyDataSetChanged();
        // A negative start is clamped to 0.
        position = Math.max(start, 0);
        try {
            // videoTime must be whole seconds written as text. A null value, or anything else that
            // does not parse (such as "12:30"), falls back to play_duration.
            duration = Integer.parseInt(current.getVideoTime());
        } catch (NumberFormatException e) {
            duration = current.getPlay_duration();
        }
        playVideoTitle.setText(current.getVideoTitle());
        // The bar's maximum is the duration, so position maps directly onto progress.
        playProgress.setMax(duration);
        playCollect.setText(current.getIs_coll() == 1 ? "已收藏" : "收藏");
        showProgress();
        setPlaying(true);
    }

    private void setPlaying(boolean play) {
        playing = play;
        // Removing first keeps a single tick chain. Without it, every switch to playing would add
        // another chain and the count would run faster.
        handler.removeCallbacks(tick);
        if (play) {
            handler.postDelayed(tick, 1000);
        }
        playToggle.setText(play ? "暂停" : "播放");
    }

    private void showProgress() {
        playProgress.setProgress(position);
        playTime.setText(time(position) + "/" + time(duration));
    }

    private static String time(int seconds) {
        // Minutes are not capped at 60: 125 gives 02:05, and 3725 gives 62:05.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The lecture id of the current video, else the one the screen was opened with. */
    private String cidOf() {
        // A null or empty id on the item falls back to the intent's cid, and a null result becomes
        // "", so the request map never holds null here.
        String id = !TextUtils.isEmpty(current.getCid()) ? current.getCid() : cid;
        return id == null ? "" : id;
    }

    /** The subject id of the current video, else the one the screen was opened with. */
    private String sidOf() {
        String id = !TextUtils.isEmpty(current.getSid()) ? current.getSid() : sid;
        return id == null ? "" : id;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** 新增听课记录: where the current video stands. */
    private void record() {
        // Local playback sends no record, and nothing is sent before play has set current.
        if (isLocalPlay || current == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("url", text(current.getVideoId()));
        map.put("name", text(current.getVideoTitle()));
        map.put("cc_id", cidOf());
        map.put("s_id", sidOf());
        // These are the seconds reached and the length in seconds, as held by the tick.
        map.put("lecture_at", position);
        map.put("total_at", duration);
        map.put("typ", type);
        map.put("years", years);
        presenter.addlistenerCourse(map, returnToken());
    }

    @OnClick({R.id.im_back, R.id.play_toggle, R.id.play_collect, R.id.play_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.play_toggle:
                setPlaying(!playing);
                break;
            case R.id.play_collect:
                collect();
                break;
            case R.id.play_download:
                download();
                break;
        }
    }

    private void collect() {
        Map<String, Object> map = new HashMap<>();
        // The item's colId is used if it has one, and the lecture id otherwise.
        String colId = !TextUtils.isEmpty(current.getColId()) ? current.getColId() : cidOf();
        map.put("s_id", colId);
        if (current.getIs_coll() == 1) {
            // co_del answers nothing that the screen reads, so the state changes at once.
            presenter.deleteColl(map, returnToken());
            current.setIs_coll(0);
            playCollect.setText("收藏");
            ToastUtil.showText(this, "已取消收藏");
        } else {
            map.put("kc_id", sidOf());
            map.put("url", text(current.getVideoId()));
            map.put("name", text(current.getVideoTitle()));
            map.put("lecture_at", position);
            map.put("type", type);
            // The flag is cleared by whichever of onScuess or onFaile runs next.
            pendingColl = true;
            presenter.addColl(map, returnToken());
        }
    }

    /** Adds the current video to the downloads, under the project and course last chosen. */
    private void download() {
        // The downloading list is copied into a new list, so appending the downloaded list leaves
        // the controller's own list unchanged.
        List<DownloadWrapper> all = new ArrayList<>(DownloadController.downloadingList);
        all.addAll(DownloadController.downloadedList);
        for (DownloadWrapper wrapper : all) {
            // TextUtils.equals accepts nulls, so an item without a video id matches an entry that
            // also has none.
            if (TextUtils.equals(wrapper.getDownloadInfo().getVideoId(), current.getVideoId())) {
                ToastUtil.showText(this, "该视频已在下载列表中");
                return;
            }
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
        DownloadInfo info = new DownloadInfo();
        info.setVideoId(current.getVideoId());
        info.setTitle(current.getVideoTitle());
        info.setFormat(".mp4");
        info.setVideoTime(current.getVideoTime());
        info.setStuId(sp.getSP("stu_id"));
        // The project id and name are whatever was last saved under these keys, not values taken
        // from this video.
        info.setProId(sp.getSP(ConstantsYuanPei.downloadingProId));
        info.setProTitle(sp.getSP(ConstantsYuanPei.downloadingProName));
        info.setSubjectId(sidOf());
        // The subject name is the toolbar title shown on this screen.
        info.setSubject(toolbarTitle.getText().toString());
        info.setCourse(sp.getSP("course"));
        String courseId = sp.getSP("courseId");
        // An empty saved courseId falls back to the subject id.
        info.setCourseId(TextUtils.isEmpty(courseId) ? sidOf() : courseId);
        DownloadController.insertDownloadInfo(info);
        ToastUtil.showText(this, "已加入下载列表");
    }

    @Override
    public void onScuess(Object object) {
        // addColl and addlistenerCourse both answer a YPRegisterClass; only a pending collect
        // reads it.
        if (object instanceof YPRegisterClass && pendingColl && current != null) {
            pendingColl = false;
            YPRegisterClass registerClass = (YPRegisterClass) object;
            // On err 0, both the item and the label switch to collected. Otherwise the server's
            // msg is shown and the collect state stays as it was.
            if (registerClass.getErr() == 0) {
                current.setIs_coll(1);
                playCollect.setText("已收藏");
                ToastUtil.showText(this, "收藏成功");
            } else {
                ToastUtil.showText(this, registerClass.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Any failure clears the flag, so a later record answer is not read as a collect answer.
        pendingColl = false;
        netError(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tick is stopped first, so the position recorded is the one last shown. Backgrounding
        // the screen or leaving it sends a record.
        setPlaying(false);
        record();
    }

    @Override
    protected void onDestroy() {
        // This removes the pending tick, so it cannot run after the activity is destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
