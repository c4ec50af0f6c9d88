/*
 * Shows the user's purchased course projects as choosable tags and returns the chosen one to the
 * calling screen. initD asks YPBankQuestionPresenter for the list, using the stored token.
 * onScuess fills the MultiLineChooseLayout with project names, marks any name equal to the saved
 * "new_class_type" and installs a click listener. A tap runs setSelects, which sends the matching
 * projects back with result code 201 and closes the activity. onFaile swaps in an error panel
 * whose retry button repeats the request.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPBankQuestionPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YPHaveBuyActivity extends BaseActivity implements Contract.BaseView {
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
    private List<YPProjectClass.DataBean.TprojListBean> tagBeans;

    /**
     * Project list from the last successful response. setSelects reads it, and it is always set
     * before a tag can be tapped because the listener is installed after the assignment.
     */
    private List<YPProjectClass.DataBean.TprojListBean> tproj_list;
    private List<YPProjectClass.DataBean.TprojListBean> taglist;
    private List<YPProjectClass.DataBean.TprojListBean> info;
    @Override
    public int getActivityLayout() {
        return R.layout.activity_buys;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("已购课程项目");
        mDong = (ImageView) this.findViewById(R.id.dong);
    }

    /**
     * Collects every project whose name equals the tapped text, so duplicate names all go back
     * together: with names [A, B, A], a tap on A returns two entries. The list travels as the
     * "result" extra, with result code 201, on the intent that started this activity, and then the
     * activity finishes. If no list has arrived yet, nothing is sent, the activity stays open and
     * an empty list is returned.
     */
    public List<YPProjectClass.DataBean.TprojListBean> setSelects(String name) {
        taglist= new ArrayList<>();
        if(tproj_list!=null){
            for (int i=0;i<tproj_list.size();i++){
                tproj_list.get(i).getSubject_list();
                if (name.equals(tproj_list.get(i).getName())){
                    taglist.add(tproj_list.get(i));
                }
            }
            Intent intent = getIntent();
            // The ArrayList is cast to Serializable for putExtra; the caller reads it back under
            // "result".
            intent.putExtra("result", (Serializable) taglist);
            setResult(201,intent);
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
     * Builds a new presenter on each call, including each retry, and passes the saved token. The
     * reply comes back through onScuess or onFaile.
     */
    public void getData(){
        YPBankQuestionPresenter yPBankQuestionPresenter=new YPBankQuestionPresenter(this);
        yPBankQuestionPresenter.getFirst(returnToken());
    }

    @Override
    public void onScuess(Object data) {
        // A response is ignored unless it is a YPProjectClass with err 0, non-null data and a
        // non-null project list; in that case the screen stays as it was.
        if(data instanceof YPProjectClass){
            YPProjectClass yPProjectClass=(YPProjectClass)data;
            if(yPProjectClass.getErr()==0){
                YPProjectClass.DataBean dataBean = yPProjectClass.getData();
                if(dataBean!=null){
                    tproj_list=dataBean.getTproj_list();
                    if(tproj_list!=null){
                        // An empty but non-null list still hides the error panel and shows the tag
                        // layout, but it sets no names and installs no click listener.
                        netLin.setVisibility(View.GONE);
                        floow.setVisibility(View.VISIBLE);
                        if(tproj_list.size()>0){
                            List<String> list =new ArrayList<>();
                            for(int i=0;i<tproj_list.size();i++){
                                list.add(tproj_list.get(i).getName());
                            }
                            floow.setList(list);
                            // Each index whose name equals the saved value gets
                            // setIndexItemSelected: with names [A, B] and a saved "B", index 1 is
                            // marked.
                            String new_class_type = SharedPreferencesUtil.getInstance(YPHaveBuyActivity.this).getSP("new_class_type");
                            for (int i=0;i<list.size();i++){
                                if(new_class_type.equals(String.valueOf(list.get(i)))){
                                    floow.setIndexItemSelected(i);
                                }
                            }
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
        }
    }

    @Override
    public void onFaile(String err) {
        // Returns early when the views are no longer bound, for example after unbind has nulled
        // them, so a late failure callback does nothing.
        if (textOne == null)
            return;
        // Picks the network-error image and texts when no connection is available, and the
        // load-failure ones otherwise. Both paths show retry and the error panel and hide the
        // tags.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground((getResources().getDrawable(R.mipmap.net_error)));
        } else {
            imgNet.setBackground((getResources().getDrawable(R.mipmap.load_fail)));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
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
                // Shows the loading state before repeating the request. The error panel stays
                // visible until a successful reply hides it.
                showLoading();
                getData();
                break;
        }
    }

}
