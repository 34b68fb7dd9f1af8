/*
 * Lets the user choose how to claim an after-sale for one ordered item, then hands off to
 * RefundUpActivity. init reads order_id, order_goods_id and a serialized goods bean from the
 * intent extras and shows the bean's image, name, price and count. Tapping the refundTypeMoney
 * area or the refundTypeGoods area opens RefundUpActivity with both ids plus refundType "1" or
 * "2", then finishes this screen. The activity implements RefundTypeView for RefundTypePersenter
 * but issues no request itself: its interface getters return null and its callbacks are empty.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Bean.RefundTypeBean;
import com.zendeza.petmall.Person.Bean.RefundUpDataBean;
import com.zendeza.petmall.Person.Persenter.RefundTypePersenter;
import com.zendeza.petmall.Person.View.RefundTypeView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.io.File;
import java.util.List;

public class RefundTypeActivity extends BaseMvpActivity<RefundTypePersenter> implements RefundTypeView {
    @BindView(R.id.refundTypeBack)
    ImageView refundTypeBack;
    @BindView(R.id.refundTypeGoodsImg)
    ImageView refundTypeGoodsImg;
    @BindView(R.id.refundTypeGoodsName)
    TextView refundTypeGoodsName;
    @BindView(R.id.refundTypeGoodsPrice)
    TextView refundTypeGoodsPrice;
    @BindView(R.id.refundTypeGoodsNum)
    TextView refundTypeGoodsNum;
    @BindView(R.id.refundTypeMoney)
    LinearLayout refundTypeMoney;
    @BindView(R.id.refundTypeGoods)
    LinearLayout refundTypeGoods;

    /**
     * Holds the goods bean passed in under the key goodsBean; it is read only in init for display.
     */
    private OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean goodsBean;
    private String order_id;
    private String order_goods_id;

    @Override
    public RefundTypePersenter initPsersenter() {
        return new RefundTypePersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The starting intent must carry extras with order_goods_id, order_id and a serializable
        // goodsBean of this type, because init reads the bean's fields right away.
        Bundle bundle = getIntent().getExtras();
        order_goods_id = bundle.getString("order_goods_id");
        order_id = bundle.getString("order_id");
        goodsBean = (OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean) bundle.getSerializable("goodsBean");
        Static.GlideWithPlaceHolderFour(getActivity(), goodsBean.getGoods_image_url()).into(refundTypeGoodsImg);
        refundTypeGoodsName.setText(goodsBean.getGoods_name());
        refundTypeGoodsPrice.setText(goodsBean.getGoods_price());
        refundTypeGoodsNum.setText(goodsBean.getGoods_num());
    }

    @Override
    public void initData() {

    }

    @Override
    public void setClick() {
        refundTypeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                bundle.putString("order_goods_id", order_goods_id);
                // The refundTypeMoney area sends refundType "1" and the other area sends "2".
                // Calling finish after the launch leaves RefundUpActivity in this screen's place
                // on the back stack.
                bundle.putString("refundType", "1");
                openActivityWithBundle(RefundUpActivity.class, bundle);
                getActivity().finish();
            }
        });
        refundTypeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                bundle.putString("order_goods_id", order_goods_id);
                bundle.putString("refundType", "2");
                openActivityWithBundle(RefundUpActivity.class, bundle);
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refund_type;
    }

    /**
     * Each RefundTypeView getter here returns null and each callback below does nothing, since
     * this screen starts no presenter request of its own.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getOrderGoodsId() {
        return null;
    }

    @Override
    public void refundOrderInfo(RefundTypeBean.DatasBean.OrderBean orderBean) {

    }

    @Override
    public void refundGoodsInfo(RefundTypeBean.DatasBean.GoodsBean goodsBean) {

    }

    @Override
    public void refundResonList(List<RefundTypeBean.DatasBean.ReasonListBean> reasonLists) {

    }

    @Override
    public RefundUpDataBean getRefundUpDataBean() {
        return null;
    }

    @Override
    public List<String> bitmapList() {
        return null;
    }

    @Override
    public File getPhoto() {
        return null;
    }

    @Override
    public String getBuyer_message() {
        return null;
    }

    @Override
    public void refundResult(boolean isTrue) {

    }

    @Override
    public void orderInfoGoodsList(List<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> goodesList) {

    }
}
