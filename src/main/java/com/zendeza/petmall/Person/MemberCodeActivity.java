/*
 * Shows a member's name and avatar taken from the launching intent, then asks the presenter for a
 * member number. When memberCode is called with that number, the screen shows it as text, as a
 * barcode and as a QR code. initPsersenter builds the presenter with this activity as its view,
 * and init and the click handlers reach it through the persenter field, so that field must be set
 * before either runs. Tapping the memberCodeUpdata label sends the same presenter request again,
 * and each answer redraws all three codes.
 */
package com.zendeza.petmall.Person;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Persenter.MemberCodePersenter;
import com.zendeza.petmall.Person.View.MemberCodeView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.CodeUtils;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCodeActivity extends BaseMvpActivity<MemberCodePersenter> implements MemberCodeView {

    @BindView(R.id.memberCodeBack)
    ImageView memberCodeBack;
    @BindView(R.id.memberCodeImg)
    CircleImageView memberCodeImg;
    @BindView(R.id.memberCodeName)
    TextView memberCodeName;
    @BindView(R.id.memberCode)
    ImageView memberCode;
    @BindView(R.id.memberCodeNum)
    TextView memberCodeNum;
    @BindView(R.id.memberCodeScan)
    ImageView memberCodeScan;
    @BindView(R.id.memberCodeUpdata)
    TextView memberCodeUpdata;
    @Override
    public MemberCodePersenter initPsersenter() {
        return new MemberCodePersenter(this);
    }

    @Override
    public void init() {
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle holding "name" and "imgUrl"; otherwise the next line throws.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("name");
        String imgUrl = bundle.getString("imgUrl");
        Glide.with(getActivity()).load(imgUrl).into(memberCodeImg);
        memberCodeName.setText(name);
        persenter.getMemverCode();
    }

    @Override
    public void setClick() {
        memberCodeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        memberCodeUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing reuses the request made in init, so the number shown always comes
                // from the latest memberCode callback.
                persenter.getMemverCode();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_membercode;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getKey() {
        // Returns the stored "key" preference, or an empty string when none has been saved.
        return (String) SharePreferenceUtil.get(getActivity(),"key","");
    }

    @Override
    public void memberCode(String userNo) {
        // Both bitmaps encode the same userNo, and Glide loads these in-memory bitmaps into the
        // two ImageViews.
        Bitmap code = CodeUtils.createBarcode(userNo);
        Bitmap scan = CodeUtils.createQrcode(userNo);
        memberCodeNum.setText(userNo);
        Glide.with(getActivity()).load(code).into(memberCode);
        Glide.with(getActivity()).load(scan).into(memberCodeScan);
    }
}
