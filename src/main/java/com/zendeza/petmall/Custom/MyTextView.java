/*
 * Text view that cuts its text at the visible end of the second line and ends it with an ellipsis
 * before drawing.
 */
package com.zendeza.petmall.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        //文本内容
        String content = getText().toString();
        //文本布局
        Layout layout = getLayout();
        //第二行的可见末端
        int end =layout.getLineVisibleEnd(1);
        //文本长度大于行可见末端,则截断并添加省略号
        if(content.length()>end){
            // Example: with end 20 and 30 characters, the first 19 characters plus the ellipsis
            // make 20 characters, which fits the limit.
            content = content.substring(0, end-1) + "…";
            //设置内容
            setText(content);
        }
        super.onDraw(canvas);
    }
}
