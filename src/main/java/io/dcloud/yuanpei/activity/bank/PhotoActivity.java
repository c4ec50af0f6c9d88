package io.dcloud.yuanpei.activity.bank;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private PhotoViewAttacher mAttacher;
    private Bitmap bitmap;
    @BindView(R.id.photoview)
    PhotoView photoview;


    @Override
    protected void initV() {

        String url = getIntent().getStringExtra("url");

        // The view's own attacher is used; PhotoView refreshes it itself once the
        // asynchronous load has delivered the image.
        mAttacher = photoview.getAttacher();
        Glide.with(PhotoActivity.this).load("http://" + url).into(photoview);
        mAttacher.update();



    }

    @Override
    protected void initD() {
        toolbarTitle.setText("查看图片");
    }


    @Override
    public int getActivityLayout() {
        return R.layout.activity_photo;
    }


    /**
     * Both the image and the back button are routed here, but only the back button acts, by
     * finishing the activity.
     */
    @OnClick({R.id.photoview, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photoview:
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
