/*
 * Adapts Glide to the Matisse image picker's ImageEngine so the picker's thumbnails and full
 * previews are loaded by Glide. Thumbnails are decoded as square bitmaps with center crop, while
 * full images keep their aspect ratio with fit center and high priority.
 */
package com.zendeza.petmall.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideLoadEngine implements ImageEngine {
    //加载缩略图
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) asks Glide for a square target, and centerCrop fills it,
        // cutting off the longer side.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
    //加载Gif的缩略图，在这里我们不做其他配置，参照加载缩略图就是了。
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap makes Glide decode a single still frame, so GIF thumbnails do not animate.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
    //加载大图
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }
    //加载Gif大图
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes the animation, unlike the thumbnail path; together with supportAnimatedGif
        // returning true this lets GIFs play in the large preview.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
