/*
 * Shows a teacher's contact card per row: name, round avatar, phone, QQ and WeChat ID, each with a
 * copy button. Copy buttons put the value on the clipboard. Phone and QQ confirm with a toast,
 * while WeChat instead schedules showPopupWindow 300 ms later. That runnable inflates a
 * full-screen popup; tapping it opens the WeChat app through the OpenSDK and dismisses the popup.
 * The popup and its anchor live in adapter fields, so only the latest WeChat copy tap is tracked.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.mine.YPTeacherBean;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class MineTeacherAdapter extends RecyclerView.Adapter {
    private List<YPTeacherBean.ListBean> data;
    /**
     * Created when the adapter is built, so it posts to that thread's Looper. Construction must
     * therefore happen on a thread that has a Looper, normally the main thread.
     */
    Handler mHandler = new Handler();
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Shared by all rows and replaced on every WeChat copy. The dismiss call in the popup's
     * handler acts on whichever window was made last.
     */
    private PopupWindow mPopWindow;
    /**
     * Set by the WeChat copy handler just before posting and read by showPopupWindow, so it holds
     * the last button tapped.
     */
    private View mAnchorView;


    public MineTeacherAdapter(Context mContext, List<YPTeacherBean.ListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_teacher, parent, false);

        return new MyViewHolder(view, viewType);
    }

    /**
     * Replaces whatever the clipboard held with a plain-text clip labelled "Label". The
     * ClipboardManager is looked up on each copy rather than cached.
     */
    public void copytext(String text) {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData plainText = ClipData.newPlainText("Label", text);
        manager.setPrimaryClip(plainText);
    }

    public void setData(List<YPTeacherBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            YPTeacherBean.ListBean bean = data.get(position);
            // Captured as final locals so the click handlers below copy the values as they were at
            // this bind.
            final String teac_phone = bean.getTeac_phone();
            final String teac_qq = bean.getTeac_qq();
            final String teac_wx = bean.getTeac_wx();
            String teac_u_name = bean.getTeac_u_name();
            String teac_portrait = bean.getTeac_portrait();
            holder1.phone.setText("老师手机号: " + teac_phone);
            holder1.qq.setText("老师QQ: " + teac_qq);
            holder1.wx.setText("老师微信号: " + teac_wx);
            holder1.teac_p_name.setText(teac_u_name);
            Glide.with(mContext).load("http://" + teac_portrait).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder1.profile_image);

            holder1.copy_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    copytext(teac_phone);
                    ToastUtil.showText(mContext, "复制成功");
                    Log.e("tag", "onClick: " + teac_phone);
                }
            });

            holder1.copy_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_qq);
                    ToastUtil.showText(mContext, "复制成功");

                }
            });

            holder1.copy_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_wx);
                    // The anchor is stored before posting because the runnable runs later and
                    // reads only fields. A second tap within 300 ms replaces the anchor and posts
                    // a second runnable.
                    mAnchorView = v;

                    mHandler.postDelayed(showPopupWindow, 300);

                }
            });
        }

    }

    Runnable showPopupWindow = new Runnable() {
        @Override
        public void run() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_wechat, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument true asks the SDK to check the app signature. The popup
                    // is dismissed after the launch call whatever that call returns.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, ConstantsYuanPei.APP_ID, true);
                    api.openWXApp();

                    mPopWindow.dismiss();
                }
            });


            // MATCH_PARENT for both sizes makes the popup fill the window. The click handler above
            // sits on the inflated root view.
            mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setAnimationStyle(R.style.pop_shop_anim);
            // The tapped copy button is only used as the anchor to get a window token. With CENTER
            // gravity and zero offsets, the popup is centred in that window.
            mPopWindow.showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);

        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView phone;
        private final TextView qq;
        private final TextView wx;
        private final TextView copy_phone;
        private final TextView copy_qq;
        private final TextView copy_wx;
        private final TextView teac_p_name;
        private final ImageView profile_image;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            phone = (TextView) itemView.findViewById(R.id.phone);
            qq = (TextView) itemView.findViewById(R.id.qq);
            wx = (TextView) itemView.findViewById(R.id.wx);
            copy_phone = (TextView) itemView.findViewById(R.id.copy_phone);
            copy_qq = (TextView) itemView.findViewById(R.id.copy_qq);
            copy_wx = (TextView) itemView.findViewById(R.id.copy_wx);
            teac_p_name = (TextView) itemView.findViewById(R.id.teac_p_name);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);

        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;

    }

    public interface OnItemClickListener {

        void OnItemClick(View view, int position);
    }

}
