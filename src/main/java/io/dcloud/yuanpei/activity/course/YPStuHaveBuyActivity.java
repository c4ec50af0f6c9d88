/*
 * Lets a student choose one of their purchased course projects and hands the choice back to the
 * caller. initD asks YPAuditionPresenter for the project list. onScuess fills a
 * MultiLineChooseLayout with the project names and preselects the project whose id matches the one
 * saved in shared preferences. Tapping an item sends back the projects with that name under result
 * code 201 and closes the screen. onFaile hides the chooser and shows an error panel whose retry
 * button repeats the request. The data field holds the latest list that setSelects filters.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPAuditionPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目筛选
 */
public class YPStuHaveBuyActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;
    /**
     * This is the list from the latest successful response. It stays null until one arrives.
     */
    private List<YPCourseProjectBean.DataBean> data;
    private List<YPCourseProjectBean.DataBean> taglist;
    private List<YPProjectClass.DataBean.TprojListBean> info;
    private List<YPProjectClass.DataBean.TprojListBean> tagBeans;


    @Override
    public int getActivityLayout() {
        return R.layout.activity_buys;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("已购课程项目");
        mDong = (ImageView) findViewById(R.id.dong);

    }

    /**
     * The method collects every project whose name equals tex, so duplicate names all come back.
     * For example, names [A, B, A] and tex A return two beans. When data is still null, no result
     * is set, the activity stays open, and an empty list is returned.
     */
    public List<YPCourseProjectBean.DataBean> setSelects(String tex) {
        taglist = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (tex.equals(data.get(i).getName())) {
                    taglist.add(data.get(i));
                }
            }
            // The launching intent is reused as the result, so its original extras travel back
            // along with "result". The extra is stored as Serializable, which needs the beans
            // themselves to be serializable.
            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) taglist);
            setResult(201, intent);
            finish();
        }
        return taglist;
    }

    @Override
    protected void initD() {
        tagBeans = new ArrayList<>();
        getData();
    }


    /**
     * A new presenter is created on every call, including each retry. The request carries the
     * token map from returnToken.
     */
    public void getData() {
        YPAuditionPresenter presenter = new YPAuditionPresenter(this);
        HashMap<String, Object> token = returnToken();
        presenter.inprojList(token);
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof YPCourseProjectBean) {
            YPCourseProjectBean projBean = (YPCourseProjectBean) data;
            if (projBean.getErr() == 0) {
                this.data = projBean.getData();
                // A null list returns here before the error panel is hidden, so an error panel
                // from an earlier failure stays visible.
                if (this.data == null) return;
                netLin.setVisibility(View.GONE);
                floow.setVisibility(View.VISIBLE);
                // An empty list still swaps the error panel for the chooser, but adds no items and
                // no click listener.
                if (this.data.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    List<String> stringsId = new ArrayList<>();

                    for (int i = 0; i < this.data.size(); i++) {
                        String currencyName = this.data.get(i).getName();

                        strings.add(currencyName);
                        // Ids are turned into strings so they can be compared with the id saved in
                        // preferences. For example, saved "12" and ids [5, 12] select index 1.
                        stringsId.add("" + this.data.get(i).getId());
                    }
                    floow.setList(strings);
                    String select = SharedPreferencesUtil.getInstance(this).getSP(ConstantsYuanPei.STUSELECTPRO);
                    for (int i = 0; i < strings.size(); i++) {
                        if (select.equals(String.valueOf(stringsId.get(i)))) {
                            floow.setIndexItemSelected(i);
                        }
                    }

                    // The tapped text is passed on rather than the position, so setSelects
                    // resolves the choice by name.
                    floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, String text) {
                            setSelects(text);
                        }
                    });
                }


            }
        }
    }

    @Override
    public void onFaile(String err) {
        // textOne is null once the bindings are cleared, so a failure that arrives after that does
        // nothing.
        if (textOne == null) return;
        // With no network, the network-error image and text are shown; otherwise the load-failure
        // ones are.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            Drawable none_net = getResources().getDrawable(R.mipmap.net_error);
            imgNet.setBackground(none_net);
        } else {
            Drawable none_net = getResources().getDrawable(R.mipmap.load_fail);
            imgNet.setBackground(none_net);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The retry button and error panel replace the chooser until a later success hides the
        // panel again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        floow.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retrying resends the request; a successful reply refills the chooser and makes
                // it visible again.
                getData();
                break;
        }
    }
}
