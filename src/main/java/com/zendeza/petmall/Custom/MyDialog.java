/*
 * A two-button dialog built on the dialog_my layout. The title and message can be set before or
 * after the dialog is created. Values given early are stored and applied in onCreate, and later
 * ones update the views directly. Yes and No taps go to their listeners, which decide whether to
 * dismiss.
 */
package com.zendeza.petmall.Custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendeza.petmall.R;

/**
 * Yes/no dialog (layout dialog_my). The buttons do not dismiss it; the listeners do.
 */
public class MyDialog extends Dialog {
    /**
     * These stay null until onCreate runs, which is why the setters check them.
     */
    private TextView titleTv, messageTv, yes, no;
    private String titleStr, messageStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        public void onYesOnclick();
    }

    public interface onNoOnclickListener {
        public void onNoOnclick();
    }

    /**
     * The theme resource decides the dialog's window style.
     */
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so String calls come here instead of
     * setting the window title.
     */
    public void setTitle(String title) {
        titleStr = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (messageTv != null) {
            messageTv.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        titleTv = findViewById(R.id.dialogMyTitle);
        messageTv = findViewById(R.id.dialogMyMessage);
        yes = findViewById(R.id.dialogMyYes);
        no = findViewById(R.id.dialogMyNo);
        // This applies text stored by setTitle or setMessage calls made before the views existed.
        titleTv.setText(titleStr);
        messageTv.setText(messageStr);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the button does nothing and the dialog stays open.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoOnclick();
                }
            }
        });
    }
}
