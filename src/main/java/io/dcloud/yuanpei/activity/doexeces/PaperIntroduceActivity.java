/*
 * Shows the introduction of one test paper. initD reads the paper id and labels from the launching
 * intent and from shared preferences, then getData asks YPBankIntructionPresenter for the paper
 * details. The presenter reports back through onScuess or onFaile. Success fills the duration line
 * and the question-type list. Failure swaps the content for an error panel whose retry button runs
 * getData again. The start button hands n_id, and the duration from the last successful response,
 * to YPDoExActivity and closes this screen.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPTopicIntrduceAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPIntroduceBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPBankIntructionPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷介绍
 */
public class PaperIntroduceActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.data_question_bank)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
    @BindView(R.id.scroll)
    ScrollView scroll;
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
     * Request body for the presenter; it is rebuilt on each getData call, so a retry sends only
     * the current n_id.
     */
    private Map<String, Object> paramaps;
    private int type;
    /**
     * Paper id from the launching intent, 0 when the extra is absent; it is sent to the presenter
     * and forwarded to YPDoExActivity.
     */
    private int n_id;
    /**
     * Exam length in minutes, taken from the response's do_at; it stays 0 until a successful
     * response arrives.
     */
    private int time;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_paper_introduce;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("试卷介绍");
        // The error panel starts hidden; only onFaile shows it.
        netLin.setVisibility(View.GONE);

    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id", 0);
        type = intent.getIntExtra("type", 0);

        String typename = intent.getStringExtra("typename");
        String string = intent.getStringExtra("name");
        String sp = SharedPreferencesUtil.getInstance(this).getSP("new_class_type");
        String sp1 = SharedPreferencesUtil.getInstance(this).getSP("new_name");
        // The header joins the two stored preference values and the two intent extras with '-',
        // e.g. "a-b-c-d"; an absent intent extra prints as "null" through string concatenation.
        dataTextPaperText.setText(sp + "-"+ sp1+"-" +typename+"-"+string);

        // Pull-to-refresh is disabled, so reloading happens only through the retry button.
        dataQuestionBank.setPullRefreshEnabled(false);

        getData();

    }

    public void getData(){
        paramaps = new HashMap<>();
        Log.e("tag", "initData: "+n_id+"==="+type );
        paramaps.put("n_id", n_id);
        // A new presenter is made on every call and is given this activity as its view.
        YPBankIntructionPresenter ypBankIntructionPresenter = new YPBankIntructionPresenter(this);
        ypBankIntructionPresenter.getData(returnToken(), paramaps);
    }

    @OnClick({R.id.data_text_paper_btn, R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // Clicks are handled only when OtherUtils.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (OtherUtils.isFastClick()){
            switch (view.getId()) {
                case R.id.data_text_paper_btn:
                    Intent intent = new Intent(this, YPDoExActivity.class);
                    intent.putExtra("n_id", n_id);
                    intent.putExtra("s_type", "[-1]");
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("is_do", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("tag", 2);
                    // The duration is passed on as minutes times 60, e.g. 90 minutes gives 5400;
                    // before any successful response this is 0.
                    intent.putExtra("do_at", time*60);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    startActivity(intent);
                    // Closing here means going back from the exam screen does not return to this
                    // introduction.
                    finish();
                    break;
                case R.id.im_back:
                    finish();
                    break;
                case  R.id.retry:
                    // The loading indicator is shown again before the retry; both callbacks
                    // dismiss it.
                    showLoading();
                    getData();
                    break;
            }
        }

    }

    @Override
    public void onScuess(Object result) {

        dismissLoading();
        if (result instanceof YPIntroduceBean){
            // Bound views are null once the binding's unbind() has run, so a response that arrives
            // after that is dropped.
            if (netLin == null){
                return;
            }
            YPIntroduceBean rspBody = (YPIntroduceBean) result;

            // When err is non-zero or data is null, the error panel with retry is shown.
            if (rspBody.getErr() == 0){
                YPIntroduceBean.DataBean mdata = rspBody.getData();

                if (mdata == null){
                    onFaile("");
                }else {
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);


                    time=mdata.getDo_at();
                    DateUtil.changeMin(time);
                    // For do_at 90 the label reads "考试时长90分钟".
                    dataTestPaperItemTitle.setText("考试时长"+time+"分钟");

                    List<YPIntroduceBean.DataBean.TqTypeListBean> tq_type_list = mdata.getTq_Type_list();
                    // A new adapter is made on every success and replaces any earlier list.
                    YPTopicIntrduceAdapter adapter = new YPTopicIntrduceAdapter(this, tq_type_list);

                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                }
            }else {
                onFaile("");
            }
        }
    }

    @Override
    public void onFaile(String result) {
        dismissLoading();
        // Same unbound-view guard as in onScuess.
        if(textOne == null){
            return;
        }
        // The message and icon depend on connectivity: with no network the network-error image is
        // shown, otherwise the load-failure image. The result argument is not read.
        if(!NetUtil.isNetworkAvailable(this))
        {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // Both cases end the same way: the error panel and retry are visible, and the content and
        // start button are hidden.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }
}
