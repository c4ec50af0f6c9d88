/*
 * Hosts two live-replay views, one by time and one by course, behind a two-tab header, showing one
 * of them at a time in the rank_main container. Both child fragments are created once, together
 * with this fragment, and the same instances are handed to
 * ActivityUtils.addOrShowFragmentToActivity on every switch. initYD shows the by-time view first.
 * Each tab tap restyles the pair of tabs and then shows the matching child through the child
 * fragment manager.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.util.ActivityUtils;

/**
 * 直播回放
 * Use the {@link YPPlaybackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class YPPlaybackFragment extends BaseFragment {

    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    /**
     * Built with the plain constructor, so its arguments stay null. Keeping the same instance lets
     * each tab switch reuse the fragment that was already placed in rank_main.
     */
    YPPlaybackTimeFragment YPPlaybackTimeFragment = new YPPlaybackTimeFragment();
    /**
     * Created once with the plain constructor like its sibling. Its onHiddenChanged reloads the
     * course list each time it is shown again.
     */
    YPPlaybackCourseFragment YPPlaybackCourseFragment = new YPPlaybackCourseFragment();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public YPPlaybackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPPlaybackFragment.
     */
    public static YPPlaybackFragment newInstance(String param1, String param2) {
        YPPlaybackFragment fragment = new YPPlaybackFragment();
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

    /**
     * The layout must contain tv_zhaosheng, tv_xiaozu, re_tab and rank_main, since the binding
     * class requires all four.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_playback;
    }

    @Override
    protected void initYView(View view) {

    }

    /**
     * Without this call rank_main stays empty until a tab is tapped.
     */
    @Override
    protected void initYD() {
        /**
         * 默认显示按时间的直播回放页面
         */
        ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), YPPlaybackTimeFragment, R.id.rank_main);
    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        // Each case gives the tapped tab black text and the other tab gray text, swaps both
        // background drawables, and then shows the matching child in rank_main through the child
        // fragment manager.
        switch (view.getId()) {
            case R.id.tv_zhaosheng://按时间的直播回放
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_black));
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), YPPlaybackTimeFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu://按课程的直播回放
                tvZhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tvXiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tvXiaozu.setTextColor(getResources().getColor(R.color.use_black));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getChildFragmentManager(), YPPlaybackCourseFragment, R.id.rank_main);
                break;
        }
    }
}
