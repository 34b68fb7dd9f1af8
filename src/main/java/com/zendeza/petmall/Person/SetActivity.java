/*
 * Settings screen whose back, log-out and account-cancel taps are wired in setClick. The presenter
 * is built from this view and reads the stored login key through getKey. Cancelling takes two
 * round trips: the presenter's cacelMember reply comes back through memberCacelResult, which shows
 * a confirm dialog, and only that dialog's Yes button calls memberOff. Logging out and a confirmed
 * cancel both wipe every stored preference through SharePreferenceUtil.clear.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Person.Persenter.SetPersenter;
import com.zendeza.petmall.Person.View.SetView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

public class SetActivity extends BaseMvpActivity<SetPersenter> implements SetView {
    @BindView(R.id.setBack)
    ImageView setBack;
    @BindView(R.id.setVersion)
    TextView setVersion;
    @BindView(R.id.setAbout)
    LinearLayout setAbout;
    @BindView(R.id.setOff)
    LinearLayout setOff;
    @BindView(R.id.setLoginOut)
    TextView setLoginOut;

    @Override
    public void initData() {

    }

    @Override
    public SetPersenter initPsersenter() {
        return new SetPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.white);
    }

    @Override
    public void setClick() {
        setBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        setAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // This tap only asks the server first. A refusal is only shown; otherwise a confirm dialog
        // opens, and nothing is cancelled until Yes is tapped.
        setOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                persenter.cacelMember();
            }
        });
        setLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log-out clears all stored preferences, the key included, and just closes this
                // screen; unlike a confirmed cancel, it opens no other activity.
                SharePreferenceUtil.clear(SetActivity.this.getActivity());
                getActivity().finish();
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    public String getKey() {
        // The key is read fresh from preferences on every call, and the presenter gets the empty
        // default when nothing is stored.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public void memberCacelResult(String result) {
        // The server's reply text becomes the dialog message under a fixed title.
        dialogOrderCacel("是否注销", result);
    }

    private void dialogOrderCacel(String title, String message) {
        final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // memberOff runs before the preferences are cleared, so a getKey() made during
                // that call still returns the stored key. The clear, the switch to PersonActivity
                // and finish() follow as soon as memberOff returns.
                persenter.memberOff();
                SharePreferenceUtil.clear(SetActivity.this.getActivity());
                SetActivity.this.openActivity(PersonActivity.class);
                SetActivity.this.getActivity().finish();
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                // No only closes the dialog, so nothing is cancelled and the user stays on this
                // screen.
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
