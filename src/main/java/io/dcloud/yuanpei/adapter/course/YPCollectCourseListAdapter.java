/*
 * Shows the collected courses in a RecyclerView, with one footer row after them, and an edit mode
 * in which each row shows a checkbox in place of its play image. A list of Boolean flags, one per
 * course and matched by index, holds the selection. Row taps, selectAll/unSelectAll and deletion
 * all read or write these flags, and getchecked turns the checked count into the delete-button
 * label and the select-all text. Deletion gathers the checked course ids and sends them as
 * repeated s_id query parameters in one authorized GET. When the reply's err is zero it removes
 * the checked rows on the UI thread, and once the list is empty it hides the container and
 * finishes the activity after one second.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.bean.publicbean.YPCollListBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YPCollectCourseListAdapter extends RecyclerView.Adapter {
    /**
     * When true, onBindViewHolder hides course_img and shows the checkbox for every row; it is
     * changed through setGuan.
     */
    private boolean isSelect;//选中与删除状态的切换判断
    private boolean ischange;
    /**
     * View type of the last adapter position; all other positions get the default type from super,
     * which is 0, so the two never clash.
     */
    private static final int FOOT_VIEW=1;//加载脚标
    public Context mContext;
    /**
     * The constructor and setData store the caller's list reference without copying it, so the
     * removals in deleteColl also change the caller's list.
     */
    private List<YPCollListBean.DataBean> list=new ArrayList<>();
    private OnItemClickListener mListener;
    private RelativeLayout collectCourseListRl;//无数据时，父布局隐藏掉
    private TextView toolbarRightTest;//右侧编辑和取消按钮状态转换时使用
    private TextView all;//全选和取消全选方法
    private TextView deletetext;//删除和删除（多）
    /**
     * Flag i belongs to list item i; the constructor adds one false per course, and setData pads
     * with false until the flags are at least as many as the courses.
     */
    private List<Boolean> booleanlist = new ArrayList<>();//选中集合

    private Drawable drawable;
    /**
     * Ids of the checked courses, rebuilt by deletes just before it calls deleteColl, which turns
     * them into query parameters.
     */
    private ArrayList<Integer> sidnlist;//根据选中的进行收藏课程的删除
    private RoundedBackgroundSpan span;

    private YPCollectCourseListActivity activity;

    public YPCollectCourseListAdapter(YPCollectCourseListActivity activity, List<YPCollListBean.DataBean> list, Context mContext, TextView toolbarRightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = mContext;
        this.toolbarRightTest = toolbarRightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        this.activity = activity;
        // With a null list no flags are created.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    //全选
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }
    //取消全选
    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    //初始化勾选
    public void initCheck(boolean hasCheck) {
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, hasCheck);
        }
        getchecked();
    }

    //选中几个进行判断
    public int getchecked() {
        int checkedCount = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    checkedCount++;
                }
            }
        }
        // The anonymous Runnable can only capture a final value, and checkedCount was changed
        // inside the loop.
        final int finalCheckedCount = checkedCount;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //判断是否是选中一个或多个数据进行删除存在状态的转变
                if (finalCheckedCount > 0) {
                    deletetext.setText("删除(" + finalCheckedCount + ")");
                    deletetext.setEnabled(true);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.dataSelect));
                } else {
                    deletetext.setText("删除");
                    deletetext.setEnabled(false);
                    deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
                }
                //判断是进行全选还是取消全选
                if (list.size() == finalCheckedCount) {
                    all.setText("取消全选");
                } else {
                    all.setText("全选");
                }
            }
        });
        return checkedCount;
    }
    //删除模块
    public void deletingData() {
        deletes();
    }

    //按照ID进行删除
    private void deletes() {
        //选中中的id
        List<Integer> sids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                sids.add(list.get(i).getColl_sid());
            }
        }
        sidnlist = new ArrayList<>();
        for (int i = 0; i < sids.size(); i++) {
            sidnlist.add(sids.get(i));
        }
        deleteColl();
    }

    //删除收藏课程
    public void deleteColl() {
        // The token comes from shared preferences, and the base URL comes from the system property
        // yuanpei.api, with a fixed default when it is unset.
        String token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
        OkHttpClient okhttp3 = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(System.getProperty("yuanpei.api", "http://student.api.school.example") + "/person/co_del/").newBuilder();
        //有多个选中，依次拼接url参数
        for (int i = 0; i < sidnlist.size(); i++) {
            httpBuilder.addQueryParameter("s_id", sidnlist.get(i).toString());
        }
        // The call runs asynchronously and its callbacks run on an OkHttp thread, which is why
        // list and view changes are posted with runOnUiThread.
        okhttp3.newCall(builder
                .url(httpBuilder.build())
                .addHeader("Authorization", token)
                .get()
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                String data = response.body().string();
                YPRegisterClass ypRegisterClass = new Gson().fromJson(data, YPRegisterClass.class);
                // Only a parsed err of 0 removes rows; any other code leaves the list and flags
                // unchanged.
                if (ypRegisterClass.getErr() == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int deleted = 0;
                            // Removing index i shifts later items left, so i-- checks the same
                            // index again, and removing the flag in the same step keeps both lists
                            // aligned. Example: flags [true, true, false] remove index 0 twice,
                            // leaving one row and deleted = 2.
                            for (int i = 0; i < list.size(); i++) {
                                if (booleanlist.get(i) != null && booleanlist.get(i)) {
                                    list.remove(i);
                                    booleanlist.remove(i);
                                    deleted++;
                                    i--;
                                }
                            }
                            notifyDataSetChanged();
                            // Zero means no flag was set when the reply arrived.
                            if (deleted == 0) {
                                Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                            }
                            // Recounting after removal resets the button to a disabled "删除", and
                            // getDataSize then checks whether anything is left.
                            getchecked();
                            getDataSize();
                        }
                    });
                }
            }
        });
    }

    //删除完后延时隐藏父布局并关闭页面
    public void getDataSize() {
        // Only acts on an empty list; the container's postDelayed runs the block on the main
        // thread after 1000 ms, which resets the toolbar text to "编辑", hides it, and then closes
        // the activity.
        if (list != null && list.size() == 0) {
            collectCourseListRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                    activity.finish();
                }
            }, 1000);
        }
    }
    public void setGuan(boolean b) {
        // Rebinding every row applies the new mode to the checkbox and image visibility.
        isSelect = b;
        notifyDataSetChanged();
    }

    public void setData(List<YPCollListBean.DataBean> list) {
        this.list = list;
        // Flags are only added, never trimmed, and existing flags keep their values by index into
        // the new list.
        while (booleanlist.size() < list.size()) {
            booleanlist.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer layout is inflated with no parent.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_collect_course_list, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            // Only course rows reach this branch; the footer holder needs no binding.
            YPCollListBean.DataBean dataBean = list.get(position);
            handViewHolder.collect_course_list_text.setText(dataBean.getColl_name());
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            handViewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit mode is detected here from the toolbar text "取消", not from isSelect. In
                    // that mode a tap flips the flag against the checkbox's current state;
                    // otherwise the tap goes to the listener with the position captured at bind
                    // time.
                    if (toolbarRightTest.getText().equals("取消")) {
                        booleanlist.set(position, !((CheckBox) handViewHolder.select).isChecked());
                        Log.e("tag", "onClick: " + position + "===" + list.get(position).getColl_name());
                        Boolean ischanged = booleanlist.get(position);
                        if (ischanged == null) {
                            return;
                        }
                        //判断选中还是设置为未选中
                        getchecked();
                        if (ischanged) {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_checked));
                        } else {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_unchecked));
                        }
                        handViewHolder.select.setChecked(booleanlist.get(position));
                    } else {
                        if (mListener != null) {
                            mListener.OnItemClick(view, position);
                        }
                    }
                }
            });
            //CheckBox改变模式确保按钮选中或者没有选中转态
            if (booleanlist.get(position)) {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_checked));
            } else {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_unchecked));
            }
            handViewHolder.select.setChecked(booleanlist.get(position));
            if (isSelect) {
                handViewHolder.course_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {
                handViewHolder.course_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is at least 1 even with no courses.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 4 courses give a count of 5, and position 4 is the footer.
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * select is the CheckBox with id btn, and lin is the row container whose taps drive selection
     * or navigation.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;
        RelativeLayout lin;
        CheckBox select;
        ImageView course_img;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = (TextView) view.findViewById(R.id.collect_course_list_text);
            select = (CheckBox) view.findViewById(R.id.btn);
            lin = (RelativeLayout) view.findViewById(R.id.rela);
            course_img = (ImageView) view.findViewById(R.id.collect_course_list_play_img);
        }
    }

    /**
     * Hides the progress bar and loading text when constructed and always shows the fixed "没有更多了～"
     * message, so this footer never shows a loading state.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;

        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");
        }
    }

    /**
     * The position passed is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
