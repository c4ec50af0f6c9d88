/*
 * Shows one course's handouts page by page and turns each entry into a PDF download item under the
 * same per-student folder that JiangDownActivity reads. initD reads sid and videoTitle from the
 * Intent and asks JiangYiPresenter for page 1. onScuess appends each page to list, rebuilds
 * matching URL and name lists from all rows so far, and passes them to createMultiTestList. Page 1
 * creates a FileListAdapter and later pages replace its data. Pull-to-refresh resets to page 1
 * after clearing the lists, load-more advances the page, both after a one-second delay, and
 * onFaile steps the page back.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.example.aria_jiandan.mutil.FileListAdapter;
import com.example.aria_jiandan.mutil.FileListEntity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.HandOutBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.project.JiangYiPresenter;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JiangYiActivity extends BaseActivity implements Contract.BaseView {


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
    @BindView(R.id.re)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    private FileListAdapter mAdapter;
    private String p_name;
    private String sid;
    private JiangYiPresenter jiangYiPresenter;
    /**
     * All rows received since the last refresh, across every page.
     */
    private List<HandOutBean.DataBean.ListBean> list;
    /**
     * datalist and namelist are parallel: index i of each comes from row i of list.
     */
    private List<String> datalist;
    private List<String> namelist;
    /**
     * The page just requested; starts at 1 and decides whether onScuess creates the adapter or
     * updates it.
     */
    private int page = 1;
    private String fileName;
    private String videoTitle;
    List<FileListEntity> mutilist;
    List<FileListEntity> mData = new ArrayList<>();

    @Override
    public int getActivityLayout() {
        return R.layout.activity_jiang_yi;
    }

    @Override
    protected void initV() {
        // Registers this activity with Aria so download callbacks can reach it while the items are
        // downloading.
        Aria.download(this).register();
        toolbarTitles.setText("讲义列表");
        shoucang.setText("暂无讲义");
        // Adds SwipeRecyclerView's built-in load-more footer, which loadMoreListener below drives.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreListener(loadMoreListener); // 加载更多的监听。
        swipeContent.setOnRefreshListener(refreshListener);
    }


    @Override
    protected void initD() {
        mutilist = new ArrayList<>();
        datalist = new ArrayList<>();
        namelist = new ArrayList<>();
        list = new ArrayList<>();
        Intent intent = getIntent();
        // sid goes to the presenter with every page request; videoTitle names the subfolder the
        // PDFs are saved in.
        sid = intent.getStringExtra("sid");
        videoTitle = intent.getStringExtra("videoTitle");
        intent.getStringExtra("name");
        jiangYiPresenter = new JiangYiPresenter(this);
        getData(page);
    }

    /**
     * 为每个下载地址生成下载条目，文件名补全为 .pdf，保存到讲义目录 s 下
     */
    public List<FileListEntity> createMultiTestList(List<String> downloadUrl, String s, List<String> strings) {
        List<FileListEntity> temps = new ArrayList<>();

        String sp = SharedPreferencesUtil.getInstance(this).getSP("stu_id");
        String sp1 = SharedPreferencesUtil.getInstance(this).getSP("class_type");
        // Same root as in JiangDownActivity, so finished files show up there under the subfolder
        // s.
        String baseDir = this.getExternalFilesDir("").getAbsolutePath() + "/JiangYi/" + sp + "/" + sp1 + "/";
        File baseFolder = new File(baseDir);
        File titleFolder = new File(baseDir + s + "/");
        // Example: root ".../JiangYi/42/3/" and s "../x" resolve to ".../JiangYi/42/x", which lies
        // outside the root, so an empty list is returned.
        if (!isWithin(baseFolder, titleFolder)) {
            return temps;
        }

        // strings must have at least as many entries as downloadUrl; onScuess fills both from the
        // same rows, so their sizes match.
        for (int i = 0; i < downloadUrl.size(); i++) {
            FileListEntity entity = new FileListEntity();

            // "Lesson 1" becomes "Lesson 1.pdf", while "a.pdf" is kept as is.
            if (strings.get(i).endsWith(".pdf")) {
                fileName = strings.get(i);
            } else {
                fileName = strings.get(i) + ".pdf";
            }
            String downloadPath = baseDir + s + "/" + fileName;
            File target = new File(downloadPath);
            // A name that would leave titleFolder, such as "../b.pdf", or resolve to the folder
            // itself is skipped, so the result can be shorter than downloadUrl.
            if (!isWithin(titleFolder, target) || isSamePath(titleFolder, target)) {
                continue;
            }
            entity.name = fileName;
            // The download URL serves as the item's key.
            entity.key = downloadUrl.get(i);
             entity.downloadPath = downloadPath;

            temps.add(entity);
        }
        return temps;
    }

    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Adding the separator keeps "/a/bc" from counting as inside "/a/b"; an exact match
            // counts as inside.
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the caller builds nothing for
            // it.
            return false;
        }
    }

    private static boolean isSamePath(File a, File b) {
        try {
            return a.getCanonicalPath().equals(b.getCanonicalPath());
        } catch (IOException e) {
            // An unresolvable path counts as the same, so createMultiTestList skips that item.
            return true;
        }
    }

    // 刷新监听。
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // After one second the lists are emptied and page 1 is requested, so the response is
            // appended to an empty list; the spinner is hidden without waiting for that response.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (list != null) {
                        list.clear();
                    }
                    if (datalist != null) {
                        datalist.clear();
                    }
                    if (namelist != null) {
                        namelist.clear();
                    }

                    page = 1;

                    getData(page);
                    // unbind sets swipeContent to null, and this delayed runnable can run after
                    // that.
                    if (swipeContent != null) {
                        swipeContent.setRefreshing(false);
                    }
                }
            }, 1000);
        }
    };
    private SwipeRecyclerView.LoadMoreListener loadMoreListener =
            new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // page goes up before the request; onFaile undoes the increase if the request
                    // fails.
                    page++;
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData(page);
                        }
                    }, 1000);
                }
            };

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object msg) {
        if (msg instanceof HandOutBean) {

            HandOutBean handOutBean = (HandOutBean) msg;
            HandOutBean.DataBean data = handOutBean.getData();

            if (handOutBean.getErr() == 0) {
                // An empty page tells SwipeRecyclerView that the data is not empty and that no
                // more pages follow; page keeps its increased value.
                if (data.getList() == null || data.getList().size() <= 0) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreFinish(false, false);
                    }
                } else {
                    // A page adds to those before it; the refresh clears the list before page 1.
                    list.addAll(data.getList());
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    // All list building happens inside this check, so nothing is built after img
                    // has been unbound.
                    if (img != null) {
                        img.setVisibility(View.GONE);
                        shoucang.setVisibility(View.GONE);
                        // Rebuilt from every row loaded so far: with pages of 10 rows, both lists
                        // hold 20 entries after page 2.
                        if (datalist != null) {
                            datalist.clear();
                        }
                        if (namelist != null) {
                            namelist.clear();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            datalist.add(list.get(i).getR_url());
                            namelist.add(list.get(i).getR_nname());
                        }

                        List<FileListEntity> multiTestList = createMultiTestList(datalist, videoTitle, namelist);
                        // Page 1 creates the adapter; later pages give it the whole accumulated
                        // list, not just the new rows.
                        if (page == 1) {
                            mAdapter = new FileListAdapter(this, multiTestList);
                            recyclerView.setAdapter(mAdapter);
                        } else if (page > 1) {
                            mAdapter.setData(multiTestList);
                            mAdapter.notifyDataSetChanged();
                        }

                        // Reports that more pages may follow, which keeps the load-more footer
                        // active.
                        recyclerView.loadMoreFinish(false, true);
                    }
                }

            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Undoes the load-more increase so the next scroll asks for the same page again; page
        // never drops below 1 here.
        if (page > 1) {
            page--;
        }
        if (recyclerView != null) {
            recyclerView.loadMoreFinish(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jiangYiPresenter != null) {
            // Stops the presenter so that no response arrives after the activity is destroyed.
            jiangYiPresenter.stop();
        }
    }

    private void getData(int page) {
        // Each request sends the page number, the course sid and the token from BaseActivity.
        jiangYiPresenter.handouts(page, sid, returnToken());
    }
}
