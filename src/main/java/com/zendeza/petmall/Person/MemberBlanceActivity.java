/*
 * Shows the balance string the caller passes in the intent extras, with a back button that closes
 * the screen and a text that opens TradReActivity. The presenter is created, but this class calls
 * none of its methods, and initData does nothing.
 */
package com.zendeza.petmall.Person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Persenter.MemberBlancePersenter;
import com.zendeza.petmall.Person.View.MemberBlanceView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.StatusBarUtil;

public class MemberBlanceActivity extends BaseMvpActivity<MemberBlancePersenter>implements MemberBlanceView{


    @BindView(R.id.memberBlanceBack)
    ImageView memberBlanceBack;
    @BindView(R.id.memberBlanceDeal)
    TextView memberBlanceDeal;
    @BindView(R.id.memberBlanceMoney)
    TextView memberBlanceMoney;

    @Override
    public int getLayout() {
        return R.layout.activity_member_blance;
    }

    @Override
    public MemberBlancePersenter initPsersenter() {
        return new MemberBlancePersenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void init(){
        StatusBarUtil.setStatusBarMode(getActivity(),true,R.color.white);
        // The caller must supply a "balance" string extra. It is shown exactly as passed, with no
        // number formatting.
        String balance = getIntent().getExtras().getString("balance");
        memberBlanceMoney.setText(balance);
    }

    @Override
    public void setClick() {
        memberBlanceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        memberBlanceDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed to the opened screen.
                openActivity(TradReActivity.class);
            }
        });
    }
}
