/*
 * Loads an image URL into a view through Glide, showing the placeholder while loading and on
 * failure.
 */
package com.selrono.aiai_1.widget.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {
    /**
     * 加载网络图片，加载中与失败时显示 placeholder
     */
    public static void setPhotoFast(Context context, BitmapTransformation transform, String url, ImageView view, int placeholder) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
        // A null transform loads the image without reshaping it.
        if (transform != null) {
            builder = builder.bitmapTransform(transform);
        }
        builder.into(view);
    }
}
