/*
 * Lets the user switch the current project. onResume rebuilds a multi-line chooser from the
 * project list stored as JSON under "like_list" in shared preferences. It preselects the entry
 * whose id matches the first project stored under the trial key. Tapping an entry writes the
 * matching project back under that trial key and closes the screen, so a later screen can read the
 * new choice from preferences. The right-hand toolbar text opens the full project list instead.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPTopicSubjectAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class ChangeProjectActivity extends BaseActivity {


    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private YPTopicSubjectAdapter newBuyAdapter;


    private List<YPProjectClass.DataBean.TprojListBean> datas;
    private List<YPProjectClass.DataBean.TprojListBean> tagBeans;

    /**
     * Static reference to the most recently created instance, assigned in initV.
     */
    public static ChangeProjectActivity instance;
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
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    private List<YPLoginClass.DataBean.PListBean> pListBeans;
    private List<YPLoginClass.DataBean.PListBean> taglist;
    private int size;
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;

    @Override
    protected void initV() {
        instance = this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("切换项目");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("全部项目");

        mDong = findViewById(R.id.dong);


        netLin.setVisibility(View.GONE);



    }

    @Override
    protected void initD() {
        size = getIntent().getIntExtra("size", 0);

    }


    public int getActivityLayout() {
        return R.layout.activity_changepro;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only once, so the chooser reflects preference changes
        // made while another screen was in front.
        String like_listShare = SharedPreferencesUtil.getInstance(ChangeProjectActivity.this).getSP("like_list");
        GsonUtil gsonUtil2 = new GsonUtil();
        pListBeans = gsonUtil2.toList(like_listShare, YPLoginClass.DataBean.PListBean.class);

        // Names and ids are collected in parallel, so position j in the chooser maps back to
        // pListBeans.get(j) and its id.
        List<String> list = new ArrayList<>();
        List<Integer> lists = new ArrayList<>();
        for (int i = 0; i < pListBeans.size(); i++) {
            list.add(pListBeans.get(i).getName());
            lists.add(pListBeans.get(i).getId());
        }


        floow.setList(list);

        String trialShare = SharedPreferencesUtil.getInstance(this).getSP(ConstantsYuanPei.trial);
        GsonUtil gsonUtil = new GsonUtil();
        List<YPLoginClass.DataBean.PListBean> tagBeans = gsonUtil.toList(trialShare, YPLoginClass.DataBean.PListBean.class);
        // Preselection example: with ids [5, 7, 9] and a stored trial list whose first id is 7,
        // index 1 is selected; with no stored trial list, nothing is preselected.
        if (tagBeans != null && tagBeans.size() > 0) {
            for (int j = 0; j < lists.size(); j++) {
                if (tagBeans.get(0).getId() == (lists.get(j))) {
                    floow.setIndexItemSelected(j);
                }
            }
        }


        // The chooser reports the tapped label, and the project is then found again by its name
        // rather than by index.
        floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String str) {

                setSelects(str);

            }
        });


    }

    /**
     * Collects every project whose name equals the tapped label, keeping all of them if names
     * repeat. It stores that list as JSON under the trial key and finishes. If pListBeans is null,
     * nothing is stored, the screen stays open and an empty list is returned.
     */
    public List<YPLoginClass.DataBean.PListBean> setSelects(String postion) {
        taglist = new ArrayList<>();

        if (pListBeans != null) {
            for (int i = 0; i < pListBeans.size(); i++) {
                if (postion.equals(pListBeans.get(i).getName())) {
                    taglist.add(pListBeans.get(i));

                }
            }
            //存入SP

            GsonUtil gsonUtil = new GsonUtil();
            String toJsonTag = gsonUtil.toJsonStr(taglist);
            SharedPreferencesUtil.getInstance(ChangeProjectActivity.this).putSP(ConstantsYuanPei.trial, toJsonTag);

            finish();
        }


        return taglist;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Opens the all-projects screen; whenever this activity resumes, onResume reloads
                // the chooser from preferences.
                IntentClass(YPAuditionAllProjectActivity.class);

                break;
        }
    }
}
