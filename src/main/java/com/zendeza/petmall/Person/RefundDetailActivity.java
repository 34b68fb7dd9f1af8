/*
 * Shows the detail page of one refund or return request: it reads a refund id and a page title
 * from the launching Intent, asks the presenter for the details, and fills the page when the
 * presenter calls back refundDetailResult. init and initData must both run before that callback,
 * because the callback writes to the goods adapter that initData builds over the list that init
 * creates. The callback works out a progress step from the seller state, admin state and return
 * type. That step picks the status texts, lights a four-step indicator and decides whether the
 * store address block is shown. The copy buttons put the order number or the store address on the
 * system clipboard.
 */
package com.zendeza.petmall.Person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Person.Bean.RefundDetailBean;
import com.zendeza.petmall.Person.Persenter.RefundDetailPersenter;
import com.zendeza.petmall.Person.View.RefundDetailView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the refund detail contract: the presenter gets the login key and refund
 * id through getKey and refundId, and hands back its data through refundDetailResult.
 */
public class RefundDetailActivity extends BaseMvpActivity<RefundDetailPersenter> implements RefundDetailView {
    /**
     * ButterKnife assigns these views by id when the activity is bound; none of them may be used
     * before that binding.
     */
    @BindView(R.id.refundDeatilBack) ImageView refundDeatilBack;
    @BindView(R.id.refundDeatilState) TextView refundDeatilState;
    @BindView(R.id.refundDeatilStateInfo) TextView refundDeatilStateInfo;
    /**
     * Each step of the indicator has an icon and a caption, and one connector line sits between
     * each pair of neighbouring steps, so there are four icons, four captions and three
     * connectors.
     */
    @BindView(R.id.refundDeatilIconStepOne) ImageView refundDeatilIconStepOne;
    @BindView(R.id.refundDeatilXianOne) TextView refundDeatilXianOne;
    @BindView(R.id.refundDeatilIconStepTwo) ImageView refundDeatilIconStepTwo;
    @BindView(R.id.refundDeatilXianTwo) TextView refundDeatilXianTwo;
    @BindView(R.id.refundDeatilIconStepThree) ImageView refundDeatilIconStepThree;
    @BindView(R.id.refundDeatilXianThree) TextView refundDeatilXianThree;
    @BindView(R.id.refundDeatilIconStepFour) ImageView refundDeatilIconStepFour;
    @BindView(R.id.refundDeatilInfoStepOne) TextView refundDeatilInfoStepOne;
    @BindView(R.id.refundDeatilInfoStepTwo) TextView refundDeatilInfoStepTwo;
    @BindView(R.id.refundDeatilInfoStepThree) TextView refundDeatilInfoStepThree;
    @BindView(R.id.refundDeatilInfoStepFour) TextView refundDeatilInfoStepFour;
    @BindView(R.id.refundDeatilMoney) TextView refundDeatilMoney;
    @BindView(R.id.refundDeatilRecy) RecyclerView refundDeatilRecy;
    @BindView(R.id.refundDeatilCode) TextView refundDeatilCode;
    @BindView(R.id.refundDeatilOrderCode) TextView refundDeatilOrderCode;
    @BindView(R.id.refundDeatilOrderCodeClipe) TextView refundDeatilOrderCodeClipe;
    @BindView(R.id.refundDeatilReson) TextView refundDeatilReson;
    @BindView(R.id.refundDeatilPrice) TextView refundDeatilPrice;
    @BindView(R.id.refundDeatilTime) TextView refundDeatilTime;
    @BindView(R.id.refundDeatilStoreResult) TextView refundDeatilStoreResult;
    @BindView(R.id.refundDeatilStoreInfo) TextView refundDeatilStoreInfo;
    @BindView(R.id.refundDeatilPlatResult) TextView refundDeatilPlatResult;
    @BindView(R.id.refundDeatilPlatInfo) TextView refundDeatilPlatInfo;
    /**
     * Holds the page content, and is hidden when the presenter delivers no data.
     */
    @BindView(R.id.refundDeatilScroll) ScrollView refundDeatilScroll;
    @BindView(R.id.refundDeatilAddress) TextView refundDeatilAddress;
    @BindView(R.id.refundDeatilAddressClipe) TextView refundDeatilAddressClipe;
    /**
     * Holds the store address and its copy button, and is shown or hidden as a whole.
     */
    @BindView(R.id.refundDeatilAddressLine) LinearLayout refundDeatilAddressLinel;
    @BindView(R.id.refundDeatilTitle) TextView refundDeatilTitle;

    /**
     * Step headlines, indexed by the progress step in index; the order must match the four
     * indicator steps.
     */
    private String[] state={"已提交","待审核","审核完毕","已完成"};
    /**
     * Detail line for each step, using the same index as state; entry 3 may be replaced at run
     * time when the seller refuses.
     */
    private String[] stateInfo={"买家申请退货","等待商家处理申请","商家已同意，待用户回寄","已完成退款"};

    private DataAdapter<RefundDetailBean.DatasBean.GoodsListBean> goodsAdapter;
    /**
     * Created empty in init, and is also the list that onBindView reads for every row.
     */
    private List<RefundDetailBean.DatasBean.GoodsListBean> goodsList;
    private String refundId;
    /**
     * Current progress step, 0 to 3, used to index state and stateInfo and to choose the
     * indicator's look.
     */
    private int index=0;


    /**
     * Called by the base class to supply the presenter, which is built with this activity as its
     * view.
     */
    @Override
    public RefundDetailPersenter initPsersenter() {
        return new RefundDetailPersenter(this);
    }

    /**
     * Reads the launch extras, then starts the detail request; goodsList is created here, ahead of
     * initData, which passes it to the adapter.
     */
    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(),false,R.color.red);
        // getExtras() returns null when the Intent carries no extras, so the caller must supply
        // both "refundId" and "title".
        refundId = getIntent().getExtras().getString("refundId");
        String title  = getIntent().getExtras().getString("title");
        refundDeatilTitle.setText(title);
        goodsList = new ArrayList<>();
        // refundId is already set here, so refundId() returns it if the presenter asks for it
        // during or after this call.
        persenter.returnDeatilInfo();
    }

    @Override
    public void initData() {
        // onBindView reads the goodsList field directly, not the list given to updateData.
        // The position must therefore be valid in goodsList.
        goodsAdapter = new DataAdapter<RefundDetailBean.DatasBean.GoodsListBean>(getActivity(),R.layout.item_refund_detail, goodsList) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView goodsImg = holder.getView(R.id.itemRefundDetailGoodsImg);
                TextView goodsName = holder.getView(R.id.itemRefundDetailGoodsName);
                TextView goodsSpe = holder.getView(R.id.itemRefundDetailSpe);
                TextView goodsNum = holder.getView(R.id.itemRefundDetailGoodsNum);
                // Loads the product image into the row through the app's Glide helper, which also
                // supplies the placeholder.
                Static.GlideWithPlaceHolderFour(getActivity(),goodsList.get(position).getGoods_image()).into(goodsImg);
                goodsName.setText(goodsList.get(position).getGoods_name());
                // A null spec leaves the spec view's text unchanged; a non-null value is cast to
                // String, so any other type would throw ClassCastException.
                if(null != goodsList.get(position).getGoods_spec()){
                    goodsSpe.setText((String) goodsList.get(position).getGoods_spec());
                }
                goodsNum.setText(goodsList.get(position).getGoods_num());
            }
        };
        // Rows stack top to bottom in a plain vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundDeatilRecy.setLayoutManager(manager);
        refundDeatilRecy.setAdapter(goodsAdapter);
    }

    /**
     * Wires the order-number copy button, the back arrow and the address copy button.
     */
    @Override
    public void setClick() {
        refundDeatilOrderCodeClipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the order number view shows right now, so before the data
                // arrives this is the layout's default text; the clip label is empty.
                ClipData clipData = ClipData.newPlainText("",refundDeatilOrderCode.getText().toString());
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                toast("复制成功");
            }
        });
        refundDeatilBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this page and returns to the one below it.
                getActivity().finish();
            }
        });
        refundDeatilAddressClipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same copy flow as the order number, but it takes the text of the store address
                // view.
                ClipData clipData = ClipData.newPlainText("",refundDeatilAddress.getText().toString());
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                toast("复制成功");
            }
        });
    }

    /**
     * Returns the value stored under "key" in shared preferences, or an empty string when none is
     * stored; the cast assumes the value was saved as a String.
     */
    @Override
    public String getKey() {
        return (String) SharePreferenceUtil.get(getActivity(), "key","");
    }

    @Override
    public String refundId() {
        return refundId;
    }

    /**
     * Fills every section from one response; a null bean hides the whole scroll area and changes
     * nothing else.
     */
    @Override
    public void refundDetailResult(RefundDetailBean.DatasBean bean) {
        if(null == bean){
            refundDeatilScroll.setVisibility(View.GONE);
        }else{
            refundDeatilCode.setText(bean.getReturn_info().getRefund_sn());
            refundDeatilOrderCode.setText(bean.getReturn_info().getOrder_sn());
            refundDeatilReson.setText(bean.getReturn_info().getReason_info());
            // The refund amount is written to two views, the price row here and the summary amount
            // a few lines below.
            refundDeatilPrice.setText(bean.getReturn_info().getRefund_amount());
            refundDeatilTime.setText(bean.getReturn_info().getAdd_time());
            refundDeatilStoreResult.setText(bean.getReturn_info().getSeller_state());
            refundDeatilMoney.setText(bean.getReturn_info().getRefund_amount());
            refundDeatilPlatResult.setText(bean.getReturn_info().getAdmin_state());
            // The admin message is cast to String without a null check, unlike the seller message
            // below.
            refundDeatilPlatInfo.setText((String) bean.getReturn_info().getAdmin_message());
            // A null seller message leaves the store info view with its earlier text.
            if(bean.getReturn_info().getSeller_message() != null){
                refundDeatilStoreInfo.setText((String) bean.getReturn_info().getSeller_message());
            }
            // Requires goodsAdapter from initData; the goods rows are refreshed from the
            // response's goods list.
            goodsAdapter.updateData(bean.getGoods_list());

            // These three values drive both the progress step and the visibility of the address
            // block.
            String sellerState = bean.getReturn_info().getSeller_state();
            String adminState = bean.getReturn_info().getAdmin_state();
            String returnType = bean.getReturn_info().getReturn_type();

            refundDeatilAddress.setText(bean.getStore_address());

            // The first matching test wins. For example, seller "同意" with return type "2" gives
            // step 2 even when admin is "待处理", and seller "同意" with admin "待处理" and another return
            // type gives step 1. The chain leaves index at 1, 2 or 3.
            if("已完成".equals(adminState)){
                index = 3;
            }else if("同意".equals(sellerState) && "2".equals(returnType)){
                index = 2 ;
            }else if("同意".equals(sellerState) && "待处理".equals(adminState)) {
                index = 1;
            }else if("不同意".equals(sellerState)){
                index = 3;
            }else if("待处理".equals(adminState)){
                index = 2;
            }else{
                index = 1;
            }

            // Only the final step's detail line is replaced, so the refusal text appears together
            // with the step chosen above for "不同意".
            if("不同意".equals(sellerState)){
                stateInfo[3] = "商家已拒绝退货，详情请咨询客服";
            }

            // Both labels come from the same index, so the headline and the detail line always
            // describe the same step.
            refundDeatilState.setText(state[index]);
            refundDeatilStateInfo.setText(stateInfo[index]);
            // For step k, icons 1 to k+1 get the duihao image and white captions, connectors 1 to
            // k turn white, and the rest keep logi_hui and refund_color. For example, at step 1
            // the first two icons are checked, only the first connector is white, and steps three
            // and four stay grey.
            switch(index){
                case 0:
                    refundDeatilIconStepOne.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianOne.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepOne.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepTwo.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilXianTwo.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepTwo.setTextColor(getResources().getColor(R.color.refund_color));

                    refundDeatilIconStepThree.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilXianThree.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepThree.setTextColor(getResources().getColor(R.color.refund_color));

                    refundDeatilIconStepFour.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilInfoStepFour.setTextColor(getResources().getColor(R.color.refund_color));
                    break;
                case 1:
                    refundDeatilIconStepOne.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianOne.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepOne.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepTwo.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianTwo.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepTwo.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepThree.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilXianThree.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepThree.setTextColor(getResources().getColor(R.color.refund_color));

                    refundDeatilIconStepFour.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilInfoStepFour.setTextColor(getResources().getColor(R.color.refund_color));
                    break;
                case 2:
                    refundDeatilIconStepOne.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianOne.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepOne.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepTwo.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianTwo.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepTwo.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepThree.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianThree.setBackgroundColor(getResources().getColor(R.color.refund_color));
                    refundDeatilInfoStepThree.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepFour.setImageDrawable(getResources().getDrawable(R.mipmap.logi_hui));
                    refundDeatilInfoStepFour.setTextColor(getResources().getColor(R.color.refund_color));
                    break;
                // Last step: all four icons checked, all three connectors and all four captions
                // white.
                case 3:
                    refundDeatilIconStepOne.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianOne.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepOne.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepTwo.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianTwo.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepTwo.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepThree.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilXianThree.setBackgroundColor(getResources().getColor(R.color.white));
                    refundDeatilInfoStepThree.setTextColor(getResources().getColor(R.color.white));

                    refundDeatilIconStepFour.setImageDrawable(getResources().getDrawable(R.mipmap.duihao));
                    refundDeatilInfoStepFour.setTextColor(getResources().getColor(R.color.white));
                    break;
            }

            //待寄回的商家信息
            if(sellerState.equals("同意") && returnType.equals("2") || adminState.equals("待处理")){
                // The test reads as (seller "同意" and return type "2") or admin "待处理", because &&
                // binds tighter than ||. The address is shown, for example, for seller "同意" with
                // type "2" whatever the admin state is. sellerState and returnType must not be
                // null, or equals throws here.
                refundDeatilAddressLinel.setVisibility(View.VISIBLE);
            }else{
                // Every other combination hides the address and its copy button.
                refundDeatilAddressLinel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Layout that the base class inflates; it must contain every id bound above.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_refund_detail;
    }
}
