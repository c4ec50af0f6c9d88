/*
 * Drives a two-level wrong-question bank list in an ExpandableListView. Each entry of grouplist
 * becomes one group row, and every group has exactly one child row that hosts a RecyclerView of
 * that group's sq_list through YPTopicWrongItemAdapter. Tapping a group row either toggles it, for
 * type 2, or opens YPDoExActivity for the whole group; tapping a child item opens the same
 * activity with that item's sq_id. The position and listBeans fields are shared by the click
 * handler, onGroupExpanded and onScuess, so onScuess writes its data into whichever group was
 * clicked last.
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
import io.dcloud.yuanpei.bean.topic.YPWrongBankClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.util.OtherUtils;

import java.util.List;

public class YPTopicWrongAdapter extends BaseExpandableListAdapter implements Contract.BaseView {

    Activity mContext;
    private ExpandableListView expandableListView;
    /**
     * Measured once in the full constructor; every group and child row is given this as its fixed
     * width.
     */
    private int screenWidth;
    /**
     * Index of the group last clicked or expanded, read and written by the click handler,
     * onGroupExpanded and onScuess; as an int field it starts at 0.
     */
    private int position;
    private List<YPOrderInfo.orderBean> orderBean;
    /**
     * Scratch reference to the group being bound in getGroupView, overwritten on every bind.
     */
    private YPWrongBankClass listBean;
    /**
     * Group whose row was clicked last; onScuess stores incoming data into it, so it stays null
     * until a group row has been tapped.
     */
    private YPWrongBankClass listBeans;

    /**
     * Replaces the group list and redraws; the list must not be null, since getGroupCount calls
     * size() on it.
     */
    public void setData(List<YPWrongBankClass> grouplist) {
        this.grouplist = grouplist;
        notifyDataSetChanged();
    }

    List<YPWrongBankClass> grouplist;
    List<YPWrongBankClass> childList;


    /**
     * Main constructor: expandableListView is needed later to collapse and expand groups, and the
     * activity supplies both the display width and the resources for the arrow icons.
     */
    public YPTopicWrongAdapter(List<YPWrongBankClass> grouplist, Activity mContext, ExpandableListView expandableListView) {

        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();


    }

    public void setData() {


    }

    @Override
    public int getGroupCount() {

        return grouplist.size();
    }


    /**
     * Only sets childList; grouplist, mContext and expandableListView stay null, and every method
     * that reads them needs the other constructor.
     */
    public YPTopicWrongAdapter(List<YPWrongBankClass> childList) {
        this.childList = childList;
    }

    /**
     * Always one child per group, because that single row holds the whole RecyclerView of the
     * group's items.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {

        // Holder reuse: a new row inflates new_wrong and keeps its ViewHolder as the tag, a
        // recycled row gets the holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Forces the row to full screen width; the third argument is view type 0.
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // With an empty list nothing is rebound, so the row keeps whatever text it last showed.
        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);

            // Type 2 groups are expandable: the arrow is shown, the title goes into names and
            // bottom_view is hidden; any other type shows bottom_view and writes the title into
            // name instead.
            if (listBean.getType() == 2) {
                holder.img_select.setVisibility(View.VISIBLE);
                Log.e("tag", "getGroupView: "+listBean.getTitle());
                holder.names.setText(listBean.getTitle());

                holder.bottom_view.setVisibility(View.GONE);
            } else {
                holder.bottom_view.setVisibility(View.VISIBLE);
                holder.name.setText(listBean.getTitle());
            }
        }

        // Effectively-final copy so the anonymous listener can reach the holder.
        ViewHolder finalHolder = holder;
        // A fresh listener is set on every bind, replacing the one left by the row's previous
        // group.
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the clicked group for onScuess and for the deferred expand below.
                position = groupPosition;
                if (grouplist.size() > 0) {
                    listBeans = grouplist.get(groupPosition);
                }

                // isExpanded is the value captured when this row was last bound, not read live
                // from the list.
                if (isExpanded) {

                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.he));

                    expandableListView.collapseGroup(groupPosition);

                } else {


                    // Type 2 opens: the arrow switches to mipmap zhan and the group is expanded on
                    // the UI thread using the position just stored. Other types have no child
                    // content here and start YPDoExActivity directly.
                    if (listBeans.getType() == 2) {
                        finalHolder.bottom_views.setVisibility(View.VISIBLE);
                        finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.zhan));
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                expandableListView.expandGroup(position);
                                expandableListView.deferNotifyDataSetChanged();
                            }
                        });


                    } else {


                        // Starts the activity only when OtherUtils.isFastClick() returns true; the
                        // extras carry the group's type but no tq_id, unlike the child click in
                        // getChildView.
                        if (OtherUtils.isFastClick()) {
                            Intent intent = new Intent(mContext, YPDoExActivity.class);
                            intent.putExtra("t_dotype", 3);
                            intent.putExtra("type", listBeans.getType());

                            intent.putExtra("tag", 3);
                            intent.putExtra("style", 3);
                            intent.putExtra("h_type", 2);
                            intent.putExtra("s_type", "[-1]");
                            mContext.startActivity(intent);
                        }
                    }


                }

            }
        });


        return convertView;
    }


    /**
     * Views of one new_wrong row; img_select is the sta_imag view that shows the mipmap he or zhan
     * arrow.
     */
    static class ViewHolder {
        TextView name, names;
        private View bottom_view, bottom_views;

        ImageView img_select;

        LinearLayout lin_expand;


        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            names = (TextView) view.findViewById(R.id.names);
            img_select = (ImageView) view.findViewById(R.id.sta_imag);
            lin_expand = (LinearLayout) view.findViewById(R.id.lin_expand);
            bottom_view = (View) view.findViewById(R.id.bottom_view);
            bottom_views = (View) view.findViewById(R.id.bottom_views);
        }
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows aren't selectable; taps are handled by the listeners of the inner
        // RecyclerView instead.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Builds the single child row, a RecyclerView listing the group's sq_list.
        ViewHolderDetail holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder = new ViewHolderDetail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDetail) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

        // When the group has no data nothing is bound, so a recycled row keeps the adapter it had
        // before.
        if (grouplist.get(groupPosition).getData() != null) {
            YPWrongBankClass.DataBean userList = grouplist.get(groupPosition).getData();
            if (userList != null) {
                final List<YPWrongBankClass.DataBean.SqListBean> sq_list = userList.getSq_list();
                // A new item adapter is created on every bind over the group's sq_list.
                final YPTopicWrongItemAdapter orderlevelAdapter = new YPTopicWrongItemAdapter(1, sq_list);

                // If the layout has no recycleview view, the adapter is built but never shown.
                if (holder.project != null) {
                    holder.project.setLayoutManager(new LinearLayoutManager(mContext));
                    holder.project.setAdapter(orderlevelAdapter);
                }
                orderlevelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // position here is the index inside the inner list, shadowing the
                        // adapter's field; only taps on the re view, registered in
                        // YPTopicWrongItemAdapter.convert, reach this switch.
                        switch (view.getId()) {

                            case R.id.re:
                                if (OtherUtils.isFastClick()) {
                                    // The tapped item's sq_id becomes the tq_id extra; the
                                    // remaining extras match the group-level launch.
                                    int sq_id=sq_list.get(position).getSq_id();

                                    Intent intent = new Intent(mContext, YPDoExActivity.class);
                                    intent.putExtra("t_dotype", 3);
                                    // The type comes from the group this child row belongs to.
                                    intent.putExtra("type", grouplist.get(groupPosition).getType());
                                    intent.putExtra("tq_id", sq_id);
                                    intent.putExtra("tag", 3);
                                    intent.putExtra("style", 3);
                                    intent.putExtra("h_type", 2);
                                    intent.putExtra("s_type", "[-1]");


                                    mContext.startActivity(intent);


                                }
                                break;
                        }
                    }
                });

                orderlevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });


            }


        }


        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Runs whenever a group expands, including expansions started by the click handler and by
        // onScuess.
        super.onGroupExpanded(groupPosition);

        // 只保留一个展开的分组
        if (position != -1 && position != groupPosition) {
            // position is compared before being overwritten: with position 2 and group 5
            // expanding, group 2 collapses and position becomes 5.
            expandableListView.collapseGroup(position);
        }

        position = groupPosition;
    }

    @Override
    public void onScuess(Object object) {

        // Contract.BaseView success callback; only a YPWrongBankClass with err 0 and non-null data
        // is used, anything else is dropped.
        if (object instanceof YPWrongBankClass) {
            YPWrongBankClass bankClass = (YPWrongBankClass) object;
            if (bankClass.getErr() == 0) {


                final YPWrongBankClass.DataBean data = bankClass.getData();
                if (data != null) {
                    // Posted to the UI thread because it touches the list view; it writes into
                    // listBeans, so a group click must have happened first, then re-expands
                    // position to show the new child content.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listBeans.setData(data);
                            expandableListView.expandGroup(position);
                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });

                }


            }


        }
    }

    @Override
    public void onFaile(String error) {

    }

    static class ViewHolderDetail {
        RecyclerView project;
        TextView class_name;

        public ViewHolderDetail(View view) {
            project = (RecyclerView) view.findViewById(R.id.recycleview);
        }
    }

}
