/*
 * Shows a dialog built from the dialog_xieyi layout with four clickable text views, each
 * forwarding its click to an optional listener set from outside. Click handlers read the listener
 * fields at click time, so a listener may be set before or after the dialog is shown, and a view
 * whose listener is unset does nothing. The dialog does not dismiss itself; closing it is left to
 * the listeners.
 */
package com.zendeza.petmall.Custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendeza.petmall.R;

public class FirstDialog extends Dialog {
    /**
     * Assigned in initView from the layout; they stay null until onCreate has run.
     */
    private TextView yes,no,aggre,privacy;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private onAggrementListener onAggrementListener;
    private onPrivacyListener onPrivacyListener;
    public interface onYesOnclickListener{
        public void onYesOnclick();
    }
    public interface onNoOnclickListener{
        public void onNoOnclick();
    }
    public interface onAggrementListener{
        public void onAggrementOnclick();
    }
    public interface onPrivacyListener{
        public void onPrivacyOnclick();
    }
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
    public void setOnAggrementListener(onAggrementListener onAggrementListener) {
        this.onAggrementListener = onAggrementListener;
    }

    public void setOnPrivacyListener(onPrivacyListener onPrivacyListener) {
        this.onPrivacyListener = onPrivacyListener;
    }

    /**
     * themeResId is passed straight to Dialog, so the window style comes from the caller.
     */
    public FirstDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, since findViewById only finds the views after the layout is set;
        // initView must in turn precede initEvent, which dereferences those views.
        setContentView(R.layout.dialog_xieyi);
        initView();
        initEvent();
    }
    private void initView(){
        yes=findViewById(R.id.dialogTure);
        no=findViewById(R.id.dialogCacel);
        aggre=findViewById(R.id.dialog_agreement);
        privacy=findViewById(R.id.dialog_privacy);
    }
    private void initEvent(){
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before any listener is set is ignored rather than throwing.
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(noOnclickListener!=null){
                    noOnclickListener.onNoOnclick();
                }
            }
        });
        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAggrementListener!=null){
                    onAggrementListener.onAggrementOnclick();
                }
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onPrivacyListener!=null){
                    onPrivacyListener.onPrivacyOnclick();
                }
            }
        });
    }
}
