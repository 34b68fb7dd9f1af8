/*
 * Screen where the user enters the shipment details for a refund. It shows the refunded goods,
 * lets the user pick a courier from a list and type a tracking number, then submits both. init
 * reads the refund id and price from the intent extras and asks the presenter for the goods
 * details and the courier list. The returnInfo and shipFormList callbacks fill the screen and
 * build the picker. The chosen courier's Express_id, the tracking number, the refund id and the
 * stored key are exposed through getters for the presenter's shipPost call, and shipPostResult
 * closes the screen on success.
 */
package com.zendeza.petmall.Person;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bryant.selectorlibrary.DSelectorPopup;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;
import com.zendeza.petmall.Person.Bean.ShipFormBean;
import com.zendeza.petmall.Person.Persenter.RefundCodePersenter;
import com.zendeza.petmall.Person.View.RefundCodeView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundCodeActivity extends BaseMvpActivity<RefundCodePersenter> implements RefundCodeView {

    @BindView(R.id.refundCodeBack)
    ImageView refundCodeBack;
    @BindView(R.id.refundCodeGoodsImg)
    ImageView refundCodeGoodsImg;
    @BindView(R.id.refundCodeGoodsName)
    TextView refundCodeGoodsName;
    @BindView(R.id.refundCodeGoodsPrice)
    TextView refundCodeGoodsPrice;
    @BindView(R.id.refundCodeGoodsNum)
    TextView refundCodeGoodsNum;
    @BindView(R.id.refundCodeLogiOrg)
    TextView refundCodeLogiOrg;
    @BindView(R.id.refundCodeLogiCode)
    EditText refundCodeLogiCode;
    @BindView(R.id.refundCodeupData)
    Button refundCodeupData;
    /**
     * Price text taken from the intent and shown as-is, rather than a value from the goods
     * details.
     */
    private String price;
    @BindView(R.id.refundCode)
    LinearLayout refundCode;
    /**
     * Courier picker. It stays null until shipFormList has run, which the courier click handler
     * checks.
     */
    private DSelectorPopup dSelectorPopup;
    /**
     * Id of the chosen courier, returned by getExpress_id. It stays null until a picker selection
     * matches a courier name.
     */
    private String Express_id;
    private String returnId;

    @Override
    public int getLayout() {
        return R.layout.activity_refund_code;
    }

    @Override
    public RefundCodePersenter initPsersenter() {
        return new RefundCodePersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Both extras are read before the presenter calls, since getReturnId and the price display
        // depend on them.
        returnId = getIntent().getExtras().getString("refund_id");
        price = getIntent().getExtras().getString("price");
        persenter.returnInfo();
        persenter.shipFormList();
    }

    @Override
    public void setClick() {
        refundCodeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        refundCodeLogiOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the courier list has arrived do nothing, because the popup is only
                // built in shipFormList.
                if (dSelectorPopup != null) {
                    dSelectorPopup.popOutShadow(refundCode);
                }
            }
        });
        refundCodeupData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission requires a courier name on screen and a typed tracking number.
                // Express_id itself is not checked here.
                if (TextUtils.isEmpty(refundCodeLogiCode.getText().toString())
                        || TextUtils.isEmpty(refundCodeLogiOrg.getText().toString())) {
                    toast("请选择物理信息跟填写物流单号");
                } else {
                    persenter.shipPost();
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public String getKey() {
        // Returns the stored login key, or the empty-string default when none has been saved.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public String getReturnId() {
        return returnId;
    }

    @Override
    public String getInvoice_no() {
        return refundCodeLogiCode.getText().toString();
    }

    @Override
    public String getExpress_id() {
        return Express_id;
    }

    @Override
    public void shipFormList(List<ShipFormBean.DatasBean.ExpressListBean> shipFormList) {
        // Names are added in the same order as shipFormList, so a picker position maps back to the
        // same index in both lists.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < shipFormList.size(); i++) {
            list.add(shipFormList.get(i).getExpress_name());
        }
        dSelectorPopup = new DSelectorPopup(RefundCodeActivity.this, list);
        //设置底部button的背景
        dSelectorPopup.setButton_background(getResources().getDrawable(R.drawable.button_login));
        //设置底部button的文字
        dSelectorPopup.setButtonText("确定");

        dSelectorPopup.build();

        dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
            @Override
            public void onSelectorClick(int pos, String selectedStr) {

                //selectedStr就是选择的item字符串  pos从1开始算的
                //如果什么都不选，就选第一个
                refundCodeLogiOrg.setText(selectedStr);

                String selectExpress_name;
                // Position 0 and position 1 both resolve to list index 0, the first courier.
                // Position 3 resolves to index 2, the third courier.
                if (pos == 0) {
                    selectExpress_name = list.get(pos);

                } else {
                    selectExpress_name = list.get(pos - 1);
                }
                // Matching is by name and the loop does not break, so when two couriers share a
                // name the later one's id wins.
                for (ShipFormBean.DatasBean.ExpressListBean baen : shipFormList) {
                    if (selectExpress_name.equals(baen.getExpress_name())) {
                        Express_id = baen.getExpress_id();
                    }
                }
                dSelectorPopup.dismissPopup();
            }
        });
    }

    @Override
    public void returnInfo(RefundDetailBean.DatasBean.GoodsListBean goodsListBean) {
        Static.GlideWithPlaceHolderFour(getActivity(), goodsListBean.getGoods_image()).into(refundCodeGoodsImg);
        refundCodeGoodsName.setText(goodsListBean.getGoods_name());
        // The price shown comes from the intent extra, not from goodsListBean.
        refundCodeGoodsPrice.setText(price);
        refundCodeGoodsNum.setText(goodsListBean.getGoods_num());
    }

    @Override
    public void shipPostResult(boolean isSuccess) {
        // On failure the screen stays open with its input intact, so the user can submit again.
        if (isSuccess) {
            toast("保存成功");
            getActivity().finish();
        } else {
            toast("保存失败");
        }

    }
}
