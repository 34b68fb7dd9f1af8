/*
 * An ImageView that draws a red circular badge with a white count over its top-right corner after
 * drawing the image. setNum stores the count and triggers a redraw. onDraw skips the badge for
 * zero or negative counts and shows "99+" above 99.
 */
package com.zendeza.petmall.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a red number badge in its top-right corner when the number is above 0.
 */
public class NumImageView extends AppCompatImageView {
    private int num;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        this.num = num;
        // invalidate schedules onDraw, so the badge updates.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of 0 or less draws only the image.
        if (num <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The radius is 7dp. At density 2.0 it is 14px, and the circle centre sits 14px from the
        // right and top edges, so the circle touches both.
        float radius = 7 * density;
        float cx = getWidth() - radius;
        float cy = radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(9 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // For example, 120 shows "99+" and 7 shows "7".
        String text = num > 99 ? "99+" : String.valueOf(num);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting the baseline by half of (ascent + descent) centres the text vertically on cy.
        // With ascent -20 and descent 5, the baseline is cy + 7.5.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
