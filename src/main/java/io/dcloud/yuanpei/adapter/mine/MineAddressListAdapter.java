/*
 * Shows the user's saved addresses as rows in a RecyclerView, each with a name, a masked phone
 * number, the full address and a default-address marker. The Activity passes in the bean list and
 * may replace it later through setData, which redraws every row. onBindViewHolder reads the list
 * by position. A tap on a row's edit view is passed to the OnItemClickListener together with that
 * row's position.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.mine.YPAddressListClass;

import java.util.List;

public class MineAddressListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Replaced as a whole by setData. Every row's position indexes straight into this list, so it
     * must be non-null before the first layout.
     */
    private  List<YPAddressListClass.DataBean> data;
    private OnItemClickListener mListener;

    public MineAddressListAdapter(Context mContext, List<YPAddressListClass.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item's layout params are resolved against the RecyclerView.
        // attachToRoot is false because RecyclerView adds the view itself.
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.item_yp_address, parent, false);
        return new MyViewHolder(inflater,viewType);
    }

    //刷新数据
    public void setData(List<YPAddressListClass.DataBean> data) {
        this.data = data;//更新数据源
        // There is no diffing, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder  holder1=(MyViewHolder ) holder;

            // Only the value 1 shows the marker. Both branches set visibility because a recycled
            // holder keeps the state from its previous row.
            if(data.get(position).getIs_default()==1){
                holder1.img_default.setVisibility(View.VISIBLE);
            }else {
                holder1.img_default.setVisibility(View.GONE);
            }
            holder1.name.setText(data.get(position).getName());
            // Province, city, area and detail are joined with no separator, so the fields must
            // already carry any spacing that is wanted.
            holder1.address.setText(data.get(position).getPro_name()+data.get(position).getCity_name()+data.get(position).getArea_name()+data.get(position).getDetail());

            // 11-digit numbers are shown with the middle four digits masked
            String call = data.get(position).getPhone();
            // Only an 11-character number is masked. For example "12345678901" becomes "123" +
            // "****" + "8901" = "123****8901", and any other length is shown unchanged.
            if(call.length()==11){
                String call_end = call.substring(0,3)+"****"+call.substring(7,11);
                holder1.phone.setText(call_end);
            }else{
                holder1.phone.setText(call);

            }


            // A new listener is set on every bind and captures the position at bind time.
            // setOnItemClickListener must have been called before the edit view is tapped, because
            // mListener is invoked without a check.
            holder1.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v,position);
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
     * Looks up the five child views once per inflated item so that binding does not search the
     * view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private  final TextView name;
        private  final TextView phone;
        private  final TextView address;
        private  final ImageView img_default;
        private  final TextView bianji;

        public MyViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            name=  itemView.findViewById(R.id.name);
            phone=  itemView.findViewById(R.id.phone);
            img_default=  itemView.findViewById(R.id.img_default);
            bianji=  itemView.findViewById(R.id.bianji);
            address=  itemView.findViewById(R.id.address);
        }
    }


}
