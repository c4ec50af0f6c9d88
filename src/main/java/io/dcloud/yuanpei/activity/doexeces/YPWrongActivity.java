/*
 * Shows the wrong-answer practice screen. Each onStart sends the stored sid to
 * YPQuBankCollPresenter.getErrList. A successful reply becomes up to three groups (past papers,
 * mock papers, chapter practice) shown in an XExpandableListView through YPTopicWrongAdapter. If
 * no group qualifies, the netLin panel shows the empty look; a failure shows it with an error
 * message and a retry button that requests again. Pull-to-refresh and load-more only stop their
 * indicators after two seconds and fetch nothing.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPTopicWrongAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPWrongBankClass;
import io.dcloud.yuanpei.library.expand.XExpandableListView;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPQuBankCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题练习
 */
public class YPWrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.index)
    TextView index;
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
     * Overwritten while the groups are built, so it ends as the type of the last group added.
     */
    private int type;
    private YPTopicWrongAdapter YPTopicWrongAdapter;
    /**
     * Recreated on every successful reply, so groups from an earlier reply never carry over.
     */
    private List<YPWrongBankClass> taglist;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_wrong;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("错题练习");
        // Presets the panel to the no-wrong-answers look for when onScuess finds no groups.
        imgNet.setBackgroundResource(R.mipmap.yp_nodatacuo);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }


    public void getData() {
        YPQuBankCollPresenter ypQuBankCollPresenter = new YPQuBankCollPresenter(this);
        String sp = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sp);
        // The only request parameter is sid; the token comes from returnToken().
        ypQuBankCollPresenter.getErrList(returnToken(), map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void initD() {
        // A null indicator removes the default expand arrow from group rows.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Both callbacks only stop their indicator after 2000 ms. The inner null check covers
        // views that were unbound during the delay.
        expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(expand==null){
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(expand==null){
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart reloads the list every time the screen becomes visible again, not
        // only on first creation.
        getData();
    }

    @Override
    public void onScuess(Object object) {
        //获取错题列表成功
        dismissLoading();
        // A null netLin means the views were unbound, so the result is ignored.
        if(netLin==null){
            return;
        }
        if (object instanceof YPWrongBankClass) {
            YPWrongBankClass ypwbc = (YPWrongBankClass) object;
            if (ypwbc.getErr() == 0) {
                YPWrongBankClass.DataBean data = ypwbc.getData();
                if (data != null) {
                    int o_total = data.getO_total();
                    int th_total = data.getTh_total();
                    List<YPWrongBankClass.DataBean.SqListBean> sq_list = data.getSq_list();
                    // Groups are added in a fixed order: past papers (type 1), mock papers (type
                    // 3), then chapter practice (type 2), and only the chapter group carries the
                    // data. Example: o_total 5, th_total 0 and two sq_list items give two groups,
                    // past papers and chapter practice, and type ends at 2.
                    taglist = new ArrayList<>();
                    YPWrongBankClass ypwbc1 = new YPWrongBankClass();
                    if (o_total != 0){
                        ypwbc1.setTitle("历年真题");
                        type = 1;
                        ypwbc1.setType(1);
                        taglist.add(ypwbc1);
                    }

                    YPWrongBankClass ypwbc2 = new YPWrongBankClass();
                    if (th_total != 0){
                        ypwbc2.setTitle("模拟试题");
                        type = 3;
                        ypwbc2.setType(3);
                        taglist.add(ypwbc2);
                    }
                    if (sq_list != null && sq_list.size() > 0) {
                        YPWrongBankClass ypwbc3 = new YPWrongBankClass();
                        ypwbc3.setTitle("章节练习");
                        type = 2;
                        ypwbc3.setType(2);
                        ypwbc3.setData(data);
                        taglist.add(ypwbc3);
                    }
                    // taglist was just created, so only the size test matters. Zero groups shows
                    // the empty panel instead of the list.
                    if (taglist!=null&&taglist.size()>0) {
                        expand.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // Each success builds a new adapter rather than updating the old one.
                        YPTopicWrongAdapter =new YPTopicWrongAdapter(taglist, this, expand);
                        expand.setAdapter(YPTopicWrongAdapter);
                    } else {
                        if(imgNet==null){
                            return;
                        }
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.yp_nodatacuo));
                        textOne.setText("还没有错题记录哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    /**
     * 请求失败,展示失败样式
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        if(textTwo==null){
            return;
        }
        // The message depends on network availability; both cases then show retry and hide the
        // list.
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
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry just repeats the request, and onScuess rebuilds the groups from scratch.
                getData();
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves group expand and collapse to the ExpandableListView itself.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning true marks child clicks as handled here, so the list takes no default action
        // for them.
        return true;
    }

}
