/*
 * Shows the user's orders in a two-page ViewPager, with one YPNOrderFragment per tab built from
 * type "0" or "1", and keeps a two-part tab header in step with it. Tapping a header (re_no or
 * lin_pay) restyles the header and moves the pager. Swiping the pager fires onPageSelected, which
 * restyles the header the same way. The pager is also stored in ConstantsYuanPei.ORDERPAGER, where
 * other code can reach it.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.PagerAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.fragment.my.YPNOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


    /**
     * The loop in initV indexes tabTypes by tablist's length, so tabTypes needs at least as many
     * entries; both hold two here.
     */
    public static String[] tablist = new String[]{"待付款","已付款"};

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.question_pager)
    ViewPager questionPager;
    @BindView(R.id.no_pay)
    TextView noPay;
    @BindView(R.id.no_pay_view)
    View noPayView;
    @BindView(R.id.re_no)
    RelativeLayout reNo;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_view)
    View payView;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;

    private TextView tv_tab_title;
    //0是待付款、1是已付款
    String[] tabTypes = new String[]{"0","1"};

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_order;
    }

    @Override
    protected void initD() {

    }

    @Override
    protected void initV() {
        toolbarTitle.setText("我的订单");

        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tablist.length; i++) {
            // Each fragment gets its tab's type code and an empty second argument.
            list.add(YPNOrderFragment.newInstance(tabTypes[i],""));
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), list, tablist);
        // 绑定适配器
        questionPager.setAdapter(adapter);
        questionPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the header is not restyled for the first page
        // here; the layout's own styling shows until a page is selected.
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    selectPay();
                }else if(position==1){
                    selectNoPay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ConstantsYuanPei.ORDERPAGER = questionPager;
    }

    /**
     * Highlights the noPay label and shows its underline, marking page 0; selectNoPay below does
     * the reverse for page 1.
     */
    private void selectPay() {
        noPay.setTextColor(getResources().getColor(R.color.dataSelect));
        pay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.INVISIBLE);
        noPayView.setVisibility(View.VISIBLE);
    }

    private void selectNoPay() {
        pay.setTextColor(getResources().getColor(R.color.dataSelect));
        noPay.setTextColor(getResources().getColor(R.color.use_gray));
        payView.setVisibility(View.VISIBLE);
        noPayView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.im_back, R.id.re_no, R.id.lin_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re_no:
                //待付款
                selectPay();
                questionPager.setCurrentItem(0);
                break;
            case R.id.lin_pay:
                //已付款
                selectNoPay();
                questionPager.setCurrentItem(1);
                break;
        }
    }

}
