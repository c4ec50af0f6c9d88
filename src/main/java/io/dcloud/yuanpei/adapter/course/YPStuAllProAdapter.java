/*
 * Shows one row per project: its name, a change button and a MultiLineChooseLayout of the
 * project's subject names. The preselected subject depends on tag from setData. A tag of 1 selects
 * the first subject; any other value selects the subject whose id matches the one saved under
 * ConstantsYuanPei.STUSELECT. Subject picks and change-button taps go to the listener from
 * setOnItemClickListener, which must be set before any tap because it is called without a null
 * check.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YPStuAllProAdapter extends RecyclerView.Adapter {

    List<YPCourseProjectBean.DataBean> info;

    /**
     * Holder of the most recently bound row; each bind overwrites it.
     */
    private ChapterHolder holder1;

    private int tag;
    /**
     * Project count passed to the constructor; above 1, the first row shows the change button.
     */
    private int size;
    private int positions;

    Context mContext;

    String name;


    public YPStuAllProAdapter(List<YPCourseProjectBean.DataBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    /**
     * tags decides how onBindViewHolder preselects a subject in every row.
     */
    public void setData(List<YPCourseProjectBean.DataBean> data, int tags) {
        this.info = data;
        this.tag = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_subject, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        holder1 = (ChapterHolder) holder;
        String name = info.get(position).getName();
        holder1.name.setText(name);
        List<YPCourseProjectBean.DataBean.SubjectListBean> subjectList = info.get(position).getSubject_list();
        // Subject names in list order, so an index in the choose layout matches the same index in
        // subjectList.
        List<String> list = new ArrayList<>();


        for (int i = 0; i < subjectList.size(); i++) {
            list.add(subjectList.get(i).getS_name());
            Log.e("tag", "onBindViewHolder: " + subjectList.get(i).getS_name());
        }
        // The button is shown on the first row when there is more than one project and hidden on
        // every other row, so a recycled holder does not keep it showing.
        if (position == 0 && size > 1) {
            holder1.change.setVisibility(View.VISIBLE);
        } else {
            holder1.change.setVisibility(View.GONE);
        }
        holder1.floow.setList(list);
        if (tag == 1) {
            holder1.floow.setIndexItemSelected(0);
        } else {
            String sp = SharedPreferencesUtil.getInstance(mContext).getSP(ConstantsYuanPei.STUSELECT);
            // With a saved id of "12" and subject ids 5 and 12, index 1 is selected. If several
            // ids match, the last one wins; if none match, no selection call is made.
            for (int j = 0; j < subjectList.size(); j++) {
                if (sp.equals(String.valueOf(subjectList.get(j).getS_id()))) {
                    holder1.floow.setIndexItemSelected(j);
                }
            }
        }
        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int positions, String name) {
                // Records the clicked subject index, then passes the index and name on.
                YPStuAllProAdapter.this.positions = positions;
                mListener.OnItemClick(positions, name);
            }
        });
        holder1.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on the row position captured at bind time.
                mListener.OnItemClicks(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, String names);

        void OnItemClicks(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView change;  //换一批
        private final MultiLineChooseLayout floow;

        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
            floow = view.findViewById(R.id.floow);
        }
    }
}
