package com.zendeza.petmall.MVP.Error;

import android.content.Context;
import android.widget.Toast;

import com.zendeza.petmall.MyAPP;

public class MyCrash implements Thread.UncaughtExceptionHandler {
    private Context context;
    private static MyCrash myCrash;
    // The default handler before this one: MyAPP sets this one only after creating it.
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    //构造方法
    public MyCrash(Context context) {
        //通过构造方法把Context注入过来
        this.context = context;
    }

    /**
     * 单例初始化
     *
     * @param context
     */
    public static synchronized MyCrash getInstance(Context context) {
        // Only the first context passed is kept; later calls return the same instance and ignore
        // their context.
        if (myCrash == null) {
            myCrash = new MyCrash(context);
        }
        return myCrash;
    }

    /**
     * Any uncaught exception shows the same fixed toast, shown through the application context, and
     * is then handed on to the previous default handler, which ends the app as the system would.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //出现异常的线程
        long mainId = t.getId();
        //得到异常
        String errorMessage = e.getMessage();
        String localMessage = e.getLocalizedMessage();
        try {
            //吐司用application里的context,用activity的context有可能activity销毁了上下文context里是获取不到这个对象的
            Toast.makeText(MyAPP.getAppContext(), "功能维护中，敬请期待。。", Toast.LENGTH_LONG).show();
        } finally {
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }
}
