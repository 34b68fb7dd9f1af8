/*
 * Glide bitmap transformation that center-crops an image and then leaves only its top two corners
 * rounded, drawing the same shader twice: once as a fully rounded rectangle and once as a
 * square-cornered rectangle over the lower area.
 */
package com.zendeza.petmall.Custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    public GlideRoundTransform() {
        this(4);
    }
    public GlideRoundTransform(int dp) {
        super();
        // dp is converted to pixels with the system density; for example 4 dp at density 2.0 gives
        // an 8 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The 100 px offset is not part of the key; only class name and radius distinguish cached
        // results.
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //第一次绘制：绘制四个圆角的矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //第二次绘制：从顶部100像素处绘制到底部的直角矩形，覆盖下面的两个圆角
        RectF rectF2 = new RectF(0f, 100.0f, source.getWidth(), source.getHeight());
        // Both draws use the same shader, so the overlap repaints identical pixels. If the bitmap
        // is 100 px tall or less, this rectangle covers none of it and all four corners stay
        // rounded.
        canvas.drawRect(rectF2, paint);
        return result;
    }

}
