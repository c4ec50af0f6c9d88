/*
 * Lets the user choose a study-status filter and question types for one chapter, then opens the
 * practice screen with those choices. initD reads the chapter id and title from the intent and
 * asks YPChapterPresenter for the chapter's question types. The presenter answers through
 * onScuess, which fills the type grid, or through onFaile, which swaps in an error panel whose
 * retry button repeats the request. Taps on the status grid update is_do and status1. The submit
 * button reads those fields and the type adapter's selection to build the launch intent, then
 * closes this screen.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.QuestionTypeAdapter;
import io.dcloud.yuanpei.adapter.topic.YPTopicTypeAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPChapterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPChapterPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

public class YPChapterPracticeActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;
    /**
     * Adapter for the three status labels built in initV; its click callback is the only place
     * is_do and status1 change before submit.
     */
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * Null until the first response reaches onScuess. The field shares its class's name, so in
     * expressions such as the submit null check the name means this field, while after new it
     * means the class.
     */
    private YPTopicTypeAdapter YPTopicTypeAdapter;
    /**
     * Chapter id from the intent, sent as tq_id both in the type request and to the practice
     * screen.
     */
    private int n_id;
    /**
     * Status code passed on as is_do: 0 for 不限, 1 for 已学, 2 for 未学.
     */
    private int is_do;
    private List<YPChapterClass.DataBean> list;
    /**
     * Label of the status the user last tapped; it stays null until a tap, and submit treats that
     * as 未学.
     */
    private String status1;

    @Override
    protected void initV() {
        netLin.setVisibility(View.GONE);
        List<String> lista = new ArrayList<>();
        lista.add("不限");
        lista.add("已学");
        lista.add("未学");
        questionTypeAdapter = new QuestionTypeAdapter(this, lista);
        // Three columns, so the three labels sit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(questionTypeAdapter);
        // Only highlights 未学; is_do and status1 are left as they are, and submit fills them in if
        // the user never taps.
        questionTypeAdapter.setDefSelect(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int s, String string) {
                questionTypeAdapter.setDefSelect(s);
                // Position maps to label and label to code; for example, tapping position 1 gives
                // 已学 and is_do 1.
                status1 = lista.get(s);
                if (status1.equals("不限")) {
                    is_do = 0;
                } else if (status1.equals("已学")) {
                    is_do = 1;
                } else if (status1.equals("未学")) {
                    is_do = 2;
                }
            }
        });
    }

    @Override
    protected void initD() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id", 0);
        // Replaced before submit, either by a status tap or by submit's fallback to 2.
        is_do = intent.getIntExtra("is_do", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);
        getData();
    }

    /**
     * Sends the chapter id as tq_id with the stored token. Because the presenter is given this
     * activity as its view, the answer comes back through onScuess or onFaile.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tq_id", n_id);
        new YPChapterPresenter(this).getData(returnToken(), map);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.submit})
    public void onViewClicked(View view) {
        // Clicks are handled only when OtherUtils.isFastClick returns true; otherwise the tap does
        // nothing.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    // The loading indicator shown here is dismissed again by onScuess or onFaile.
                    showLoading();
                    getData();
                    break;
                case R.id.submit:
                    List<String> integerList = new ArrayList<>();
                    if (YPTopicTypeAdapter != null) {
                        List<YPChapterClass.DataBean> select = YPTopicTypeAdapter.getSelect();
                        for (int i = 0; i < select.size(); i++) {
                            // Each selected entry contributes its s_type_re as text; the synthetic
                            // 不限 entry contributes -1.
                            integerList.add("" + select.get(i).getS_type_re());
                        }
                    }
                    // Builds a bracketed list; for example, selected types 3 and 5 give "[3,5]".
                    // If the adapter was never created, the list has no entries.
                    String join = "[" + StringUtils.join(integerList, ",") + "]";
                    // Same fallback as the default highlight in initV, so an untouched filter is
                    // sent as 未学.
                    if (TextUtils.isEmpty(status1)) {
                        status1 = "未学";
                        is_do = 2;
                    }
                    Intent intent = new Intent(this, YPDoExActivity.class);
                    intent.putExtra("s_type", join);
                    intent.putExtra("is_do", is_do);
                    // Apart from s_type, is_do and tq_id, the extras sent here are fixed values.
                    intent.putExtra("type", 2);
                    intent.putExtra("tq_id", n_id);
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("tag", 1);
                    intent.putExtra("do_at", 0);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    startActivity(intent);
                    // Closing this screen means going back from the practice screen skips it.
                    finish();
                    break;
            }
        }
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_chapter;
    }

    @Override
    public void onScuess(Object t) {
        dismissLoading();
        if (t instanceof YPChapterClass) {
            YPChapterClass ypChapterClass = (YPChapterClass) t;
            int err = ypChapterClass.getErr();
            String msg = ypChapterClass.getMsg();
            if (err == 0) {
                // typeRe is null once the view bindings are cleared, so a response that arrives
                // after that is dropped.
                if (typeRe == null) return;
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<YPChapterClass.DataBean> data = ypChapterClass.getData();
                // A synthetic 不限 entry with s_type_re -1 is put first in the grid, ahead of the
                // server's types.
                YPChapterClass.DataBean dataBean = new YPChapterClass.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.add(dataBean);
                list.addAll(data);
                if (list != null && list.size() > 0) {
                    YPTopicTypeAdapter = new YPTopicTypeAdapter(this, list);
                    typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                    typeRe.setAdapter(YPTopicTypeAdapter);
                }
            } else {
                // After the server message is shown, the grid still gets the single 不限 entry, so
                // it is not left empty.
                ToastUtil.showText(this, msg);
                if (typeRe == null) return;
                YPChapterClass.DataBean dataBean = new YPChapterClass.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                this.list.add(dataBean);
                YPTopicTypeAdapter = new YPTopicTypeAdapter(this, list);
                typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                typeRe.setAdapter(YPTopicTypeAdapter);
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // retry is null once bindings are cleared; nothing is shown in that case.
        if (retry == null) return;
        // Picks the wording and image by whether any network is reachable, telling a connectivity
        // problem apart from a failed load.
        if (!NetUtil.isNetworkAvailable(this)) {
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
        // Hides the choice area and submit, so retry is the only action left besides back.
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }
}
