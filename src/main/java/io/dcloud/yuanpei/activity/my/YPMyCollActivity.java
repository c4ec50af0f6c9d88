/*
 * Switches between two collection lists, YPMyCollClassFragment and YPTopicCollFragment, inside the
 * rank_main container using two tab labels. Both fragments are created once with the activity and
 * then reused, and initD puts up the class fragment first. Each tab tap restyles both labels and
 * passes its fragment to ActivityUtils.addOrShowFragmentToActivity.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.fragment.my.YPMyCollClassFragment;
import io.dcloud.yuanpei.fragment.my.YPTopicCollFragment;
import io.dcloud.yuanpei.util.ActivityUtils;

public class YPMyCollActivity extends BaseActivity {

    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Kept as fields so that switching tabs reuses the same two fragment instances instead of
     * building new ones.
     */
    YPMyCollClassFragment newClass = new YPMyCollClassFragment();
    YPTopicCollFragment newTopic = new YPTopicCollFragment();

    @Override
    protected void initD() {
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newClass, R.id.rank_main);
    }

    @Override
    protected void initV() {

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_coll;
    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu,  R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The tapped tab gets the common shape and black text, and the other tab gets the
            // select shape and gray text. The left and right variants match the side of each
            // label, with tv_zhaosheng on the left.
            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_black));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newClass, R.id.rank_main);
                break;
            // Mirrors the case above with the sides swapped, and shows the topic fragment.
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_black));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), newTopic, R.id.rank_main);
                break;

        }
    }
}
