package io.dcloud.yuanpei.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading on Glide.
 */
public class GlideUtils {

    /**
     * Loads url (a web address or a local path) into imageView, cropped to a circle, as avatars
     * are shown.
     */
    public static void displayRoundImg(Context context, String url, ImageView imageView) {
        // Glide.with ties the load to the context's lifecycle. A non-square image is
        // centre-cropped before the circle mask.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
