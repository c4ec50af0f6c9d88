/*
 * Shows the student's current project with its subjects, lets the student pick a subject, saves
 * that choice in shared preferences and returns it to the caller. initD reads one project stored
 * as JSON under ConstantsYuanPei.stu, wraps it in a one-element list and hands it to
 * YPStuAllProAdapter. Clicking a subject runs setSelects, which records the choice, sets result
 * code 200 and finishes. The adapter's other click opens YPStuHaveBuyActivity with request code
 * 1000. When that screen answers with code 201, onActivityResult replaces the list and the stored
 * project with what it returns.
 */
package io.dcloud.yuanpei.activity.course;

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
import io.dcloud.yuanpei.adapter.course.YPStuAllProAdapter;
import io.dcloud.yuanpei.adapter.topic.YPTopicSubjectAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class StudentAllProjectActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Set to the most recently created instance in initV.
     */
    public static StudentAllProjectActivity instance = null;

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Adapter over list. It is kept so onActivityResult can push the returned projects into it.
     */
    private YPStuAllProAdapter YPStuAllProAdapter;
    private List<YPProjectClass.DataBean.TprojListBean> tagBeans;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Projects shown on screen and searched by setSelects. taglist below holds the filtered copy
     * that is sent back as the result.
     */
    private List<YPCourseProjectBean.DataBean> list;
    private List<YPCourseProjectBean.DataBean> taglist;
    /**
     * Comes from the intent extra "size" and is passed to both adapters.
     */
    private int size;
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

    @Override
    protected void initV() {
        instance = this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("全部科目");
        // Looks up the same id again that the binding has already assigned to mDong.
        mDong= findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);

    }
    //只保留选中的科目，保存选择后返回结果并关闭页面
    public List<YPCourseProjectBean.DataBean> setSelects(String course) {
        // For each project, builds a new DataBean with the project's name and, if a subject's
        // s_name equals course, a one-element subject list holding that subject. Example: projects
        // A{math, english} and B{art} with course "math" give [A{math}, B]; B keeps whatever
        // subject list a new DataBean starts with. Every match writes its s_id under STUSELECT and
        // its name under "course", so when there are several matches the last one wins. equals is
        // called on course, so course must not be null.
        taglist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            List<YPCourseProjectBean.DataBean.SubjectListBean> subject_list = this.list.get(i).getSubject_list();
            String name = this.list.get(i).getName();
            this.list.get(i).getExam_at();
            YPCourseProjectBean.DataBean dataBean = new YPCourseProjectBean.DataBean();
            for (int i1 = 0; i1 <subject_list.size() ; i1++) {
              String s=subject_list.get(i1).getS_name();
              if (course .equals(s)){
                  List<YPCourseProjectBean.DataBean.SubjectListBean> list=new ArrayList<>();
                  list.add(subject_list.get(i1));
                  dataBean.setSubject_list(list);
                  if(list.size()>0) {
                      int s_id = list.get(0).getS_id();
                      String s_name = list.get(0).getS_name();
                      list.get(0).getS_pid();
                      SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.STUSELECT, "" + s_id);
                      SharedPreferencesUtil.getInstance(this).putSP("course", s_name );
                  }
              }

            }
            dataBean.setName(name);
            taglist.add(dataBean);
        }
        Intent mainIntent = getIntent();
        // The list is cast to Serializable, so it and its beans must be serializable for the extra
        // to be written.
        mainIntent.putExtra("result", (Serializable) taglist);
        this.setResult(200, mainIntent);
        finish();
          // finish only asks the activity to close, so the method still returns taglist to its
          // caller.
          return taglist;
    }


    @Override
    protected void initD() {
        // Defaults to 0 when the launcher passes no "size".
        size = getIntent().getIntExtra("size", 0);
        String stu = SharedPreferencesUtil.getInstance(this).getSP(ConstantsYuanPei.stu);
        GsonUtil gsonUtil=new GsonUtil();
        // Rebuilds the stored JSON into one DataBean, so the screen starts with exactly one
        // project.
        YPCourseProjectBean.DataBean dataBean=gsonUtil.toObj(stu, YPCourseProjectBean.DataBean.class);
        list = new ArrayList<>();
        list.add(dataBean);

        if (list != null) {
            YPStuAllProAdapter = new YPStuAllProAdapter(list, this, size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(YPStuAllProAdapter);

            YPStuAllProAdapter.setOnItemClickListener(new YPStuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int pid, String p_name) {
                    // Choosing a subject ends the screen with that selection through setSelects.
                    setSelects(p_name);
                }

                @Override
                public void OnItemClicks(int pid, View view) {
                    Intent intent = new Intent(StudentAllProjectActivity.this, YPStuHaveBuyActivity.class);
                    // onActivityResult matches request code 1000.
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the purchased-courses screen with code 201 are handled. Any other
        // result leaves the list and the stored selection unchanged.
        if (requestCode == 1000 && resultCode == 201) {
            //result是已购页面返回的数据
            List<YPCourseProjectBean.DataBean> result = (List<YPCourseProjectBean.DataBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0) {
                // The returned list replaces list, so a later setSelects searches it instead of
                // the stored project.
                list= result;
                YPCourseProjectBean.DataBean dataBean = result.get(0);
                List<YPCourseProjectBean.DataBean.SubjectListBean> subject_list = list.get(0).getSubject_list();
                String name = list.get(0).getName();
               int id= list.get(0).getId();
                list.get(0).getExam_at();
                // Saves the first project's name here. Below it saves that project's id and its
                // first subject's id and name as the current selection. Example: a returned
                // project with id 7 whose first subject is s_id 12 "math" saves "7", "12" and
                // "math".
                SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.PROSELECTNAME,name);

                if (subject_list != null && subject_list.size() > 0) {
                    String s_name = subject_list.get(0).getS_name();
                    int s_id = subject_list.get(0).getS_id();
                    subject_list.get(0).getS_pid();
                    SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.STUSELECTPRO, "" + id);
                    SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.STUSELECT, "" + s_id);
                    SharedPreferencesUtil.getInstance(this).putSP("course", s_name );
                }

                //把完整的重新存储
                GsonUtil gsonUtil=new GsonUtil();
                // Only the first returned project is written back under stu, which matches initD
                // reading exactly one.
                String s = gsonUtil.toJsonStr(dataBean);
                SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.stu,s);
                YPStuAllProAdapter.setData(result,1);


            }
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }




    @Override
    public void onScuess(Object bean) {



        // Only a YPProjectClass response with err 0 and a non-null tproj_list changes the screen.
        // Its items are appended to tagBeans, so a repeated response adds them again.
        if (bean instanceof YPProjectClass) {
            YPProjectClass ypProjectAllClass = ((YPProjectClass) bean);
            int err = ypProjectAllClass.getErr();
            if (err == 0) {
                YPProjectClass.DataBean data = ypProjectAllClass.getData();
                if (data != null) {
                    List<YPProjectClass.DataBean.TprojListBean> tproj_list = data.getTproj_list();

                    if (tproj_list != null) {
                        tagBeans.addAll(tproj_list);


                        // Replaces the current adapter on the same RecyclerView. Its click
                        // callbacks do nothing.
                        YPTopicSubjectAdapter YPTopicProjectAdapter = new YPTopicSubjectAdapter(tagBeans, StudentAllProjectActivity.this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(StudentAllProjectActivity.this));
                        mRecyclerView.setAdapter(YPTopicProjectAdapter);


                        YPTopicProjectAdapter.setOnItemClickListener(new YPTopicSubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int pid, String p_name) {

                            }

                            @Override
                            public void OnItemClicks(int dex, View holder) {




                            }
                        });
                    }
                }
            }
        }
    }



    @Override
    public int getActivityLayout() {
        return R.layout.activity_buy;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFaile(String massage) {

    }


}
