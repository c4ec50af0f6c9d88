/*
 * Shows the live-replay courses of the signed-in user in a pull-to-refresh list and keeps only
 * courses with at least one sub-item whose cscount is non-zero. Loading starts in initYD, and
 * again whenever the fragment is shown after being hidden, on pull-to-refresh, and on retry. Each
 * load builds a new YPLiveBckPresenter. Its result comes back through onScuess, which filters and
 * deduplicates the data and rebuilds the adapter, or through onFaile. Three overlapping areas
 * share one container: the list, the empty view filled by noData, and the network/error panel
 * netLin.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.course.YPCopySowCatalogueActivity;
import io.dcloud.yuanpei.adapter.liveStreaming.YPPlaybackCourseAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPPlaybackCourseBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveBckPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 直播回放课程
 * Use the {@link YPPlaybackCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class YPPlaybackCourseFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    /**
     * Empty-state container. noData shows it together with collectCourseNullText, and a non-empty
     * successful load hides it.
     */
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Error panel holding imgNet, textOne, textTwo and retry. onFaile shows it; noData and a
     * non-empty successful load hide it.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Copy of the whole last successful response, including courses without replays. A new list
     * replaces it on every non-empty load.
     */
    private List<YPPlaybackCourseBean.DataBean> list;
    /**
     * Courses that have a replay-bearing sub-item, with one entry per such sub-item, so a course
     * can appear more than once before deduplication.
     */
    private List<YPPlaybackCourseBean.DataBean> newList;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Adapter over the deduplicated list. onScuess replaces it on every non-empty load, and the
     * refresh handler only notifies it when it exists.
     */
    private YPPlaybackCourseAdapter YPPlaybackCourseAdapter;

    public YPPlaybackCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPPlaybackCourseFragment.
     */
    public static YPPlaybackCourseFragment newInstance(String param1, String param2) {
        YPPlaybackCourseFragment fragment = new YPPlaybackCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, as
        // YPPlaybackFragment does, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again after being hidden, so switching
        // back to this tab fetches fresh data without a loading dialog.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_playback_course;
    }

    @Override
    protected void initYView(View view) {
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (collectCourseRecyclerView != null) {
                    // The reload runs 1000 ms after the pull, so the refresh header stays up for
                    // about one second. The null check skips the refresh while the list view is
                    // unbound.
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null) {
                                list.clear();
                                if (YPPlaybackCourseAdapter != null) {
                                    //数据清空，通知列表刷新
                                    YPPlaybackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            //重新获取数据
                            getData();
                            // Ends the refresh animation as soon as the request has been started,
                            // without waiting for onScuess or onFaile.
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Builds a new presenter on every call and passes this fragment as its Contract.BaseView
        // along with the token from returnToken(). Overlapping calls, such as a refresh and a
        // retry, each start their own request.
        new YPLiveBckPresenter(this).livePlayBackCourse(returnToken());
    }

    @Override
    protected void initYD() {
        // Only the first load shows the loading dialog. onScuess and onFaile both dismiss it.
        showLoading();
        getData();
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();//关闭弹窗
        if (o instanceof YPPlaybackCourseBean) {
            YPPlaybackCourseBean yPcct = (YPPlaybackCourseBean) o;
            // A non-zero err, a null data list and an empty data list all end in noData, so only a
            // zero err with at least one course reaches the filter.
            if (yPcct.getErr() == 0) {
                List<YPPlaybackCourseBean.DataBean> data = yPcct.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        if (list != null) {
                            list.clear();
                        }
                        list = new ArrayList<>();
                        list.addAll(data);
                        // The views are null once the bindings are cleared, so a response that
                        // arrives after that stops here before touching any view.
                        if (netLin == null){
                            return;
                        }
                        //筛选出含有回放的课程
                        newList = new ArrayList<>();
                        // A course is added once per sub-item with a non-zero cscount. For
                        // example, sub-items with cscount 0, 3 and 2 add the same course twice,
                        // and a course whose sub-items are all 0 is never added.
                        for (int i = 0; i < list.size(); i++) {
                            YPPlaybackCourseBean.DataBean dataBean = list.get(i);
                            List<YPPlaybackCourseBean.DataBean.CitemsBean> citems = list.get(i).getCitems();
                            for (int j = 0; j < citems.size(); j++) {
                                int cscount = citems.get(j).getCscount();
                                if (cscount != 0) {
                                    newList.add(dataBean);
                                }
                            }
                        }
                        // 使用 HashSet 去重，列表保留原顺序
                        Set<YPPlaybackCourseBean.DataBean> set = new HashSet<>();
                        List<YPPlaybackCourseBean.DataBean> uniqueList = new ArrayList<>();

                        // The duplicates in newList are the same object reference, so the set
                        // drops them even when DataBean keeps identity equality. set.add returns
                        // false for a repeat, which keeps first-seen order: A, A, B becomes A, B.
                        for (YPPlaybackCourseBean.DataBean courseBean : newList) {
                            if (set.add(courseBean)) { // 如果添加成功，说明是不重复的
                                uniqueList.add(courseBean);
                            }
                        }
                        // The adapter is still rebuilt when nothing survives the filter, but
                        // noData has already hidden the list in the student case.
                        if (uniqueList.size() > 0) {
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        } else {
                            noData();
                        }

                        // A new adapter and layout manager are attached on each successful load,
                        // replacing the previous ones instead of updating them.
                        YPPlaybackCourseAdapter = new YPPlaybackCourseAdapter(uniqueList, getContext());
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(YPPlaybackCourseAdapter);
                        //列表点击事件
                        YPPlaybackCourseAdapter.setEvent((item, position) -> {
                            // Opens the course catalogue in replay mode (stype 2). The course URL
                            // goes into shared preferences under "class_url" before the activity
                            // starts. s_id is cid turned into a String, while years stays an int.
                            // For example, s_year 21 with kname "Math" gives s_name "21Math".
                            int cid = item.getCid();
                            int s_year = item.getS_year();
                            String course_url = item.getCourse_url();
                            SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", course_url);
                            String kname = item.getKname();
                            Intent intent = new Intent(getContext(), YPCopySowCatalogueActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", cid + "");//课id
                            intent.putExtra("s_name", s_year + kname);//年份加课程名
                            intent.putExtra("years", s_year);
                            startActivity(intent);
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        // Picks the message from the connection state: with no network it shows the network-error
        // image and text, otherwise the load-failure image and text. The retry button is shown in
        // both cases.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // Only the list is hidden here, so an empty view left by an earlier noData stays visible
        // under the error panel.
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    @OnClick({R.id.retry, R.id.text_two})
    public void onViewClicked(View view) {
        // Only the retry view starts a reload, and it shows the loading dialog again, unlike a
        // pull-to-refresh.
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

    /**
     * 无数据界面
     */
    public void noData() {
        // Chooses the empty-state text from two shared-preference flags. When "is_stu" is "1", a
        // SHOWdirect of "1" gives the class-type-without-live message and any other value gives
        // the no-replays message. Any other "is_stu" gets the purchase prompt with the dialable
        // phone number.
        netLin.setVisibility(View.GONE);
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.SHOWdirect);
        if (SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu").equals("1")){
            if (sp.equals("1")) {//班型不含直播课
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                collectCourseRecyclerView.setVisibility(View.GONE);
                collectCourseNull.setVisibility(View.VISIBLE);
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {//未拥有班型
            collectCourseNull.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    /**
     * 设置部分字体颜色，点击拨号
     */
    public void settextSpnn() {
        // The prefix before PHONE is exactly 24 characters long, so offsets 24 to the end cover
        // only the appended phone number.
        String to_name = "您还未购买课程，先看看公开课吧！若需购买，请联系"+ConstantsYuanPei.PHONE;
        SpannableStringBuilder ssb = new SpannableStringBuilder(to_name);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        // The colour and the click span use the same range [24, length), so only the phone number
        // is blue and tappable.
        ssb.setSpan(foregroundColorSpan, 24, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A LinkMovementMethod is required for the ClickableSpan to receive taps on the TextView.
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new TextClick(), 24, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(ssb);
        // A white highlight colour replaces the default press highlight behind the tapped number.
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }
    /**
     * Opens the dialer with the PHONE constant filled in. ACTION_DIAL only pre-fills the number
     * and does not place the call.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //拨打电话，需要打开拨号界面
            Intent intent = new Intent();
            //描述意图动作
            intent.setAction(Intent.ACTION_DIAL);
            //描述意图数据
            intent.setData(Uri.parse("tel:"+ConstantsYuanPei.PHONE));
            //开启这个意图
            startActivity(intent);
        }

        /**
         * Leaving this empty skips ClickableSpan's default link colour and underline, so the blue
         * ForegroundColorSpan is what shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }
}
