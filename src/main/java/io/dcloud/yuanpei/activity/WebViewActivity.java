package io.dcloud.yuanpei.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;

/**
 * 网页: the page at the "url" extra, or, without one, the 隐私政策 page. "type" 1 is the
 * real-name verification page and 2 the signing page of the e-contract service; leaving them
 * answers 3001 or 3004 with "results" 1, so the course and live tabs check the state again.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Read in initD and used again in finish() to pick the result code.
     */
    private int type;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_web_view;
    }

    /**
     * Title of the page shown when no url is given.
     */
    protected String pageTitle() {
        return "隐私政策";
    }

    @Override
    protected void initV() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initD() {
        type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // Without a url the web view is hidden and a placeholder line is shown. Subclasses change
        // only the title through pageTitle(). The result for type 1 or 2 is still sent on finish.
        if (TextUtils.isEmpty(url)) {
            // The app holds no text of its own for these pages.
            toolbarTitle.setText(pageTitle());
            tvContent.setText("此页为" + pageTitle() + "页面。");
            tvContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return;
        }
        // A given name wins over the title picked by type.
        if (!TextUtils.isEmpty(name)) {
            toolbarTitle.setText(name);
        } else if (type == 1) {
            toolbarTitle.setText("实名认证");
        } else if (type == 2) {
            toolbarTitle.setText("签署协议");
        } else {
            toolbarTitle.setText("查看协议");
        }
        webView.loadUrl(url);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Overriding finish() rather than the back button covers both im_back and system back, since
     * the default back handling also calls finish().
     */
    @Override
    public void finish() {
        // setResult must run before super.finish(), which is what hands the result to the caller.
        if (type == 1 || type == 2) {
            Intent data = new Intent();
            data.putExtra("results", 1);
            // Type 1 gives 3001 and type 2 gives 3004. Other types leave the result unset.
            setResult(type == 1 ? 3001 : 3004, data);
        }
        super.finish();
    }
}
