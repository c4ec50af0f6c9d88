/*
 * Lists the classes under a collected major. On a tap it stores the class id under "courseId" in
 * shared preferences, then passes the bean, the id and a display name to the EventT callback. The
 * display name is the year number placed before the class name when year is non-zero, or the name
 * alone otherwise, and the same rule sets the row title. setEvent returns the adapter for
 * chaining, and the event must be set before any row is tapped.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.publicbean.YPCollProBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

public class YPCollectCourseTwoAdapter extends RecyclerView.Adapter {
    private List<YPCollProBean.DataBean.CollClassListBean> list = null;

    private OnItemClickListener mListener;
    public Context mContext;

    private Drawable drawable;
    private RoundedBackgroundSpan span;
    /**
     * Receives joinClass on each row tap; set through setEvent.
     */
    private EventT event;

    /**
     * The list reference is kept as given, and getItemCount reads its size, so it has to be
     * non-null before the RecyclerView lays out.
     */
    public YPCollectCourseTwoAdapter(List<YPCollProBean.DataBean.CollClassListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    //点击收藏专业下班级时的回调
    public interface EventT{
        //加入班级
        void joinClass(final YPCollProBean.DataBean.CollClassListBean dataBean, int classid, String className);
    }
    public void setData(List<YPCollProBean.DataBean.CollClassListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returning this lets the event be set in the same expression that creates the adapter.
     */
    public YPCollectCourseTwoAdapter setEvent(EventT event){
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_collect_course_two, parent, false);
        return new YPCollectCourseTwoAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof YPCollectCourseTwoAdapter.HandViewHolder) {
            final YPCollectCourseTwoAdapter.HandViewHolder handViewHolder = (YPCollectCourseTwoAdapter.HandViewHolder) holder;
            final YPCollProBean.DataBean.CollClassListBean dataBean = list.get(position);
                final int year = list.get(position).getYear();
                // A year of 0 means no prefix; for example, year 5 with name "A" shows "5A".
                if (year == 0) {
                    handViewHolder.collect_course_titie.setText(dataBean.getName());
                } else {
                    handViewHolder.collect_course_titie.setText(year + dataBean.getName());
                }
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int classid = list.get(position).getId();
                    // The id is stored as a decimal string through the application context before
                    // the callback runs, so the callback can already read it.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", classid + "");
                    if (year == 0) {
                        String className = list.get(position).getName();
                        event.joinClass(dataBean, classid, className);
                    }else {
                        String className = year + list.get(position).getName();
                        event.joinClass(dataBean, classid, className);

                    }
                }
            });
        }
    }

    public void setOnItemClickListener(YPCollectCourseTwoAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // There is no footer here, so the count is exactly the list size.
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView collect_course_number;

        public HandViewHolder(View view) {
            super(view);
            // The title text view keeps the layout's id spelling, collect_course_titie.
            collect_course_titie = (TextView) view.findViewById(R.id.collect_course_titie);
            collect_course_number = (TextView) view.findViewById(R.id.collect_course_number);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
