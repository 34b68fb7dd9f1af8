/*
 * Countdown that disables a TextView and shows the seconds left on each tick, then restores the
 * label and re-enables clicks when it finishes.
 */
package com.zendeza.petmall.Custom;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    TextView textView;
    /**
     * @param millisInFuture
     *            倒计时的时长
     * @param countDownInterval
     *            间隔时间
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
    }
    @Override
    public void onTick(long millisUntilFinished) {

        textView.setClickable(false);
        // Integer division floors, so 59,500 ms left shows 59s.
        textView.setText("重新获取("+millisUntilFinished / 1000 + "s)");
    }
    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}
