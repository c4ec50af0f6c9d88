/*
 * Asks YPLoginPresenter.intest for the list of all projects, shows it, and shows a retry panel
 * when loading fails. initD reads the "type" extra and starts the request; the outcome is handled
 * in onScuess and onFaile. A YPInterestBean with err 0 fills YPAllProAdapter, whose item clicks
 * record the chosen pid and p_name. A YPRegisterClass with err 0 opens HomeActivity. onFaile and
 * loadFail replace the list area rl with the error views, and retry switches back and requests
 * again.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.YPAllProAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class YPAuditionAllProjectActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.dong)
    ImageView dong;
    private YPLoginPresenter YPLoginPresenter;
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
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Read from the intent extra "type", which defaults to 0.
     */
    private   int type;

    @Override
    protected void initV() {

        toolbarTitle.setText("全部项目");
        // The error panel starts hidden. onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);

    }

    @Override
    protected void initD() {

        type = getIntent().getIntExtra("type", 0);
        YPLoginPresenter = new YPLoginPresenter(this);
        YPLoginPresenter.intest();
      // Retry shows the loading indicator, builds a new presenter and repeats the request. It
      // hides the error views and shows rl again, so the next result has a visible area to appear
      // in.
      retry.setOnClickListener(v->{
          showLoading();
          YPLoginPresenter = new YPLoginPresenter(this);
          YPLoginPresenter.intest();
          netLin.setVisibility(View.GONE);
          ll.setVisibility(View.GONE);
          rl.setVisibility(View.VISIBLE);

      });
        Log.e("tag", "initData: ssss" );
    }





    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.submit})
    public void onViewClicked(View view) {
        // Of the three bound ids, only im_back leads to an action, which closes the screen.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
    }
    /**
     * The last item chosen in the adapter. Both keep their defaults until the first click.
     */
    private int pid;
    private String p_name;
    @Override
    public void onScuess(Object bean) {
        // Runs on every result and matches the showLoading call in the retry handler.
        dismissLoading();
        if (bean instanceof YPInterestBean) {
              YPInterestBean ypInterestBean=(YPInterestBean) bean;
              int err = ypInterestBean.getErr();
               String msg = ypInterestBean.getMsg();
               // With err 0, a null list counts as a load failure. A non-zero err only shows msg
               // as a toast and leaves the views as they are.
               if( err==0){
                    List<YPInterestBean.DataBean> all_projectlist = ypInterestBean.getData();
                    if (all_projectlist!=null){
                        // These checks stop the update once the bound views have been cleared.
                        if (submit==null){
                            return;
                        }
                        submit.setVisibility(View.VISIBLE);
                        if (recyclerView==null){
                            return;
                        }
                        rl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        YPAllProAdapter YPInterestAdapter=new YPAllProAdapter(all_projectlist,this,0,submit,this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(YPInterestAdapter);
                        YPInterestAdapter.setOnItemClickListener(new YPAllProAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int pid, String p_name) {
                                YPAuditionAllProjectActivity.this.pid=pid;
                                YPAuditionAllProjectActivity.this.p_name=p_name;
                            }

                            @Override
                            public void OnItemClicks(int pid, View view) {
                            }
                        });
                    }else {
                        loadFail();
                    }

               }else {
                   ToastUtil.showText(this,msg);
               }

        }else if (bean instanceof YPRegisterClass){
            YPRegisterClass YPRegisterClass=(YPRegisterClass)bean;
            int err = YPRegisterClass.getErr();
            if (err==0){
                // A successful registration opens HomeActivity without finishing this screen.
                startActivity(new Intent(this,HomeActivity.class));
            }
        }
    }

    @Override
    public void onFaile(String massage) {
        Log.e("tag", "onFaile: "+massage );
        dismissLoading();
        // If the views have been cleared, textOne is null and nothing is shown.
        if (textOne==null){
            return;
        }
        // The message depends on connectivity. With no network it shows the network-error image
        // and text; otherwise it shows the same load-fail image and text as loadFail.
        if (!NetUtil.isNetworkAvailable(this)){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
      // The error views ll and netLin take the place of the list area rl, and retry switches them
      // back.
      retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }


    /**
     * Shows the same load-fail screen that onFaile shows when a network is present. It is used
     * when err is 0 but the project list is null.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }
    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_interested;
    }







}
