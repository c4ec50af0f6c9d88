/*
 * Shows a list of strings as tappable labels in a RecyclerView and can highlight one chosen
 * position. A caller picks the highlighted row with setDefSelect and learns of taps through
 * OnItemListener, which receives the tapped view, the row's layout position and that row's string.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;

import java.util.List;

public class YPEvaluateTypeAdapter extends RecyclerView.Adapter<YPEvaluateTypeAdapter.MyViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * -1 means no row has been chosen; while it stays -1, onBindViewHolder sets only the text and
     * leaves each label's color and background as the layout gives them.
     */
    private int defItem=-1;
    private OnItemListener onItemListener;
    public YPEvaluateTypeAdapter(Context context, List<String> list){
        this.context=context;
        this.list=list;
    }
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener=onItemListener;
    }

    public void setDefSelect(int position){
        this.defItem=position;
        // Rebinding every row clears the old highlight and draws the new one in the same pass.
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.evalutae_type,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));

        if(defItem!=-1){
            // Only the chosen row gets the selected color and background; every other row is given
            // the plain black text and gray background.
            if(defItem==position){
                holder.tv.setTextColor(context.getResources().getColor(R.color.dataSelect));
                holder.tv.setBackgroundResource(R.drawable.datapopfour);
            }else{
                holder.tv.setTextColor(context.getResources().getColor(R.color.use_black));
                holder.tv.setBackgroundResource(R.drawable.gray_da_four);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if(onItemListener!=null){
                    // The position is read at click time, so the string passed is the one at the
                    // row's current layout position, not necessarily where it was first bound.
                    onItemListener.onClick(v,getLayoutPosition(),list.get(getLayoutPosition()));
                }

            }});
        }
    }
    public  interface  OnItemListener{
        void onClick(View v,int position,String data);
    }

}
