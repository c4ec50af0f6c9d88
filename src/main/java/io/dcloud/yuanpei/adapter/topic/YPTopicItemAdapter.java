/*
 * Binds a list of topic-bank entries as clickable rows in a RecyclerView and appends one footer
 * row after them. getItemCount reports one more than the list size, getItemViewType marks that
 * extra last position as the footer, and onCreateViewHolder picks the layout from that view type.
 * onBindViewHolder fills only ChapterHolder rows from the entry at the same position and forwards
 * a tap on a row to the listener given to setOnItemClickListener. The footer is set up once when
 * it is created, so that only its load-complete view shows.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPTopicClass;

import java.util.List;

public class YPTopicItemAdapter extends RecyclerView.Adapter {
    private List<YPTopicClass.DataBean.TpListBean> info;
    Context mContext;
    String name;
    private OnItemClickListener mListener;
    /**
     * View type for the footer; every other position takes the default type from super, which is
     * 0, so the two layouts never share a type.
     */
    private final static int FOOT_VIEW = 1;

    public YPTopicItemAdapter(List<YPTopicClass.DataBean.TpListBean> info, Context mContext) {
        this.mContext = mContext;
        this.info = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(view);
        }
        View view = View.inflate(mContext, R.layout.data_fragment_list_item_img, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChapterHolder) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            // Rows before the footer map one-to-one onto info, so position here is always below
            // info.size(); the footer position is bound as a FootHolder and never reaches this
            // lookup.
            YPTopicClass.DataBean.TpListBean bean = info.get(position);
            chapterHolder.data_img.setBackground(mContext.getResources().getDrawable(R.mipmap.data_item_do_gray));
            int n_type = bean.getN_type();
            // n_type values 0 to 3 each pick a fixed label; any other value sets no title here.
            if (n_type == 0) {
                chapterHolder.data_title.setText("全部");
            } else if (n_type == 1) {
                chapterHolder.data_title.setText("历年真题");
            } else if (n_type == 2) {
                chapterHolder.data_title.setText("章节练习题");
            } else if (n_type == 3) {
                chapterHolder.data_title.setText("模拟题");
            }
            chapterHolder.data_sum_up.setText(bean.getN_name());
            chapterHolder.data_item_tvProgress.setText("100%");
            chapterHolder.data_item_frequency.setText("共" + bean.getT_sum() + "道");
            // Counts below 589 show a fixed phrase instead of the number: t_hasdo 300 shows that
            // phrase, while 600 shows "600人做过".
            if (bean.getT_hasdo() < 589) {
                chapterHolder.data_item_number_of_people.setText("小于589人做过");
            } else {
                chapterHolder.data_item_number_of_people.setText(bean.getT_hasdo() + "人做过");
            }
            chapterHolder.data_img.setBackground(mContext.getResources().getDrawable(R.mipmap.data_item_do_gray));
            // The listener captures the position from bind time and reports it with the row view
            // to mListener, which has to be set before the first tap.
            chapterHolder.re_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.OnItemClick(position, view);
                }
            });
        }
    }

    /**
     * Only replaces the list reference and issues no notify call, so the caller has to notify the
     * adapter before rows redraw from the new list.
     */
    public void setData(List<YPTopicClass.DataBean.TpListBean> info) {
        this.info = info;
    }

    @Override
    public int getItemViewType(int position) {
        // Equivalent to position == info.size(): with 3 entries, positions 0 to 2 are rows and
        // position 3 is the footer.
        if (position + 1 == info.size() + 1) {
            return FOOT_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields one item.
        return info.size() + 1;
    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final ImageView data_img;
        private final TextView data_title;
        private final TextView data_sum_up;
        private final TextView data_item_tvProgress;
        private final TextView data_item_frequency;
        private final TextView data_item_number_of_people;
        private final RelativeLayout re_item;

        public ChapterHolder(View view) {
            super(view);
            data_title = view.findViewById(R.id.data_item_title);
            data_img = view.findViewById(R.id.data_item_img);
            data_sum_up = view.findViewById(R.id.data_item_topic);
            data_item_tvProgress = view.findViewById(R.id.data_item_tvProgress);
            data_item_frequency = view.findViewById(R.id.data_item_frequency);
            data_item_number_of_people = view.findViewById(R.id.data_item_number_of_people);
            re_item = view.findViewById(R.id.re_item);
        }
    }

    /**
     * Hides the progress bar and loading text and shows the load-complete view as soon as the
     * holder is built; nothing in this adapter changes that state later.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View view) {
            super(view);
            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete = view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
        }
    }


    public interface OnItemClickListener {
        void OnItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
