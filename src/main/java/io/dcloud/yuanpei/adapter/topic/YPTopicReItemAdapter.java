/*
 * Displays each entry of a question-bank list in the wrong_item_info layout, with BaseQuickAdapter
 * creating the holders and calling convert once for each bound item.
 */
package io.dcloud.yuanpei.adapter.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPCollBankClass;

import java.util.List;

public class YPTopicReItemAdapter extends BaseQuickAdapter<YPCollBankClass.DataBean.SqListBean, BaseViewHolder> {
    public YPTopicReItemAdapter(int type, List<YPCollBankClass.DataBean.SqListBean> list) {
        super(R.layout.wrong_item_info, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, YPCollBankClass.DataBean.SqListBean bean) {
        holder.setText(R.id.name, bean.getName())
                .setText(R.id.num, "共" + bean.getTotal() + "题");
        // Registers the child view re so taps on it reach the adapter's item-child click listener;
        // no listener of its own is set here.
        holder.addOnClickListener(R.id.re);
    }
}
