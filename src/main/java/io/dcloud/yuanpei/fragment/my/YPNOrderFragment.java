/*
 * Shows one tab of the user's orders, filtered by the state string given to newInstance, and lets
 * the user pay an order or view and save its agreements. Every resume sends an order request
 * through YPOrderDetailPresenter, and replies come back through onScuess or onFaile, told apart by
 * their type. An order list fills the page, while an agreement list fills a dialog built by
 * getPopAgreement. Saving an agreement chains two FaddApi calls, a token and then a download URL,
 * and keeps the URL in download_url so the permission callback can reuse it. That URL is loaded in
 * an off-screen WebView whose download event hands the file link to DownloadUtil, which writes
 * into the app's external files folder.
 */
package io.dcloud.yuanpei.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.jiangyi.ShowPdfActivity;
import io.dcloud.yuanpei.activity.my.YPMyPayActivity;
import io.dcloud.yuanpei.adapter.mine.MineLookOrderListAdapter;
import io.dcloud.yuanpei.adapter.mine.MineOrderListAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPLookOrderBean;
import io.dcloud.yuanpei.bean.mine.YPOrderListClass;
import io.dcloud.yuanpei.fadada.FaddApi;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPOrderDetailPresenter;
import io.dcloud.yuanpei.util.DownloadUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ScreenListenerUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the presenter's view; the bound fields below are set and later nulled by
 * YPNOrderFragment_ViewBinding, so they are null once unbind has run.
 */
public class YPNOrderFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Panel holding imgNet, textOne, textTwo and retry, reused for both the empty-list state and
     * the load-error state.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Order state filter from newInstance; sent as the "state" request field and also handed to
     * MineOrderListAdapter.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set by getPopAgreement from the newest dialog's layout, so that method must run before the
     * agreement adapter is attached.
     */
    private RecyclerView recycler;
    private ImageView imgBtn;
    private TextView content_text;
    /**
     * Last contract download URL from InspectContract, read again in onRequestPermissionsResult
     * after the user answers the permission prompt.
     */
    private String download_url;
    private String mime;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ArrayList<YPLookOrderBean> YPLookOrderBeans;

    public YPNOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static YPNOrderFragment newInstance(String param1, String param2) {
        YPNOrderFragment fragment = new YPNOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the empty constructor alone, mParam1 stays null and getData
        // maps "state" to null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initYView(View rootView) {

    }

    @Override
    protected void initYD() {
        // The error/empty panel starts hidden; only noData or errorData makes it visible.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new presenter bound to this view; the reply arrives later in onScuess or
     * onFaile, not as a return value.
     */
    public void getData() {
        YPOrderDetailPresenter yp = new YPOrderDetailPresenter(this);
        Map<String, Object> maps = new HashMap<>();
        maps.put("state", mParam1);
        yp.getOrder(returnToken(), maps);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from the pay
        // screen.
        getData();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_order;
    }

    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // Shows the loading state that onScuess or onFaile dismisses when the reply comes
                // in.
                showLoading();
                getData();
                break;
            case R.id.net_lin:
                // A tap on the panel itself has no action.
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // The reply may arrive after unbind has nulled the bound views, so stop here instead of
        // touching them.
        if (dataQuestionBank == null) {
            return;
        }
        // Order-list reply: err 0 with a non-empty list fills the page, err 0 with a null or empty
        // list shows the empty state, and any other err toasts the server message.
        if (o instanceof YPOrderListClass) {
            YPOrderListClass yp = (YPOrderListClass) o;
            int err = yp.getErr();
            String msg = yp.getMsg();
            if (err == 0) {
                List<YPOrderListClass.DataBean> data = yp.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        dataQuestionBank.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        // A new adapter and layout manager replace the previous ones on each load.
                        MineOrderListAdapter mineOrderListAdapter = new MineOrderListAdapter(getContext(), data, mParam1);
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                        dataQuestionBank.setAdapter(mineOrderListAdapter);
                        // The listeners index into data, the same list the adapter shows, so
                        // position maps directly to an order.
                        mineOrderListAdapter.setOnItemClickListener(new MineOrderListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                int id = data.get(position).getId();
                                String real_price = data.get(position).getReal_price();
                                Intent intent = new Intent(getContext(), YPMyPayActivity.class);
                                // The order id is sent as a string, e.g. id 57 becomes "57";
                                // request code 1002 is matched in onActivityResult.
                                intent.putExtra("orderid", id + "");
                                intent.putExtra("price", real_price);
                                startActivityForResult(intent, 1002);
                            }

                            @Override
                            public void OnItemClicks(View view, int position) {
                                //获取协议
                                int id = data.get(position).getId();
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("order_id", id);
                                // Agreement lookup for this order; its YPLookOrderBean reply comes
                                // back through the second branch of onScuess.
                                YPOrderDetailPresenter yp = new YPOrderDetailPresenter(YPNOrderFragment.this);
                                yp.getLookOrder(returnToken(), maps);
                            }
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        } else if (o instanceof YPLookOrderBean) {
            // Agreement reply: only err 0 with a non-empty list opens the dialog, an empty list
            // toasts, and a non-zero err or a null list shows nothing.
            YPLookOrderBean yp = (YPLookOrderBean) o;
            int err = yp.getErr();
            String msg = yp.getMsg();
            if (err == 0) {
                List<YPLookOrderBean.DataBean> datas = yp.getData();
                if (datas != null) {
                    if (datas.size() > 0) {
                        //初始化Dialog
                        getPopAgreement();
                        // getPopAgreement has just replaced recycler with the new dialog's list,
                        // so this adapter lands in the dialog that is now showing.
                        MineLookOrderListAdapter mineLookOrderListAdapter = new MineLookOrderListAdapter(getContext(), datas);
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        recycler.setAdapter(mineLookOrderListAdapter);
                        mineLookOrderListAdapter.setOnItemClickListener(new MineLookOrderListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                // An empty URL or the literal "0" means there is no viewable
                                // document, so the tap is ignored.
                                if (!TextUtils.isEmpty(datas.get(position).getUrl()) && !datas.get(position).getUrl().equals("0")) {
                                    Log.e("TAG", "OnItemClick: 0000009999" + datas.get(position).getUrl());
                                    Intent intent;
                                    // The suffix decides the screen: a URL ending in ".pdf" opens
                                    // ShowPdfActivity, anything else opens WebViewActivity, and
                                    // both get the same three extras.
                                    if (datas.get(position).getUrl().endsWith(".pdf")) {
                                        intent = new Intent(getContext(), ShowPdfActivity.class);
                                    } else {
                                        intent = new Intent(getContext(), WebViewActivity.class);
                                    }
                                    intent.putExtra("url", datas.get(position).getUrl());
                                    intent.putExtra("type", 3);
                                    intent.putExtra("name", "");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void OnItemClickDown(View view, int position) {
                                // A non-empty URL is required, but the file itself is fetched by
                                // InspectContract from bill_no and agr_id, not from this URL.
                                if (!TextUtils.isEmpty(datas.get(position).getUrl())) {
                                    int agr_id = datas.get(position).getAgr_id();
                                    String bill_no = datas.get(position).getBill_no();
                                    InspectContract(bill_no, agr_id);
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), "暂无协议", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * Two chained callbacks: regaccessToken must answer with code 0 before regContract is called
     * at all, and regContract must also answer with code 0 before a download URL is taken.
     */
    public void InspectContract(String bill_no, int agr_id) {
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("tag", "onResponse");
                    int i = JSON.parseObject(response).getIntValue("code");
                    if (i == 0) {
                        // The data field is a JSON string parsed a second time to reach
                        // access_token; download_url below is read the same two-level way.
                        String data = JSON.parseObject(response).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");

                        // The token is stored under "access_token" before regContract runs.
                        SharedPreferencesUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.regContract(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);
                                try {
                                    int i = JSON.parseObject(response).getIntValue("code");
                                    if (i == 0) {
                                        String data = JSON.parseObject(response).getString("data");
                                        // Kept in a field so the permission result handler can
                                        // load it after the user answers the prompt.
                                        download_url = JSON.parseObject(data).getString("download_url");
                                        // Activity.checkSelfPermission exists only from API 23, so
                                        // the permission step is gated on that level.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            checkAndRequestPermission(download_url);
                                        }

                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, bill_no, agr_id);

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void openAssignFolder(String realFilePath, String filePath) {
        File direct = new File(realFilePath);
        if (!direct.exists()) {
            return;
        }
        File downFile = new File(filePath);
        if (!downFile.exists()) {
            // 如果文件不存在
            return;
        }
        Log.e("tag", "openAssignFolder: " + direct.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider",
                    direct), "file/*");
            Uri uri1 = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider",
                    downFile);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(direct), "file/*");
            Uri uri1 = Uri.fromFile(downFile);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1));
        }
        DownloadManager systemService = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        systemService.addCompletedDownload(downFile.getName(), downFile.getName(),
                true, "application/pdf", downFile.getAbsolutePath(), downFile.length(), false);

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", "openAssignFolder: " + e.getMessage());
        }

    }

    /**
     * Saves into download/app/ under the app's external files directory, creating it if needed;
     * e.g. fname "contract.pdf" ends up as .../download/app/contract.pdf, passed to DownloadUtil
     * as the target path.
     */
    private void download(String durl, String fname) {
        File rootFile = new File(getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        String fileName = fname;
        String realFilePath = getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/" + fileName;
        DownloadUtil.download(durl,
                realFilePath,
                new DownloadUtil.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(final String path) {
                        // The fragment may be detached by the time the download finishes; with no
                        // activity there is nothing to post to.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在子线程中执行Toast，需要runOnUiThread方法支撑
                                if (getActivity() == null) {
                                    return;
                                }
                                // A success report whose file is not on disk is dropped without a
                                // broadcast or toast.
                                File file = new File(path);
                                if (!file.exists()) {
                                    return;
                                }
                                // The content URI uses the authority <package>.fileProvider, which
                                // has to match a FileProvider declared for this app or
                                // getUriForFile throws.
                                Uri uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider",
                                        file);
                                getActivity().sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                                // Lists the file among the system's downloads: scannable by the
                                // media scanner, typed application/pdf, and with no extra
                                // notification.
                                DownloadManager systemService = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                systemService.addCompletedDownload(file.getName(), file.getName(),
                                        true, "application/pdf", file.getAbsolutePath(), file.length(), false);
                                ToastUtil.showText(getActivity(), "下载成功");
                            }
                        });

                        Log.e("tag", "onDownloadSuccess: " + path);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Progress is only written to the log.
                        Log.e("tag", "onDownloading: " + progress);
                    }

                    @Override
                    public void onDownloadFailed(String e) {
                        Log.e("tag", "onDownloadFailed: " + e);
                    }
                });
    }

    /**
     * Collects missing permissions, of which WRITE_EXTERNAL_STORAGE is the only one checked. With
     * none missing the download starts at once; otherwise the system prompt is shown with request
     * code 1024 and onRequestPermissionsResult takes over.
     */
    private void checkAndRequestPermission(String download_url) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，直接加载下载地址
        if (lackedPermission.size() == 0) {
            // This WebView is never added to a layout; it loads download_url only so that its
            // DownloadListener fires when the URL resolves to a file download.
            WebView mWebView = new WebView(getActivity());
            // A plain WebViewClient keeps redirects inside this WebView instead of handing them to
            // a browser.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebView.loadUrl(download_url);
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String durl, String uaString, String cdString, String mimetype, long l) {
                    // The name comes from the Content-Disposition header when present, otherwise
                    // from the URL path and MIME type.
                    String fname = URLUtil.guessFileName(durl, cdString, mimetype);
                    Log.e("tag", "onDownloadStart: " + fname);
                    download(durl, fname);

                }
            });
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Code 1024 ties the answer to the branch in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the 1024 request from checkAndRequestPermission are handled here.
        if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) { // 如果所有的权限都授予了
                // download_url is set by InspectContract; with none stored there is nothing to
                // load.
                if (TextUtils.isEmpty(download_url)) {
                    return;
                }
                // Same off-screen WebView download start as in checkAndRequestPermission.
                WebView mWebView = new WebView(getActivity());
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                mWebView.loadUrl(download_url);
                mWebView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(final String durl, String uaString, String cdString, String mimetype, long l) {
                        String fname = URLUtil.guessFileName(durl, cdString, mimetype);
                        Log.e("tag", "onDownloadStart: " + fname);
                        download(durl, fname);
                    }
                });

            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Any request failure, whether for the order list or an agreement, ends in the error
        // panel.
        dismissLoading();
        errorData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the pay screen started from an order item; result code 100 moves the static
        // pager ORDERPAGER to index 1, its second page, when one is set.
        if (requestCode == 1002 && resultCode == 100) {
            if (ConstantsYuanPei.ORDERPAGER != null) {
                ConstantsYuanPei.ORDERPAGER.setCurrentItem(1);
            }
        }
    }


    public void errorData() {
        // Returns if unbind cleared the views before the failure arrived.
        if (textOne == null) {
            return;
        }
        // No network shows the network-error image and text; with a network the failure is shown
        // as a load error. Both cases show retry and hide the list.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    public void noData() {
        // The empty state hides retry and the second line, grays the first line and shows the
        // no-data image in the shared panel.
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.yp_nodata_teacher);
        retry.setVisibility(View.GONE);
    }

    /**
     * Each call inflates a new dialog and registers a new screen-state listener, which ends when
     * the dialog is dismissed.
     */
    public void getPopAgreement() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.look_order_content, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        // Not cancelable: back and outside taps do nothing, so the dialog closes only through
        // imgBtn or a screen event below.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        // These fields are overwritten on every call, so they point at the newest dialog's views.
        imgBtn = inflate.findViewById(R.id.look_order_content_dialog_imgBtn);
        recycler = inflate.findViewById(R.id.look_order_content_Recycler);
        content_text = inflate.findViewById(R.id.look_order_content_text);
        //分发监听屏幕状态
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(getContext());
        // Screen on, screen off and unlock all dismiss the dialog.
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });
        alertDialog.setOnDismissListener(dialog -> screenListenerUtils.unregisterListener());
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Clears the window background so only the inflated layout's own drawing is visible.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


    }
}
