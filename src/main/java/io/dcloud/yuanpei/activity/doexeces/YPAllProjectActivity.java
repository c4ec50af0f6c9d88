/*
 * Lets the user pick one subject from a list of projects passed in through the launching intent's
 * "data" extra. A tap on a subject runs setSelects, which stores the chosen subject and its
 * project in SharedPreferences and returns a pruned project list to the caller with result code
 * 200. The adapter's other click opens YPHaveBuyActivity under request 1000. A 201 reply replaces
 * the list, stores its first subject and refreshes the adapter. onScuess can rebuild the list from
 * a YPProjectClass response.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPTopicSubjectAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YPAllProjectActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Set in initV to the newest instance; it is never cleared here.
     */
    public static YPAllProjectActivity instance;
    /**
     * Passed unchanged to every adapter made here; 0 when the "size" extra is absent.
     */
    private int size;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The project list shown and searched by setSelects; a 201 result from YPHaveBuyActivity
     * replaces it.
     */
    private List<YPProjectClass.DataBean.TprojListBean> datas;
    private YPTopicSubjectAdapter newBuyAdapter;
    /**
     * Result list built by setSelects, with one entry per project.
     */
    private List<YPProjectClass.DataBean.TprojListBean> taglist;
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
    /**
     * Collects projects from every onScuess call and is never cleared.
     */
    private List<YPProjectClass.DataBean.TprojListBean> tagBeans;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initV() {
        instance = this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        mDong = (ImageView) findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);

    }



    /**
     * Builds one bean per project that holds only its name. Where a subject name equals
     * subjectName, the bean also gets a one-element subject list with that subject. For example,
     * projects P1 {A, B} and P2 {C} with a tap on "B" give [P1 {B}, P2 with no subject list set],
     * and B and P1 are stored in preferences. If several subjects share the name, each match
     * overwrites the stored values, so the last one wins.
     */
    public List<YPProjectClass.DataBean.TprojListBean> setSelects(String subjectName) {

        taglist = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {

            List<YPProjectClass.DataBean.TprojListBean.SubjectListBean> subject_list = datas.get(i).getSubject_list();
            String name = datas.get(i).getName();
            int exam_at = datas.get(i).getExam_at();




            YPProjectClass.DataBean.TprojListBean  bean = new YPProjectClass.DataBean.TprojListBean();

            for (int j = 0; j < subject_list.size(); j++) {

                // The match is by exact name, not by id; equals is called on subjectName, so
                // subjectName must be non-null.
                if (subjectName.equals(subject_list.get(j).getS_name())) {

                    List<YPProjectClass.DataBean.TprojListBean.SubjectListBean> selects = new ArrayList<>();
                    selects.add(subject_list.get(j));

                    bean.setSubject_list(selects);

                    if(selects.size() >0){

                        int s_id = selects.get(0).getS_id();
                        String s_name =selects.get(0).getS_name();
                        int s_pid = selects.get(0).getS_pid();

                        // The ids are stored as strings, while exam_at is passed to putSP as an
                        // int.
                        SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_sid", s_id+"");
                        SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_pid", s_pid+"");
                        SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_name", s_name+"");
                        // exam_at and the class type come from the project that contains the match.
                        SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("exam_at", exam_at);
                        SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_class_type", name+"");
                    }
                }
            }

            bean.setName(name);


            taglist.add(bean);
        }
         // The launching intent is reused as the result, so it still carries the "data" and "size"
         // extras next to "result".
         Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
           // The caller receives the list through the intent with code 200; finish() runs before
           // the return.
           setResult(200, intent);
           finish();
        return taglist;
    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
         // Unchecked cast: the extra must be the serializable list of TprojListBean that the
         // caller put in.
         datas = (List<YPProjectClass.DataBean.TprojListBean>) intent.getSerializableExtra("data");


        newBuyAdapter = new YPTopicSubjectAdapter(datas, this, size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       mRecyclerView.setAdapter(newBuyAdapter);

        // OnItemClick selects a subject and closes the screen; OnItemClicks opens
        // YPHaveBuyActivity under request 1000, which onActivityResult handles.
        newBuyAdapter.setOnItemClickListener(new YPTopicSubjectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String subjectName) {
                setSelects(subjectName);
            }

            @Override
            public void OnItemClicks(int position, View view) {
                Intent intent = new Intent(YPAllProjectActivity.this, YPHaveBuyActivity.class);
                YPAllProjectActivity.this.startActivityForResult(intent, 1000);

            }
        });




    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Only result code 201 is handled; any other code leaves the screen unchanged.
            switch (resultCode) {
                case 201:
                    List<YPProjectClass.DataBean.TprojListBean> tag = (List<YPProjectClass.DataBean.TprojListBean>) data.getSerializableExtra("result");

                    // A missing or empty list is ignored and the current data is kept.
                    if(tag == null || tag.size() <= 0){

                    }else{
                        this.datas = tag;
                        List<YPProjectClass.DataBean.TprojListBean.SubjectListBean> subject_list = tag.get(0).getSubject_list();
                        // datas was just set to tag, so these lines read the same first project.
                        String name = datas.get(0).getName();
                        int exam_at = datas.get(0).getExam_at();

                        // Preferences are written only when the first project has a subject; the
                        // adapter is refreshed either way.
                        if (subject_list == null || subject_list.size() <= 0){

                        }else{
                            String s_name = subject_list.get(0).getS_name();
                            int sid = subject_list.get(0).getS_id();
                            int pid = subject_list.get(0).getS_pid();

                            SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_class_type", name+"");
                            SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_sid", sid+"");
                            SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_pid", pid+"");
                            SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("new_name", s_name+"");
                            SharedPreferencesUtil.getInstance(YPAllProjectActivity.this).putSP("exam_at", exam_at);

                        }
                        // Refreshes the existing adapter in place with the new list.
                        newBuyAdapter.setData(tag,1);

                    }

                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }

    @Override
    public void onScuess(Object result) {
        if (result instanceof YPProjectClass){
            YPProjectClass rspBody= (YPProjectClass) result;
            if (rspBody.getErr() == 0) {
                YPProjectClass.DataBean data = rspBody.getData();
                if (data != null) {
                    List<YPProjectClass.DataBean.TprojListBean> tproj_list = data.getTproj_list();

                    if (tproj_list != null){
                        // Appends, so repeated responses grow the list instead of replacing it.
                        tagBeans.addAll(tproj_list);

                        // A local adapter replaces the field's adapter on the view; the field
                        // keeps the adapter from initD, which no longer backs the list.
                        YPTopicSubjectAdapter newBuyAdapter = new YPTopicSubjectAdapter(tagBeans, this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(newBuyAdapter);

                        // Both listeners are empty, so taps on this rebuilt list do nothing.
                        newBuyAdapter.setOnItemClickListener(new YPTopicSubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, String subjectName) {


                            }

                            @Override
                            public void OnItemClicks(int position, View view) {


                            }
                        });

                    }
                }
            }

        }

    }

    @Override
    public void onFaile(String result) {

    }

    /**
     * Back only closes the screen and sets no result.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();


    }
}
