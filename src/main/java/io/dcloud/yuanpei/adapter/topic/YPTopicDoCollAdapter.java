/*
 * Drives an ExpandableListView of collected question groups, where every group has exactly one
 * child row holding a nested RecyclerView of that group's questions. Groups of type 2 show an
 * expand arrow and open or close when tapped; other types instead start YPDoExActivity directly. A
 * child row builds its list from the group's own data, and tapping an item's "re" view starts
 * YPDoExActivity for that question. A group tap stores its position and bean in the shared fields
 * position and listBeans; onScuess later writes fetched data into that same bean and expands that
 * same group, so a group tap has to come before any successful result.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.doexeces.YPDoExActivity;
import io.dcloud.yuanpei.bean.mine.YPOrderInfo;
import io.dcloud.yuanpei.bean.topic.YPCollBankClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.util.OtherUtils;

import java.util.List;

public class YPTopicDoCollAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    List<YPCollBankClass> childList;
    List<YPCollBankClass> grouplist;
    Activity mContext;
    private int type;
    private List<YPOrderInfo.orderBean> orderBean;
    private ExpandableListView expandableListView;
    private YPCollBankClass listBean;
    /**
     * Index of the group last tapped; read later by the posted expand and by onScuess.
     */
    private int position;
    /**
     * Bean of the group last tapped; onScuess attaches fetched data to it.
     */
    private YPCollBankClass listBeans;
    /**
     * Read once in the constructor and used so every group and child row spans the full display
     * width.
     */
    private int screenWidth;

    public YPTopicDoCollAdapter(List<YPCollBankClass> grouplist, Activity mContext, ExpandableListView expandableListView, int type) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.type = type;
        this.expandableListView = expandableListView;
        screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth(); //获取分辨率宽度

    }

    public void setData(List<YPCollBankClass> grouplist) {
        this.grouplist = grouplist;
        // Invalidating, rather than just notifying a change, makes the list rebuild its rows for
        // the new groups.
        notifyDataSetInvalidated();
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child no matter its type; that one row shows the group's entire
        // question list through its own RecyclerView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild (int groupPosition, int childPosition){
        // The child object is a fixed placeholder; getChildView reads the group's data from
        // grouplist instead.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids change whenever the group list
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);
for (int i=0;i<grouplist.size();i++){
    Log.e("tag", "getGroupViewbbbbbbb: " + grouplist.get(i).getTitle());
}
            // Type 2 rows put the title in the names view and hide bottom_view; all other types
            // use the name view and show bottom_view.
            if (listBean.getType()==2) { //题库
                holder.img_select.setVisibility(View.VISIBLE);
                holder.names.setText(listBean.getTitle());

                Log.e("tag", "getGroupView: " + holder.names.getText().toString() + "==" + listBean.getTitle());
                holder.bottom_view.setVisibility(View.GONE);
            }else{
                holder.bottom_view.setVisibility(View.VISIBLE);
                holder.name.setText(listBean.getTitle());//专题

                Log.e("tag", "getGroupViewsss: " +   holder.name.getText().toString() + "==" + listBean.getTitle());
            }





        }

        final ViewHolder finalHolder = holder;
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saved in fields so the posted expand and a later onScuess act on the same group.
                position = groupPosition;
                if (grouplist.size() > 0) {
                    listBeans = grouplist.get(groupPosition);
                }

                // isExpanded is the state when this row was last drawn; the list redraws the row
                // after each expand or collapse, so the listener sees the current state.
                if (isExpanded == true) {
                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.he));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    // Only type 2 groups expand in place; other types open the exercise screen
                    // directly.
                    if (listBeans.getType() == 2) {

                        finalHolder.bottom_views.setVisibility(View.VISIBLE);
                        finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.zhan));
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the saved field position, so the group expanded is the last
                                // one tapped when this runs.
                                expandableListView.expandGroup(position);
                                expandableListView.deferNotifyDataSetChanged();
                            }
                        });
                    } else {

                        // The activity starts only when OtherUtils.isFastClick returns true, which
                        // gates repeated quick taps.
                        if (OtherUtils.isFastClick()) {
                            Intent intent = new Intent(mContext, YPDoExActivity.class);
                            intent.putExtra("t_dotype", 2);
                            // tag 4 marks a start from a group row, while a start from a child
                            // item sends tag 3 plus the question id.
                            intent.putExtra("type", listBeans.getType());
                            intent.putExtra("tag", 4);
                            intent.putExtra("style", 2);
                            intent.putExtra("h_type", 1);
                            intent.putExtra("s_type", "[-1]");

                            mContext.startActivity(intent);

                        }

                    }


                }
            }
        });
        return convertView;
    }



    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ViewHolderDetail holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder = new ViewHolderDetail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDetail) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // The child's content comes from the group's own data; when that data is null the recycled
        // row is left empty.
        YPCollBankClass sectionBean = grouplist.get(groupPosition);

        // The group bean carries the question list in its data; it is set either with the group
        // list or later by onScuess.
        YPCollBankClass.DataBean sectiion=   sectionBean.getData();
        if(sectiion != null) {
            List<YPCollBankClass.DataBean.SqListBean> sq_list = sectiion.getSq_list();

            // A fresh item adapter is built on every bind, so a recycled child row always shows
            // the list of the group it is now bound to.
            final YPTopicReItemAdapter aainfoAdapter = new YPTopicReItemAdapter(1, sq_list);
            // The RecyclerView is only wired up when the inflated layout actually contains it.
            if (holder.project != null) {
                holder.project.setLayoutManager(new LinearLayoutManager(mContext));
                holder.project.setAdapter(aainfoAdapter);
            }
            aainfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the item's "re" view start an exercise; other child views are
                    // ignored here.
                    switch (view.getId()) {
                        case R.id.re:
                            if (OtherUtils.isFastClick()) {
                                // position here is the callback's item index within sq_list, not
                                // the adapter's saved group field.
                                int sq_id = sq_list.get(position).getSq_id();
                                Intent intent = new Intent(mContext, YPDoExActivity.class);
                                intent.putExtra("t_dotype", 2);
                                // The type comes from this child's own group.
                                intent.putExtra("type",sectionBean.getType());
                                intent.putExtra("tq_id",sq_id);
                                intent.putExtra("tag", 3);
                                intent.putExtra("style", 2);
                                intent.putExtra("h_type", 1);
                                intent.putExtra("s_type", "[-1]");

                                mContext.startActivity(intent);
                            }

                            break;
                    }
                }
            });

            aainfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e("tag", "onItemClick: ");
                    sq_list.get(position).getName();

                }
            });



        } else if (holder.project != null) {
            // Detaching the adapter keeps a recycled row from showing another group's questions.
            holder.project.setAdapter(null);
        }
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public void onFaile(String string) {

    }

    @Override
    public void onScuess(Object object) {

        // Only a YPCollBankClass whose err is 0 and whose data is non-null is applied; anything
        // else is ignored.
        if(object instanceof YPCollBankClass){
            YPCollBankClass ypcbc= (YPCollBankClass) object;

            if(ypcbc.getErr()==0){
                YPCollBankClass.DataBean dataBean=  ypcbc.getData();

                if(dataBean!=null){
                    // Requires listBeans to have been set by a group tap; the data lands on that
                    // last-tapped group's bean.
                    listBeans.setData(dataBean);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Expanding makes the list bind the child row again, which now finds
                            // the newly attached data.
                            expandableListView.expandGroup(position);

                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });

                }
            }
        }
    }

    /**
     * Caches the group row's views so recycled rows skip repeated findViewById lookups.
     */
    static class ViewHolder {


        TextView names;
        TextView name;
        ImageView img_select;
        private View bottom_view;
        private View bottom_views;
        LinearLayout lin_expand;

        public ViewHolder(View itemView) {

            name = itemView.findViewById(R.id.name);
            names = itemView.findViewById(R.id.names);
            bottom_view = itemView.findViewById(R.id.bottom_view);
            bottom_views = itemView.findViewById(R.id.bottom_views);
            img_select = itemView.findViewById(R.id.sta_imag);
            lin_expand = itemView.findViewById(R.id.lin_expand);
        }
    }

    /**
     * Holds the child row's nested RecyclerView; project can be null when the layout has no
     * recycleview id.
     */
    static class ViewHolderDetail {


        RecyclerView project;
        TextView class_name;

        public ViewHolderDetail(View itemView) {

            project = itemView.findViewById(R.id.recycleview);

        }
    }

}
