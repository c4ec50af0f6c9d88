/*
 * Reads a list of image addresses and a start position from the Intent. It fills a ViewPager with
 * one zoomable PhotoView per address, each loaded through Glide. The pager adapter builds and
 * removes pages as the pager needs them. The page-change listener and showIndex keep the toolbar
 * title showing the current page number.
 */
package io.dcloud.yuanpei.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片: the images of the "list" extra (addresses without their "http://"), one a page,
 * starting at "currentPosition".
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> list;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initV() {
    }

    @Override
    protected void initD() {
        // A missing extra becomes an empty list, so getCount returns 0 instead of failing on null.
        list = getIntent().getStringArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so comparing by
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Passing the activity to Glide.with ties the load to the activity's lifecycle.
                Glide.with(PhotoViewActivity.this).load("http://" + list.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the view added in instantiateItem, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int current = getIntent().getIntExtra("currentPosition", 0);
        viewPager.setCurrentItem(current);
        // Needed when current is 0: the pager is already on page 0, so setCurrentItem fires no
        // onPageSelected.
        showIndex(current);
    }

    private void showIndex(int position) {
        // Shows the page counting from 1; for example, position 2 of 5 images gives 查看图片(3/5).
        toolbarTitle.setText("查看图片(" + (position + 1) + "/" + list.size() + ")");
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }
}
