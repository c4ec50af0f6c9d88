/*
 * Shows a paged list of upcoming live sessions and, for students, runs an agreement-signing flow
 * on top of it. List pages are requested through YPLiveBckPresenter and collected in endList. Each
 * response regroups the list by the string DateUtil.getYear returns for each item's live_lat, then
 * hands it to YPLiveAdapter. Every presenter result arrives in onScuess, which branches on its
 * class: a list page, a login record whose first agreement entry starts InspectContract, or a
 * register result that starts FaddApi.UploadDocs and Extsign. The signing path chains FaddApi
 * callbacks and two WebViewActivity round trips, whose results return through onActivityResult.
 * Two dialogs share state through fields: the agreement dialog (agreedialog) and the bottom form
 * popup (alertDialogs), whose views Agreesuccess and AgreeFail reuse.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPAgreementActivity;
import io.dcloud.yuanpei.adapter.liveStreaming.YPLiveAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamListBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fadada.FaddApi;
import io.dcloud.yuanpei.fadada.LoadingDialog;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveBckPresenter;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.ScreenListenerUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.SortListUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播界面
 */
public class YPLiveFragment extends BaseFragment implements Contract.BaseView{
    /**
     * Error panel with an image, two texts and a retry button. onFaile and loadFail show it and
     * hide rl; a loaded page or noData hides it again.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Container for the list and the empty state; it is hidden while the error panel is up.
     */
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
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    /**
     * Empty-state block. noData shows it with a message chosen from the is_stu and SHOWdirect
     * preferences, and a non-empty page hides it.
     */
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    /**
     * Drives pull-to-refresh and load-more. initYD wires both listeners, and onScuess marks "no
     * more data" when a page holds fewer than ten items.
     */
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    /**
     * Every item loaded since the last page-1 response, in arrival order. Each response regroups
     * this whole list, so the adapter always receives all loaded pages, not just the newest one.
     */
    private List<YPLiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rebuilt on every successful list response, with one entry per item in endList holding only
     * its time key; duplicates are dropped afterwards.
     */
    private List<YPLiveStreamListBean> listBeans;
    /**
     * Stores both strings in the arguments Bundle so they survive fragment recreation; onCreate
     * copies them back into mParam1 and mParam2.
     */
    public static YPLiveFragment newInstance(String param1, String param2) {
        YPLiveFragment fragment = new YPLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Created fresh on any page-1 response, or while still null; later pages reach it through
     * setData.
     */
    private YPLiveAdapter YPLiveAdapter;
    /**
     * One-based page index sent to the server. Refresh, setUserVisibleHint and initYD reset it to
     * 1, and each load-more raises it by one.
     */
    private int page = 1;
    private InputMethodManager imm;
    /**
     * Agreement dialog from getPopAgreement. It is built only when this field is null, and the
     * login branch of onScuess nulls it so that the next call builds a new one.
     */
    private AlertDialog agreedialog;
    /**
     * Created on the first getPopAgreement call and reused by later calls.
     */
    private ScreenListenerUtils screenListener;
    private ImageView eliminateImg;
    private EditText edname;
    private TextView login_dialog_btext;
    private ProgressBar loadingText;
    private Button consentBtn;
    private TextView  disagreeBtn;
    private EditText edpswd;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;
    private RelativeLayout pop_fall_rl;
    private Button btn;
    private ImageView sfEliminateImg;
    private ImageView imgBtn;
    /**
     * Bottom form popup from getPopRatifyAnAccord, rebuilt on each call. btn, edname, edpswd and
     * the four panel layouts point into its current view.
     */
    private AlertDialog alertDialogs;
    /**
     * agreeId, agr_cou, agree_type and billNos all come from the first entry of the agreement list
     * in the login result, and they feed the signing calls and the agreement dialog text.
     */
    private int agreeId;
    private PopupWindow popupWindow;
    /**
     * Set by the TextWatcher from listener(): bool1 is true while the name field has text and
     * bool2 while the ID field has text. btn is enabled only when both are true.
     */
    private boolean bool1;
    private boolean bool2;
    /**
     * Filled from the certification info in findPersonCertInfo. getPopRatifyAnAccord pre-fills the
     * form with them, and getCheckCard sends them.
     */
    private String id_card;
    private String person_name;
    private int agreeIndex;
    private int type=1;
    private TextView tv_reminder;
    private int agr_cou;
    private int agree_type;
    private TextView text;
    private String billNos;
    /**
     * Replaced with a new instance by each getData call; getCheckCard uses whichever instance is
     * current.
     */
    private YPLiveBckPresenter YPLiveBckPresenter;

    @Override
    public void onResume() {
        super.onResume();
        //判断是否是学生
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        // Only users whose is_stu preference is "1" get the student refresh. getDatas runs only
        // while the screen is on, whereas estAdd runs on every such resume.
        if (is_stu.equals("1")){
            if (isLight()){
                getDatas();
            }
            YPLoginPresenter YPLoginPresenter = new YPLoginPresenter(this);
            if (is_stu.equals("1")) {
                YPLoginPresenter.estAdd(returnToken());
            }
        }
    }

    /**
     * Reads PowerManager.isScreenOn, which reports whether the screen is interactive. onResume
     * uses it to skip the student info request when the fragment resumes with the screen off.
     */
    public boolean isLight() {
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isLight = pm.isScreenOn();
        Log.e("协议","isLight: "+isLight);
        return isLight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, and both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initYView(View view) {
        // Starts with the error panel hidden; only onFaile and loadFail show it.
        netLin.setVisibility(View.GONE);
    }
    /**
     * Requests the student info that drives the agreement check. info carries this device's JPush
     * registration ID, term_type is 3 on a tablet and 4 on a phone per OSUtil.isPad, and
     * is_agree_sign is 1. It is called from onResume, from the popup buttons and after a contract
     * is recorded.
     */
    public void getDatas() {
        Map<String, Object> map = new HashMap<>();
        String registrationID = JPushInterface.getRegistrationID(getContext());
        map.put("info", registrationID);//推送的唯一地址
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);//平板
        } else {
            map.put("term_type", 4);//手机
        }
        map.put("is_agree_sign", 1);//是否有签署功能
        YPLoginPresenter YPLoginPresenters = new YPLoginPresenter(this);
        YPLoginPresenters.stuInfo(returnToken(),map);
    }
    //协议签署成功
    public void Agreesuccess() {
        // Switches the form popup to its success panel. It uses views set by getPopRatifyAnAccord,
        // so that popup must already have been built. The button then reruns getDatas.
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即学习
                getDatas();
            }
        });
        // An empty listener still makes the panel clickable, so taps on it stop there instead of
        // passing to views underneath.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }
//失败弹窗
    public void  AgreeFail(){
        // Builds the form popup only when none is showing, so an open popup keeps its views and
        // just switches panel. The button then opens the dialer.
        if (alertDialogs == null || !alertDialogs.isShowing()) {
            getPopRatifyAnAccord();
        }
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击直接打电话
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    public void getData() {
        // Requests one page of the live list for the current page value. The count is sent as the
        // string "10", and onScuess treats fewer than ten items as the last page.
        YPLiveBckPresenter = new YPLiveBckPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        YPLiveBckPresenter.LivBroadcastPreview(returnToken(), map);
        Log.e("协议", "getData: ====---、、" + YPLiveBckPresenter.toString());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list restarts at page 1 and the no-more-data
        // footer state is cleared so that load-more works again.
        if (isVisibleToUser) {
            page = 1;
            getData();
            // The views may not be bound yet when this hint arrives, hence the null check.
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }
    @Override
    protected void initYD() {
        // Runs after views are bound. It shows the loading dialog (dismissed in onScuess or
        // onFaile), resets paging and endList, sets the footer's end text, wires load-more,
        // refresh and retry, then requests page 1. REFRESH_FOOTER_NOTHING is a static field of
        // ClassicsFooter, so that text applies beyond this fragment.
        showLoading();
        page = 1;
        endList = new ArrayList<>();
        YPLiveBckPresenter = new YPLiveBckPresenter(this);
        //处理文字显示问题，没有更多了
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        //刷新控件
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both refresh actions wait 2000 ms before requesting. They finish the spinner
                // right after sending the request, not when the response arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request, and on failure it stays raised,
                        // so retry asks for the same page again. Example: page 2 is loaded,
                        // load-more sets page 3, the call fails, and retry requests page 3.
                        page += 1;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing endList before page 1 is requested means the response rebuilds
                        // the list from scratch.
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (YPLiveAdapter != null) {
                                YPLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
//重新加载数据
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests the current page value, not page 1, so a failed load-more is retried
                // at the same page.
                showLoading();
                getData();
            }
        });
        // The tab host (HomeActivity) never calls setUserVisibleHint: the first page loads here.
        getData();
    }
    //直播预告内容为空
    public void settextSpnn() {
        // Shown to non-students by noData. The leading text is 24 characters long, so the span
        // from index 24 to the end covers exactly the appended ConstantsYuanPei.PHONE. Example:
        // with a ten-digit number the string has 34 characters and the span runs from 24 to 34.
        String s = "您还未购买课程，先看看公开课吧！若需购买，请联系" + ConstantsYuanPei.PHONE;
        SpannableStringBuilder spb = new SpannableStringBuilder(s);
        spb.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it TextClick.onClick never
        // fires.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        spb.setSpan(new TextClick(), 24, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(spb);
//消除点击后高亮问题
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onScuess(Object data) {
        // The loading dialog is dismissed first whatever the result type, and then the branch is
        // chosen by the result's class. Results of any other class only dismiss the loading
        // dialog.
        dismissLoading();
        if (data instanceof YPLiveStreamBean) {
            //直播预告
            YPLiveStreamBean live_bean = (YPLiveStreamBean) data;
            // A non-zero err on the list response shows the load-failed panel without touching
            // endList.
            int err = live_bean.getErr();
            if (err == 0) {
                // listBeans is rebuilt from scratch each time, so keys from earlier responses
                // never linger.
                listBeans = new ArrayList<>();
                YPLiveStreamBean.DataBean data1 = live_bean.getData();
                if (data1 != null) {
                    List<YPLiveStreamBean.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        // Fewer than ten items marks the last page. Example: page 1 returns 7
                        // items, so the footer switches to no more data and endList is cleared
                        // before the 7 are added. Page 3 returning 0 items ends paging and leaves
                        // the shown list as it is.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // A non-empty page shows the list and hides the error and empty views. On
                        // page 1 the old items are dropped first, so a refresh replaces the list
                        // rather than appending to it.
                        if (list.size() > 0) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // Creates one key bean per item in endList, so keys repeat. Example:
                            // items whose keys are A, B, A give three beans A, B, A.
                            for (int i = 0; i < endList.size(); i++) {
                                YPLiveStreamListBean listBean = new YPLiveStreamListBean();
                                int live_lat = endList.get(i).getLive_lat();
                                String year = DateUtil.getYear(live_lat);
                                listBean.setTime(year);
                                listBeans.add(listBean);
                            }
                            //去重
                            Set<Object> set = new HashSet<>();
                            // HashSet.add returns false for a key already seen, so tempList keeps
                            // the first bean per key in first-seen order; A, B, A becomes A, B.
                            List<YPLiveStreamListBean> tempList = new ArrayList<>();
                            for (YPLiveStreamListBean str : listBeans) {
                                if (set.add(str.getTime())) {
                                    tempList.add(str);
                                }

                            }
                            List<YPLiveStreamBean.DataBean.ListBean> newList;
                            // For each distinct key, collects every endList item with the same key
                            // into a new list set on that group bean. Every key came from endList,
                            // so each group gets at least one item. Example: A, B, A gives group A
                            // with items 1 and 3 and group B with item 2.
                            for (int t = 0; t < tempList.size(); t++) {
                                String time = tempList.get(t).getTime();
                                YPLiveStreamListBean ints = tempList.get(t);
                                newList = new ArrayList<>();
                                for (int s = 0; s < endList.size(); s++) {
                                    int lat = endList.get(s).getLive_lat();
                                    String year = DateUtil.getYear(lat);
                                    YPLiveStreamBean.DataBean.ListBean listBean = endList.get(s);
                                    if (time.equals(year)) {
                                        newList.add(listBean);
                                        ints.setList(newList);
                                    }
                                }

                            }
                            //排序按照年份排序
                            List<YPLiveStreamListBean> liveBeanYp = SortListUtil.sort(tempList, "time");
                            // Later pages reuse the adapter through setData with the regrouped
                            // full list. Page 1, or an adapter not yet created, gets a new adapter
                            // and layout manager.
                            if (YPLiveAdapter != null && page != 1) {
                                if (YPLiveAdapter != null) {
                                    YPLiveAdapter.setData(liveBeanYp);
                                }
                            } else {
                                YPLiveAdapter = new YPLiveAdapter(liveBeanYp, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(YPLiveAdapter);
                            }

                        } else {
                            // An empty page shows the empty state only when nothing has been
                            // loaded at all; an empty later page keeps the items already shown.
                            if (endList.size() <= 0) {
                                noData();
                            }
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
        } else if (data instanceof YPRegisterClass) {
            // Register result. err 0 carries a URL used for FaddApi.UploadDocs; err 3 toasts and
            // shows the failure panel; err 4 closes both dialogs and the keyboard; any other err
            // only toasts msg.
            YPRegisterClass yprc = (YPRegisterClass) data;
            int err = yprc.getErr();
            String msg = yprc.getMsg();
            String url = yprc.getData();
            Log.e("tag", "onScuess: "+url+"==="+msg+"==="+err);
            if (err==0){
                //跳转到协议
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A parse error anywhere in this response is caught and ends the flow
                            // without a message; only code 0 goes on.
                            int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                            if (code == 0) {
                                // data is itself a JSON string, so it is parsed a second time to
                                // read ContractId.
                                String ContractId = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.parseObject(response).getString("data")).getString("ContractId");
                                // Signing uses the ContractId just returned plus agreeId and
                                // billNos from the login result, so a login result must have set
                                // those fields earlier.
                                FaddApi.Extsign(ContractId, agreeId, billNos, new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: "+e.getMessage() );
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                            Log.e("tag", "onResponse:合同上传 " + response);
                                        if (com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code") == 0) {
                                            String data = com.alibaba.fastjson.JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: "+data);
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type",2);
                                            intent.putExtra("url",data);
                                            // The returned data is a URL, opened in
                                            // WebViewActivity as type 2; onActivityResult receives
                                            // the result under request code 3003.
                                            startActivityForResult(intent,3003);
                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                },url);
            }else if (err==3){
                ToastUtil.showText(getContext(),msg);
                AgreeFail();
            }else if (err==4){
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm!=null&&edname!=null){
                    imm.hideSoftInputFromWindow(edname.getWindowToken(),0); //强制隐藏键盘
                }

            } else {
                ToastUtil.showText(getContext(),msg);
            }
        } else if (data instanceof YPLoginClass) {
            //用户登录
            YPLoginClass yl = (YPLoginClass) data;
            // Login result. On err 0 the user data is saved as JSON under "user_info", and a
            // non-empty agreement list starts the contract check. A null data, null list or empty
            // list only closes dialogs through disMiss. A non-zero err leaves only the dismissed
            // loading dialog.
            int err = yl.getErr();
            if (err==0){
                YPLoginClass.DataBean yldata = yl.getData();
                if (yldata!=null) {
                    List<YPLoginClass.DataBean.AgreeIdAppListBean> agree_id_app_list = yldata.getAgree_id_app_list();
                    String toJsonStr = GsonUtil.toJsonStr(yldata);
                    SharedPreferencesUtil.getInstance(getContext()).putSP("user_info",toJsonStr);
                    if (agree_id_app_list!=null){
                        if (agree_id_app_list.size()>0){
                            // Only the first agreement entry is read; later entries do not affect
                            // the flow.
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            if (imm!=null&&edname!=null){
                                imm.hideSoftInputFromWindow(edname.getWindowToken(),0); //强制隐藏键盘
                            }
                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            if (agreedialog != null) {
                                // Nulling the field rather than dismissing the dialog means
                                // getPopAgreement builds a new dialog next time.
                                agreedialog=null;
                            }
                            LoadingDialog.cancelDialogForLoading();
                            // InspectContract either records an already signed contract or opens
                            // the agreement dialog.
                            InspectContract();
                        }else {
                            disMiss();
                        }
                    }else {
                        disMiss();
                    }
                }else {
                    disMiss();
                }
            }
        }
    }

    /**
     * Closes both dialogs when they exist and hides the keyboard opened from the name field.
     * edname and imm stay null until something assigns them, hence the checks.
     */
    public void disMiss(){
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm!=null&&edname!=null){
            imm.hideSoftInputFromWindow(edname.getWindowToken(),0); //强制隐藏键盘
        }
    }


    public void noData() {
        // Picks the empty message. Students with SHOWdirect "1" get the class-type message, other
        // students get the no-preview message, and anyone else gets the call-to-buy text from
        // settextSpnn. The non-student branch leaves the list view's visibility unchanged.
        String is_showdirect = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.SHOWdirect);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (is_showdirect.equals("1")) {
                //显示
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }

        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String msg) {
        Log.e("协议", "onFaile: "+msg );
        dismissLoading();
        // textOne is null when the bound views are not available, so the method stops after
        // dismissing the loading dialog.
        if (textOne==null){
            return;
        }
        // The message depends on NetUtil: no network gets the network-error image and text,
        // otherwise the load-failed image and text.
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

        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Called when the server answers with a non-zero err, so it always shows the load-failed text
     * without checking the network.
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
    //协议弹窗
    public void getPopAgreement() {
        // Inflates a new layout on every call, binds consentBtn, text and the other fields to it,
        // then sets the agreement text from agree_type.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view1);
        builder.setCancelable(false);
        if (agreedialog == null) {
            agreedialog = builder.create();
        }

        loadingText = view1.findViewById(R.id.loading_progressBar);

        consentBtn = view1.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = view1.findViewById(R.id.login_Dialog_btext);
        disagreeBtn =  view1.findViewById(R.id.login_Dialog_disagree_btn);
        tv_reminder = (TextView) view1.findViewById(R.id.tv_reminder);

        text = view1.findViewById(R.id.login_Dialog_atexts);
        Log.e("tag", "getPopAgreement: "+agree_type);
        //协议类型 1、课堂 2、高阶 3、高端 4、特训
        if (agree_type==1){
            // The span from 3 to 11 covers the eight-character title between the book-title
            // brackets: index 0 is "a", 1 is a space and 2 is the opening bracket. An agree_type
            // outside 1 to 4 leaves the text as the layout defines it.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("a 《星辰学苑班型协议》主要用来约定学员与星辰学苑教育集团权利与义务。");
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new TextClicks(), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
            text.setBackground(null);
            //消除点击后高亮问题
            text.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));

        }else if (agree_type==2){
            SpannableStringBuilder spannableString = new SpannableStringBuilder("a 《星辰学苑高阶班型协议》主要用来约定学员与星辰学苑教育集团权利与义务。");
            // These titles are two characters longer than the type-1 title, so the span ends at 13
            // instead of 11.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
            text.setBackground(null);
            //消除点击后高亮问题
            text.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (agree_type==3){
            SpannableStringBuilder spannableString = new SpannableStringBuilder("a 《星辰学苑高端班型协议》主要用来约定学员与星辰学苑教育集团权利与义务。");
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
            text.setBackground(null);
            //消除点击后高亮问题
            text.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (agree_type==4){
            SpannableStringBuilder spannableString = new SpannableStringBuilder("a 《星辰学苑特训班型协议》主要用来约定学员与星辰学苑教育集团权利与义务。");
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannableString);
            text.setBackground(null);
            //消除点击后高亮问题
            text.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));
        }


        // Any screen on, off or unlock event dismisses the agreement dialog; dismissing it ends the
        // listening. A call while the dialog shows (on resume) replaces the listening.
        if (screenListener == null) {
            screenListener = new ScreenListenerUtils(getActivity());
        }
        screenListener.begin(new ScreenListenerUtils.ScreenStateListener() {

            @Override
            public void onScreenOn() {
                if (agreedialog != null) {
                    agreedialog.dismiss();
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
        agreedialog.setOnDismissListener(dialog -> screenListener.unregisterListener());

        // Signing needs camera, read-storage and write-storage permission. If any is missing, only
        // the AuthorityDialog appears and the agreement dialog stays open.
        consentBtn.setOnClickListener(v -> {
            //签署协议
            //是否有相机和存储权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //做操作
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                // Once three signing attempts have been counted, the failure popup is shown; this
                // check runs before any certification call is started.
                if (agr_cou >= 3) {
                    //第三次了不能再签署
                    Log.e("TAG", "getPopAgreement: 90909090");
                    // AgreeFail works on the views created in getPopRatifyAnAccord and builds
                    // that popup when it is not showing.
                    AgreeFail();
                } else {
                    // The loading dialog shown here is closed later by the FaddApi callbacks that
                    // end the chain or open a web page.
                    LoadingDialog.showDialogForLoading(getActivity());
                    // Certification starts only when OtherUtils.isFastClicks() returns true.
                    if (OtherUtils.isFastClicks()) {
                        // isSeePerson true skips account setup and goes straight to the
                        // certification lookup; it is set after a verification page reports
                        // success.
                        if (isSeePerson) {
                            //如果已经认证过
                            findPersonCertInfo();
                        } else {
                            fadada();
                        }
                    }
                }

            } else {
                //没有权限提示
                AuthorityDialog authorityDialog = new AuthorityDialog("签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                authorityDialog.show();

            }
                });


        // The dialog is shown only when it is not already showing, so a repeat call does not stack
        // another window. The transparent window background lets the layout's own shape show.
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        Objects.requireNonNull(agreedialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any one of
     * them. onActivityResult sets it true after request 3002 reports success, and a recorded
     * contract resets it to false.
     */
    public static boolean isSeePerson;
//检查是否签署了合同，没有去签署
    public void InspectContract() {
        // Gets a fresh access token and saves it under "access_token", which fadada reads, then
        // asks whether a contract exists for agreeId and billNos. A non-empty answer is recorded
        // through AgreeMent, while an empty array opens the agreement dialog. The error callbacks
        // only log.
        FaddApi.regaccessToken(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(String response) {
                try {
                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                    if (code == 0) {
                        // data is a nested JSON string, parsed again to read access_token.
                        String access_token = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.parseObject(response).getString("data")).getString("access_token");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId+"",billNos, new StringCallback() {

                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: "+e.getMessage() );
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e("tag", "onResponse: "+response);
                                    int code = com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                                    if (code == 0) {
                                        String bill_no = null;
                                        String view_pdf_url = null;
                                        JSONArray data = com.alibaba.fastjson.JSON.parseObject(response).getJSONArray("data");
                                        if (data.size()>0){
                                            // Each pass overwrites both values, so the last entry
                                            // wins. Example: three entries give the bill_no and
                                            // view_pdf_url of index 2.
                                            for (int i = 0; i < data.size(); i++) {
                                                JSONObject jsonObject = data.getJSONObject(i);
                                                bill_no = jsonObject.getString("bill_no");//报名订单编号
                                                view_pdf_url = jsonObject.getString("view_pdf_url");//协议url
                                            }
                                            Log.e("tag", "onResponse:查询平台有没有签署成功 "+bill_no+"==="+view_pdf_url );
                                            FaddApi.AgreeMent(agreeId, bill_no, view_pdf_url,new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        Log.e("tag", "onResponse: "+response);
                                                        int resCode =  JSON.parseObject(String.valueOf(response)).getIntValue("err");
                                                        // Only err 0 with msg exactly "更新成功" counts as
                                                        // recorded. It then closes the dialog and the
                                                        // loading dialog, clears isSeePerson and reloads
                                                        // student info through getDatas.
                                                        if (resCode == 0 && JSON.parseObject(String.valueOf(response)).getString("msg").equals("更新成功")) {
                                                            if (agreedialog != null) {
                                                                agreedialog.dismiss();
                                                            }
                                                            isSeePerson = false;
                                                            LoadingDialog.cancelDialogForLoading();
                                                            //更新成功
                                                            getDatas();
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }else {
                                            // An empty array means no contract was found, so the
                                            // agreement dialog opens to start signing.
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
     * Sets up the signing account with the stored access token, so InspectContract must have run
     * first. On code 0 it stores ver_url, transactionNo and customer_id, then branches on
     * data.start. Start 1 fetches a fresh verification URL before the lookup, start 2 goes
     * straight to findPersonCertInfo, and any other value toasts msg.
     */
    public void fadada() {
        //先走token
        FaddApi.regAccount(SharedPreferencesUtil.getInstance(getContext()).getSP("access_token"), new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A response without a code key ends the flow here.
                    if (!com.alibaba.fastjson.JSON.parseObject(response).containsKey("code")){
                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    String msg = JSON.parseObject(response).getString("msg");
                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");
                        String transactionNo = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        int aStart = JSON.parseObject(data).getIntValue("start");//1 2 正常返回继续认证  其他：提示错误信息
                        SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                        SharedPreferencesUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        String transactionNo2 = SharedPreferencesUtil.getInstance(getContext()).getSP("transactionNo");
                        if (aStart == 1) {
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (!com.alibaba.fastjson.JSON.parseObject(response).containsKey("code")){
                                            return;
                                        }
                                        int code = JSON.parseObject(response).getIntValue("code");
                                        if (code == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNo1 = JSON.parseObject(data).getString("transactionNo");
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("transactionNo", transactionNo1);
                                            // The server URL goes through FaddApi.decode and is
                                            // saved as ver_url before findPersonCertInfo runs.
                                            // findPersonCertInfo reads ver_url when it is called,
                                            // so this order matters.
                                            String load_url = FaddApi.decode(url);
                                            SharedPreferencesUtil.getInstance(getContext()).putSP("ver_url", load_url);
                                                findPersonCertInfo();
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            });

                        } else if (aStart == 2) {
                                findPersonCertInfo();

                        } else {
                            //提示信息
                            ToastUtil.showText(getContext(), msg);
                        }
                    }
                } catch (Exception e) {
                    // A response that fails to parse closes the loading dialog.
                    LoadingDialog.cancelDialogForLoading();
                }
            }
        });
        }

    /**
     * Looks up the person's certification. ver_url is read once, at call time, and both web-page
     * branches use that value. Code 2 opens the verification page. Code 0 stores the name, the ID
     * card and transaction_no and applies for a certificate; ApplyCert code 0 then calls
     * getCheckCard and code 5 opens the verification page.
     */
    public void findPersonCertInfo() {
        String ver_url = SharedPreferencesUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                try {
                    if (!com.alibaba.fastjson.JSON.parseObject(response).containsKey("code")) {
                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    if (code == 2) {
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("url",ver_url);
                        // The page returns under request code 3002. onActivityResult turns result
                        // code 3001 with results 1 into isSeePerson true, so the next consent tap
                        // skips fadada.
                        startActivityForResult(intent,3002);

                        //未认证 跳转页面
                    } else if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String transaction_no = JSON.parseObject(data).getString("transaction_no");
                        // person_name and id_card are set before ApplyCert, so the getCheckCard
                        // call below sends these values.
                        person_name = JSON.parseObject(data).getString("person_name");
                        id_card = JSON.parseObject(data).getString("id_card");
                        SharedPreferencesUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        FaddApi.ApplyCert(new StringCallback() {

                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);
                                if (!com.alibaba.fastjson.JSON.parseObject(response).containsKey("code")) {
                                    return;
                                }
                                int code = JSON.parseObject(response).getIntValue("code");
                                if (code == 0) {
                                    getCheckCard();

                                } else if (code == 5) {
                                    LoadingDialog.cancelDialogForLoading();
                                    String msg = JSON.parseObject(response).getString("msg");
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type",1);
                                    intent.putExtra("url",ver_url);
                                    startActivityForResult(intent,3002);
                                }
                            }

                        });
                    }
                } catch (Exception e) {
                }
                // Logged after the try block, so it runs even when parsing failed.
                Log.e("tag", "onResponse: " + response);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is paired with one result code; only the 3002 path changes state, and
        // only when the results extra is 1.
        if (requestCode == 3002 & resultCode == 3001) {
            if (data.getIntExtra("results",0)==1){
                isSeePerson = true;
            }
        } else if (requestCode == 3003 & resultCode == 3004) {
            data.getIntExtra("results",0);
        }
    }

    //签约同意弹窗
    public void getPopRatifyAnAccord() {

        // Builds a new form popup on every call, rebinding btn, edname, edpswd and the panel
        // layouts that Agreesuccess and AgreeFail switch between. The form fields start filled
        // with person_name and id_card.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view1);
        builder.setCancelable(false);
        alertDialogs = builder.create();
        btn = view1.findViewById(R.id.pop_btn);
        imgBtn = view1.findViewById(R.id.pop_imgBtn);
        eliminateImg = view1.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = view1.findViewById(R.id.pop_sf_eliminate);
        ImageView pop_succeed_img = view1.findViewById(R.id.pop_succeed_img);
        ImageView pop_fall_img = view1.findViewById(R.id.pop_fall_img);
        pop_naneRl = view1.findViewById(R.id.pop_naneRl);
        pop_pswdRl = view1.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = view1.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = view1.findViewById(R.id.pop_fall_Rl);
        TextView postpones_Phone = view1.findViewById(R.id.pop_fall_text);
        TextView pop_succeed_text = view1.findViewById(R.id.pop_succeed_text);

        TextView pop_fall_texts = view1.findViewById(R.id.pop_fall_texts);
        TextView pop_text = view1.findViewById(R.id.pop_text);
        edname = view1.findViewById(R.id.pop_name_ed);
        edpswd = view1.findViewById(R.id.pop_ed);
        pop_text.setText("签署协议");
        edname.setText(person_name);
        edpswd.setText(id_card);
        // Focus on either field shows its clear icon; gaining or losing focus also closes the
        // agreement dialog.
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



        //不允许
        imgBtn.setOnClickListener(v -> {
            // NetTwoUtil state 1 only toasts the no-network message, while states 0 and 2 close
            // the popup and request student info again. Any other state does neither, but the
            // agreement dialog is closed in every case.
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                //不可用
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                alertDialogs.dismiss();
                getDatas();
            }
            if (agreedialog != null) agreedialog.dismiss();
        });



        //电话字体
        SpannableStringBuilder spannableString3 = new SpannableStringBuilder("请拨打" + ConstantsYuanPei.PHONE);
        // The span from 3 to 13 covers the ten characters after the three-character prefix 请拨打,
        // which TextClickss colours and makes tappable.
        spannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        postpones_Phone.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString3.setSpan(new TextClickss(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        postpones_Phone.setText(spannableString3);
        postpones_Phone.setHighlightColor(ContextCompat.getColor(getContext(),R.color.white));
        btn.setOnClickListener(new View.OnClickListener() {
           String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            // ID check: 15 digits, 18 digits, or 17 digits ending in a digit, X or x. Example: 15
            // digits passes, 16 digits fails and 17 digits plus X passes.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
            @Override
            public void onClick(View v) {
                //判断网络
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                    //不可用
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    // Names shorter than two characters are rejected; a single character shows the
                    // toast and stops here.
                    if (edname.getText().toString().length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();

                        return;
                    }

                    //身份证号为15位或18位
                    if (!edpswd.getText().toString().trim().matches(pswd)) {
                        Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With both checks passed, getCheckCard sends the request through the current
                    // presenter.
                    getCheckCard();

                }
            }
        });

        // Window setup applies only when the popup was not yet showing: it sits at the bottom,
        // full width, at content height, with no decor padding.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            Window window = alertDialogs.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }
        // This runs after the block, so the final window background is transparent whether or not
        // the popup was just shown.
        Objects.requireNonNull(alertDialogs.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }
//开始校验报读信息

    public void getCheckCard() {
        // Sends name, id_card and agr_id from fields set earlier in the flow; nothing is sent
        // while no presenter exists.
        Map<String,Object> map = new HashMap<>();
            map.put("name", person_name);
            map.put("id_card", id_card);
            map.put("agr_id", agreeId);

        if (YPLiveBckPresenter!=null){
            YPLiveBckPresenter.checkCard(returnToken(), map);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha, not just this fragment's views.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //色值:0.0f - 1.0f,值越小背景越暗
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns a watcher whose branch is picked by comparing the view argument with edname and
     * edpswd, so one factory serves both fields.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edname) {
                    bool1 = s.length() > 0;
                    String queId = edname.getText().toString();
                    //去掉特殊符号和数字
                    String regex = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
                    // Removes every character outside the allowed set: middle dots, the CJK range
                    // U+4E00 to U+9FA5, Latin letters, periods and bullets. Example: "ab 3cd"
                    // becomes "abcd".
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(queId);
                    String middle = m.replaceAll("");
                    // setText fires this watcher again, but the second pass finds nothing to
                    // remove, so the recursion stops after one round. The cursor is then moved to
                    // the end.
                    if (!queId.equals(middle)) {
                        edname.setText(middle);
                        edname.setSelection(middle.length());
                    }
                    if (bool1) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        // The clear icon's click listener is set again on every change. Clearing
                        // the field triggers the watcher again, which sets bool1 false.
                        eliminateImg.setOnClickListener((v) -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edpswd) {
                    bool2 = s.length() > 0;
                    String queId = edpswd.getText().toString();
                    String regex = "ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(queId);
                    String middle = m.replaceAll("");
                    if (!queId.equals(middle)) {
                        edpswd.setText(middle);
                        edpswd.setSelection(middle.length());
                    }
                    if (bool2) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener((v) -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // The submit button is usable only while both fields hold text, and its background
                // switches between the enabled and disabled drawables.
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


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yplive;
    }
    /**
     * 点击拨打电话
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Opens the dialer with ConstantsYuanPei.PHONE. The empty updateDrawState leaves the
            // paint untouched, so the ForegroundColorSpan colour shows and there is no underline.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }
        //这里可以更改文字颜色或者是去掉文字下的下划线
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
    //协议跳转
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Same network gate as the popup buttons: state 1 toasts, and states 0 and 2 close
            // both dialogs and open YPAgreementActivity with agreeId and agree_type.
            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + netWorkStart);
            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
                //不可用
            } else if (netWorkStart == 0 || netWorkStart == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), YPAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivity(intent);
            }
        }

        //这里可以更改文字颜色或者是去掉文字下的下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is set. The link colour that ClickableSpan applies by default is
            // skipped, so the black ForegroundColorSpan colour stays.
            ds.setUnderlineText(true);
        }

    }
    private class TextClickss extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Same dial action as TextClick, used for the phone text in the form popup.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }
        //这里可以更改文字颜色或者是去掉文字下的下划线
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
