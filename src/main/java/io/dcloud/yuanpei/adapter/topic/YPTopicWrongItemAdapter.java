/*
 * Binds each SqListBean of a wrong-question group into a wrong_item_info row, showing its name and
 * its total as "共N道". It registers the re view as child-clickable so the enclosing adapter's
 * OnItemChildClickListener receives taps on it.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPWrongBankClass;

import java.util.List;

public class YPTopicWrongItemAdapter extends BaseQuickAdapter<YPWrongBankClass.DataBean.SqListBean, BaseViewHolder> {
    public YPTopicWrongItemAdapter(int sss, List<YPWrongBankClass.DataBean.SqListBean> list) {

        super(R.layout.wrong_item_info, list);



    }

    @Override
    protected void convert(BaseViewHolder helper, YPWrongBankClass.DataBean.SqListBean item) {
        helper.setText(R.id.name,item.getName())
                .setText(R.id.num,"共"+item.getTotal()+"道");


        Log.e("tag", "convert: "+item);
        helper.addOnClickListener(R.id.re);
    }


}
