/*
 * Lists past exam papers in a RecyclerView, one row per paper, showing its name, how many
 * questions it has, how many people have done it and how many times the user has. The whole list
 * is replaced through setData, and a tap anywhere on a row is passed to the OnItemClickListener
 * with the tapped view and the row's bound position.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPPreviousPastBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.List;

public class YPPreviousPastAdapter extends RecyclerView.Adapter {

    Context mContext;

    private List<YPPreviousPastBean.DataBean.TpListBean> info;
    private ChapterHolder holder1;
    private OnItemClickListener mListener;
    String name;

    public YPPreviousPastAdapter(List<YPPreviousPastBean.DataBean.TpListBean> info, Context mContext) {
        this.mContext = mContext;
        this.info = info;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zhen, null);
        return new ChapterHolder(view);
    }
    //刷新数据
    public void setData(List<YPPreviousPastBean.DataBean.TpListBean> datas) {
        // The given list replaces the old one by reference and all rows are redrawn; getItemCount
        // reads its size, so it must not be null.
        this.info = datas;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder is kept in a field and overwritten on each bind, so it only ever refers to
        // the most recently bound row.
        holder1 = (ChapterHolder) holder;

        YPPreviousPastBean.DataBean.TpListBean bean = info.get(position);
        holder1.data_img.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_bianji));
        SharedPreferencesUtil.getInstance(mContext).getSP("new_class_type");
        SharedPreferencesUtil.getInstance(mContext).getSP("new_name");
        holder1.data_title.setText(bean.getN_name());//标题展示
        // Shows the paper's total question count, e.g. t_sum 20 gives "共20道".
        holder1.data_sum_up.setText("共" + bean.getT_sum() + "道");//该真题一共几道小题
        // Counts under 589 are not shown exactly: 300 prints the fixed text "小于589人做过", while 1200
        // prints "1200人做过".
        if (bean.getT_hasdo() < 589) {
            holder1.data_under.setText("小于589人做过");//做过该真题的人数
        } else {
            holder1.data_under.setText(bean.getT_hasdo() + "人做过");

        }
        if (bean.getOwndo() == 0) { //自己没有做过该真题，就不用显示 已做过几次
            holder1.data_next.setText("");

        } else {
            // E.g. owndo 3 shows "已做过3次"; the blank text for 0 also clears any count left on a
            // recycled row.
            holder1.data_next.setText("已做过" + bean.getOwndo() + "次");//自己已做过几次该真题
        }

        // A new click listener is set on each bind so it carries this bind's position;
        // setOnItemClickListener must have been called before the first tap, because mListener is
        // used directly.
        holder1.lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(v, position);
            }

        });
    }



    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private  final TextView data_title;
        private final ImageView data_img;
        private final TextView data_sum_up;
        private final TextView data_under;
        private final TextView data_next;
        private final LinearLayout lin_all;
        public ChapterHolder(View view) {
            super(view);
            data_title = view.findViewById(R.id.data_title);
            data_img = view.findViewById(R.id.data_img);
            data_sum_up = view.findViewById(R.id.data_sum_up);
            data_under = view.findViewById(R.id.data_under);
            data_next = view.findViewById(R.id.data_next);
             lin_all = view.findViewById(R.id.lin_all);

        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
