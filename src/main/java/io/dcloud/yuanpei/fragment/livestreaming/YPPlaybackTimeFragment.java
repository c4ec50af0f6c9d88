/*
 * Shows a paged list of live-stream playback records, grouped under date keys, with
 * pull-to-refresh, load-more, and separate views for empty, failed and offline states. Every load
 * goes through getData, which sends the shared page counter with a count of 10; the reply arrives
 * in onScuess or onFaile. onScuess merges each page into endList, regroups the whole list by
 * DateUtil.getYear of each item, and hands the groups to the adapter. The refresh, resume, unhide
 * and retry paths reset or keep the page counter before calling getData, while load-more advances
 * it first and onFaile steps it back.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.liveStreaming.YPPlaybackTimeAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamListBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveBckPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 常规回放
 */
public class YPPlaybackTimeFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Recreated whenever page 1 loads; later pages only replace its data through setData.
     */
    private YPPlaybackTimeAdapter YPPlaybackTimeAdapter;
    /**
     * 1-based page number sent with each request; it is shared by every load path and rolled back
     * by onFaile when a later page fails.
     */
    private int page = 1;
    /**
     * Every item loaded since the last non-empty page-1 reply, in arrival order; it is created in
     * initYD and regrouped in full after every page.
     */
    private List<YPLiveStreamBean.DataBean.ListBean> endList;

    public YPPlaybackTimeFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPPlaybackTimeFragment.
     */
    public static YPPlaybackTimeFragment newInstance(String param1, String param2) {
        YPPlaybackTimeFragment fragment = new YPPlaybackTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initYView(View inflate) {
        // The error panel starts hidden; only onFaile and loadFail show it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initYD() {
        endList = new ArrayList<>();
        showLoading();
        getData();
        // This is a static field, so it sets the no-more-data text for every ClassicsFooter, not
        // just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Waits 2 seconds before asking for the next page, and finishLoadMore runs right
                // after the request is sent, not when the reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is advanced before the request; onFaile rolls it back.
                        page++;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The counter is reset at once, while clearing the list and the request wait 2
                // seconds; clearing first empties the visible list while page 1 loads.
                page = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endList != null) {
                            if (endList.size() > 0) {
                                endList.clear();
                                if (YPPlaybackTimeAdapter != null) {
                                    YPPlaybackTimeAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        getData();
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });

        // Retry asks for the counter's current value, which after a failed later page is the last
        // page that loaded.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page number is reset and page 1 is reloaded, so the list matches the page counter.
        page = 1;
        // endList is not cleared here; onScuess clears it only when page 1 comes back non-empty,
        // and an empty page 1 shows the empty view instead.
        getData();
        if (courseRecordRefreshLayout != null) {
            // The null check covers bindings already cleared by unbind; the call turns load-more
            // back on after an earlier short page switched it off.
            courseRecordRefreshLayout.setNoMoreData(false);
        }
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same reload as onResume each time the fragment is shown again.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }

        }
    }

    /**
     * Builds a new presenter on every call and passes this fragment as the view whose onScuess and
     * onFaile take the reply; count goes out as the string "10" and page as an int.
     */
    public void getData() {
        YPLiveBckPresenter livePresenter = new YPLiveBckPresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("count", "10");
        livePresenter.LivePlayBackTime(returnToken(), params);
    }

    @Override
    public void onScuess(Object result) {
        dismissLoading();
        if (result instanceof YPLiveStreamBean) {
            YPLiveStreamBean liveStreamBean = (YPLiveStreamBean) result;
            // A non-zero err goes to loadFail; a null data or list goes to noData whatever the
            // page.
            if (liveStreamBean.getErr() == 0) {
                List<YPLiveStreamListBean> time = new ArrayList<>();
                YPLiveStreamBean.DataBean dataBean = liveStreamBean.getData();
                if (dataBean != null) {
                    List<YPLiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        // A page shorter than the requested count of 10 is taken as the last page,
                        // so load-more is switched off. An empty page also counts; an empty first
                        // page then falls through to noData.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            if (endList != null) {
                                // Page 1 replaces everything, so a refresh or resume does not
                                // duplicate items; later pages append.
                                if (page == 1) {
                                    endList.clear();
                                }
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            courseRecordEmptyRl.setVisibility(View.GONE);

                            // Grouping example: items giving keys A, B, A yield three beans in
                            // time; newTime keeps A and B in first-seen order; below, A's group
                            // gets items 0 and 2 with position 0, and B's gets item 1 with
                            // position 1.
                            for (int i = 0; i < endList.size(); i++) {
                                YPLiveStreamListBean timeBean = new YPLiveStreamListBean();
                                timeBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                time.add(timeBean);
                            }
                            Set<String> times = new HashSet<>();
                            List<YPLiveStreamListBean> newTime = new ArrayList<>();
                            for (YPLiveStreamListBean timer : time) {       // 这是一个加强for循环，作用是遍历所有时间
                                if (times.add(timer.getTime())) {          // 如果重复的话返回false并不会添加
                                    newTime.add(timer);                    // 把时间保存到集合里
                                }
                            }
                            for (int i = 0; i < newTime.size(); i++) {
                                String time1 = newTime.get(i).getTime();
                                YPLiveStreamListBean lessonTableBean = newTime.get(i);

                                // Each group's list is drawn from the whole of endList, so the
                                // groups cover every page loaded so far.
                                List<YPLiveStreamBean.DataBean.ListBean> bCourseList = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String mos = DateUtil.getYear(endList.get(j).getLive_lat());
                                    YPLiveStreamBean.DataBean.ListBean mCourseList = endList.get(j);

                                    if (time1.equals(mos)) {
                                        bCourseList.add(mCourseList);
                                        lessonTableBean.setPosition(i);
                                        lessonTableBean.setList(bCourseList);
                                    }

                                }
                            }
                            // The grouped list goes to SortListUtil.sort with the field name
                            // "time" and "desc"; its result is what the adapter shows.
                            List<YPLiveStreamListBean> sid = SortListUtil.sort(newTime, "time", "desc");
                            // On page 1 a new adapter and layout manager start the view from the
                            // fresh groups; later pages swap in the full regrouped list through
                            // setData.
                            if (YPPlaybackTimeAdapter == null || page == 1) {
                                YPPlaybackTimeAdapter = new YPPlaybackTimeAdapter(sid, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(YPPlaybackTimeAdapter);
                            } else {
                                if (YPPlaybackTimeAdapter != null) {
                                    YPPlaybackTimeAdapter.setData(sid);
                                }
                            }
                        } else if (page == 1) {
                            // Reached only for an empty page 1; an empty later page leaves the
                            // shown list as it is, load-more having been switched off above.
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        }
    }

    /**
     * Picks the empty message from two stored preference values: when is_stu is "1", the
     * SHOWdirect value chooses between two fixed texts, and any other is_stu value gets the
     * clickable text from settextSpnn.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String showdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.SHOWdirect);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            if (showdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // Rolls back the page that load-more advanced, so the next attempt asks for the same page;
        // the counter never drops below 1.
        if (page > 1) {
            page--;
        }
        // Returns early once the view bindings are cleared, but only after the loading state and
        // page counter have been handled.
        if (textOne == null)return;

        // Offline and other failures get a different image and text but the same retry panel,
        // which replaces both the list area and the empty panel.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);

    }

    /**
     * Used when the server replies with a non-zero err; shows the same panel as onFaile's online
     * case but leaves the page counter and the empty panel as they are.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


    /**
     * 用于设置空数据提示
     */
    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        String mLifeStr = "您还未购买课程，先看看公开课吧！若需购买，请联系" + ConstantsYuanPei.PHONE;
        SpannableStringBuilder msp = new SpannableStringBuilder(mLifeStr);
        // Both spans cover the characters from index 24 to the end of the string, so the coloured
        // part and the tappable part match.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, mLifeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the highlight colour set
        // below is the colour drawn behind the span while it is pressed.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        msp.setSpan(new TextClick(), 24, mLifeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(msp);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    //点击打电话
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }

        /**
         * Left empty so the default link colour and underline are not applied, leaving the look to
         * the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_playback_time;
    }
}
