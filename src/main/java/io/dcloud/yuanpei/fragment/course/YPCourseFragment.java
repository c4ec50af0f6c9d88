/*
 * Drives the course screen in one of two modes picked by the stored is_stu value. For "1" it loads
 * study-time statistics and the student's projects and builds one subject tab per subject in a
 * ViewPager; for "2" it lists trial lessons for a project taken from stored preference lists.
 * Presenter requests started here report back through onScuess, which branches on the result's
 * class, or through onFaile, which swaps in an error panel. The student-info reply can start an
 * agreement-signing chain of nested FaddApi callbacks: InspectContract, the dialog from
 * getPopAgreement, fadada, findPersonCertInfo, getCheckCard, then the upload-and-sign calls in the
 * YPRegisterClass branch. Each step leaves what the next one needs in fields (agreeId, billNos,
 * agree_type, person_name, id_card) or in SharedPreferences keys such as access_token and ver_url,
 * so the steps depend on running in that order.
 */
package io.dcloud.yuanpei.fragment.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPAgreementActivity;
import io.dcloud.yuanpei.activity.course.ChangeProjectActivity;
import io.dcloud.yuanpei.activity.course.StudentAllProjectActivity;
import io.dcloud.yuanpei.activity.course.YPCollectCourseActiity;
import io.dcloud.yuanpei.activity.course.YPCourseRecordActivity;
import io.dcloud.yuanpei.activity.course.YPDownloadCourseActivity;
import io.dcloud.yuanpei.activity.login.YPInterestedActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.adapter.course.YPCourseAuditionAdapter;
import io.dcloud.yuanpei.adapter.course.YPCoursePagerAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.CourseDurationBean;
import io.dcloud.yuanpei.bean.course.YPAuditionBean;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.bean.publicbean.YPGuidanceBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fadada.FaddApi;
import io.dcloud.yuanpei.fadada.LoadingDialog;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPAuditionPresenter;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.ScreenListenerUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;
import io.dcloud.yuanpei.view.PopWindowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Contract.BaseView so the presenters created here, YPAuditionPresenter and
 * YPLoginPresenter, can hand replies to onScuess and errors to onFaile; UI changes that follow a
 * presenter request happen in those two methods.
 */
public class YPCourseFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Fields filled by ButterKnife from view ids. getData makes courseAuditionRl visible for trial
     * mode and activityRl for student mode, hiding the other; the course_audition_* views are the
     * ones the trial-mode code updates, while the remaining views serve student mode.
     */
    @BindView(R.id.course_audition_data_tab_text)
    TextView courseAuditionDataTabText;
    @BindView(R.id.course_audition_tab_text)
    RelativeLayout courseAuditionTabText;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
    @BindView(R.id.trial_retry)
    TextView trialRetry;
    @BindView(R.id.course_audition_rl)
    RelativeLayout courseAuditionRl;
    /**
     * Statistics row written by the CourseDurationBean branch: counts receives total minutes,
     * dayCo the day count and eoDay today's minutes.
     */
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.count)
    TextView counts;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.eo_day)
    TextView eoDay;
    /**
     * courseTopline (the statistics line) and courseToprl are shown alternately; all-zero
     * statistics, or a failed request in student mode, show courseToprl and hide courseTopline and
     * zhu.
     */
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_rl)
    RelativeLayout courseRl;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_buttonline)
    LinearLayout courseButtonline;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.zhu)
    TextView zhu;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Holds one YPCourseTabFragment per subject of the current project, and tab mirrors it through
     * setupWithViewPager. onScuess also treats a null pager as the sign that the views have been
     * unbound and stops there.
     */
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.activity_recycler_view)
    CoordinatorLayout activityRecyclerView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Opens the full project list. It becomes visible when a project reply has at least one entry
     * and is hidden by an empty reply and by failures.
     */
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Student-mode error panel made of imgNet, textOne, textTwo and retry; onFaile and loadFail
     * show it, and successful project or trial replies hide it.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.activity_rl)
    RelativeLayout activityRl;

    /**
     * Views of the verification dialog built by getPopRatifyAnAccord. Agreesuccess and AgreeFail
     * switch among pop_naneRl, pop_pswdRl, pop_succeed_rl and pop_fall_rl and dereference these
     * fields, so that dialog must have been built before either runs.
     */
    private RelativeLayout pop_pswdRl;
    private ImageView sfEliminateImg;
    /**
     * Guidance popup, created on the first getPopguidance call and kept for later calls.
     */
    private PopupWindow popupWindow1;
    private Button consentBtn;
    private TextView login_dialog_btext;
    private ProgressBar loadingText;
    /**
     * Name and ID number from the certificate lookup in findPersonCertInfo; getCheckCard sends
     * them, and getPopRatifyAnAccord prefills its two input fields with them.
     */
    private String id_card;
    private String person_name;
    private YPCourseAuditionAdapter YPCourseAuditionAdapter;
    /**
     * Playlist handed to NewSpeedPlayActivity; it is rebuilt from the tapped lesson group on every
     * tap.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private YPAuditionPresenter YPAuditionPresenter;
    /**
     * Project list from the last successful YPCourseProjectBean reply. It stays null until one
     * arrives, and while it is null the all button does nothing.
     */
    private List<YPCourseProjectBean.DataBean> data;
    /**
     * Fresh copies of the subjects of the project whose name matches the cached selection; reset
     * to null before each search and left null when no project in the reply has that name.
     */
    private List<YPCourseProjectBean.DataBean.SubjectListBean> listSearch;
    /**
     * Copied from the student-info reply; disMiss opens the guidance popup when it is 2.
     */
    private int is_help;
    /**
     * Agreement dialog, static and therefore shared by every instance of this fragment. Many paths
     * dismiss it, and the student-info branch sets it to null so that getPopAgreement builds a new
     * one.
     */
    public static AlertDialog agreedialog;
    /**
     * Verification dialog; getPopRatifyAnAccord assigns a newly built dialog here each time it
     * runs.
     */
    private AlertDialog alertDialogs;
    private Button btn;
    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_succeed_rl;
    private TextView text;
    private ImageView imgBtn;
    private PopWindowView popupWindow;
    private RelativeLayout pop_fall_rl;
    private ImageView eliminateImg;
    /**
     * agreeId, agr_cou, billNos, agree_type and agreeIndex are set together from the first entry
     * of the pending agreement list in the student-info reply. agreeId and billNos go to the
     * signing calls, agr_cou is the attempt count the consent button checks, and agree_type picks
     * the agreement title.
     */
    private int agreeId;
    private int agr_cou;
    private List<Integer> agreeList;
    private String billNos;
    private EditText edname;
    private EditText edpswd;
    /**
     * Agreement text of the current agreement dialog, kept in a field so the screen-on handler can
     * put it back on the dialog's text view.
     */
    private SpannableStringBuilder spannable;
    /**
     * Set by the TextWatcher from listener: bool1 is true while the name field is non-empty and
     * bool2 while the ID field is; btn is enabled only when both are true.
     */
    private boolean bool2;
    private boolean bool1;
    private int agree_type;
    private int agreeIndex;
    private InputMethodManager imm;
    /**
     * Set when the web verification page returns a positive result (see onActivityResult). While
     * it is true, the consent button skips account registration and goes straight to
     * findPersonCertInfo; it is reset after an agreement update succeeds.
     */
    public static boolean isSeePerson = false;
    private TextView pop_text;

    /**
     * Prepares the inflated view: the dial link under the trial empty state, a presenter bound to
     * this fragment, and pull-to-refresh for the trial list. Load-more is disabled and marked as
     * having no more data, so the pull-down gesture is the refresh layout's only trigger.
     */
    @Override
    protected void initYView(View rootView) {

        settextSpnn();
        YPAuditionPresenter = new YPAuditionPresenter(YPCourseFragment.this);

        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (courseAuditionRecyclerView == null) {
                    return;
                }
                // The reload runs 2000 ms after the pull, and the spinner closes right after
                // getData has started its requests, not when their replies arrive; the null checks
                // cover views that were unbound during the delay.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        if (courseAuditionRefreshLayout == null) {
                            return;
                        }
                        courseAuditionRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        SharedPreferencesUtil.getInstance(getContext()).getSP("phone");
    }

    /**
     * Reports that the guidance popup was finished; a successful YPGuidanceBean reply makes
     * onScuess fetch student info again through getDatas.
     */
    public void guidance() {
        YPAuditionPresenter.yindao(returnToken());
    }


    /**
     * First load. It shows the loading indicator that onScuess or onFaile later closes, restores
     * the trial project label and trialPid from the stored trial list, asks students (is_stu "1")
     * for estAdd, whose successful reply triggers analyse, and leaves the choice of mode to
     * getData.
     */
    @Override
    protected void initYD() {
        showLoading();
        String trial = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.trial);
        if (!TextUtils.isEmpty(trial)) {
            GsonUtil gsonUtil = new GsonUtil();
            List<YPLoginClass.DataBean.PListBean> list = gsonUtil.toList(trial, YPLoginClass.DataBean.PListBean.class);
            // The last stored entry is treated as current: with three stored projects, the one at
            // index 2 supplies both the label and trialPid.
            if (list != null && list.size() > 0) {
                String name = list.get(list.size() - 1).getName();
                int id = list.get(list.size() - 1).getId();
                SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.trialPid, id + "");
                courseAuditionDataTabText.setText(name);
            }
        }
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        YPAuditionPresenter = new YPAuditionPresenter(YPCourseFragment.this);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            YPAuditionPresenter.estAdd(returnToken());
        }
        getData();
    }

    /**
     * Chooses what to load. Without a stored like_list it opens YPInterestedActivity with type 1
     * and loads nothing; onResume calls this method again when the fragment resumes. For is_stu
     * "1" it requests student info, statistics (CourseDurationBean) and the project list
     * (YPCourseProjectBean) and shows the student container; for "2" it requests trial lessons and
     * shows the trial container; any other value loads nothing.
     */
    public void getData() {
        String likeList = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
        if (TextUtils.isEmpty(likeList)) {
            Intent intent = new Intent(getContext(), YPInterestedActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            String is_stu = SharedPreferencesUtil.getInstance(getActivity()).getSP("is_stu");
            if (is_stu.equals("1")) {
                getDatas();
                YPAuditionPresenter.analyse(returnToken());
                YPAuditionPresenter.inprojList(returnToken());
                courseAuditionRl.setVisibility(View.GONE);
                activityRl.setVisibility(View.VISIBLE);
            } else if (is_stu.equals("2")) {
                // Trial project choice: start from the last like_list entry, but a stored trial
                // list takes precedence. Example: like_list holds projects with ids 5 and 9 and no
                // trial list exists, so id 9 is chosen and saved as a one-element trial list,
                // which later loads then read first.
                String s = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
                if (!TextUtils.isEmpty(s)) {
                    GsonUtil gsonUtil = new GsonUtil();
                    List<YPLoginClass.DataBean.PListBean> list = gsonUtil.toList(s, YPLoginClass.DataBean.PListBean.class);
                    if (list != null && list.size() > 0) {
                        String name = list.get(list.size() - 1).getName();
                        int id = list.get(list.size() - 1).getId();
                        String trial = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.trial);
                        if (!TextUtils.isEmpty(trial)) {
                            GsonUtil sonUtil = new GsonUtil();
                            List<YPLoginClass.DataBean.PListBean> lists = sonUtil.toList(trial, YPLoginClass.DataBean.PListBean.class);
                            if (lists != null && lists.size() > 0) {
                                name = lists.get(lists.size() - 1).getName();
                                id = lists.get(lists.size() - 1).getId();
                            }
                        } else {
                            YPLoginClass.DataBean.PListBean pListBean = list.get(list.size() - 1);
                            List<YPLoginClass.DataBean.PListBean> list2 = new ArrayList<>();
                            list2.add(pListBean);
                            String jsonStr = GsonUtil.toJsonStr(list2);
                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.trial, jsonStr);
                        }
                        // The chosen id goes into the request map as pid and into trialPid; the
                        // YPAuditionBean reply is handled in onScuess.
                        Map<String, Object> map = new HashMap<>();
                        map.put("pid", id);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.trialPid, id + "");
                        courseAuditionDataTabText.setText(name);
                        YPAuditionPresenter.starts(returnToken(), map);
                        courseAuditionRl.setVisibility(View.VISIBLE);
                        activityRl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Colors everything after the three-character prefix, meaning the whole phone number from
     * index 3 to the end of the string, and makes it clickable. LinkMovementMethod is what lets a
     * ClickableSpan receive taps, and the press highlight is set to white.
     */
    public void settextSpnn() {
        String text = "或拨打" + ConstantsYuanPei.PHONE;
        SpannableStringBuilder notificationbuilder = new SpannableStringBuilder(text);
        notificationbuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        notificationbuilder.setSpan(new TextClick(), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(notificationbuilder);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    /**
     * Tap handler for the phone number: ACTION_DIAL opens the dialer with the number filled in and
     * does not place the call itself.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }

        /**
         * Left empty so the default link styling is skipped: the number keeps the color of its
         * ForegroundColorSpan and gets no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's isAvailable flag.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Both retry views reload the same way through getData, which picks the mode itself. The all
     * button passes the project count to StudentAllProjectActivity under request code 1000.
     * rl_recode opens YPCourseRecordActivity, rl_collection opens YPDownloadCourseActivity and
     * rl_wrong opens YPCollectCourseActiity, each through IntentClass.
     */
    @OnClick({R.id.retry, R.id.trial_retry, R.id.course_audition_data_tab_text, R.id.rl_recode, R.id.rl_collection, R.id.rl_wrong, R.id.all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                getData();
                break;
            case R.id.course_audition_data_tab_text:
                Intent changeIntent = new Intent(getContext(), ChangeProjectActivity.class);
                startActivity(changeIntent);
                break;
            case R.id.trial_retry:
                showLoading();
                getData();
                break;
            case R.id.all:
                if (data != null) {
                    Intent projectIntent = new Intent(getContext(), StudentAllProjectActivity.class);
                    int size = data.size();
                    projectIntent.putExtra("size", size);
                    startActivityForResult(projectIntent, 1000);
                }
                break;
            case R.id.rl_recode://点击跳转到学习记录
                IntentClass(YPCourseRecordActivity.class);
                break;
            case R.id.rl_collection:
                IntentClass(YPDownloadCourseActivity.class);
                break;
            case R.id.rl_wrong:
                IntentClass(YPCollectCourseActiity.class);
                break;
        }
    }

    /**
     * Empty state for the trial list: hides the list, shows the empty image, texts and dial link,
     * and hides the trial retry button, since the request itself succeeded.
     */
    public void noListen() {
        Log.e("tag", "noListen: ");
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionRecyclerView.setVisibility(View.GONE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.yp_audition_null_img));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_course;
    }


    /**
     * Entry point for presenter replies, dispatched by the reply's class. It closes the loading
     * indicator first and returns when pager is null, meaning the views are gone, because most
     * branches below write to bound views.
     */
    @Override
    public void onScuess(Object result) {
        dismissLoading();
        if (pager == null) {
            return;
        }
        if (result instanceof YPAuditionBean) {
            YPAuditionBean ypAuditionBean = (YPAuditionBean) result;
            int err = ypAuditionBean.getErr();
            int error_code = ypAuditionBean.getError_code();
            // A negative error_code calls clearAlias, opens the login screen and finishes the host
            // activity.
            if (error_code < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), YPLoginActivity.class));
                getActivity().finish();
            }
            if (err == 0) {
                pager.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                trialRetry.setVisibility(View.GONE);
                List<YPAuditionBean.DataBean> datas = ypAuditionBean.getData();
                if (datas != null) {
                    // Only groups with at least one playable lesson are listed. Example: three
                    // groups where one has an empty playCl give two rows; if every group is empty,
                    // the empty state is shown instead.
                    if (datas.size() < 1) {
                        noListen();
                    } else {
                        List<YPAuditionBean.DataBean> listData = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            List<YPAuditionBean.DataBean.PlayClBean> playCl = datas.get(i).getPlayCl();
                            if (playCl != null && playCl.size() > 0) {
                                listData.add(datas.get(i));
                            }
                        }
                        if (listData.size() > 0) {
                            courseAuditionNullRl.setVisibility(View.GONE);
                            courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                            YPCourseAuditionAdapter = new YPCourseAuditionAdapter(listData, getActivity());
                            courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            courseAuditionRecyclerView.setAdapter(YPCourseAuditionAdapter);
                            // Lesson tap: both storage permissions are required, otherwise
                            // AuthorityDialog asks for them. position indexes listData, the
                            // filtered list the adapter was built from, so it matches the tapped
                            // row; the whole group becomes the player's playlist, and the tapped
                            // lesson is the video it starts with.
                            YPCourseAuditionAdapter.setEvent((bean, position) -> {
                                String[] info = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    videoDatas = new ArrayList<>();
                                    List<YPAuditionBean.DataBean.PlayClBean> playCl = listData.get(position).getPlayCl();
                                    for (int i = 0; i < playCl.size(); i++) {
                                        YPAuditionBean.DataBean.PlayClBean playClBean = playCl.get(i);
                                        String playName = playClBean.getPlay_name();
                                        int play_duration = playClBean.getPlay_duration();
                                        String play_instructor = playClBean.getPlay_instructor();
                                        String play_replay_id = playClBean.getPlay_replay_id();
                                        // Each lesson becomes one HuodeVideoInfo with its name as
                                        // title, replay id as video id, duration as a string and
                                        // instructor as nickname; the setters write the same
                                        // values the constructor received.
                                        HuodeVideoInfo info1 = new HuodeVideoInfo(playName, play_replay_id, "" + play_duration, "", play_instructor);
                                        info1.setNickname(play_instructor);
                                        info1.setVideoTime(play_duration + "");
                                        info1.setVideoTitle(playName);
                                        info1.setVideoId(play_replay_id);
                                        videoDatas.add(info1);
                                    }
                                    // The player gets play_id as cid and play_sid as sid, both
                                    // passed as strings, together with type 0 and tag "1".
                                    int subId = bean.getPlay_id();
                                    String videoId = bean.getPlay_replay_id();
                                    int tid = bean.getPlay_sid();
                                    String videoTitle = bean.getPlay_name();
                                    Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                                    intent.putExtra("videoId", videoId);
                                    intent.putExtra("videoTitle", videoTitle);
                                    intent.putExtra("tag", "1");
                                    intent.putExtra("title", "目录");
                                    intent.putExtra("cid", "" + subId);
                                    intent.putExtra("sid", "" + tid);
                                    intent.putExtra("type", 0);
                                    intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                                    startActivity(intent);
                                } else {
                                    new AuthorityDialog("查看学习视频", getActivity(), info).show();
                                }
                            });
                        } else {
                            noListen();
                        }
                    }
                } else {
                    noListen();
                }
            } else {
                loadFail();
            }
        } else if (result instanceof CourseDurationBean) {//累计时长
            // Total and today's durations are converted with DateUtil.getMin before display, while
            // the day count is shown as received. When total, today and day count are all 0, the
            // courseToprl placeholder replaces the statistics line. The counts null check skips
            // the update once the views are unbound.
            CourseDurationBean courseDurationBean = (CourseDurationBean) result;
            int err = courseDurationBean.getErr();
            if (err == 0) {
                int count = courseDurationBean.getCount();//累计总时长
                int day_co = courseDurationBean.getDay_co();//累计总天数
                int eo_day = courseDurationBean.getEo_day();//今日时长
                if (counts != null) {
                    int min = DateUtil.getMin(count);
                    int min2 = DateUtil.getMin(eo_day);
                    counts.setText(String.valueOf(min));
                    dayCo.setText(String.valueOf(day_co));
                    eoDay.setText(String.valueOf(min2));
                    if (count == 0 && eo_day == 0 && day_co == 0) {
                        courseToprl.setVisibility(View.VISIBLE);
                        courseTopline.setVisibility(View.GONE);
                        zhu.setVisibility(View.GONE);
                    } else {
                        courseToprl.setVisibility(View.GONE);
                        courseTopline.setVisibility(View.VISIBLE);
                        zhu.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (result instanceof YPCourseProjectBean) {//获取学生的所有项目
            YPCourseProjectBean projectBean = (YPCourseProjectBean) result;
            int err = projectBean.getErr();
            String msg = projectBean.getMsg();
            int error_code = projectBean.getError_code();
            if (error_code < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), YPLoginActivity.class));
                getActivity().finish();
            }
            //请求成功判断
            if (err == 0) {
                List<String> project_list = new ArrayList<>();
                List<String> project_lists = new ArrayList<>();
                YPCourseProjectBean.DataBean stuProBean = null;
                // Every non-empty list is cached as JSON under PROJECTLIST. Which project's
                // subjects become tabs depends on whether a project was chosen before
                // (STUSELECTPRO) and on the project bean cached under stu.
                data = projectBean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        pager.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        all.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        String toJsonStr = GsonUtil.toJsonStr(data);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.PROJECTLIST, toJsonStr);
                        String studyProject = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.STUSELECTPRO);
                        if (!TextUtils.isEmpty(studyProject)) {
                            String stu = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.stu);
                            // Rebuilds the tabs for the cached project. Its name is looked up in
                            // the fresh list, and the matching project's subjects are copied into
                            // listSearch; stuProBean ends as that match and is saved back under
                            // stu further down.
                            if (!TextUtils.isEmpty(stu)) {
                                stuProBean = GsonUtil.toObj(stu, YPCourseProjectBean.DataBean.class);
                                String projectNameCache = stuProBean.getName();
                                SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.PROSELECTNAME, projectNameCache);
                                SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.downloadingProName, projectNameCache);
                                List<YPCourseProjectBean.DataBean.SubjectListBean> subjectList = stuProBean.getSubject_list();
                                listSearch = null;
                                for (int i = 0; i < data.size(); i++) {
                                    stuProBean = data.get(i);
                                    List<YPCourseProjectBean.DataBean.SubjectListBean> list = data.get(i).getSubject_list();
                                    String name = data.get(i).getName();
                                    if (projectNameCache.equals(name)) {
                                        listSearch = new ArrayList<>();
                                        for (int x = 0; x < list.size(); x++) {
                                            YPCourseProjectBean.DataBean.SubjectListBean subjectListBean = new YPCourseProjectBean.DataBean.SubjectListBean();
                                            subjectListBean.setS_name(list.get(x).getS_name());
                                            subjectListBean.setS_id(list.get(x).getS_id());
                                            subjectListBean.setS_pid(list.get(x).getS_pid());
                                            listSearch.add(subjectListBean);
                                        }
                                        break;
                                    }
                                }
                                // Checks the cached subjects against the fresh ones by name. While
                                // each is found, the tabs come from the fresh subjects; the first
                                // cached subject missing from them resets everything to the first
                                // project of the reply and its first subject. Example: cached [S1,
                                // S2] against fresh [S1, S2, S3] gives tabs S1, S2, S3, while
                                // fresh [S1] alone falls back to the first project.
                                for (int i = 0; i < subjectList.size(); i++) {
                                    String name2 = subjectList.get(i).getS_name();
                                    boolean bool = useList(listSearch, name2);
                                    if (bool) {
                                        project_list.clear();
                                        project_lists.clear();
                                        for (int n = 0; n < listSearch.size(); n++) {
                                            project_list.add(listSearch.get(n).getS_name());
                                            project_lists.add(listSearch.get(n).getS_id() + "");
                                        }
                                        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.STUSELECT);
                                        // A subject selection is written only when none is stored,
                                        // so an existing choice survives the rebuild.
                                        if (TextUtils.isEmpty(sp)) {
                                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECT, subjectList.get(0).getS_id() + "");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("course", subjectList.get(0).getS_name());
                                        }
                                        continue;
                                    }
                                    // Fallback: the first project of the reply becomes current,
                                    // its id and name are stored under both the selection and
                                    // download keys, and its first subject becomes the selected
                                    // subject even if another one was stored.
                                    stuProBean = data.get(0);
                                    List<YPCourseProjectBean.DataBean.SubjectListBean> mListBeanList = data.get(0).getSubject_list();
                                    int pid = data.get(0).getId();
                                    String projectName = data.get(0).getName();
                                    project_list.clear();
                                    project_lists.clear();
                                    for (int n = 0; n < mListBeanList.size(); n++) {
                                        project_list.add(mListBeanList.get(n).getS_name());
                                        project_lists.add(mListBeanList.get(n).getS_id() + "");
                                    }
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECT, mListBeanList.get(0).getS_id() + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("course", mListBeanList.get(0).getS_name());
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.PROSELECTNAME, projectName);
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.downloadingProName, projectName);
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECTPRO, pid + "");
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.downloadingProId, pid + "");
                                    break;
                                }
                            }
                        } else {
                            // No earlier project choice: the first project becomes current, and
                            // its first subject becomes the selected subject unless one is already
                            // stored. Inside the loop only the first pass can write it, because
                            // after that STUSELECT is no longer empty.
                            Log.e("tag", "onScuess:nnnn ");
                            stuProBean = data.get(0);
                            int propeId = data.get(0).getId();
                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECTPRO, propeId + "");
                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.downloadingProId, propeId + "");
                            String projectName = data.get(0).getName();
                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.PROSELECTNAME, projectName);
                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.downloadingProName, projectName);
                            List<YPCourseProjectBean.DataBean.SubjectListBean> subjectList = data.get(0).getSubject_list();
                            for (int n = 0; n < subjectList.size(); n++) {
                                project_list.add(subjectList.get(n).getS_name());
                                project_lists.add(subjectList.get(n).getS_id() + "");
                                String sp = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.STUSELECT);
                                if (TextUtils.isEmpty(sp)) {
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("course", subjectList.get(0).getS_name());
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECT, subjectList.get(0).getS_id() + "");
                                }
                            }
                        }
                        // project_lists holds subject ids and project_list the matching names,
                        // index for index, so tab i shows project_list[i] and its fragment
                        // receives both values.
                        List<Fragment> fragments = new ArrayList<>();
                        for (int i = 0; i < project_list.size(); i++) {
                            fragments.add(new YPCourseTabFragment().newInstance((String) project_lists.get(i), (String) project_list.get(i)));
                        }
                        // The project bean used for the tabs is saved under stu, where the next
                        // project reply reads it as the cached selection.
                        String jsonStr = GsonUtil.toJsonStr(stuProBean);
                        SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.stu, jsonStr);
                        YPCoursePagerAdapter YPCoursePagerAdapter = new YPCoursePagerAdapter(getChildFragmentManager(), fragments, project_list);
                        if (pager != null) {
                            pager.setAdapter(YPCoursePagerAdapter);
                            tab.setupWithViewPager(pager);
                        }
                        // The app bar is fully collapsed when the offset equals minus its height
                        // (height 300, offset -300, sum 0); then lin gets a white background, and
                        // at any other offset the shape drawable.
                        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                            if (appbar == null) {
                                return;
                            }
                            if (verticalOffset + appbar.getHeight() == 0) {
                                lin.setBackgroundResource(R.color.white);
                            } else {
                                lin.setBackgroundResource(R.drawable.pop_background_shape);
                            }
                        });
                        // Switching tabs records the new subject: s_name holds the subject id from
                        // project_lists and goes to STUSELECT, and the display name goes to
                        // course.
                        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                String s_name = project_lists.get(position);
                                String s_names = project_list.get(position);
                                SharedPreferencesUtil.getInstance(getContext()).putSP("course", s_names);
                                SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.STUSELECT, s_name);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        // Reopens the tab of the stored subject by comparing ids as strings; the
                        // loop does not break, so if ids repeat, the last match is selected.
                        String studySubject = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.STUSELECT);
                        if (!TextUtils.isEmpty(studySubject)) {
                            for (int i = 0; i < project_lists.size(); i++) {
                                if (studySubject.equals(project_lists.get(i))) {
                                    pager.setCurrentItem(i);
                                }
                            }
                        }
                    } else {
                        // An empty project list shows ll, hides the pager, the all button and
                        // netLin.
                        Log.e("tag", "onScuess: rrrr");
                        ll.setVisibility(View.VISIBLE);
                        all.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-zero err only shows the server message; tabs built from an earlier reply
                // stay as they are.
                ToastUtil.showText(getContext(), msg);
            }
        } else if (result instanceof YPRegisterClass) {
            // Reply to getCheckCard. err 0 starts the signing calls, err 3 shows the message and
            // switches the verification dialog to its failure state, err 4 closes both dialogs and
            // the keyboard, and any other value only shows the message.
            YPRegisterClass yprc = (YPRegisterClass) result;
            int err = yprc.getErr();
            String msg = yprc.getMsg();
            String data1 = yprc.getData();
            Log.e("tag", "onScuess: " + data1 + "===" + msg + "===" + err);
            if (err == 0) {
                // Signing sequence: data1 is uploaded, and the ContractId from that reply is
                // passed to Extsign together with agreeId and billNos. A non-zero code at either
                // step ends the chain, and a parse exception in the first reply ends it inside the
                // catch.
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                            int code = jsonObject.getIntValue("code");
                            if (code == 0) {
                                JSONObject jsonObject1 = JSON.parseObject(JSON.parseObject(s).getString("data"));
                                String contractId = jsonObject1.getString("ContractId");
                                Log.e("tag", "onResponse:billNos " + billNos);
                                FaddApi.Extsign(contractId, agreeId, billNos, new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        JSONObject jsonObject1 = JSON.parseObject(s);
                                        int code = jsonObject1.getIntValue("code");
                                        if (code == 0) {
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            String data = jsonObject.getString("data");
                                            Log.e("tag", "onResponse: " + data);
                                            // The URL returned by Extsign opens in WebViewActivity
                                            // with type 2 under request 3003, which
                                            // onActivityResult handles.
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", data);
                                            startActivityForResult(intent, 3003);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }, data1);


            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm != null && edname != null) {
                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (result instanceof YPLoginClass) {
            // Reply to getDatas. The student info is cached as user_info JSON and is_help is kept
            // for disMiss. A non-empty agreement list means signing is still pending: the first
            // entry's fields are copied, the keyboard and verification dialog are closed, and
            // InspectContract runs.
            YPLoginClass yplc = (YPLoginClass) result;
            int err = yplc.getErr();
            if (err == 0) {
                YPLoginClass.DataBean data1 = yplc.getData();
                if (data1 != null) {
                    List<YPLoginClass.DataBean.AgreeIdAppListBean> agree_id_app_list = data1.getAgree_id_app_list();
                    is_help = data1.getIs_help();
                    String toJsonStr = GsonUtil.toJsonStr(data1);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", toJsonStr);
                    if (agree_id_app_list != null) {
                        Log.e("TAG", "onClick: 课程" + agree_id_app_list.size());
                        if (agree_id_app_list.size() > 0) {
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            agreeIndex = 0;
                            if (imm != null && edname != null) {
                                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                            }
                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            // agreedialog is set to null rather than dismissed, so a later
                            // getPopAgreement creates a new dialog from its freshly inflated
                            // layout.
                            if (agreedialog != null) {
                                agreedialog = null;
                            }
                            Log.e("tag", "onScuess: onClick");
                            LoadingDialog.cancelDialogForLoading();
                            InspectContract();
                        } else {
                            disMiss();
                        }
                    }
                } else {
                    disMiss();
                }
            }
        } else if (result instanceof YPGuidanceBean) {
            // A successful guidance report fetches student info again; a successful estAdd
            // requests the statistics through analyse.
            YPGuidanceBean ypGuidanceBean = (YPGuidanceBean) result;
            int errs = ypGuidanceBean.getErr();
            if (errs == 0) {
                getDatas();
            }
        } else if (result instanceof YPEstAddBean) {
            YPEstAddBean ypEstAddBean = (YPEstAddBean) result;
            int errs = ypEstAddBean.getErr();
            if (errs == 0) {
                YPAuditionPresenter.analyse(returnToken());
            }
        }
    }

    /**
     * Starts the signing check. It fetches an access token and stores it under access_token, where
     * fadada's account registration reads it, then asks for records of the agreement identified by
     * agreeId and billNos. A non-empty record list updates the agreement; an empty list shows the
     * agreement dialog. Replies without a code key are ignored, and parse exceptions end the chain
     * in the catch blocks.
     */
    public void InspectContract() {
        Log.e("tag", "InspectContract: ");
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErrorregaccessToken: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                try {
                    Log.e("tag", "onResponse: ");
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        String data = JSON.parseObject(s).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId + "", billNos, new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: InspectContract" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String s) {
                                Log.e("tag", "onResponse:查询 " + s);
                                try {
                                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                                    boolean code = jsonObject.containsKey("code");
                                    if (!code) {
                                        return;
                                    }
                                    int code1 = com.alibaba.fastjson.JSON.parseObject(s).getIntValue("code");
                                    if (code1 == 0) {
                                        JSONArray jsonArray = com.alibaba.fastjson.JSON.parseObject(s).getJSONArray("data");
                                        if (jsonArray.size() > 0) {
                                            // Only the last record is used: the loop overwrites
                                            // billNo and viewPdfUrl on each pass, so with two
                                            // records the second one's values go to AgreeMent.
                                            String billNo = null;
                                            String viewPdfUrl = null;
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                billNo = jsonObject1.getString("bill_no");
                                                viewPdfUrl = jsonObject1.getString("view_pdf_url");
                                            }
                                            FaddApi.AgreeMent(agreeId, billNo, viewPdfUrl, new StringCallback() {
                                                @Override
                                                public void onResponse(String s) {
                                                    try {
                                                        boolean code = jsonObject.containsKey("code");
                                                        if (!code) {
                                                            return;
                                                        }
                                                        Log.e("tag", "onResponse: " + s);
                                                        int err = com.alibaba.fastjson.JSON.parseObject(String.valueOf(s)).getIntValue("err");
                                                        String msg = com.alibaba.fastjson.JSON.parseObject(String.valueOf(s)).getString("msg");
                                                        // Success needs err 0 and msg exactly equal to the
                                                        // expected text. Student info is then fetched again,
                                                        // and because that reply calls InspectContract while
                                                        // agreements remain, pending agreements are handled
                                                        // one after another until the list is empty.
                                                        if (err == 0) {
                                                            if (msg.equals("更新成功")) {
                                                                if (agreedialog != null) {
                                                                    agreedialog.dismiss();
                                                                }
                                                                isSeePerson = false;
                                                                LoadingDialog.cancelDialogForLoading();
                                                                getDatas();
                                                            }
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }

                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }
                                            });
                                        } else {
                                            // No record yet, so the agreement has to be shown and
                                            // signed.
                                            Log.e("tag", "onResponse: 查询else");
                                            getPopAgreement();
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * End of the signing flow: closes both dialogs and the keyboard, then opens the guidance popup
     * when is_help is 2.
     */
    public void disMiss() {
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm != null && edname != null) {
            imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
        }
        if (is_help == 2) {
            getPopguidance();
        }
    }

    /**
     * Requests student info with the JPush registration id under info, term_type 3 when
     * OSUtil.isPad returns true and 4 otherwise, and is_agree_sign 1. A new YPLoginPresenter is
     * made on each call with this fragment as its view, so the reply arrives in onScuess as
     * YPLoginClass.
     */
    public void getDatas() {
        Map<String, Object> map = new HashMap<>();
        String userId = JPushInterface.getRegistrationID(getContext());
        map.put("info", userId);
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        new YPLoginPresenter(this).stuInfo(returnToken(), map);
    }

    /**
     * Switches the verification dialog to its success state. Its button fetches student info
     * again, continuing the agreement loop, when NetTwoUtil reports state 0 or 2, and shows a
     * toast for state 1.
     */
    public void Agreesuccess() {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        pop_text.setText("认证成功");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    Log.e("TAG", "onClick: 111111111");
                    getDatas();
                }
            }
        });
        // An empty click listener makes the success panel clickable, so taps on it are consumed
        // and do not reach the views beneath it.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Builds the verify popup with getPopRatifyAnAccord when it is not showing, then switches it
     * to the failure state.
     */
    public void AgreeFail() {
        if (alertDialogs == null || !alertDialogs.isShowing()) {
            getPopRatifyAnAccord();
        }
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        pop_text.setText("认证失败");
        // The button object is shared by all states; setting a listener replaces the one set
        // before, here turning it into a dial action for ConstantsYuanPei.PHONE.
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Failure path for any presenter request; a null textOne means the views are gone. Students
     * get the error panel with retry and the placeholder header in place of the statistics; every
     * other is_stu value gets the trial empty state with its retry button and without the dial
     * link.
     */
    @Override
    public void onFaile(String throwable) {
        Log.e("tag", "onFaile:bbb " + throwable);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // b only decides the image and wording, network-error or load-fail; which panel appears
        // depends on is_stu.
        boolean b = NetUtil.isNetworkAvailable(getContext());
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (!b) {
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
            pager.setVisibility(View.GONE);
            all.setVisibility(View.GONE);
            courseToprl.setVisibility(View.VISIBLE);
            courseTopline.setVisibility(View.GONE);
            zhu.setVisibility(View.GONE);
        } else {
            if (!b) {
                courseAuditionNullTexta.setText("您的网络好像出现了点问题");
                courseAuditionNullTextc.setText("点击按钮再试一下吧!");
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.net_error));
            } else {
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                courseAuditionNullTexta.setText("数据加载失败");
                courseAuditionNullTextc.setText("请点击重试");
            }
            courseAuditionNullTextb.setVisibility(View.GONE);
            courseAuditionRecyclerView.setVisibility(View.GONE);
            courseAuditionNullRl.setVisibility(View.VISIBLE);
            trialRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when the trial reply has a non-zero err. It always shows the load-fail image and texts
     * in the netLin panel with retry and hides the pager and the all button, whatever the network
     * state.
     */
    public void loadFail() {
        dismissLoading();
        all.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);

    }


    /**
     * Full-screen guidance popup centered on the decor view. It takes focus and ignores outside
     * touches. The first image swaps the first page for the second, and the final button reports
     * completion through guidance and closes the popup. While it shows, the window alpha is 0.3,
     * and dismissal sets it back to 1.0.
     */
    public void getPopguidance() {
        //初始化popwindow
        View popView = View.inflate(getContext(), R.layout.course_guidance_pop, null);
        //设置弹窗的上宽下高
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        //设置点击事件
        popupWindow1.setTouchable(true);
        //设置弹窗可获取焦点
        popupWindow1.setFocusable(true);
        //点击外部不可以消失
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupWindow1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setAnimationStyle(R.style.pop_shop_anim);
        popupWindow1.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        RelativeLayout yidao_rl = (RelativeLayout) popView.findViewById(R.id.yidao_rl);
        ImageView xyb_img = (ImageView) popView.findViewById(R.id.guidance_xyb_img);
        RelativeLayout yidao_rlb = (RelativeLayout) popView.findViewById(R.id.yidao_rlb);
        ImageView imgBtnb = (ImageView) popView.findViewById(R.id.guidance_btn);
        xyb_img.setOnClickListener(view -> {
            yidao_rl.setVisibility(View.GONE);
            yidao_rlb.setVisibility(View.VISIBLE);
        });
        imgBtnb.setOnClickListener(view -> {
            guidance();
            popupWindow1.dismiss();
        });
        popupWindow1.setOnDismissListener(() -> {
            //弹窗消失时将背景透明度变回
            backgroundAlphas(1.0f);
        });
        // 判断是否正在显示
        if (popupWindow1.isShowing()) {
            backgroundAlphas(0.3f);
        }
    }

    /**
     * Sets the host window's alpha and adds FLAG_DIM_BEHIND before applying the attributes;
     * getPopguidance passes 0.3 while its popup shows and 1.0 when it closes.
     */
    public void backgroundAlphas(float f) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        //设置背景透明度，透明度范围为0.0f~1.0f 完全透明~完全不透明
        attributes.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Sends the certified name and ID number with agreeId for checking; nothing is sent while the
     * presenter is null. The YPRegisterClass reply is handled in onScuess.
     */
    public void getCheckCard() {
        if (YPAuditionPresenter != null) {
            Map<String, Object> mapCard = new HashMap<>();
            mapCard.put("name", person_name);
            mapCard.put("id_card", id_card);
            mapCard.put("agr_id", agreeId);
            YPAuditionPresenter.checkCard(returnToken(), mapCard);
        }
    }


    /**
     * Shows the non-cancelable agreement dialog. agree_type 1 to 4 each pick one of four titles,
     * and any other value leaves the text empty. At the end the dialog is shown if it is not
     * already showing, with no window animation and a transparent background so the layout's own
     * background is visible.
     */
    public void getPopAgreement() {
        //初始化popwindow
        View dialogs = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogs);
        builder.setCancelable(false);
        // An existing dialog is dismissed and kept rather than rebuilt; create runs only when
        // agreedialog is null.
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (agreedialog == null) {
            agreedialog = builder.create();
        }
        loadingText = (ProgressBar) dialogs.findViewById(R.id.loading_progressBar);
        consentBtn = (Button) dialogs.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = (TextView) dialogs.findViewById(R.id.login_Dialog_btext);
        TextView text = (TextView) dialogs.findViewById(R.id.login_Dialog_atexts);
        text.setText("");
        Log.e("tag", "getPopAgreement: " + agree_type);
        // the clickable span covers the agreement title without the closing bracket
        if (agree_type == 1) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            // Span example: this string has 12 characters, so the color and click spans cover
            // indexes 3 up to 11, starting after the opening bracket; the appended sentence stays
            // plain.
            String texta = "a 《示例平台班型协议》";
            spannable = new SpannableStringBuilder(texta);
            spannable.append("主要用来约定学员与示例机构权利与义务。");
            int index = 3;
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 2) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            // Same layout with a title two characters longer: 14 characters, so the spans cover
            // indexes 3 up to 13.
            String texta = "a 《示例平台高阶班型协议》";
            spannable = new SpannableStringBuilder(texta);
            spannable.append("主要用来约定学员与示例机构权利与义务。");
            int index = 3;
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 3) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            String texta = "a 《示例平台高端班型协议》";
            spannable = new SpannableStringBuilder(texta);
            spannable.append("主要用来约定学员与示例机构权利与义务。");
            int index = 3;
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 4) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            String texta = "a 《示例平台特训班型协议》";
            spannable = new SpannableStringBuilder(texta);
            spannable.append("主要用来约定学员与示例机构权利与义务。");
            int index = 3;
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), index, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannable.setSpan(new TextClicks(), 3, texta.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText("");
            text.setText(spannable);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // While the agreement dialog is up, any screen on, off or unlock event dismisses it.
        // Screen on also restores the span text that TextClicks clears. Dismissing it ends the
        // listening.
        ScreenListenerUtils sl = new ScreenListenerUtils(getActivity());
        sl.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (text != null) {
                    Log.e("tag", "onScreenOn: " + String.valueOf(spannable));
                    text.setText(spannable);
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");

            }

            @Override
            public void onScreenOff() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");

            }

            @Override
            public void onUserPresent() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");

            }
        });
        agreedialog.setOnDismissListener(dialog -> sl.unregisterListener());

        consentBtn.setOnClickListener(view -> {
            // Camera and both storage permissions are required, otherwise AuthorityDialog asks for
            // all three. With them, the agreement dialog closes; below three attempts the loading
            // dialog appears, and if OtherUtils.isFastClicks returns true verification starts,
            // directly at findPersonCertInfo after a positive web verification and through
            // fadada's account registration otherwise.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                // Three or more recorded attempts switch the verify panel to the failure state,
                // before any signing call is started.
                if (agr_cou >= 3) {
                    Log.e("TAG", "getPopAgreement: 90909090");
                    AgreeFail();
                } else {
                    LoadingDialog.showDialogForLoading(getActivity());
                    if (OtherUtils.isFastClicks()) {
                        if (isSeePerson) {
                            findPersonCertInfo();
                        } else {
                            fadada();
                        }

                    }
                }
            } else {
                new AuthorityDialog("签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
            }
        });
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Registers the signing account using the access_token stored by InspectContract. On code 0 it
     * stores ver_url, transactionNo and customer_id and branches on start. A parse exception
     * closes the loading dialog.
     */
    public void fadada() {
        FaddApi.regAccount(SharedPreferencesUtil.getInstance(getContext()).getSP("access_token"), new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
                LoadingDialog.cancelDialogForLoading();
            }


            @Override
            public void onResponse(String s) {
                try {
                    Log.e("tag", "onResponseregAccount: " + s);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                    boolean code = jsonObject.containsKey("code");
                    if (!code) {
                        return;
                    }
                    String msg = com.alibaba.fastjson.JSON.parseObject(s).getString("msg");

                    int code1 = com.alibaba.fastjson.JSON.parseObject(s).getIntValue("code");
                    if (code1 == 0) {
                        String data = com.alibaba.fastjson.JSON.parseObject(s).getString("data");
                        String customer_id = com.alibaba.fastjson.JSON.parseObject(data).getString("customer_id");
                        // start 1 first fetches a personal verification URL, start 2 goes straight
                        // to the certificate lookup, and any other value shows the message.
                        int start = com.alibaba.fastjson.JSON.parseObject(data).getIntValue("start");
                        String trans = com.alibaba.fastjson.JSON.parseObject(data).getString("trans");
                        String ver_url = com.alibaba.fastjson.JSON.parseObject(data).getString("ver_url");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        if (start == 1) {
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String s) {
                                    try {
                                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                                        boolean code = jsonObject.containsKey("code");
                                        if (!code) {
                                            return;
                                        }
                                        int code1 = com.alibaba.fastjson.JSON.parseObject(s).getIntValue("code");
                                        if (code1 == 0) {
                                            String data = com.alibaba.fastjson.JSON.parseObject(s).getString("data");
                                            String url = com.alibaba.fastjson.JSON.parseObject(data).getString("url");
                                            String transactionNo = com.alibaba.fastjson.JSON.parseObject(data).getString("transactionNo");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                                            // FaddApi.decode is applied to the returned url, and
                                            // the result replaces the ver_url stored just before;
                                            // findPersonCertInfo opens it as its verification
                                            // page.
                                            String decode = FaddApi.decode(url);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", decode);
                                            findPersonCertInfo();
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if (start == 2) {
                            findPersonCertInfo();
                        } else {
                            ToastUtil.showText(getContext(), msg);
                        }
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                }
            }
        });
    }

    /**
     * Request 3002 is the verification page opened by findPersonCertInfo; result 3001 with results
     * 1 sets isSeePerson, so the next consent tap looks up the certificate directly. For request
     * 3003, the signing page, results is read and nothing further happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 3002) & (resultCode == 3001)) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                isSeePerson = true;
            }
        }

        if ((requestCode == 3003) & (resultCode == 3004)) {
            data.getIntExtra("results", 0);
        }

    }

    /**
     * Looks up the person's certificate info. ver_url is read before the call, so the callbacks
     * use the URL stored by fadada. Code 2 opens that URL in WebViewActivity with type 1 under
     * request 3002. Code 0 stores transaction_no, keeps person_name and id_card, and applies for a
     * certificate.
     */
    public void findPersonCertInfo() {
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                Log.e("tag", "onResponse: " + s);
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                    boolean code = jsonObject.containsKey("code");
                    if (!code) {
                        return;
                    }
                    int code1 = com.alibaba.fastjson.JSON.parseObject(s).getIntValue("code");
                    if (code1 == 2) {
                        if (agreedialog != null) {
                            agreedialog.dismiss();
                        }
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        startActivityForResult(intent, 3002);
                    } else if (code1 == 0) {
                        String data = com.alibaba.fastjson.JSON.parseObject(s).getString("data");
                        String transaction_no = com.alibaba.fastjson.JSON.parseObject(data).getString("transaction_no");
                        person_name = com.alibaba.fastjson.JSON.parseObject(data).getString("person_name");
                        id_card = com.alibaba.fastjson.JSON.parseObject(data).getString("id_card");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        // A certificate reply with code 0 continues to getCheckCard; code 5 closes
                        // the dialogs and opens the same verification page as code 2.
                        FaddApi.ApplyCert(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String s) {
                                Log.e("tag", "onResponse: " + s);
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                                boolean code = jsonObject.containsKey("code");
                                if (!code) {
                                    return;
                                }
                                int code1 = com.alibaba.fastjson.JSON.parseObject(s).getIntValue("code");
                                if (code1 == 0) {
                                    getCheckCard();
                                } else if (code1 == 5) {
                                    if (agreedialog != null) {
                                        agreedialog.dismiss();
                                    }
                                    LoadingDialog.cancelDialogForLoading();
                                    Log.e("tag", "onResponse: " + ver_url);
                                    Intent intent7 = new Intent(getContext(), WebViewActivity.class);
                                    intent7.putExtra("type", 1);
                                    intent7.putExtra("url", ver_url);
                                    startActivityForResult(intent7, 3002);

                                }
                            }
                        });

                    }
                } catch (Exception e) {

                }
                Log.e("tag", "onResponse: " + s);
            }
        });
    }


    /**
     * Every resume reloads: a new presenter, estAdd for students, then getData, so returning from
     * the interest, project or agreement screens refreshes what is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        YPAuditionPresenter = new YPAuditionPresenter(this);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            YPAuditionPresenter.estAdd(returnToken());
        }
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tag", "onPause: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("tag", "onDetach: ");
    }

    /**
     * Closes both dialogs so neither stays on screen after the fragment is destroyed; agreedialog
     * is static and outlives the instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroy: ");
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");
    }

    /**
     * Builds and shows the bottom verification dialog and binds its panel views to fields, which
     * Agreesuccess and AgreeFail then switch between. A new dialog object is created on every
     * call.
     */
    public void getPopRatifyAnAccord() {
        //初始化popwindow
        View dialogs = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogs);
        builder.setCancelable(false);
        alertDialogs = builder.create();
        btn = (Button) dialogs.findViewById(R.id.pop_btn);
        imgBtn = (ImageView) dialogs.findViewById(R.id.pop_imgBtn);
        eliminateImg = (ImageView) dialogs.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = (ImageView) dialogs.findViewById(R.id.pop_sf_eliminate);
        ImageView succeed_img = (ImageView) dialogs.findViewById(R.id.pop_succeed_img);
        ImageView fall_img = (ImageView) dialogs.findViewById(R.id.pop_fall_img);
        pop_naneRl = (RelativeLayout) dialogs.findViewById(R.id.pop_naneRl);
        pop_pswdRl = (RelativeLayout) dialogs.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = (RelativeLayout) dialogs.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = (RelativeLayout) dialogs.findViewById(R.id.pop_fall_Rl);
        TextView pop_fall_text = (TextView) dialogs.findViewById(R.id.pop_fall_text);
        TextView pop_succeed_text = (TextView) dialogs.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = (TextView) dialogs.findViewById(R.id.pop_fall_texts);
        pop_text = (TextView) dialogs.findViewById(R.id.pop_text);
        edname = (EditText) dialogs.findViewById(R.id.pop_name_ed);
        edpswd = (EditText) dialogs.findViewById(R.id.pop_ed);
        pop_text.setText("签署协议");
        // Prefilled with the values kept by findPersonCertInfo, so the user sees the certified
        // name and ID number.
        edname.setText(person_name);
        edpswd.setText(id_card);
        // agreedialog is dismissed on every focus change when the static dialog exists.
        edname.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    Log.e("tag", "getPopRatifyAnAccord: s");
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
            } else {
                eliminateImg.setVisibility(View.GONE);
                if (agreedialog != null) agreedialog.dismiss();
            }
        });
        edpswd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
            } else {
                sfEliminateImg.setVisibility(View.GONE);
                if (agreedialog != null) agreedialog.dismiss();
            }
        });
        imgBtn.setOnClickListener(view -> {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                // Only an available network closes this dialog and refetches student info.
                // agreedialog, when present, is dismissed in every case.
                alertDialogs.dismiss();
                getDatas();
            }
            if (agreedialog != null) agreedialog.dismiss();
        });
        // The span range is fixed at 3 to 13, the ten characters after the three-character prefix,
        // so ConstantsYuanPei.PHONE needs at least ten characters; settextSpnn instead ends its
        // span at the string length.
        String texta = "请拨打" + ConstantsYuanPei.PHONE;
        SpannableStringBuilder notificationbuilder = new SpannableStringBuilder(texta);
        notificationbuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        notificationbuilder.setSpan(new TextClickss(), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setText(notificationbuilder);
        pop_fall_text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        // Runs the checks when NetTwoUtil reports state 0 or 2; state 1 only shows a toast.
        // AgreeFail and Agreesuccess later replace this listener on the same button.
        btn.setOnClickListener(new View.OnClickListener() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");

                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    // A name shorter than two characters shows a toast and stops the checks.
                    String str = edname.getText().toString();
                    if (str.length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The trimmed ID must be 15 digits, 18 digits, or 17 digits followed by a
                    // digit, X or x. Example: 17 digits plus X passes, while 16 digits fails and
                    // shows a toast.
                    String trim = edpswd.getText().toString().trim();
                    boolean matches = trim.matches(pswd);
                    if (!matches) {
                        Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // 判断是否正在显示
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            Window window = alertDialogs.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }
        // Applied on every call, after the block above, so the transparent background is the one
        // that remains.
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Same window alpha and dim-behind update as backgroundAlphas.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        //设置背景透明度，透明度范围为0.0f~1.0f 完全透明~完全不透明
        attributes.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Builds a TextWatcher for edname or edpswd, told apart by reference. Each field updates its
     * own non-empty flag and clear button, and btn's state is then set from both flags.
     */
    private TextWatcher listener(View view) {

        return new TextWatcher() {
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Removes every character outside the allowed set: middle dots, CJK ideographs
                // U+4E00 to U+9FA5, Latin letters, period and bullet. Example: "Li 3" becomes
                // "Li". Writing the cleaned text back fires this watcher again, but that pass
                // finds nothing to remove, so it stops; the cursor moves to the end.
                if (view == edname) {
                    bool1 = edit.length() > 0;
                    String name = edname.getText().toString();
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(name);
                    String names = m.replaceAll("");
                    if (!name.equals(names)) {
                        edname.setText(names);
                        edname.setSelection(names.length());
                    }
                    if (bool1) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        // The clear button's listener is set again on each change; clearing the
                        // text fires the watcher, which hides the button and disables btn.
                        eliminateImg.setOnClickListener(v -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edpswd) {
                    bool2 = edit.length() > 0;
                    String name = edpswd.getText().toString();
                    Pattern p = Pattern.compile("ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890");
                    Matcher m = p.matcher(name);
                    String names = m.replaceAll("");
                    if (!name.equals(names)) {
                        edpswd.setText(names);
                        edpswd.setSelection(names.length());
                    }
                    if (bool2) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(v -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }


                // bool1 and bool2 start false and each changes only when its own field changes, so
                // btn stays disabled until both fields have been edited to non-empty text.
                if (bool1 && bool2) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    /**
     * Tap on the agreement title: state 1 from NetTwoUtil shows a toast, while states 0 and 2
     * close both dialogs and open YPAgreementActivity with agreeId and agree_type under request
     * code 100.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                if (text != null) {
                    Log.e("tag", "onClick: " + spannable.toString());
                    text.setText("");
                }

                Intent intent = new Intent(getContext(), YPAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);

                startActivityForResult(intent, 100);
            }
        }

        /**
         * Only adds an underline and sets no link color, so the title keeps the black of its
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);

        }
    }

    /**
     * Dial link for the failure panel; as in TextClick, the empty updateDrawState leaves the color
     * to the ForegroundColorSpan and adds no underline.
     */
    private class TextClickss extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Returns true when any subject's s_name equals value; a null or empty list gives false.
     * Example: subjects named A and B with value "B" give true, and value "C" gives false.
     */
    public static boolean useList(List<YPCourseProjectBean.DataBean.SubjectListBean> arrayList, String value) {
        ArrayList<Object> strList = new ArrayList<>();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                strList.add(arrayList.get(i).getS_name());
            }
            boolean bool = strList.contains(value);
            return bool;
        } else {
            return false;
        }
    }

}
