/*
 * Shows the picked media as grid cells, followed by one add cell while fewer than selectMax are
 * picked. The list is shared with the caller through setList. Deleting a cell removes the item
 * from that list, refreshes the whole grid, then passes the list to
 * OnItemClickListener.onItemClicks. The add cell only calls onAddPicClickListener, and picking and
 * adding are left to the caller.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.yuanpei.R;

import java.util.ArrayList;

/**
 * 已选图片的九宫格：每张图右上角可删除，未满 selectMax 张时最后一格是添加按钮。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the trailing add cell; TYPE_PICTURE marks a picked item.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private Context mContext;
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; a new value shows on the next layout pass, because getItemCount reads it.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加按钮
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        /** 点了第 position 张图 */
        void onItemClick(int position, View v);

        /** 删掉一张后剩下的图 */
        void onItemClicks(ArrayList<LocalMedia> list);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so a removal here shows in the caller's selection too.
     */
    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked of 9 gives 4 cells with the add cell last; 9 of 9 gives 9 cells
        // and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the list size exists only while the list is below selectMax, so it is
        // always the add cell.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Holders are kept per view type, so the add cell's scale type stays with it.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // INVISIBLE rather than GONE keeps the cell's layout the same as a picture cell.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, because earlier deletions shift the items.
                // NO_POSITION or an index past the list, such as a second tap during the refresh,
                // is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // The whole grid rebinds, so the add cell comes back once the list drops below
                    // selectMax.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClicks(list);
                    }
                }
            }
        });
        LocalMedia media = list.get(position);
        // Loaded from whichever path LocalMedia reports as available, cropped to fill the cell.
        Glide.with(mContext).load(media.getAvailablePath()).centerCrop().into(holder.mImg);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at tap time and passed as it is.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
