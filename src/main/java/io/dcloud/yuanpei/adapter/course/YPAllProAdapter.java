/*
 * Lists interest groups, with each row showing a group name above a wrapping grid of that group's
 * items. Each bind builds a new YPAllDetailAdapter for the row and passes it the whole group list
 * and the shared submit button. Because of that, picks are limited and counted across all groups,
 * not per row.
 */
package io.dcloud.yuanpei.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;

import java.util.ArrayList;
import java.util.List;

public class YPAllProAdapter extends RecyclerView.Adapter{
    List<YPInterestBean.DataBean>info;
    Context mContext;
    private OnItemClickListener mListener;
    private int p_id1;
    private int positions;
    String name;
    private int tag;
    private int size;

    private final TextView submit;
    private final Activity activity;
    List<YPInterestBean.DataBean> listData;

    /**
     * listData starts empty, and getData only reads it to write it to the log.
     */
    public YPAllProAdapter(List<YPInterestBean.DataBean>info, Context mContext, int size, TextView submit, Activity activity) {
        listData = new ArrayList<>();
        this.info = info;
        this.mContext = mContext;
        this.size = size;
        this.submit = submit;
        this.activity = activity;
    }
    /**
     * Stores the tag and redraws every row, which gives each row a new YPAllDetailAdapter.
     */
    public void setData(int tag){
        this.tag = tag;
        notifyDataSetChanged();
    }
    private ChapterHolder holder1;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes from item_yp_allpro are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_allpro, null);
        return new ChapterHolder(view);
    }

    /**
     * 设置三级列表数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // holder1 keeps whichever holder was bound last.
        holder1 = (ChapterHolder) holder;
        YPInterestBean.DataBean dataBean = info.get(position);

        dataBean.getP_id();

        String p_name = dataBean.getP_name();
        holder1.name.setText(p_name);

        List<YPInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = dataBean. getPro_id_new_list();
        // A new inner adapter on each bind clears that group's ischecked flags in its constructor;
        // its first binds then restore the saved picks from preferences.
        YPAllDetailAdapter adapter = new YPAllDetailAdapter(mContext, pro_id_new_list,info,submit, activity);
        FlexboxLayoutManager ms= new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP){
            //禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                // The nested grid does not scroll on its own, so the outer list handles vertical
                // scrolling.
                return false;
            }
        };
        holder1.floow.setLayoutManager(ms);
        holder1.floow.setAdapter(adapter);

    }

    public void getData() {
        Log.e("tag", "getData: " + listData.toString());
    }

    @Override
    public int getItemCount() {
        return info.size();
    }
    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void OnItemClick(int id, String type);
        void OnItemClicks(int id, View view);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView change;
        private final RecyclerView floow;


        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.recyc);
        }
    }

}
