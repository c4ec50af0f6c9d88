/*
 * Shows a PDF by drawing each page into a bitmap as wide as the screen and stacking one image per
 * page in a vertical container. initD reads the "url" extra and chooses a path. A value starting
 * with "http" goes through download, which saves it to a cache file and hands that file to show on
 * the UI thread. Any other non-empty value is opened directly as a local path. Any failure while
 * opening or rendering ends in the same failure toast.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.util.DownloadUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.io.File;


/**
 * 查看协议: the contract PDF at the "url" extra (an address, downloaded first, or a local file),
 * its pages drawn one under another; "name" is the title when given.
 */
public class ShowPdfActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lin_pages)
    LinearLayout linPages;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initV() {
        String name = getIntent().getStringExtra("name");
        toolbarTitle.setText(TextUtils.isEmpty(name) ? "查看协议" : name);
    }

    @Override
    protected void initD() {
        String url = getIntent().getStringExtra("url");
        // Null and empty both fail here, before any file or network work starts.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showText(this, "协议加载失败");
        } else if (url.startsWith("http")) {
            download(url);
        } else {
            show(new File(url));
        }
    }

    private void download(String url) {
        // Each download uses the same file name in the app's cache directory.
        File file = new File(getCacheDir(), "contract.pdf");
        DownloadUtil.download(url, file.getPath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // show touches views, so the result is posted to the UI thread whatever thread the
                // listener is called on.
                runOnUiThread(() -> show(file));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String e) {
                runOnUiThread(() -> ToastUtil.showText(ShowPdfActivity.this, "协议加载失败"));
            }
        });
    }

    private void show(File file) {
        // The field is null once the views are unbound, for example when the screen closed before
        // a download finished; rendering is then skipped.
        if (linPages == null) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio at screen width, using integer
                // division: a 612×792 page on a 1080-pixel screen gives 1080*792/612 = 1397
                // pixels.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Rendering paints only the page content, so the bitmap is filled white first;
                // otherwise unpainted areas would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                linPages.addView(image);
            }
        } catch (Exception e) {
            ToastUtil.showText(this, "协议加载失败");
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }
}
