/*
 * Lists the handouts already downloaded for the current student and class type, grouped by
 * subfolder, and lets the user select and delete them in a manage mode. initV builds the storage
 * root from two saved preferences. getData runs from initD and again from every onStart: it shows
 * the count of unfinished Aria downloads, scans each subfolder under the root while skipping names
 * that contain ".part", and gives the non-empty groups to a new HandOutAdapters. onViewClicked
 * uses the texts of toolbarRightTest and all as mode flags and forwards select, unselect and
 * delete to the adapter.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.example.aria_jiandan.util.FileUtils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.HandOutAdapters;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.JiangYiBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Screen of saved handouts; the adapter built in getData owns the per-item selection, and this
 * class only switches modes and updates the shared controls.
 */
public class JiangDownActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    private int num = 0;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    private List<DownloadEntity> temps;
    @BindView(R.id.complete_recy)
    RecyclerView completeRecy;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.num)
    TextView numText;
    @BindView(R.id.xia_num)
    TextView xiaNum;
    List<AbsEntity> mDataEntity = new ArrayList<>();
    @BindView(R.id.re_xia)
    RelativeLayout reXia;
    int unusedCount = 0;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.re_delete)
    RelativeLayout reDelete;
    @BindView(R.id.che_lin)
    LinearLayout cheLin;
    private HandOutAdapters handOutAdapters;
    private JiangYiBean jiangYiBean;
    /**
     * Rebuilt on each getData call: one bean per subfolder that still holds at least one finished
     * file.
     */
    private List<JiangYiBean> list;
    private List<JiangYiBean> numlist;
    /**
     * Root folder ending in a slash; getData appends subfolder names straight onto it, so the
     * trailing slash must stay.
     */
    String path;
    private List<JiangYiBean.DetailBean> detail;
    private List<JiangYiBean.DetailBean> details;
    private HashSet<String> set;
    private JiangYiBean jiangYiBeans;
    private ArrayList<String> strings;


    @Override
    public int getActivityLayout() {
        return R.layout.activity_jiang_down;
    }


    @Override
    protected void initV() {
        toolbarTitle.setText("下载资料");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");

        toolbarRightTest.setTextColor(ContextCompat.getColor(this, R.color.lan));
        // Registers this activity with Aria so Aria can deliver its download callbacks here.
        Aria.download(this).register();
        String sp = SharedPreferencesUtil.getInstance(this).getSP("stu_id");
        String sp1 = SharedPreferencesUtil.getInstance(this).getSP("class_type");
        // Example: stu_id "42" and class_type "3" give "<external files dir>/JiangYi/42/3/", the
        // same root that JiangYiActivity saves downloads under.
        path = this.getExternalFilesDir("").getAbsolutePath()+"/JiangYi/" + sp + "/" + sp1 + "/";
    }

    /**
     * Reloads from disk each time the screen becomes visible, so files that finished on the
     * download screen (opened through re_xia) appear on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (list != null) {
            list.clear();
        }
        getData();
    }

    /**
     * Builds a new list and a new adapter from the folder tree on every call, so nothing carries
     * over from an earlier call except the view state.
     */
    public void getData() {
        List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
        if (allNotCompleteTask != null) {
            xiaNum.setText("共" + allNotCompleteTask.size() + "个");
        } else {
            xiaNum.setText("共0个");
        }
        list = new ArrayList<>();
        set = new HashSet<>();
        // Each name under the root is treated as a group; listing path plus that name gives its
        // files, and a null listing skips the entry.
        List<String> filesAllName = FileUtils.getFilesAllName(path);
        if (filesAllName != null) {
            for (int i = 0; i < filesAllName.size(); i++) {
                jiangYiBean = new JiangYiBean();
                List<String> filesAllName1 = FileUtils.getFilesAllName(path + filesAllName.get(i));
                if (filesAllName1 != null) {
                    // The sort is lexicographic, so "1.pdf", "10.pdf", "2.pdf" appear in that
                    // order.
                    Collections.sort(filesAllName1);
                    detail = new ArrayList<>();
                    jiangYiBean.setName(filesAllName.get(i));
                    for (int j = 0; j < filesAllName1.size(); j++) {
                        JiangYiBean.DetailBean detailBean = new JiangYiBean.DetailBean();
                        //可能遇到未下载完成文件
                        if (filesAllName1.get(j).contains(".part")){
                            continue;
                        }
                        detailBean.setFilename(filesAllName1.get(j));
                        detail.add(detailBean);
                        // detailBeans is set only after a file is kept, so this loop never sets it
                        // for a folder that holds only ".part" files.
                        jiangYiBean.setDetailBeans(detail);
                    }
                    if (jiangYiBean != null && jiangYiBean.getDetailBeans() != null) {

                        // Example: a.pdf, b.pdf and c.pdf.part give num 2 and the folder is
                        // listed; a folder with no kept file is left out.
                        int size = jiangYiBean.getDetailBeans().size();
                        jiangYiBean.setNum(size);
                        if (size != 0) {
                            list.add(jiangYiBean);
                        }

                    }
                }
            }
        }
        // The adapter receives the select checkbox, the all label, the count text, the manage
        // toggle and the delete bar along with the list.
        handOutAdapters = new HandOutAdapters(this, list, isSelect, all, numText, "", toolbarRightTest,reDelete);
        completeRecy.setLayoutManager(new LinearLayoutManager(this));
        completeRecy.setAdapter(handOutAdapters);
    }


    @Override
    protected void initD() {
        getData();

    }


    @OnClick({R.id.toolbar_right_test, R.id.im_back, R.id.delete, R.id.re_delete, R.id.re_xia, R.id.all,R.id.is_select,R.id.che_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_test:
                // The label text is the mode flag: "管理" means not managing. The strings set here
                // must match the ones compared, or the toggle stops switching.
                if (toolbarRightTest.getText().equals("管理")) {
                    toolbarRightTest.setText("取消");
                    handOutAdapters.setGuan(true);
                    all.setText("全选");
                    reDelete.setVisibility(View.VISIBLE);
                } else {
                    toolbarRightTest.setText("管理");
                    handOutAdapters.setGuan(false);
                    // Leaving manage mode also clears every selection and resets the checkbox to
                    // its default drawable, so no stale selection survives into the next session.
                    handOutAdapters.unSelectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.moren);
                    reDelete.setVisibility(View.GONE);
                }


                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.delete:
                // The folders are not rescanned here; the list changes only through the adapter
                // until the next onStart.
                handOutAdapters.deletingData();
                numText.setText("共0个");
                reDelete.setVisibility(View.GONE);
                handOutAdapters.setGuan(false);
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.drawable.moren);
                toolbarRightTest.setText("管理");
                break;
            // Opens the download queue; returning from it triggers onStart and a rescan.
            case R.id.re_xia:
                IntentClass(MultiDownloadActivity.class);
                break;
            // The checkbox has no action of its own; select-all is handled by the che_lin row.
            case R.id.is_select:

                break;
            case R.id.che_lin:
                // The all label serves as the second flag: "全选" means nothing is selected in bulk
                // yet.
                if (all.getText().equals("全选")) {
                    handOutAdapters.selectAll();
                    isSelect.setChecked(true);
                    isSelect.setBackgroundResource(R.drawable.gou);
                    all.setText("取消");

                } else {
                    all.setText("全选");
                    handOutAdapters.unSelectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.moren);
                }

                break;

        }
    }

}
