/*
 * Shows one group's items as toggleable tags and keeps a pick of at most three across all groups,
 * held as ischecked flags on the beans in listAll. On binds before the first click, it restores
 * picks saved as JSON under "like_list" and the pick counter saved under "num". A click toggles an
 * item. updateSelect then syncs the flag by p_id across all groups and recounts the checked items
 * into size, and either setSubmit or the disabled branch restyles the shared submit button.
 * Pressing submit calls getSelect to save the picks and sends the id string through
 * YPLoginPresenter; a reply with err 0 closes the activity.
 */
package io.dcloud.yuanpei.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class YPAllDetailAdapter extends RecyclerView.Adapter<YPAllDetailAdapter.MyViewHolder> implements Contract.BaseView{
    private Context context;
    private List<YPInterestBean.DataBean.ProIdNewListBean> list;
    private List<YPInterestBean.DataBean> listAll;
    public static HashMap<Integer, Boolean> isSelected;
    private final TextView submit;
    private final Activity activity;
    /**
     * Count of checked items across every group in listAll. updateSelect and the click handler
     * refresh it, and setSubmit shows it as size/3.
     */
    private int size;

    public YPAllDetailAdapter(Context context, List<YPInterestBean.DataBean.ProIdNewListBean>list, List<YPInterestBean.DataBean> listAll, TextView submit, Activity activity){
        this.context=context;
        this.list=list;
        this.listAll=listAll;
        this.submit=submit;
        this.activity=activity;
        num = 0;
        // Every item in this group starts unchecked; saved picks are reapplied in onBindViewHolder
        // while tag is 0.
        init();
    }
    public void init() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIschecked(false);
            }
        }
    }
    /**
     * Stays 0 until the first item click in this adapter; while it is 0, each bind rereads the
     * saved picks from preferences.
     */
    private int tag = 0;
    private List<Boolean> booleanlist = new ArrayList<>();
    /**
     * Appends one flag per item, true only for the first, then redraws every row; booleanlist is
     * not cleared here, so setUnSelect clears it before calling this.
     */
    public void Select() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }

            }
        }
        //刷新
        notifyDataSetChanged();
    }
    /**
     * Sets the first flag to false and redraws row 0; booleanlist must already hold an entry, or
     * set(0) throws IndexOutOfBoundsException.
     */
    public void inits(){

        booleanlist.set(0,false);
        notifyItemChanged(0);
    }

    @Override
    public void onScuess(Object data) {
        // Only a YPRegisterClass reply with err 0 ends the screen; other replies and nonzero err
        // values change nothing.
        if (data instanceof YPRegisterClass){
            int err = ((YPRegisterClass) data).getErr();
            if (err == 0){
                activity.finish();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
    public void netError(String error) {
        // Errors containing ConstantsYuanPei.hostError get a fixed network-unavailable message,
        // and any other text is shown as is; error must be non-null.
        if (error.contains(ConstantsYuanPei.hostError)) {
            ToastUtil.showText(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(activity, error);
        }
    }
    /**
     * Receives the tapped view, its layout position and the item's p_name from the holder's click
     * listener.
     */
    public interface OnItemListener {
        void onClick(View view, int position, String data);
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.allpro_types, parent, false));
    }

    /**
     * Highest pick order seen so far; each new pick gets a larger num, so getSelect can sort picks
     * from earliest to latest.
     */
    private int num = 0;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        int p_id = list.get(position).getP_id();
        holder.tv.setText(list.get(position).getP_name());
        // Saved picks are restored only before the first click; after that the in-memory ischecked
        // flags decide the state.
        if (tag == 0) {
            String savedNum = SharedPreferencesUtil.getInstance(context).getSP("num");
            if (!TextUtils.isEmpty(savedNum)){
                // Keeps the larger of the in-memory and saved counters, so restoring never lowers
                // it.
                num = Math.max(num, Integer.valueOf(savedNum));
            }
            String like_list = SharedPreferencesUtil.getInstance(context).getSP("like_list");
            List<YPLoginClass.DataBean.PListBean>listData = (List<YPLoginClass.DataBean.PListBean>) new GsonUtil().toList(like_list, YPLoginClass.DataBean.PListBean.class);
            // Each saved entry whose id equals this item's p_id marks the item checked in all
            // groups, raises num to the saved order if that is higher, and copies the saved order
            // onto the bean.
            if (listData != null && listData.size()>0){
                for (int i = 0; i < listData.size(); i++) {
                    int id = listData.get(i).getId();
                    if (p_id == id){
                        holder.tv.setTextColor(context.getResources().getColor(R.color.dataSelect));
                        holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
                        updateSelect(p_id,1);
                        list.get(position).setIschecked(true);
                        int num1 = listData.get(i).getNum();
                        if (num<num1){
                            num  = num1;
                            SharedPreferencesUtil.getInstance(context).putSP("num",""+num);
                        }
                        list.get(position).setNum(listData.get(i).getNum());
                        setSubmit();
                    }

                }
            }else {
                // With no saved picks, the current counter is still written, so a later click
                // finds a value under "num".
                SharedPreferencesUtil.getInstance(context).putSP("num",""+num);
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
//双for循环，把已经被选中的拿出来，然后判断size
               List<Boolean> flag = new ArrayList<Boolean>();
                for (int i = 0; i < listAll.size(); i++) {
                    List<YPInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
                    for (int j = 0; j < pro_id_new_list.size(); j++) {
                        boolean ischecked = pro_id_new_list.get(j).isIschecked();
                        if (ischecked){
                            flag.add(ischecked);
                        }
                    }
                }
                size = flag.size();

                // When unchecking, updateSelect clears the flag by p_id and recounts size after
                // the removal, so size 0 here means nothing is picked in any group and the button
                // is disabled.
                if (list.get(position).isIschecked()){
                    list.get(position).setIschecked(false);
                    updateSelect(p_id,2);
                    notifyItemChanged(position);
                    if (size == 0){
                        submit.setText("选好了");
                        submit.setBackground(context.getResources().getDrawable(R.drawable.no_origin_submit));
                        submit.setEnabled(false);
                    }else {
                        setSubmit();
                    }

                }else {
                    if (size == 3) {
                        ToastUtil.showText(context, "最多可选3个项目");
                        return;
                    }
                    // When checking, updateSelect sets the flag and recounts, so size already
                    // includes this item when setSubmit shows it.
                    updateSelect(p_id,1);
                    // The item's order is the saved counter plus one: a saved "2" gives num 3. If
                    // nothing is saved, num is raised twice, so from 0 the item gets 2.
                    String num1 = SharedPreferencesUtil.getInstance(context).getSP("num");
                    if (!TextUtils.isEmpty(num1)){
                        num = Integer.valueOf(num1);
                    }else {
                        num ++;
                        SharedPreferencesUtil.getInstance(context).putSP("num",""+num);
                    }
                    num ++;
                    SharedPreferencesUtil.getInstance(context).putSP("num",""+num);
                    list.get(position).setNum(num);
                    list.get(position).setIschecked(true);
                    notifyItemChanged(position);
                    setSubmit();

                }
                // From now on binds skip the preference restore, so a redraw does not reapply
                // saved picks over the user's changes.
                tag = 1;
            }
        });
        // Row colors are set from ischecked on every bind because recycled holders keep the
        // previous row's styling.
        if (list.get(position).isIschecked()){
            holder.tv.setTextColor(context.getResources().getColor(R.color.dataSelect));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_gray));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_bord));
        }

        // Each bind sets a new listener on the shared submit button, replacing the previous one. A
        // press saves the picks through getSelect and sends them as like_pid, with the stored
        // token as the Authorization parameter.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = SharedPreferencesUtil.getInstance(context).getSP("token");
                HashMap<String, Object> params = new HashMap<>();
                params.put("Authorization",token);
                Map<String, Object> map = new HashMap<>();
                String select = getSelect();
                Log.e("tag", "onClick: "+select );
                map.put("like_pid", select);
                YPLoginPresenter yPLoginPresenter = new YPLoginPresenter(YPAllDetailAdapter.this);
                yPLoginPresenter.up_like_pid(params,map);
                    Log.e("tag", "onClick:vfbvgfnbdggdgd ");

            }
        });


    }
    /**
     * Enables the shared button and shows the current size, so 2 picks read "选好了(2/3)"; callers
     * must update size before calling this.
     */
    public void setSubmit(){
        submit.setText( "选好了("+size+"/3)");
        submit.setBackground(context.getResources().getDrawable(R.drawable.origin_submit));
        submit.setEnabled(true);
    }

    /**
     * flag 1 checks, and any other value unchecks, every item with this id in any group, and then
     * size is recounted over all groups. An id that appears in two groups is changed in both and
     * counted twice.
     */
    public void updateSelect(int id,int flag){
        for (int i = 0; i < listAll.size(); i++) {
            List<YPInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                int p_id = pro_id_new_list.get(j).getP_id();
                if (id == p_id){
                    if (flag == 1){
                        pro_id_new_list.get(j).setIschecked(true);
                    }else {
                        pro_id_new_list.get(j).setIschecked(false);
                    }
                }
            }
            listAll.get(i).setPro_id_new_list(pro_id_new_list);
        }
        List<Boolean> flag1 = new ArrayList<Boolean>();
        for (int i = 0; i < listAll.size(); i++) {
            List<YPInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                boolean ischecked = pro_id_new_list.get(j).isIschecked();
                if (ischecked){
                    flag1.add(ischecked);
                }
            }
        }
        size = flag1.size();
    }
    /**
     * Gathers the checked items from all groups in group order and saves them as JSON under
     * like_list, sorted by pick order. The last pick alone is saved under ConstantsYuanPei.trial.
     * The returned ids are joined by commas in group order: ids 7 (num 4) then 3 (num 2) give
     * "7,3", while like_list lists id 3 first.
     */
    public String getSelect(){
        List<String> flag = new ArrayList<>();
        List<YPLoginClass.DataBean.PListBean>listData=new ArrayList<>();
        for (int i = 0; i < listAll.size(); i++) {
            List<YPInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = listAll.get(i).getPro_id_new_list();
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                boolean ischecked = pro_id_new_list.get(j).isIschecked();
                int p_id = pro_id_new_list.get(j).getP_id();
                String p_name = pro_id_new_list.get(j).getP_name();
                int num = pro_id_new_list.get(j).getNum();
                if (ischecked){
                    flag.add(p_id+"");
                    YPLoginClass.DataBean.PListBean yPLoginClass = new YPLoginClass.DataBean.PListBean();
                    yPLoginClass.setId(p_id);
                    yPLoginClass.setName(p_name);
                    yPLoginClass.setNum(num);
                    Log.e("tag", "getSelect: "+num );
                    listData.add(yPLoginClass);
                }
            }
        }
            listData.sort(new Comparator<YPLoginClass.DataBean.PListBean>() {
                @Override
                public int compare(YPLoginClass.DataBean.PListBean o1, YPLoginClass.DataBean.PListBean o2) {
                    // Sorts ascending by num, so the last entry is the most recent pick.
                    return o1.getNum()-o2.getNum();
                }
            });
        String toJsonStr = new GsonUtil().toJsonStr(listData);
            SharedPreferencesUtil.getInstance(context).putSP("like_list",toJsonStr);
        // With no picks, like_list is still overwritten and the trial entry keeps its earlier
        // value.
        if (listData.size()>0){
            List<YPLoginClass.DataBean.PListBean>list1 = new ArrayList<>();
            list1.add(listData.get(listData.size()-1));
            String trialJsonStr = new GsonUtil().toJsonStr(list1);
            SharedPreferencesUtil.getInstance(context).putSP(ConstantsYuanPei.trial,trialJsonStr);
        }
        return StringUtils.join(flag, ",");
    }

    /**
     * Position 0 rebuilds booleanlist with only the first flag true; any other position clears the
     * first flag through inits.
     */
    public void setUnSelect(int position) {
        if (position == 0) {
            booleanlist.clear();
            Select();
        } else {
            //刷新
            inits();
        }
    }

    @Override
    public int getItemCount() {
        // list must be non-null here, unlike in init, which tolerates null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;
        public MyViewHolder(View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);
            // onBindViewHolder later sets its own click listener on itemView, and a View keeps
            // only its latest listener, so this one is replaced once the row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemListener) {
                        onItemListener.onClick(view, getLayoutPosition(), list.get(getLayoutPosition()).getP_name());
                    }
                }
            });

        }
    }
}
