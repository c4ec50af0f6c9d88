/*
 * Shows the user's collected questions grouped by source in an expandable list. Each time the
 * screen starts, the sid from the intent is sent to YPQuBankCollPresenter. onScuess turns the
 * returned counts and chapter list into up to three group headers and hands them to
 * YPTopicDoCollAdapter, or it shows an empty-state panel when there are none. onFaile shows an
 * error panel with a retry that repeats the request. Pull to refresh and load more only run their
 * animation for two seconds and never fetch data.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPTopicDoCollAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPCollBankClass;
import io.dcloud.yuanpei.bean.topic.YPWrongBankClass;
import io.dcloud.yuanpei.library.expand.XExpandableListView;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPQuBankCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPDoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Contract.BaseView {

  @BindView(R.id.im_back)
  RelativeLayout imBack;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.expand)
  XExpandableListView expand;
  @BindView(R.id.index)
  TextView index;
  @BindView(R.id.toolbar_titles)
  TextView toolbarTitles;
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
   * Code of the last group added in onScuess, passed to the adapter. Groups are tried in order 1,
   * 3, 2; for example, past papers plus chapter practice gives 2.
   */
  int type = 1;
  /**
   * Rebuilt from scratch on each successful response.
   */
  private List<YPCollBankClass> taglist;
  private List<YPWrongBankClass> wrongbean;

  @Override
  protected void initV() {
    // Preset to the empty-state text so the panel is ready if no groups come back.
    imgNet.setBackgroundResource(R.mipmap.wushou);
    textOne.setText("还没有收藏试题哦～");
    textTwo.setVisibility(View.GONE);
  }

  @Override
  protected void initD() {
    String s_name = getIntent().getStringExtra("s_name");
    if (!TextUtils.isEmpty(s_name)) {
      toolbarTitle.setText(s_name);
    } else {
      toolbarTitle.setText("收藏试题");
    }
    // Removes the default group arrow.
    expand.setGroupIndicator(null);
    // onChildClick returns true, so child taps are consumed here. onGroupClick returns false, so
    // group taps keep the list's own expand and collapse.
    expand.setOnChildClickListener(this);
    expand.setOnGroupClickListener(this);
    //开启上拉加载更多
    expand.setPullLoadEnable(true);
    //刷新和加载更多只在2秒后结束，不重新请求数据
    expand.setXListViewListener(new XExpandableListView.IXListViewListener() {
      /**
       * 刷新时调用
       */
      @Override
      public void onRefresh() {
        if (expand == null) {
          return;
        }
        // Only stops the refresh animation after 2000 ms; no request is made.
        expand.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Checked again because the bindings may be cleared during the two-second wait.
            if (expand == null) {
              return;
            }
            expand.stopRefresh();
          }
        }, 2000);
      }

      /**
       * 加载更多时调用
       */
      @Override
      public void onLoadMore() {
        if (expand == null) {
          return;
        }
        expand.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (expand == null) {
              return;
            }
            expand.stopLoadMore();
          }
        }, 2000);
      }
    });

  }

  @OnClick({R.id.im_back, R.id.retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.retry:
        showLoading();
        getDatas();
        break;
    }
  }

  /**
   * Fetching in onStart reloads the list each time the screen comes back into view, not just on
   * creation.
   */
  @Override
  protected void onStart() {
    super.onStart();
    getDatas();
  }

  /**
   * 获取数据
   */
  private void getDatas() {
    Intent intent = getIntent();
    // getStringExtra returns null if the caller sent no sid, and that null is what goes into the
    // request map.
    String sid = intent.getStringExtra("sid");
    YPQuBankCollPresenter collPresenter = new YPQuBankCollPresenter(this);
    Map<String, Object> map = new HashMap<>();
    map.put("sid", sid);
    collPresenter.getCollData(returnToken(), map);
  }

  @Override
  public void onScuess(Object t) {
    dismissLoading();
    // netLin is null once bindings are cleared, so a late response is ignored.
    if (netLin == null) return;
    if (t instanceof YPCollBankClass) {
      YPCollBankClass ypCollBankClass = (YPCollBankClass) t;
      int err = ypCollBankClass.getErr();
      // A non-zero err or missing data changes nothing on screen; only the loading indicator is
      // dismissed.
      if (err == 0) {
        YPCollBankClass.DataBean data = ypCollBankClass.getData();
        if (data != null) {
          int o_total = data.getO_total();
          int th_total = data.getTh_total();
          List<YPCollBankClass.DataBean.SqListBean> sq_list = data.getSq_list();
          taglist = new ArrayList<>();
          // A fresh bean serves as a group header carrying just a title and type; only the chapter
          // group below also carries the data.
          YPCollBankClass bean = new YPCollBankClass();
          // A group is shown only when its count is non-zero.
          if (o_total != 0) {
            bean.setTitle("历年真题");
            type = 1;
            bean.setType(1);
            taglist.add(bean);
          }
          YPCollBankClass onebean = new YPCollBankClass();
          if (th_total != 0) {
            onebean.setTitle("模拟试题");
            type = 3;
            onebean.setType(3);
            taglist.add(onebean);
          }
          if (sq_list != null && sq_list.size() > 0) {
            YPCollBankClass twobean = new YPCollBankClass();
            twobean.setTitle("章节练习");
            type = 2;
            twobean.setType(2);
            // The chapter header keeps the whole response data so the adapter can reach sq_list
            // through it.
            twobean.setData(data);
            taglist.add(twobean);
          }
          if (taglist.size() > 0) {
            netLin.setVisibility(View.GONE);
            expand.setVisibility(View.VISIBLE);
            YPTopicDoCollAdapter bankDoCollAdapter = new YPTopicDoCollAdapter(taglist, this, expand, type);
            expand.setAdapter(bankDoCollAdapter);
          } else {
            // The empty state hides retry, since an empty result is not a failure.
            imgNet.setBackground(getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("还没有收藏试题哦～");
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            expand.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes any loading indicator still showing when the screen is destroyed.
    dismissLoading();
  }

  @Override
  public void onFaile(String msg) {
    dismissLoading();
    // The network check runs before the null guard; textOne is null once bindings are cleared.
    boolean netWorkStatus = NetUtil.isNetworkAvailable(this);
    if (textOne == null) return;
    if (!netWorkStatus) {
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
    // textTwo is made visible again because initV and the empty state hide it.
    textTwo.setVisibility(View.VISIBLE);
  }

  @Override
  public int getActivityLayout() {
    return R.layout.activity_yp_wrong;
  }

  @Override
  public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
    return true;
  }

  @Override
  public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
    return false;
  }
}
