/*
 * Runs the question-bank tab. It checks stored flags to decide whether to offer an app update and
 * whether the bank is open to this user, then chains presenter requests whose results all come
 * back through onScuess. A project response picks or restores the current subject in
 * SharedPreferences and then requests the chapter list, answer statistics and a "continue" record,
 * each of which fills its own part of the screen. A teacher response leads to a check request and
 * possibly a rating dialog, whose submission goes back through the presenter. Failures switch the
 * screen to an error panel with a retry button, tap handlers open the practice, collection,
 * wrong-answer and record screens or dial a phone number, and a nested helper builds the install
 * intent for an APK downloaded from the update dialog.
 */
package io.dcloud.yuanpei.fragment.bank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.moos.library.CircleProgressView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.doexeces.YPAllProjectActivity;
import io.dcloud.yuanpei.activity.doexeces.YPChapterPracticeActivity;
import io.dcloud.yuanpei.activity.doexeces.YPDoCollActivity;
import io.dcloud.yuanpei.activity.doexeces.YPDoExActivity;
import io.dcloud.yuanpei.activity.doexeces.YPDoRecodeActivity;
import io.dcloud.yuanpei.activity.doexeces.YPPreviousPastActivity;
import io.dcloud.yuanpei.activity.doexeces.YPWrongActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.adapter.topic.YPEvaluateTypeAdapter;
import io.dcloud.yuanpei.adapter.topic.YPTopicItemAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.mine.YPTeacherBean;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.bean.topic.FrameBean;
import io.dcloud.yuanpei.bean.topic.YPCountinueBean;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.bean.topic.YPStatisticsBean;
import io.dcloud.yuanpei.bean.topic.YPTopicClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPBankQuestionPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static io.dcloud.yuanpei.base.ConstantsYuanPei.PHONE;
import static io.dcloud.yuanpei.base.ConstantsYuanPei.PHONES;
import static io.dcloud.yuanpei.base.ConstantsYuanPei.TAB_HOST;
import static io.dcloud.yuanpei.base.ConstantsYuanPei.UPDATEANDROID;

/**
 * Receives presenter results through the Contract.BaseView callbacks onScuess and onFaile; the
 * presenter is created in initYD and again in getFirst, so later requests go through the newest
 * instance.
 */
public class TopicFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Views bound by ButterKnife from fragment_topic; netLin is the empty/error panel and reTopic
     * the content area, and the code switches these two opposite each other.
     */
    @BindView(R.id.data_card)
    RelativeLayout dataCard;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.data_question_lin)
    LinearLayout dataQuestionLin;
    @BindView(R.id.data_tab_text)
    TextView dataTabText;
    @BindView(R.id.data_tab_text_el)
    RelativeLayout dataTabTextEl;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.progressView_circle)
    CircleProgressView progressViewCircle;
    @BindView(R.id.re_topic)
    RelativeLayout reTopic;
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.re_listview)
    RelativeLayout reListview;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.distance_text)
    TextView distanceText;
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
    @BindView(R.id.scrll)
    NestedScrollView scrll;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.data_card_rl)
    RelativeLayout dataCardRl;

    private String mParam1;
    private String mParam2;

    private YPBankQuestionPresenter presenter;

    /**
     * Both the retry tap and a project response reset this to 1 before calling getData.
     */
    int page = 1;//题库页数
    boolean isloading = true;

    /**
     * Shared by reference with topicItemAdapter; it is cleared and refilled in place, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<YPTopicClass.DataBean.TpListBean> tagbean;
    /**
     * Projects from the last YPProjectClass response; startIntent searches it for the stored
     * new_pid, and it stays null until that response arrives.
     */
    private List<YPProjectClass.DataBean.TprojListBean> tproj_list;
    private ProgressDialog progressDialog;
    private YPTopicItemAdapter topicItemAdapter;
    private String teac_u_name, teac_name;
    /**
     * Set from YPCountinueBean: 0 makes the continue card reopen the exercise screen with the raw
     * content, 1 makes it reopen chapter practice.
     */
    private int types;//数据类型
    /**
     * JSON text of the last "continue" record; when empty the continue card is hidden, otherwise
     * tapping the card parses tq_id, is_do and name from it.
     */
    private String content;


    public TopicFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which the framework keeps across fragment
     * recreation, and onCreate reads them back into mParam1 and mParam2.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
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
     * 版本更新弹窗
     *
     * @param down_url
     * @param content
     * @param showAll
     * @param version
     */
    private void getUpdateApp(String down_url, String content, int showAll, String version) {
        // Inflates the update layout into a dialog that back presses and outside taps cannot
        // close, because setCancelable is false; the buttons below are the only ways out.
        View inflate = ((LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.update_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();

        TextView cancel_update = inflate.findViewById(R.id.cancel_update);//取消
        TextView update_center = inflate.findViewById(R.id.update_center);//强制更新
        TextView update = inflate.findViewById(R.id.update);//更新
        TextView version_number = inflate.findViewById(R.id.version_number);//版本号
        TextView login_txt = inflate.findViewById(R.id.login_txt);
        ProgressBar progress = inflate.findViewById(R.id.progress);

        // showAll comes from the stored mustUpdate value: 1 leaves only the centered update
        // button, so the user cannot skip, and any other value shows the ordinary update and
        // cancel buttons.
        if (showAll == 1) {
            update_center.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            cancel_update.setVisibility(View.GONE);
        } else {
            update_center.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            cancel_update.setVisibility(View.VISIBLE);
        }

        login_txt.setText(content);
        version_number.setText("V" + version);
        // Both update buttons do the same thing: reveal the progress bar and start the download,
        // passing the dialog along so it can be dismissed once the file is written.
        update_center.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(down_url, progress, create);
        });
        update.setOnClickListener((view) -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(down_url, progress, create);
        });

        // Clearing the "update" preference makes the non-empty check in initYD fail on later
        // starts, so the prompt stays away until the flag is stored again.
        cancel_update.setOnClickListener((view) -> {
            SharedPreferencesUtil.getInstance(getContext()).putSP("update", "");
            create.dismiss();
        });
        create.show();
        // Setting a transparent window background after show() lets the inflated layout's own
        // background define how the dialog looks.
        Window window = create.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 进行下载操作
     *
     * @param Url
     * @param progressBar 进度条
     * @param dialogs     弹窗
     */
    private void downLoad(String Url, ProgressBar progressBar, AlertDialog dialogs) {

        // A new client is built for each download; enqueue runs the call asynchronously and OkHttp
        // delivers both callbacks on a background thread, which is why the install step is posted
        // back with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(Url).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            private long totalSize;

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                byte[] buf = new byte[1024];
                // The saved file takes the last path segment of the URL as its name, e.g. a URL
                // ending in "/files/app-release.apk" is saved as "app-release.apk".
                String[] urlName = Url.split("/");
                if (urlName != null) {
                    String name = urlName[urlName.length - 1];
                    // The write goes ahead only when external storage reports MEDIA_MOUNTED; the
                    // file itself goes into getFilesDir(), and when the check fails nothing is
                    // saved and no install starts.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File filesDir = getActivity().getFilesDir();
                        File file = new File(filesDir, name);

                        // 获取网络返回的文件总大小
                        totalSize = body.contentLength();
                        FileOutputStream fos = new FileOutputStream(file);
                        int len;
                        // 已下载的字节数
                        long totals = 0;
                        // Copies in 1 KB chunks and derives the percentage from bytes so far over
                        // the reported length, e.g. 512 of 2048 bytes gives (512 / 2048) * 100 =
                        // 25.
                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            totals += len;
                            // 计算当前下载的百分比，并将其转换为int类型
                            int displayTotalSize = (int) ((totals * 1.0f / totalSize) * 100);
                            // 将当前进度百分比赋值给进度条
                            if (progressBar != null) {
                                progressBar.setProgress(displayTotalSize);
                            }

                            Log.e("tag", "onResponse: " + displayTotalSize);
                        }
                        // The streams are closed after the loop reaches end of stream, so the file
                        // on disk is complete before the installer is started below.
                        fos.close();
                        inputStream.close();

                        // Hiding the bar, closing the dialog and starting the installer all touch
                        // the UI, so they run on the main thread after the whole body has been
                        // written.
                        getActivity().runOnUiThread(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                                dialogs.dismiss();
                            }


                            String filePath = file.getAbsolutePath();
                            // Builds the install intent from the path just written; IntentUtil
                            // returns null only when no file exists at that path.
                            Intent install = IntentUtil.getInstallAppIntent(getActivity(), filePath);
                            getActivity().startActivity(install);

                        });


                    }
                }

            }
        });
    }

    /**
     * Static helper that holds no fragment state, so it can build the install intent from any
     * Context.
     */
    public static class IntentUtil {
        /**
         * Returns null when the APK path does not exist; otherwise returns an ACTION_VIEW intent
         * typed as an Android package archive, with read permission granted so the installer can
         * open the file.
         */
        public static Intent getInstallAppIntent(Context context, String filePath) {
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                return null;
            }

            //先获取到安装apk的Intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //其次设置uri信息（7.0版本以上使用系统安装服务面向其他应用（APK）提供私有文件（在应用专用目录中设置的文件））
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the intent be started from a Context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            return intent;
        }
    }

    /**
     * 用浏览器打开链接
     *
     * @param hostUrl
     */
    public static void openBrowser(Activity activity, String hostUrl) {
        // Opens hostUrl through a chooser when some installed activity can handle the VIEW intent;
        // when none can, a toast asks the user to install a browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.EMPTY;
        content_url = Uri.parse(hostUrl);
        intent.setData(content_url);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initYD() {
        // The presenter is created first because every later request goes through it; the phone
        // TextView shows whatever PHONE holds at this moment, and the String branch of onScuess
        // updates PHONE when the answer arrives.
        presenter = new YPBankQuestionPresenter(this);
        presenter.getPhone();
        phone.setText(PHONE);

        // The update prompt needs three stored values: a non-empty "update" flag, the cached
        // update info under UPDATEANDROID and the download URL under highVersionsUrl.
        String flag = SharedPreferencesUtil.getInstance(getContext()).getSP("update");//版本更新
        String url = SharedPreferencesUtil.getInstance(getContext()).getSP("highVersionsUrl");
        String UPDATEANDROIDRESULT = SharedPreferencesUtil.getInstance(getContext()).getSP(UPDATEANDROID);
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(UPDATEANDROIDRESULT)) {
            //获取到更新说明和最高版本
            YPUpdateBean.InfoBean bean = GsonUtil.toObj(UPDATEANDROIDRESULT, YPUpdateBean.InfoBean.class);
            if (bean != null) {
                int showAndroid = bean.getNeedUpdate();
                int showAll = bean.getMustUpdate();
                String content = bean.getUpdateContent();
                String version = bean.getHighVer();
                // The flag is parsed as an integer and must be negative, and needUpdate must be 1;
                // e.g. flag "-1" with needUpdate 1 shows the dialog, while flag "0" or needUpdate
                // 0 does not.
                if (Integer.valueOf(flag) < 0 && showAndroid == 1) {//showAndroid  =1是弹窗
                    getUpdateApp(url, content, showAll, version);
                }
            }
        }

        // Makes the status and navigation bars transparent without fitting system windows, so the
        // layout can draw under the bars.
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .transparentNavigationBar()//透明导航栏
                .fitsSystemWindows(false)
                .fullScreen(false)
                .init();

        // An empty is_stu or the value "2" hides the content area and shows the students-only
        // panel with a tappable purchase number; onStart loads data only when is_stu is "1".
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");//学生状态
        if (TextUtils.isEmpty(is_stu)) {
            reTopic.setVisibility(View.GONE);//有数据
            netLin.setVisibility(View.VISIBLE);//没数据
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu) && is_stu.equals("2")) {
            Log.e("tag", "initData: ");
            reTopic.setVisibility(View.GONE);//有数据
            netLin.setVisibility(View.VISIBLE);//没数据
            imgNet.setBackground(getContext().getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        }
        // Restores the last chosen subject name into both titles before any network result
        // arrives.
        String new_name = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");//学科名字
        if (!TextUtils.isEmpty(new_name)) {
            dataTabText.setText(new_name);
            dataCardTitle.setText(new_name);
        }
    }

    /**
     * 评价弹窗
     */
    public void getEvaLuate() {

        // Shows the teacher rating dialog; it cannot be dismissed except through its two buttons,
        // and both of them end by sending a comment through getComment.
        try {
            View inflate = ((LayoutInflater) (getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.login_new_dialog_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(inflate);
            builder.setCancelable(false);
            AlertDialog create = builder.create();

            TextView late_mo = inflate.findViewById(R.id.later_mo);//暂不评价
            TextView go_evalute = inflate.findViewById(R.id.go_evalute);//提交
            TextView text_num = inflate.findViewById(R.id.text_num);//字数
            TextView text_uname = inflate.findViewById(R.id.text_uname);//老师的名字(提交对象)
            RecyclerView rv_yaoqiu = inflate.findViewById(R.id.type_re);//评价程度
            EditText ed_evaluate = inflate.findViewById(R.id.ed_evaluate);//编辑评价内容

            // teac_name is filled by the YPTeacherBean branch of onScuess, which runs before the
            // check request that leads to this dialog.
            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");

            //评价
            List<String> data = new ArrayList<>();
            // Five levels, listed best first; the list position becomes score_type in the click
            // listener below.
            data.add("非常满意");
            data.add("满意");
            data.add("一般");
            data.add("不满意");
            data.add("非常不满意");

            // A three-column grid lays out the five levels in two rows.
            YPEvaluateTypeAdapter = new YPEvaluateTypeAdapter(getActivity(), data);
            rv_yaoqiu.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rv_yaoqiu.setAdapter(YPEvaluateTypeAdapter);


            ed_evaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Refreshes the counter after every edit, e.g. 37 typed characters show
                    // "37/200".
                    String trim = ed_evaluate.getText().toString();
                    text_num.setText(trim.length() + "/" + "200");
                }
            });
            // Choosing a level marks it in the adapter and maps its position to a score with 5 -
            // position: the first level at 0 gives 5, the last at 4 gives 1.
            YPEvaluateTypeAdapter.setOnItemListener(new YPEvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View view, int position, String str) {
                    YPEvaluateTypeAdapter.setDefSelect(position);
                    evaluateType = data.get(position);
                    score_type = 5 - position;
                }
            });
            // score_type stays 0 until a level is picked, so 0 means no choice and submission is
            // refused with a toast; otherwise isLater 2 marks a real submission and the typed text
            // is sent.
            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (score_type == 0) {
                        Toast.makeText(getActivity(), "请选择满意度", Toast.LENGTH_SHORT).show();
                    } else {
                        isLater = 2;
                        comment = ed_evaluate.getText().toString();
                        getComment();
                        create.dismiss();
                    }
                }
            });
            // Declining still posts a comment, with score 3 (the value the middle level "一般" maps
            // to) and isLater 1, which later stops the server's reply from being toasted.
            late_mo.setOnClickListener((view) -> {
                score_type = 3;
                isLater = 1;
                comment = ed_evaluate.getText().toString();
                getComment();
                create.dismiss();
            });
            create.show();
            Window window = create.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * 提交评价
     */
    public void getComment() {
        // Sends the teacher id, teac_u_name, the fixed comm_type, the score and the text from the
        // fields the dialog set; the reply comes back as YPRegisterClass in onScuess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("teach_id", teac_id);
        map.put("teach_name", teac_u_name);
        map.put("comm_type", comm_type);
        map.put("score_type", score_type);
        map.put("comment", comment);
        presenter.postComment(returnToken(), map);
    }


    /**
     * Rating state is filled partly by the teacher response (teac_id, teac_u_name, teac_name) and
     * partly by the dialog (score_type, comment, isLater); getComment reads all of it.
     */
    private int teac_id;
    /**
     * 0 is the "nothing selected" value the submit button checks for; a chosen level gives 1 to 5.
     */
    private int score_type = 0;//满意度
    private int comm_type = 1;
    private String evaluateType;
    private String comment = "";
    /**
     * 0 before any choice, 1 when the user declined, 2 after a real submission; only 1 silences
     * the reply toast.
     */
    private int isLater = 0;
    private YPEvaluateTypeAdapter YPEvaluateTypeAdapter;

    /**
     * Requests the resume record for the stored subject id new_sid; the YPCountinueBean branch of
     * onScuess stores the answer in content and types.
     */
    private void getCountinue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid"));
        presenter.getcontinue(returnToken(), map);
    }

    /**
     * Colors and makes clickable everything from index 9 to the end: the prefix has six
     * characters, a comma and two more before a space at index 9, so the span covers that space
     * and the phone number; LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    private void settextSpnn() {
        String s = "若需购买课程,联系 " + PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(span, 9, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        TextClick textClick = new TextClick();
        builder.setSpan(textClick, 9, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(builder);
        // A white highlight color keeps the tapped span from showing the default selection
        // highlight.
        textTwo.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Opens the dialer with PHONE filled in; ACTION_DIAL only pre-fills the number and places no
     * call.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent phone = new Intent();
            phone.setAction(Intent.ACTION_DIAL);
            // 指定拨打的号码
            phone.setData(Uri.parse("tel:" + PHONE));
            startActivity(phone); // 激活Intent
        }

        /**
         * Left empty so the span does not apply the default underline and link color, which keeps
         * the blue from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不改变文字样式
        }
    }

    /**
     * Shows a non-cancelable notice whose agree button opens YPPreviousPastActivity with type "1",
     * the same target as the collection tile, while the close icon only dismisses; the project
     * response shows it when fist_topic is 0.
     */
    private void getPop() {
        View inflate = ((LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.login_dialog_agreement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog create = builder.create();

        ImageView login_pop_cancel = inflate.findViewById(R.id.login_pop_cancel);//取消
        TextView agreement_tv = inflate.findViewById(R.id.login_Dialog_consent_btn);//同意
        agreement_tv.setOnClickListener(v -> {
            create.dismiss();

            Intent intent = new Intent(getContext(), YPPreviousPastActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        login_pop_cancel.setOnClickListener(v -> {
            create.dismiss();
        });
        create.show();
        Window window = create.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start when is_stu is "1", so returning from any launched screen
        // refreshes the projects, the list and the statistics.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (!TextUtils.isEmpty(is_stu) && is_stu.equals("1")) {
            refreshData();
            Log.e("tag", "onStart: ");
        }
    }

    /**
     * Shows the loading indicator, which onScuess or onFaile dismisses, and replaces the presenter
     * before requesting the project list.
     */
    private void getFirst() {
        showLoading();
        presenter = new YPBankQuestionPresenter(this);
        presenter.getFirst(returnToken());
    }


    /**
     * Returns quietly when the view is gone; otherwise animates the ring from its start value to
     * progress with a duration of 10 in the library's units.
     */
    public void setProgress(int progress) {

        if (progressViewCircle == null) {
            return;
        }
        progressViewCircle.setEndProgress(progress);

        progressViewCircle.setProgressDuration(10);
        progressViewCircle.startProgressAnimation();


    }

    @Override
    protected void initYView(View view) {
        // Creates the list before the adapter so both hold the same instance, which onScuess later
        // refills in place.
        tagbean = new ArrayList<>();

        // The error panel starts hidden; failures and the students-only check show it.
        netLin.setVisibility(View.GONE);//没数据

        progressViewCircle.setStartProgress(0);

        // Vertical scrolling is switched off in the layout manager, so the list never scrolls on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;         //禁止滑动
            }
        };//设置禁止滚动
        topicItemAdapter = new YPTopicItemAdapter(tagbean, getContext());
        dataQuestionBank.setLayoutManager(linearLayoutManager);
        dataQuestionBank.setAdapter(topicItemAdapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading indicator so it does not outlive the fragment while a request is
        // still pending.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_topic;
    }

    @OnClick({R.id.lin_top, R.id.phones, R.id.phone, R.id.retry, R.id.rl_record, R.id.rl_recode,
            R.id.rl_wrong, R.id.rl_collection, R.id.rl_favorite, R.id.data_tab_text_el, R.id.data_card_rl})
    public void onViewClicked(View view) {
        // isFastClick gates every tap, and any tap it rejects is ignored entirely.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.data_card_rl:
                    // Resumes where the user stopped: content is parsed for tq_id, is_do and name;
                    // types 0 passes the whole JSON to YPDoExActivity with countinue 1, types 1
                    // opens chapter practice for tq_id, and any other type does nothing.
                    if (content != null && !TextUtils.isEmpty(content)) {
                        JSONObject jsonObject = JSONObject.parseObject(content);
                        int tq_id = (int) jsonObject.get("tq_id");
                        int is_do = (int) jsonObject.get("is_do");
                        String name = (String) jsonObject.get("name");
                        if (types == 0) {
                            Intent intent = new Intent(getContext(), YPDoExActivity.class);
                            intent.putExtra("content", content);
                            intent.putExtra("countinue", 1);
                            startActivity(intent);
                        } else if (types == 1) {
                            Intent intent = new Intent(getContext(), YPChapterPracticeActivity.class);
                            intent.putExtra("n_id", tq_id);
                            intent.putExtra("is_do", is_do);
                            intent.putExtra("n_name", name);
                            startActivity(intent);
                        }
                    }
                    break;
                // PHONE and PHONES are two separate numbers; both taps open the dialer rather than
                // placing a call.
                case R.id.phone:
                    Intent phone1 = new Intent();
                    phone1.setAction(Intent.ACTION_DIAL);
                    // 指定拨打的号码
                    phone1.setData(Uri.parse("tel:" + PHONE));
                    startActivity(phone1); // 激活Intent
                    break;
                case R.id.phones:
                    Intent phone2 = new Intent();
                    phone2.setAction(Intent.ACTION_DIAL);
                    // 指定拨打的号码
                    phone2.setData(Uri.parse("tel:" + PHONES));
                    startActivity(phone2); // 激活Intent
                    break;
                // Retry reloads only the first page of the chapter list; a successful answer with
                // a positive total hides the error panel again.
                case R.id.retry:
                    page = 1;
                    getData(page);
                    Log.e("tag", "onViewClicked:ddddddd ");
                    break;
                // The collection tile and the notice dialog both open YPPreviousPastActivity with
                // type "1"; the recode tile opens it with type "3".
                case R.id.rl_collection:

                    Intent intent_prs = new Intent(getContext(), YPPreviousPastActivity.class);
                    intent_prs.putExtra("type", "1");
                    startActivity(intent_prs);
                    break;

                case R.id.rl_favorite:

                    // Passes the stored subject id new_sid under the key "sid".
                    String sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");//学科id
                    Intent intent_doCoe = new Intent(getContext(), YPDoCollActivity.class);
                    intent_doCoe.putExtra("sid", sid);
                    startActivity(intent_doCoe);

                    break;

                case R.id.rl_recode:
                    Intent intent_pre = new Intent(getContext(), YPPreviousPastActivity.class);
                    intent_pre.putExtra("type", "3");
                    startActivity(intent_pre);

                    break;

                case R.id.rl_wrong:
                    IntentClass(YPWrongActivity.class);
                    break;
                // Started for result with request 1003; a 202 result switches the host tabs to the
                // first tab in onActivityResult.
                case R.id.rl_record:
                    Intent intent_do = new Intent(getContext(), YPDoRecodeActivity.class);
                    startActivityForResult(intent_do, 1003);
                    break;
                case R.id.data_tab_text_el:
                    startIntent();
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes from the project picker opened in startIntent; a result of 200
        // triggers a full reload.
        if (requestCode == 1000 && resultCode == 200) {
            refreshData();
        }
        if (requestCode == 1003 && resultCode == 202) {//切换到首个标签页
            // TAB_HOST is a static that can be null, hence the check before switching tabs.
            if (TAB_HOST != null) {
                TAB_HOST.setCurrentTab(0);
            }
        }
    }

    /**
     * Empties the visible list first so old chapters are not shown during the reload, then
     * restarts the request chain with getFirst and redraws the countdown from the stored exam_at.
     */
    private void refreshData() {
        if (tagbean != null) {
            tagbean.clear();
            if (topicItemAdapter != null) {
                topicItemAdapter.notifyDataSetChanged();
            }
        }
        getFirst();
        int exam_at = SharedPreferencesUtil.getInstance(getContext()).getIntSP("exam_at");//考试时间
        setDay(exam_at);
    }


    /**
     * Sends pnum "15" with the page number, fixed order, orule and type_id values and the stored
     * subject id new_sid; nothing is sent while the presenter is null.
     */
    public void getData(int pages) {
        String sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("pnum", "15");
        map.put("page", pages);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", sid);
        if (presenter != null) {
            presenter.getData(returnToken(), map);
        }

    }


    /**
     * 进入全部项目
     */
    private void startIntent() {
        // Finds the project whose id equals the stored new_pid, compared as text (id 12 matches
        // "12"), and for each match opens YPAllProjectActivity with the matched items plus the
        // total project count; with no match or no loaded projects nothing happens.
        List<YPProjectClass.DataBean.TprojListBean> list = new ArrayList<>();
        String new_pid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_pid");
        SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (!TextUtils.isEmpty(new_pid) && new_pid.equals(String.valueOf(id))) {
                    list.add(tproj_list.get(i));
                    Intent intent = new Intent(getContext(), YPAllProjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) list);
                    startActivityForResult(intent, 1000);

                }


            }
        }

    }

    /**
     * 0 means no exam date is stored; otherwise DateUtil.day turns the stored time into a day
     * count as text, where 0 or more shows the countdown and a negative count falls back to the
     * "not announced" text.
     */
    private void setDay(int time) {
        if (time != 0) {
            String day = DateUtil.day(time);
            if (Integer.valueOf(day) >= 0) {

                distanceText.setText("距离考试还有");
                this.time.setText(day);
                refuel.setText("天,加油！");
            } else {
                ZanWu();
            }
        } else {
            ZanWu();
        }

    }

    /**
     * Shows the "exam date not announced" text and blanks the day count and its suffix.
     */
    public void ZanWu() {
        distanceText.setText("考试时间暂未公布～");
        time.setText("");
        refuel.setText("");
    }

    @Override
    public void onScuess(Object obj) {
        // Returns early when the bound views are gone, so responses that arrive after the view is
        // released change nothing; each branch below is chosen by the runtime type of the result.
        if (linTi == null) {
            return;
        }
        dismissLoading();
        if (obj instanceof YPTopicClass) { //题库列表数据
            YPTopicClass bean = (YPTopicClass) obj;
            int error_code = bean.getError_code();
            // A negative error_code clears the alias, opens login and finishes the host activity;
            // the code below still runs on the same bean.
            if (error_code < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), YPLoginActivity.class));
                getActivity().finish();
            }
            if (bean.getErr() == 0) {
                YPTopicClass.DataBean data = bean.getData();
                if (data == null) return;

                // Checks that reListview is still bound before the list and panels are touched.
                if (reListview == null) {
                    return;
                }
                int total = data.getTotal();


                if (data.getTp_list() != null) {
                    List<YPTopicClass.DataBean.TpListBean> tp_list = data.getTp_list();
                    // Replaces the rows rather than appending them, so each page request shows
                    // only that page.
                    if (tagbean != null) {
                        tagbean.clear();
                    }
                    tagbean.addAll(tp_list);
                    topicItemAdapter.setData(tagbean);
                    topicItemAdapter.notifyDataSetChanged();

                    // The listener is set again on every response; tapping a row opens chapter
                    // practice with that row's n_id and n_name, read from tagbean at the time of
                    // the tap.
                    topicItemAdapter.setOnItemClickListener(new YPTopicItemAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position, View view) {
                            String n_name = tagbean.get(position).getN_name();
                            int n_id = tagbean.get(position).getN_id();
                            Intent intent = new Intent(getContext(), YPChapterPracticeActivity.class);
                            intent.putExtra("n_id", n_id);
                            intent.putExtra("n_name", n_name);
                            startActivity(intent);
                        }
                    });
                }

                // A positive total shows the list and swaps the error panel for the content area,
                // zero shows linTi in place of the list, and a negative total changes nothing.
                if (total > 0) {
                    reListview.setVisibility(View.VISIBLE);
                    linTi.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);//没数据
                    reTopic.setVisibility(View.VISIBLE);//有数据
                } else if (total == 0) {
                    linTi.setVisibility(View.VISIBLE);
                    reListview.setVisibility(View.GONE);
                }

            } else {
                loadFail();
            }
        } else if (obj instanceof YPProjectClass) {//获取项目
            YPProjectClass bean = (YPProjectClass) obj;
            if (bean.getErr() == 0) {
                YPProjectClass.DataBean data = bean.getData();
                if (data == null) return;
                // fist_topic 0 later triggers the notice dialog from getPop.
                int fist_topic = data.getFist_topic();
                tproj_list = data.getTproj_list();
                // Only the first project is used here; its exam time, name and subject list drive
                // everything that follows.
                if (tproj_list != null && tproj_list.size() > 0) {
                    //获取考试时间
                    int exam_at = tproj_list.get(0).getExam_at();
                    //获取项目名字
                    String class_name = tproj_list.get(0).getName();
                    //获取学科数据
                    List<YPProjectClass.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();

                    String nameType = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
                    if (subject_list != null) {


                        // With no subject chosen yet, the first subject of the first project
                        // becomes current and is saved under new_sid, new_pid and new_name, along
                        // with the project name and exam_at; a stored name is kept and only
                        // displayed.
                        if (TextUtils.isEmpty(nameType)) {
                            if (subject_list.size() > 0) {
                                //学科名字
                                String s_name = subject_list.get(0).getS_name();
                                //学科id
                                int s_id = subject_list.get(0).getS_id();
                                //学科pid
                                int s_pid = subject_list.get(0).getS_pid();

                                dataTabText.setText(s_name);
                                dataCardTitle.setText(s_name);

                                //学科sid
                                SharedPreferencesUtil.getInstance(getContext()).putSP("new_sid", "" + s_id);
                                SharedPreferencesUtil.getInstance(getContext()).putSP("new_pid", "" + s_pid);
                                SharedPreferencesUtil.getInstance(getContext()).putSP("new_name", "" + s_name);
                                SharedPreferencesUtil.getInstance(getContext()).putSP("new_class_type", "" + class_name);//项目名字
                                SharedPreferencesUtil.getInstance(getContext()).putSP("exam_at", exam_at);//考试时间
                            }
                        } else {
                            dataTabText.setText(nameType);
                            dataCardTitle.setText(nameType);
                        }
                        // The countdown, chapter list, statistics and resume record are requested
                        // only after the subject is settled, since they read new_sid or exam_at
                        // from preferences.
                        page = 1;
                        //获取考试时间  获取题库数据  答题统计
                        setDay(SharedPreferencesUtil.getInstance(getContext()).getIntSP("exam_at"));//获取考试时间
                        getData(page);//获取题库数据
                        getStatic();//获取答题统计
                        getCountinue();
                        if (fist_topic == 0) {
                            getPop();
                        }
                    }

                }
            } else {
                loadFail();
            }
        } else if (obj instanceof YPStatisticsBean) {//答题统计
            YPStatisticsBean bean = (YPStatisticsBean) obj;
            if (bean.getErr() == 0) {
                YPStatisticsBean.DataBean data = bean.getData();
                if (data == null) return;
                // Shows the done, total and wrong counts and sets the ring to the share done,
                // rounded up, e.g. 1 of 3 gives ceil(33.3) = 34; doX 0 shows 0 without dividing.
                int all = data.getAll();
                int doX = data.getDoX();
                int err = data.getErr();
                textDo.setText("" + doX);
                textAll.setText("" + all);
                textErr.setText("" + err);

                if (doX == 0) {
                    setProgress(0);
                } else {
                    setProgress((int) Math.ceil(((double) doX / all) * 100));

                }

            } else {
                loadFail();
            }
        } else if (obj instanceof YPCountinueBean) {//继续题库
            YPCountinueBean bean = (YPCountinueBean) obj;
            if (bean.getErr() == 0) {
                YPCountinueBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }
                // Keeps the resume record for the continue-card tap; an empty content hides the
                // card.
                content = data.getContent();
                types = data.getType();
                if (TextUtils.isEmpty(content)) {
                    dataCardRl.setVisibility(View.GONE);
                } else {
                    dataCardRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        } else if (obj instanceof String) {//电话
            // The reply's msg field is itself JSON holding Phone, found by a substring test; a
            // non-empty number is cached under fourphone and written to the shared PHONE, and an
            // empty one restores the cached number.
            String result = (String) obj;
            if (result.contains("msg")) {
                String msg = JSON.parseObject(result).getString("msg");
                if (msg.contains("Phone")) {
                    String asString = JSON.parseObject(msg).getString("Phone");
                    if (!TextUtils.isEmpty(asString)) {
                        SharedPreferencesUtil.getInstance(getContext()).putSP("fourphone", asString);
                        PHONE = asString;
                    } else {
                        PHONE = SharedPreferencesUtil.getInstance(getContext()).getSP("fourphone");
                    }
                }
            }
        } else if (obj instanceof FrameBean) {
            // A successful FrameBean whose data is true opens the rating dialog.
            FrameBean bean = (FrameBean) obj;
            int err = bean.getErr();
            Log.e("tag", "onScuess: " + err);
            if (err == 0) {
                boolean data = bean.isData();
                if (data) {
                    //评价弹窗
                    getEvaLuate();
                }
            }
        } else if (obj instanceof YPTeacherBean) {
            // Takes the first teacher in the list, stores its id and two names for the rating,
            // then asks the presenter whether the rating dialog is due; that answer arrives as
            // FrameBean.
            YPTeacherBean bean = (YPTeacherBean) obj;
            if (bean.getErr() == 0) {
                List<YPTeacherBean.ListBean> list = bean.getList();
                if (list != null && list.size() > 0) {
                    teac_id = list.get(0).getTeac_uid();
                    teac_u_name = list.get(0).getTeacher_name();//老师名字
                    teac_name = list.get(0).getTeac_u_name();//老师名字
                    presenter.getCheckPop(returnToken());
                }
            }
        } else if (obj instanceof YPRegisterClass) {
            // Reply to getComment; its message is toasted unless the user chose to rate later.
            YPRegisterClass bean = (YPRegisterClass) obj;
            String msg = bean.getMsg();
            if (isLater != 1) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Requests answer statistics for the stored subject id; the YPStatisticsBean branch of
     * onScuess handles the answer.
     */
    public void getStatic() {
        String sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        presenter.getStatistics(returnToken(), map);
    }

    private RelativeLayout foot_lin;
    private View footinflat;

    @Override
    public void onFaile(String result) {
        // With no network available the panel says so, otherwise it shows a generic load failure;
        // in both cases retry and the error panel appear and the content area is hidden. The
        // textOne check skips all of this when the views are gone.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        retry.setVisibility(View.VISIBLE);//显示错误页面
        netLin.setVisibility(View.VISIBLE);//没数据
        reTopic.setVisibility(View.GONE);//有数据
    }

    /**
     * 加载失败
     */
    public void loadFail() {
        // Used when a response arrives but reports a non-zero err; it shows the same panel as the
        // load-failure case of onFaile, without the network check.
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);//显示错误页面
        netLin.setVisibility(View.VISIBLE);//没数据
        reTopic.setVisibility(View.GONE);//有数据
    }
}
