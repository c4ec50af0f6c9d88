/*
 * Lists the user's own questions with the teacher's answers, ten per page, with pull-down refresh
 * and pull-up load more. page holds the page last asked for, and list holds every item received so
 * far. The single adapter reads list directly, so list must only change right before
 * notifyDataSetChanged. refresh() restarts from page 1 and load more asks for the next page;
 * onScuess replaces or appends according to page, and onFaile moves page back so the same page is
 * asked for again. All requests go through one presenter created in initYD and stopped in
 * onDestroy.
 */
package io.dcloud.yuanpei.fragment.question;

import android.text.TextUtils;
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
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.mine.YPQuestListClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPAskQuestionPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线答疑-我的问题：提过的问题和老师的回复，分页加载
 */
public class YPQuesListFragment extends BaseFragment implements Contract.BaseView {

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

    /**
     * The page size sent to the server. It is also the end test: a page with fewer items than this
     * ends paging.
     */
    private static final int COUNT = 10;
    private int page = 1;
    private final List<YPQuestListClass.DataBean> list = new ArrayList<>();
    /**
     * Created along with the fragment and attached once in initYView; it always shows the shared
     * list field.
     */
    private final QuesAdapter adapter = new QuesAdapter();
    private YPAskQuestionPresenter presenter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_coll_class;
    }

    @Override
    protected void initYView(View view) {
        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseRecordRecyclerView.setAdapter(adapter);
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
            // As with load more below, the indicator closes when the request is sent, not when the
            // answer returns.
            refreshLayout.finishRefresh();
        });
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the request; if the request fails, onFaile moves it back.
            page++;
            getData();
            refreshLayout.finishLoadMore();
        });
    }

    @Override
    protected void initYD() {
        // getData calls this presenter, so no fetch may start before initYD has run.
        presenter = new YPAskQuestionPresenter(this);
    }

    /**
     * 切到本页时刷新，刚提交的问题随之出现（页面只在当前页时 resume）
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    private void refresh() {
        page = 1;
        // Clears the no-more-data state left by an earlier short page, so load more works again
        // after a refresh.
        courseRecordRefreshLayout.setNoMoreData(false);
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", COUNT);
        presenter.getquesList(returnToken(), map);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (retry == null) return;
        if (o instanceof YPQuestListClass) {
            YPQuestListClass bean = (YPQuestListClass) o;
            if (bean.getErr() != 0) {
                ToastUtil.showText(getContext(), bean.getMsg());
                return;
            }
            List<YPQuestListClass.DataBean> data = bean.getData();
            // Page 1 replaces the list and any later page is appended. After pages 1 and 2 of 10
            // items each, the list holds 20 rows.
            if (page == 1) {
                list.clear();
            }
            if (data != null) {
                list.addAll(data);
            }
            // A short or missing page marks the end. For example, page 3 returning 4 items adds
            // them and stops load more until the next refresh.
            if (data == null || data.size() < COUNT) {
                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.notifyDataSetChanged();
            // Emptiness is judged on the whole list, not on this page, so an empty later page
            // leaves the earlier rows on screen.
            if (list.isEmpty()) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                imgNet.setBackgroundResource(R.mipmap.yp_nodata_question);
                textOne.setText("还没有提问哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
            } else {
                netLin.setVisibility(View.GONE);
                courseRecordRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFaile(String s) {
        dismissLoading();
        // Undoes the increment made by load more. A failed page 3 sets page back to 2, so the next
        // pull asks for page 3 again; page 1 stays 1. This runs before the view check, so the
        // count stays right even after the view is gone.
        if (page > 1) {
            page--;
        }
        if (textOne == null) return;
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
        // Any failure, including one on a later page, hides the list behind the error panel. list
        // keeps its rows, and they show again on the next successful load.
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.retry)
    public void onViewClicked(View view) {
        showLoading();
        // Retry restarts from page 1 rather than repeating the page that failed.
        refresh();
    }

    private class QuesAdapter extends RecyclerView.Adapter<QuesAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_ques_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            YPQuestListClass.DataBean item = list.get(position);
            holder.title.setText(item.getTitle());
            holder.content.setText(item.getContent());
            // A null or empty answer shows a waiting-for-reply line; otherwise the answer is shown
            // after a teacher-reply prefix.
            holder.answer.setText(TextUtils.isEmpty(item.getAnswer()) ? "等待老师回复" : "老师回复：" + item.getAnswer());
            holder.time.setText(DateUtil.getStringTime(item.getAdd_at()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Row views are looked up once per holder, when the row is inflated, and are reused on
             * every bind.
             */
            final TextView title, content, answer, time;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.ques_title);
                content = itemView.findViewById(R.id.ques_content);
                answer = itemView.findViewById(R.id.ques_answer);
                time = itemView.findViewById(R.id.ques_time);
            }
        }
    }
}
