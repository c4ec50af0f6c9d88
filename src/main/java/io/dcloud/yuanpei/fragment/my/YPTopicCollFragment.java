/*
 * Shows the user's favourite-question subjects one per row and opens the favourite questions of
 * the subject that is tapped. Each fetch builds a new YPTopicCollPresenter with the user token.
 * The presenter answers through onScuess or onFaile, which switch one container between the list,
 * an empty panel and an error panel. A fetch starts on every resume, whenever the fragment is
 * shown again after being hidden, on pull-to-refresh and from the retry button, so the whole list
 * is replaced from the server each time.
 */
package io.dcloud.yuanpei.fragment.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.doexeces.YPDoCollActivity;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.publicbean.YPTopicCollBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPTopicCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

/**
 * 我的收藏-试题：收藏过试题的科目，点开是该科目的收藏试题（YPDoCollActivity）。
 */
public class YPTopicCollFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_coll_class;
    }

    @Override
    protected void initYView(View view) {
        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initYD() {
        // Only pull-down refresh is used, because the subject list arrives whole in one response
        // and there is no next page to load.
        courseRecordRefreshLayout.setEnableLoadMore(false);
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
            // The refresh indicator closes as soon as the request is sent; the data comes later
            // through onScuess or onFaile.
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onHiddenChanged cover both ways the fragment becomes visible: returning to
        // its activity, and being shown again by a show/hide transaction, so favourites changed
        // elsewhere appear.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    /**
     * A fresh presenter is created on every call, with this fragment as its callback view.
     */
    public void getData() {
        new YPTopicCollPresenter(this).colltopic(returnToken());
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // The bindings set the view fields to null when they are cleared, so a response that
        // arrives after the view is gone stops here.
        if (retry == null) return;
        if (o instanceof YPTopicCollBean) {
            YPTopicCollBean bean = (YPTopicCollBean) o;
            // A non-zero err is a refusal from the server: its message is shown as a toast, and
            // whatever was on screen stays as it was.
            if (bean.getErr() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            List<YPTopicCollBean.DataBean> data = bean.getData();
            // A null or empty subject list switches the panel to its empty state. The second line
            // and the retry button are hidden because there is nothing to retry.
            if (data == null || data.isEmpty()) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                imgNet.setBackgroundResource(R.mipmap.yp_nodata_question);
                textOne.setText("还没有收藏试题哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                return;
            }
            netLin.setVisibility(View.GONE);
            courseRecordRecyclerView.setVisibility(View.VISIBLE);
            // Each successful load sets a new adapter, which replaces the previous rows as a
            // whole.
            courseRecordRecyclerView.setAdapter(new SubjectAdapter(data));
        }
    }

    @Override
    public void onFaile(String s) {
        dismissLoading();
        if (textOne == null) return;
        // The message depends on whether the device has any network. With no network it gets the
        // connection message, otherwise the load-failed one; both cases then show retry.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.retry)
    public void onViewClicked(View view) {
        // Retry shows the loading indicator first; onScuess and onFaile both dismiss it.
        showLoading();
        getData();
    }

    /**
     * 一行一个科目
     */
    private class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<YPTopicCollBean.DataBean> list;

        SubjectAdapter(List<YPTopicCollBean.DataBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a single TextView, which onBindViewHolder relies
            // on when it casts itemView.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            view.setBackgroundResource(R.color.white);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the row view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            YPTopicCollBean.DataBean item = list.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), YPDoCollActivity.class);
                // The subject id is passed as a string extra, so an id of 12 becomes "12"; the
                // title goes along as the subject name.
                intent.putExtra("sid", item.getId() + "");
                intent.putExtra("s_name", item.getTitle());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
