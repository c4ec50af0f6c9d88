/*
 * Renders the user's feed posts. Each row shows foldable text, a formatted time, a nested
 * four-column grid of topic tags and up to three images loaded with Glide. onBindViewHolder
 * rebuilds the tag grid from the comma-separated feed_type. It loads the images that match the URL
 * count and disables and clears the image views it does not use. Tapping an image opens
 * PhotoViewActivity with the post's whole URL list and the index of that image.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.PhotoViewActivity;
import io.dcloud.yuanpei.bean.mine.YPFeedListClass;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class MineFeedListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private  List<YPFeedListClass.DataBean> data;
    private OnItemClickListener mListener;

    public MineFeedListAdapter(Context mContext, List<YPFeedListClass.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.item_yp_feed, parent, false);
        return new MyViewHolder(inflater,viewType);
    }
    //刷新数据
    public void setData(List<YPFeedListClass.DataBean> data) {
        // The list is swapped and every visible row is rebound. Nothing is diffed.
        this.data = data;//更新数据源
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positions) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder  holder1=(MyViewHolder ) holder;

            //展示更多文本的方法
            holder1.read_more.setMaxLines(3);
            // The three-line fold limit is applied on every bind, so a recycled ExpandTextView
            // gets the same limit for each post.
            holder1.read_more.setFoldContent(data.get(positions).getFeed_descs());

            // The raw top_at value is turned into display text by DateUtil.getStringTimes.
            String time = DateUtil.getStringTimes(data.get(positions).getTop_at());
            holder1.time.setText(time);

            //话题标签相关
            YPFeedListClass.DataBean dataBean = data.get(positions);
            String feed_type = dataBean.getFeed_type();
            // For example, "a,b,c" gives three tags and a string with no comma gives one tag. An
            // empty string still gives one tag, the empty string, because String.split returns
            // [""].
            String[] types = feed_type.split(",");
            List<String> infos=new ArrayList<>();
            for(int i = 0; i< types.length; i++) {
                infos.add(types[i]);
            }
            // A fresh child adapter and GridLayoutManager are built on each bind. With four
            // columns, five tags wrap onto a second row.
            MineFeedItemAdapter ypCollectionAdapter=new MineFeedItemAdapter(mContext,infos);
            holder1.recy.setLayoutManager(new GridLayoutManager(mContext,4));
            holder1.recy.setAdapter(ypCollectionAdapter);

            //图片相关
            List<String> pic_urls = dataBean.getUrls();
            holder1.img_two.setEnabled(true);
            holder1.img_three.setEnabled(true);
            // A null list and an empty list both take the hidden-row branch.
            if(pic_urls!=null&&pic_urls.size()>0){
                holder1.lin_img.setVisibility(View.VISIBLE);
                if(pic_urls.size()==1){
                    // Unused views are disabled and cleared here; they are re-enabled at the start
                    // of every bind.
                    holder1.img_two.setEnabled(false);
                    holder1.img_three.setEnabled(false);
                    // Clearing cancels any pending Glide load and drops the bitmap, so a recycled
                    // holder does not show a picture from another post.
                    Glide.with(mContext).clear(holder1.img_two);
                    Glide.with(mContext).clear(holder1.img_three);
                    Glide.with(mContext).load("http://"+pic_urls.get(0)).into(holder1.img_one);
                }else if(pic_urls.size()==2){
                    holder1.img_three.setEnabled(false);
                    Glide.with(mContext).clear(holder1.img_three);
                    Glide.with(mContext).load("http://"+pic_urls.get(0)).into(holder1.img_one);
                    Glide.with(mContext).load("http://"+pic_urls.get(1)).into(holder1.img_two);
                }else if(pic_urls.size()==3){
                    Glide.with(mContext).load("http://"+pic_urls.get(0)).into(holder1.img_one);
                    Glide.with(mContext).load("http://"+pic_urls.get(1)).into(holder1.img_two);
                    Glide.with(mContext).load("http://"+pic_urls.get(2)).into(holder1.img_three);
                }
            }else{
                // The image row is hidden when there are no URLs and made visible again when a
                // post has images.
                holder1.lin_img.setVisibility(View.GONE);
            };

            holder1.img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoIntent = new Intent(mContext,PhotoViewActivity.class);
                    photoIntent.putStringArrayListExtra("list",(ArrayList<String>)pic_urls);//将图片集合列表传递进
                    photoIntent.putExtra("currentPosition",0);//将当前点击位置传递进
                    photoIntent.putExtra("type",1);//标记进查看图片界面
                    mContext.startActivity(photoIntent);
                }
            });

            // A disabled view does not fire clicks. This handler therefore runs only for posts
            // with at least two images, and it opens the viewer at index 1.
            holder1.img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoIntent = new Intent(mContext,PhotoViewActivity.class);
                    photoIntent.putStringArrayListExtra("list",(ArrayList<String>)pic_urls);//将图片集合列表传递进
                    photoIntent.putExtra("currentPosition",1);//将当前点击位置传递进
                    photoIntent.putExtra("type",1);//标记进查看图片界面
                    mContext.startActivity(photoIntent);
                }
            });

            // Fires only when three images were loaded, because img_three is disabled in the one-
            // and two-image cases. It opens the viewer at index 2.
            holder1.img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoIntent = new Intent(mContext,PhotoViewActivity.class);
                    photoIntent.putStringArrayListExtra("list",(ArrayList<String>)pic_urls);//将图片集合列表传递进
                    photoIntent.putExtra("currentPosition",2);//将当前点击位置传递进
                    photoIntent.putExtra("type",1);//标记进查看图片界面
                    mContext.startActivity(photoIntent);
                }
            });



        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
    /**
     * Holds the three image slots, the nested tag grid, the foldable text, the time label and the
     * image row container that is hidden when a post has no pictures.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private  final ImageView img_one;
        private  final ImageView img_two;
        private  final ImageView img_three;
        private  final RecyclerView recy;
        private  final ExpandTextView read_more;
        LinearLayout lin_img;
        private final TextView time;

        public MyViewHolder(@NonNull View itemView,int viewType) {

            super(itemView);
            read_more= itemView.findViewById(R.id.read_more);
            img_one=  itemView.findViewById(R.id.img_one);
            img_two=  itemView.findViewById(R.id.img_two);
            img_three=  itemView.findViewById(R.id.img_three);
            recy=  itemView.findViewById(R.id.recy);
            time=  itemView.findViewById(R.id.time);
            lin_img=  itemView.findViewById(R.id.lin_img);


        }
    }


}
