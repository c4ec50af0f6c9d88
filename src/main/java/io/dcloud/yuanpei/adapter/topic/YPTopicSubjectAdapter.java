/*
 * Shows projects as rows, each with its name and a multi-line chooser of its subject names, and
 * marks one subject as selected. setData supplies both the list and a tag: tag 1 selects the first
 * subject in each row, while any other tag selects the subject whose id matches the stored new_sid
 * preference. Taps inside a chooser go to OnItemClick with the subject index and name. A tap on
 * the change view goes to OnItemClicks with the row position.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class YPTopicSubjectAdapter extends RecyclerView.Adapter {
    List<YPProjectClass.DataBean.TprojListBean> info;
    Context mContext;
    String name;
    /**
     * Selection mode set by setData; the constructor leaves it at 0, so binds before any setData
     * call use the stored subject id.
     */
    private int tag;
    /**
     * Index of the last subject tapped in any row, written by the chooser listener.
     */
    private int positions;
    /**
     * Count passed to the constructor; the change view is made visible on the first row only when
     * this is above 1.
     */
    private int size;
    /**
     * Holds the holder bound most recently and is overwritten on every onBindViewHolder call.
     */
    private ChapterHolder chapterHolder;
    private OnItemClickListener mListener;

    public YPTopicSubjectAdapter(List<YPProjectClass.DataBean.TprojListBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }


    public void setData(List<YPProjectClass.DataBean.TprojListBean> info, int tag) {
        this.info = info;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_subject, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        chapterHolder = (ChapterHolder) holder;
        YPProjectClass.DataBean.TprojListBean bean = info.get(position);
        chapterHolder.name.setText(bean.getName());
        final List<YPProjectClass.DataBean.TprojListBean.SubjectListBean> subject_list = bean.getSubject_list();
        List<String> list = new ArrayList<>();
        // Builds the chooser labels in the same order as subject_list, so a chooser index is also
        // an index into subject_list.
        for (int j = 0; j < subject_list.size(); j++) {
            list.add(subject_list.get(j).getS_name());
        }
        if (position == 0 && size > 1) {
            chapterHolder.change.setVisibility(View.VISIBLE);
        }
        chapterHolder.floow.setList(list);
        if (tag == 1) {
            //设置第一个选中状态
            chapterHolder.floow.setIndexItemSelected(0);
        } else {
            //设置选中的科目
            String sp = SharedPreferencesUtil.getInstance(mContext).getSP("new_sid");
            for (int j = 0; j < subject_list.size(); j++) {
                // The stored id is compared as text with each s_id: a stored "12" with subject ids
                // 5 and 12 selects index 1.
                if (sp.equals(String.valueOf(subject_list.get(j).getS_id()))) {
                    chapterHolder.floow.setIndexItemSelected(j);
                }
            }
        }
        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String item) {
                positions = index;
                // index is the position inside this row's chooser, not the adapter position of the
                // row.
                mListener.OnItemClick(index, item);
            }
        });
        chapterHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemClicks(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final MultiLineChooseLayout floow;
        private final TextView change;

        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
            floow = view.findViewById(R.id.floow);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String item);

        void OnItemClicks(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
