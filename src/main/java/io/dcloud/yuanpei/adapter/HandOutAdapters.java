/*
 * Keeps a selected list beside the handout list and holds the screen's select-all checkbox, its
 * label, the count text, the toolbar manage button and the delete bar. Every selection change goes
 * through changed(), which redraws the rows and recomputes those controls. Callers switch manage
 * mode with setGuan and drive selectAll, unSelectAll and deletingData. The selection survives mode
 * switches, and row taps only toggle while manage mode is on.
 */
package io.dcloud.yuanpei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.JiangYiBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的讲义：每个文件夹一行（名称、文件数、文件名）。管理模式下点行选中或取消，
 * 并让下方的全选框、全选文字和已选个数跟着变；deletingData 删掉选中的文件夹。
 */
public class HandOutAdapters extends RecyclerView.Adapter<HandOutAdapters.HandViewHolder> {
    private Context mContext;
    private List<JiangYiBean> list;
    private CheckBox isSelect;
    private TextView all;
    private TextView numText;
    private TextView toolbarRightTest;
    private RelativeLayout reDelete;
    private boolean guan;
    /**
     * Membership is tested through JiangYiBean's equals in contains and remove. The list is
     * cleared after deletion, so no deleted bean stays counted.
     */
    private final List<JiangYiBean> selected = new ArrayList<>();

    /**
     * @param type JiangDownActivity passes an empty string; it is not used here.
     */
    public HandOutAdapters(Context mContext, List<JiangYiBean> list, CheckBox isSelect, TextView all, TextView numText,
                           String type, TextView toolbarRightTest, RelativeLayout reDelete) {
        this.mContext = mContext;
        this.list = list;
        this.isSelect = isSelect;
        this.all = all;
        this.numText = numText;
        this.toolbarRightTest = toolbarRightTest;
        this.reDelete = reDelete;
        // Runs at construction, so the manage button is hidden at once when the list starts empty.
        showManage();
    }

    /**
     * 进入或退出管理模式
     */
    public void setGuan(boolean guan) {
        this.guan = guan;
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(list);
        changed();
    }

    public void unSelectAll() {
        selected.clear();
        changed();
    }

    /**
     * 删除选中的文件夹和其中的文件
     */
    public void deletingData() {
        String sp = SharedPreferencesUtil.getInstance(mContext).getSP("stu_id");
        String sp1 = SharedPreferencesUtil.getInstance(mContext).getSP("class_type");
        // The same folder that JiangDownActivity reads.
        String path = mContext.getExternalFilesDir("").getAbsolutePath() + "/JiangYi/" + sp + "/" + sp1 + "/";
        for (JiangYiBean bean : selected) {
            // An empty name would make dir the class_type folder itself, so such entries are
            // skipped on disk but are still dropped from the list below.
            if (TextUtils.isEmpty(bean.getName())) {
                continue;
            }
            File dir = new File(path + bean.getName());
            // listFiles returns null when the folder is missing or is not a directory; the loop is
            // then skipped and dir.delete just returns false.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
        }
        // The list is shrunk before changed(), so the count and select-all state reflect only the
        // rows that remain.
        list.removeAll(selected);
        selected.clear();
        changed();
        showManage();
    }

    /**
     * 没有讲义时不显示“管理”和底部的删除栏
     */
    private void showManage() {
        toolbarRightTest.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list.isEmpty()) {
            // This only hides the bar; it is never shown from here, so callers make it visible
            // again.
            reDelete.setVisibility(View.GONE);
        }
    }

    private void changed() {
        notifyDataSetChanged();
        numText.setText("共" + selected.size() + "个");
        // The isEmpty test stops an empty list from counting as all selected, since 0 of 0 would
        // otherwise match. With 3 rows and 3 selected the label reads 取消; with 2 selected it reads
        // 全选.
        boolean allSelected = !list.isEmpty() && selected.size() == list.size();
        isSelect.setChecked(allSelected);
        isSelect.setBackgroundResource(allSelected ? R.drawable.gou : R.drawable.moren);
        all.setText(allSelected ? "取消" : "全选");
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hand_out, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, int position) {
        final JiangYiBean bean = list.get(position);
        holder.hand_out_name.setText(bean.getName());
        holder.hand_out_num.setText("共" + bean.getNum() + "个");
        // A null detail list leaves the text empty, and it is still set so a recycled row shows no
        // old names.
        StringBuilder names = new StringBuilder();
        if (bean.getDetailBeans() != null) {
            for (JiangYiBean.DetailBean detail : bean.getDetailBeans()) {
                if (names.length() > 0) {
                    names.append("\n");
                }
                names.append(detail.getFilename());
            }
        }
        holder.hand_out_files.setText(names);
        holder.hand_out_check.setVisibility(guan ? View.VISIBLE : View.GONE);
        // The check state is rebuilt from selected on every bind, so a recycled row does not carry
        // another row's tick.
        boolean checked = selected.contains(bean);
        holder.hand_out_check.setChecked(checked);
        holder.hand_out_check.setBackgroundResource(checked ? R.drawable.gou : R.drawable.moren);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!guan) {
                    return;
                }
                // remove returns false when the bean was not selected, so one tap toggles it in or
                // out.
                if (!selected.remove(bean)) {
                    selected.add(bean);
                }
                changed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        CheckBox hand_out_check;
        TextView hand_out_name, hand_out_num, hand_out_files;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            hand_out_check = itemView.findViewById(R.id.hand_out_check);
            hand_out_name = itemView.findViewById(R.id.hand_out_name);
            hand_out_num = itemView.findViewById(R.id.hand_out_num);
            hand_out_files = itemView.findViewById(R.id.hand_out_files);
        }
    }
}
