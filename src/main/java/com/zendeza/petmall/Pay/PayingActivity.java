/*
 * Drives a checkout screen that shows a delivery address, the stores and goods of an order,
 * freight, vouchers and the total, then hands the order on to payment. init reads cart_id and
 * if_cart from the intent and asks the presenter for step one. The PayingView callbacks
 * addressInfo, storeInfo and vat_hash then fill the screen and keep the hashes, balance, price and
 * address id that the getters hand back to the presenter. Choosing an address in AddressActivity
 * repeats step one, and the pay button sends step two only once addressId is set. A voucher is
 * either applied automatically in storeInfo or picked in a popup; both paths rewrite the same
 * voicher string and the shown total, and buyStepTwoResult passes balance, total, the getPay_sn
 * value and the order id to PayMentActivity before closing this screen.
 */
package com.zendeza.petmall.Pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Pay.Bean.BuyTwoBean;
import com.zendeza.petmall.Pay.Bean.PayingBean;
import com.zendeza.petmall.Pay.Bean.StoreBean;
import com.zendeza.petmall.Pay.Persenter.PayingPersenter;
import com.zendeza.petmall.Pay.View.PayingView;
import com.zendeza.petmall.Person.AddressActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PayingActivity extends BaseMvpActivity<PayingPersenter> implements PayingView {
    @BindView(R.id.payingAddressName)
    TextView payingAddressName;
    @BindView(R.id.payingAddressPhone)
    TextView payingAddressPhone;
    @BindView(R.id.payingAddressInfo)
    TextView payingAddressInfo;
    @BindView(R.id.payingAddressLine)
    LinearLayout payingAddressLine;
    @BindView(R.id.payingRecy)
    RecyclerView payingRecy;
    @BindView(R.id.payingJuanNum)
    TextView payingJuanNum;
    @BindView(R.id.payingJuanLine)
    LinearLayout payingJuanLine;
    @BindView(R.id.payingGoodsPrice)
    TextView payingGoodsPrice;
    @BindView(R.id.payingDisPrice)
    TextView payingDisPrice;
    @BindView(R.id.payingFrePrice)
    TextView payingFrePrice;
    @BindView(R.id.payingAllPrice)
    TextView payingAllPrice;
    @BindView(R.id.payingToPay)
    Button payingToPay;
    @BindView(R.id.payingBack)
    ImageView payingBack;
    @BindView(R.id.payingAddress)
    LinearLayout payingAddress;
    @BindView(R.id.payingAddressTv)
    TextView payingAddressTv;
    @BindView(R.id.payingInfo)
    LinearLayout payingInfo;


    /**
     * Outer list of stores; its rows read their data from listBeans by position.
     */
    private DataAdapter<StoreBean> adapter;
    private List<StoreBean> listBeans;

    private String cart_id;
    private String addressId;
    private String ifcart;


    /**
     * Set by the addressInfo and vat_hash callbacks and returned unchanged by the getters of the
     * same names, so they are null until those callbacks have run.
     */
    private String offpay_hash;
    private String offpay_hash_batch;
    private String vat_hash;
    /**
     * Goods total plus freight as computed in storeInfo, reset to 0.0 on each call; both voucher
     * paths subtract from this value.
     */
    private double price = 0.0;
    /**
     * Available balance stored by the vat_hash callback and passed on to the payment screen.
     */
    private String balance;
    /**
     * Applied voucher as voucher_t_id|voucher_store_id|voucher_price; null until a voucher is
     * applied, and returned by voucher().
     */
    private String voicher;
    /**
     * Holds the most recently initialized instance, assigned at the end of init.
     */
    public static PayingActivity payingActivity;

    @Override
    public PayingPersenter initPsersenter() {
        return new PayingPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.red);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; a missing cart_id or if_cart key simply yields a
        // null string.
        cart_id = extras.getString("cart_id");
        ifcart = extras.getString("if_cart");
        // Step one is requested here and again by onActivityResult after a new address is chosen.
        persenter.buyStepOne();
        payingActivity = this;
    }

    /**
     * Vouchers from all stores, rebuilt in storeInfo and shared by the automatic pick and the
     * popup list.
     */
    private List<StoreBean.StoreVoucherListBean> voucherList;


    @Override
    public void initData() {
        // voucherList must exist before storeInfo runs, since storeInfo clears it before
        // refilling.
        listBeans = new ArrayList<>();

        voucherList = new ArrayList<>();

        // Each store row builds a fresh goods adapter on every bind, and each goods row with gifts
        // builds a gift adapter in turn, giving three nested list levels: stores, goods, gifts.
        adapter = new DataAdapter<StoreBean>(getActivity(), R.layout.item_paying_one, listBeans) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView payingStroeName = holder.getView(R.id.itemOne_payingStroeName);
                // Inner list of this store row; it shadows the activity field of the same name.
                RecyclerView payingRecy = holder.getView(R.id.itemOne_payingRecy);
                TextView payingSign = holder.getView(R.id.itemOne_payingSign);
                TextView payingSignInfo = holder.getView(R.id.itemOne_payingSignInfo);

                // Freight "0" shows the free-freight sign and the store's freight message; any
                // other value, null included, hides both.
                if ("0".equals(listBeans.get(position).getFreight())) {
                    payingSign.setVisibility(View.VISIBLE);
                    payingSignInfo.setVisibility(View.VISIBLE);
                    payingSign.setText("免运费");
                    payingSignInfo.setText(listBeans.get(position).getFreight_message());
                } else {
                    payingSign.setVisibility(View.GONE);
                    payingSignInfo.setVisibility(View.GONE);
                }

                List<StoreBean.GoodsListBean> goods_list = listBeans.get(position).getGoods_list();


                DataAdapter goodsAdapter = new DataAdapter<StoreBean.GoodsListBean>(getActivity(), R.layout.item_paying_two, goods_list) {
                    @Override
                    public void onBindView(DataHolder holder, int position) {
                        ImageView itemPayingImg = holder.getView(R.id.itemTwo_payingImg);
                        Static.GlideWithPlaceHolderFour(getActivity(), goods_list.get(position).getGoods_image_url()).into(itemPayingImg);
                        TextView itemTwo_payingGoodsName = holder.getView(R.id.itemTwo_payingGoodsName);
                        itemTwo_payingGoodsName.setText(goods_list.get(position).getGoods_name());
                        TextView itemTwo_payingSpe = holder.getView(R.id.itemTwo_payingSpe);
                        itemTwo_payingSpe.setText(goods_list.get(position).getGoods_spec());
                        TextView itemTwo_payingPrice = holder.getView(R.id.itemTwo_payingPrice);
                        itemTwo_payingPrice.setText(goods_list.get(position).getGoods_price());
                        TextView itemTwo_payingNum = holder.getView(R.id.itemTwo_payingNum);
                        itemTwo_payingNum.setText("  x" + goods_list.get(position).getGoods_num());
                        LinearLayout itemTwo_payingGiftLine = holder.getView(R.id.itemTwo_payingGiftLine);
                        RecyclerView itemTwo_payingGiftRecy = holder.getView(R.id.itemTwo_payingGiftRecy);
                        TextView itemTwo_payingXianshiNum = holder.getView(R.id.itemTwo_payingXianshiNum);
                        TextView itemTwo_payingXianshiPrice = holder.getView(R.id.itemTwo_payingXianshiPrice);
                        TextView itemTwo_payingXianshiTitle = holder.getView(R.id.itemTwo_payingXianshiTitle);
                        // When isIfxianshi is set, three labels show the purchase limit and the
                        // estimated price from getXianshi_info, so that info object must then be
                        // non-null.
                        if (goods_list.get(position).isIfxianshi()) {
                            itemTwo_payingXianshiNum.setVisibility(View.VISIBLE);
                            itemTwo_payingXianshiPrice.setVisibility(View.VISIBLE);
                            itemTwo_payingXianshiTitle.setVisibility(View.VISIBLE);
                            StoreBean.GoodsListBean.XianshiInfoBean xianshi_info = goods_list.get(position).getXianshi_info();
                            itemTwo_payingXianshiNum.setText("购买" + xianshi_info.getMax_limit() + "件以内享限时价，超出恢复原价");
                            itemTwo_payingXianshiPrice.setText("预估到手价 ¥" + xianshi_info.getXianshi_price());
                        } else {
                            itemTwo_payingXianshiNum.setVisibility(View.GONE);
                            itemTwo_payingXianshiPrice.setVisibility(View.GONE);
                            itemTwo_payingXianshiTitle.setVisibility(View.GONE);
                        }

                        // Have_gift "0" hides the gift line; any other value, null included, shows
                        // it and binds gift_list into the nested list.
                        if ("0".equals(goods_list.get(position).getHave_gift())) {
                            itemTwo_payingGiftLine.setVisibility(View.GONE);
                        } else {
                            itemTwo_payingGiftLine.setVisibility(View.VISIBLE);

                            List<StoreBean.GoodsListBean.GiftListBean> gift_list = goods_list.get(position).getGift_list();

                            DataAdapter giftAdapter = new DataAdapter<StoreBean.GoodsListBean.GiftListBean>(getActivity(), R.layout.item_gift, gift_list) {
                                @Override
                                public void onBindView(DataHolder holder, int position) {
                                    TextView itemOne_payingGift = holder.getView(R.id.itemOne_payingGift);
                                    itemOne_payingGift.setText(gift_list.get(position).getGift_goodsname());
                                    TextView itemOne_payingGiftNum = holder.getView(R.id.itemOne_payingGiftNum);
                                    itemOne_payingGiftNum.setText("  x" + gift_list.get(position).getGift_amount());
                                }
                            };

                            itemTwo_payingGiftRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                            itemTwo_payingGiftRecy.setAdapter(giftAdapter);

                        }
                    }
                };

                // The manager and adapter are set on every bind so a recycled row never keeps the
                // goods of the store it showed before.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(RecyclerView.VERTICAL);
                payingRecy.setLayoutManager(manager);
                payingRecy.setAdapter(goodsAdapter);

            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        payingRecy.setLayoutManager(manager);
        payingRecy.setAdapter(adapter);

    }

    @Override
    public void setClick() {

        payingAddressLine.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // Opens the address picker with "form" 0 and request
                                                     // code 0, the code onActivityResult checks for.
                                                     Intent intent = new Intent(getActivity(), AddressActivity.class);
                                                     Bundle bundle = new Bundle();
                                                     bundle.putInt("form", 0);
                                                     intent.putExtras(bundle);
                                                     startActivityForResult(intent, 0);
                                                 }
                                             }
        );

        payingBack.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Leaves the checkout without placing an order.
                                              getActivity().finish();
                                          }
                                      }
        );

        payingToPay.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // addressId comes from addressInfo or from a choice
                                               // returned by the address picker; without it step
                                               // two is not sent and a toast asks for an address.
                                               if (addressId != null) {
                                                   persenter.buyStepTwo();
                                               } else {
                                                   toast("请选择收货地址");
                                               }
                                           }
                                       }
        );

        payingJuanLine.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Opens the voucher popup and dims the window to
                                                  // half opacity; the popup's dismiss listener
                                                  // restores full opacity.
                                                  chooseVoucher();
                                                  backgroundAlpha(0.5f);
                                              }
                                          }
        );

    }

    /**
     * Rebuilt every time the popup opens, over the shared voucherList.
     */
    private DataAdapter<StoreBean.StoreVoucherListBean> voucherAdapter;

    /**
     * Shows a bottom popup listing voucherList; tapping a row's use button applies that voucher
     * when price allows it, changing the voucher line, the shown total and voicher, then closing
     * the popup. A refused voucher leaves voicher, the total and the popup as they were.
     */
    private void chooseVoucher() {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_voucher, null, false);
        // Focusable popup, full width and dp_456 high; with a background drawable set, a touch
        // outside it dismisses it.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_456), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView voucherClose = inflate.findViewById(R.id.voucherClose);
        voucherClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        RecyclerView voucherRecy = inflate.findViewById(R.id.voucherRecy);
        voucherAdapter = new DataAdapter<StoreBean.StoreVoucherListBean>(getActivity(), R.layout.item_voucher, voucherList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView itemCouponsMoney = holder.getView(R.id.itemCouponsMoney);
                TextView itemCouponsQues = holder.getView(R.id.itemCouponsQues);
                TextView itemCouponsInfo = holder.getView(R.id.itemCouponsInfo);
                TextView itemCouponsUseto = holder.getView(R.id.itemCouponsUseto);
                TextView itemCouponsTime = holder.getView(R.id.itemCouponsTime);
                itemCouponsUseto.setText("去使用");
                // Each row shows the face value, the minimum spend, the validity range from the
                // start and end stamps formatted by Static.stampToDate, and the type text.
                itemCouponsMoney.setText("￥" + voucherList.get(position).getVoucher_price());
                itemCouponsQues.setText("满" + voucherList.get(position).getVoucher_limit() + "元可用");
                itemCouponsTime.setText("有效期：" + Static.stampToDate(voucherList.get(position).getVoucher_start_date()) + "-" + Static.stampToDate(voucherList.get(position).getVoucher_end_date()));
                itemCouponsInfo.setText(voucherList.get(position).getVoucher_t_type_text());

                itemCouponsUseto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks exactly the tapped voucher as selected and clears the rest, even
                        // when the check below then refuses it.
                        for (int i = 0; i < voucherList.size(); i++) {

                            if (i == position) {
                                voucherList.get(i).setSelect(true);
                            } else {
                                voucherList.get(i).setSelect(false);
                            }
                        }

                        // total includes freight, since price holds goods plus freight after
                        // storeInfo; face value and limit are parsed here, so a non-numeric one
                        // throws NumberFormatException inside the click.
                        Double total = price;
                        Double voucherValue = Double.valueOf(voucherList.get(position).getVoucher_price());

                        // The voucher is refused when its face value is more than price or price is
                        // below its limit. Otherwise the shown total is price minus that value, e.g.
                        // price 35.5 and voucher 5 give 30.50.
                        if (voucherValue > total || total < Double.valueOf(voucherList.get(position).getVoucher_limit())) {
                            toast("未满足优惠卷使用金额");
                        } else {
                            payingJuanNum.setText(voucherList.get(position).getVoucher_title() + "￥-" + voucherList.get(position).getVoucher_price());
                            // The total is always recomputed from price, so a second voucher
                            // replaces the first instead of stacking: price 35.5 with voucher 5
                            // and then voucher 3 shows 32.50, not 27.50.
                            payingAllPrice.setText(String.format(Locale.ROOT, "%.2f", total - voucherValue));
                            String voucher_price = voucherList.get(position).getVoucher_price();
                            String voucher_t_id = voucherList.get(position).getVoucher_t_id();
                            String voucher_store_id = voucherList.get(position).getVoucher_store_id();
                            voicher = voucher_t_id + "|" + voucher_store_id + "|" + voucher_price;

                            // The popup closes only on success, so after a refusal the list stays
                            // open for another choice.
                            popupWindow.dismiss();
                            backgroundAlpha(1f);
                        }
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        voucherRecy.setLayoutManager(manager);
        voucherRecy.setAdapter(voucherAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no data comes back when the address screen is left without choosing
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            // The extra may hold the literal string "null". That value counts as no choice: the
            // address kept so far stays, and step one is then not repeated.
            String address_id = data.getExtras().getString("address_id");
            if (!"null".equals(address_id)) {
                addressId = address_id;
                persenter.buyStepOne();
            }

        }
    }

    @Override
    public String getKey() {
        // A missing key reads as the default string "null"; the login screen then opens and "null"
        // is still returned to the caller as the key.
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        } else {
            return key;
        }
    }

    @Override
    public String getCartId() {
        return cart_id;
    }

    @Override
    public String getAddressId() {
        // Returns an empty string rather than null before any address is known.
        return addressId == null ? "" : addressId;
    }

    @Override
    public String offpay_hash() {
        return offpay_hash;
    }

    @Override
    public String offpay_hash_batch() {
        return offpay_hash_batch;
    }

    @Override
    public String ifcart() {
        return ifcart;
    }

    @Override
    public String vat_hash() {
        return vat_hash;
    }

    @Override
    public String voucher() {
        return voicher;
    }

    @Override
    public void addressInfo(PayingBean.DatasBean.AddressInfoBean addressInfo, String free_price, String offpay_hash, String offpay_hash_batch) {
        payingAddress.setVisibility(View.VISIBLE);
        payingAddressTv.setVisibility(View.GONE);
        payingAddressName.setText(addressInfo.getTrue_name());
        payingAddressPhone.setText(addressInfo.getMob_phone());
        payingAddressInfo.setText(addressInfo.getArea_info() + addressInfo.getAddress());
        // storeInfo parses this text as the freight, so addressInfo has to run before storeInfo in
        // the same step for the total to include the right freight.
        payingFrePrice.setText(free_price);
        addressId = addressInfo.getAddress_id();
        this.offpay_hash = offpay_hash;
        this.offpay_hash_batch = offpay_hash_batch;
    }

    /**
     * Fills the store list, sums the store totals into price, then adds the freight shown on
     * screen, both with two decimals. E.g. store totals "10.5" and "20" show goods 30.50, and
     * freight "5" makes the total 35.50. Any non-numeric total or freight throws
     * NumberFormatException.
     */
    @Override
    public void storeInfo(List<StoreBean> storeList) {
        adapter.updateData(storeList);
        // step one runs again after an address change, so the sums start afresh
        price = 0.0;
        voucherList.clear();
        for (StoreBean bean : storeList) {
            price += Double.valueOf(bean.getStore_goods_total());
            if (bean.getStore_voucher_list() != null) {
                // A store with a null voucher list adds nothing; vouchers are merged in store
                // order, so the automatic pick below favours earlier stores.
                voucherList.addAll(bean.getStore_voucher_list());
            }
        }
        payingGoodsPrice.setText(String.format(Locale.ROOT, "%.2f", price));
        price += Double.valueOf(payingFrePrice.getText().toString());
        payingAllPrice.setText(String.format(Locale.ROOT, "%.2f", price));

        // The price breakdown block is hidden for an empty store list.
        if (storeList.size() > 0) {
            payingInfo.setVisibility(View.VISIBLE);
        } else {
            payingInfo.setVisibility(View.GONE);
        }

        if (voucherList.size() > 0) {
            payingJuanLine.setVisibility(View.VISIBLE);
            // The count text stays only when no voucher is applied automatically below.
            payingJuanNum.setText(voucherList.size() + "张可用");
            // The first voucher whose limit is strictly below price is applied automatically and
            // the loop stops. E.g. price 35.5 with limit 30 and value 5 shows 30.50.
            for (int i = 0; i < voucherList.size(); i++) {
                String voucher_limit = voucherList.get(i).getVoucher_limit();
                // Strictly greater, so a price equal to the limit does not qualify here, while the
                // popup accepts it; unlike the popup, the face value is not checked against price.
                if (price > Double.valueOf(voucher_limit)) {
                    payingJuanNum.setText(voucherList.get(i).getVoucher_title() + "￥-" + voucherList.get(i).getVoucher_price());
                    Double total = price;
                    Double voucherValue = Double.valueOf(voucherList.get(i).getVoucher_price());
                    payingAllPrice.setText(String.format(Locale.ROOT, "%.2f", total - voucherValue));
                    voicher = voucherList.get(i).getVoucher_t_id() + "|" + voucherList.get(i).getVoucher_store_id() + "|" + voucherList.get(i).getVoucher_price();
                    break;
                } else if (i == voucherList.size() - 1) {
                    // no voucher reaches its limit
                    payingJuanLine.setVisibility(View.GONE);
                }

            }
        } else {
            payingJuanLine.setVisibility(View.GONE);
        }


    }

    @Override
    public void vat_hash(String vat_hash, String avaliable_predeposit) {
        // Keeps the hash for vat_hash() and the balance for buyStepTwoResult.
        this.vat_hash = vat_hash;
        this.balance = avaliable_predeposit;
    }

    @Override
    public void buyStepTwoResult(BuyTwoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        // The total passed on is the shown text, so it already includes any applied voucher.
        bundle.putString("allPrice", payingAllPrice.getText().toString());
        bundle.putString("paySn", bean.getDatas().getPay_sn());
        // Appending "" turns the order id into a string whatever its type.
        bundle.putString("orderId", bean.getDatas().getOrder_id() + "");
        openActivityWithBundle(PayMentActivity.class, bundle);
        // This screen finishes once payment opens, so going back does not return to the checkout.
        getActivity().finish();
    }

    /**
     * Sets the alpha of the whole window: 0.5 while the voucher popup is open and 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call, the reset included.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_paying;
    }
}
