/*
 * Presents interest groups, each with a name and a multi-line chip layout of its child options.
 * The chosen option is stored in SharedPreferences as a group id ("inte_pid") and a child id
 * ("inte_list_pid"), and each bind reselects the chip that matches those ids. A chip tap saves
 * both ids, calls setData(1) to rebind every row, and then passes the child's id and name to the
 * listener. Because tag stays at 1 after that, later binds deselect all chips before restoring the
 * saved one, so at most one chip stays selected across all groups.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class MineInterestAdapter extends RecyclerView.Adapter {

   /**
    * Set only in the constructor. setData changes the tag, not this list.
    */
   List<YPInterestBean.DataBean> info;
    Context mContext;
    private int size;
    private ChapterHolder holder1;
    private int positions;
    private OnItemClickListener mListener;
    /**
     * Starts at 0. It becomes 1 after the first chip tap and is never reset by the code shown.
     */
    private int tag;
    String name;
    public MineInterestAdapter(List<YPInterestBean.DataBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;

    }
    //刷新数据
    public void setData(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {

        // No parent is passed, so the attributes on the item's root layout are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_subject, null);
        return new ChapterHolder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder1 = (ChapterHolder) holder;

        YPInterestBean.DataBean dataBean = info.get(position);

        int p_id = dataBean.getP_id();
        String p_name = dataBean.getP_name();
        holder1.name.setText(p_name);
        // The group's child options. Their names become the chip labels, and their ids are matched
        // against the saved child id.
        List<YPInterestBean.DataBean.ProIdNewListBean> tagBeanList = dataBean.getPro_id_new_list();
        List<String> mData=new ArrayList<>();
        for(int i = 0; i<tagBeanList.size(); i++) {
            mData.add(tagBeanList.get(i).getP_name());

            // While tag is 1, each chip index is deselected so that a selection left by a recycled
            // holder or by an earlier tap does not remain.
            if(tag==1){
                holder1.floow.setIndexItemSelected(i,false);

            }

        }

      holder1.floow.setList(mData);
        // restore the saved selection when this group holds it
        String inte_pid =SharedPreferencesUtil.getInstance(mContext).getSP("inte_pid");
        String inte_list_pid = SharedPreferencesUtil.getInstance(mContext).getSP("inte_list_pid");
        // The group id is checked for emptiness, but the child id is parsed without a check. Both
        // are always written together in onItemClick. For example, with saved ids "12" and "34",
        // only the row whose p_id is 12 selects the chip whose child p_id is 34.
        if(!TextUtils.isEmpty(inte_pid)&&Integer.valueOf(inte_pid)==p_id){
            for(int i=0;i<tagBeanList.size();i++){
                if(Integer.valueOf(inte_list_pid)==tagBeanList.get(i).getP_id()){
                    holder1.floow.setIndexItemSelected(i);
                }
            }
        }
        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                positions=position;

                int p_idlist = tagBeanList.get(position).getP_id();
                String p_name = tagBeanList.get(position).getP_name();

                // Both ids are stored as strings and parsed back with Integer.valueOf when a row
                // is bound.
                SharedPreferencesUtil.getInstance(mContext).putSP("inte_pid",""+p_id);
                SharedPreferencesUtil.getInstance(mContext).putSP("inte_list_pid",""+p_idlist);

                // Rebinding every row clears the old selection in other groups before the listener
                // runs. mListener must already be set, because it is called without a null check.
                setData(1);
                mListener.OnItemClick(p_idlist,p_name);

            }

        });

    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(int p_id, String p_name);
        void OnItemClicks(int p_id, View view);
    }

    class ChapterHolder extends RecyclerView.ViewHolder {

        private  final TextView name;
        private  final TextView change;
        private  final MultiLineChooseLayout floow;

        public ChapterHolder(View view) {
            super(view);


            name=  view.findViewById(R.id.name);
            change=  view.findViewById(R.id.change);
            floow=  view.findViewById(R.id.floow);
        }
    }

}
