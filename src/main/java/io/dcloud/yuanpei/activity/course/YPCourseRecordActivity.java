/*
 * Shows a learner's course-time statistics above two switchable fragments. initD puts the history
 * fragment into rank_main and asks YPAuditionPresenter to analyse with the user token. The result
 * comes back through onScuess or onFaile. onScuess converts count and eo_day with DateUtil.getMin
 * but shows day_co unchanged. It then shows either an empty-state block (when all three raw values
 * are zero) or the stats line, and it sends a nonzero err to the retry panel in loadFail. The
 * tv_zhaosheng and tv_xiaozu tabs restyle each other and swap which fragment is shown.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.course.CourseDurationBean;
import io.dcloud.yuanpei.fragment.course.YPCourseHistoryFragment;
import io.dcloud.yuanpei.fragment.course.YPCourseTrackFragment;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPAuditionPresenter;
import io.dcloud.yuanpei.util.ActivityUtils;
import io.dcloud.yuanpei.util.DateUtil;

public class YPCourseRecordActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_zhu)
    TextView courseZhu;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;

    /**
     * Both fragments are created once in the constructor, so every tab switch passes the same two
     * instances to addOrShowFragmentToActivity.
     */
    YPCourseHistoryFragment YPCourseHistoryFragment ;
    YPCourseTrackFragment YPCourseTrackFragment ;

    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    private int day_time,all;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.ll)
    LinearLayout ll;
    private YPAuditionPresenter YPAuditionPresenter;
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

    public YPCourseRecordActivity() {
        YPCourseHistoryFragment = new YPCourseHistoryFragment();
        YPCourseTrackFragment = new YPCourseTrackFragment();
    }

    @Override
    protected void initV() {

    }

    @Override
    protected void initD() {
        // The history fragment is the first content of rank_main; tapping tv_zhaosheng brings it
        // back after the track tab has been shown.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),YPCourseHistoryFragment,R.id.rank_main);
        getData();
        // Retry shows the loading indicator and then repeats the same request. Its result again
        // lands in onScuess or onFaile, which dismiss the indicator.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });
    }
    public void getData(){
        // Each call builds a new presenter with this activity as its view, so results are
        // delivered to onScuess and onFaile here.
        new YPAuditionPresenter(this).analyse(returnToken());
    }
    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_course_record;
    }

    @OnClick({R.id.iv_back, R.id.tv_xiaozu, R.id.tv_zhaosheng})
    public void onViewClicked(View view) {
        // iv_back closes the screen. For the two tabs, the clicked tab gets the dataApp text
        // colour and a "common" shape, and the other gets use_gray and a "select" shape, before
        // its fragment is shown.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),YPCourseTrackFragment,R.id.rank_main);
                break;
            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),YPCourseHistoryFragment,R.id.rank_main);
                break;
        }
    }

    @Override
    public void onScuess(Object response) {
        // The loading indicator is dismissed before the null check, so it disappears even when the
        // views are already unbound.
        dismissLoading();
        // netLin is null only after the binding's unbind, so a response arriving after the screen
        // is gone returns here and touches no views.
        if(netLin==null)return;
        // Responses of any other type are ignored and leave the screen as it was.
        if(response instanceof CourseDurationBean) {
            CourseDurationBean durationBean = (CourseDurationBean) response;
            if(durationBean.getErr()==0){
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                int count = durationBean.getCount();
                int eo_day = durationBean.getEo_day();
                int day_co = durationBean.getDay_co();
                // Only count and eo_day pass through DateUtil.getMin before display; day_co is
                // shown as received.
                int query_count = DateUtil.getMin(count);
                int day_count = DateUtil.getMin(eo_day);
                // The int is concatenated into a String on purpose, because setText with a bare
                // int would look it up as a string resource id.
                this.count.setText(""+query_count);
                dayCo.setText(""+day_co);
                eoDay.setText(""+day_count);
                // The empty-state test uses the raw server values, not the converted ones. For
                // example, count=0, eo_day=0, day_co=0 shows courseToprl, while any nonzero value
                // shows the stats line and courseZhu.
                if(count==0&&eo_day==0&&day_co==0){
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                }else{
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            }else{
                // A nonzero err replaces the stats area with the retry panel rather than the
                // empty-state block.
                loadFail();
            }

        }
    }
    @Override
    public void onFaile(String info) {
        dismissLoading();
        // textOne is nulled together with the other bound views on unbind, so this one check
        // covers courseToprl, courseTopline and courseZhu below.
        if(textOne==null)return;
        // A request failure shows the same empty-state block as all-zero data and leaves netLin
        // and ll as they were.
        courseToprl.setVisibility(View.VISIBLE);
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }
    /**
     * There is no null check here. In this class it is called only from onScuess, after the netLin
     * check has passed.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        // Making retry visible lets the user repeat getData through the listener set in initD,
        // while ll is hidden so the panel replaces the statistics.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }
}
