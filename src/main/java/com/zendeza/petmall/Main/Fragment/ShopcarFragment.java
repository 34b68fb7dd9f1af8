/*
 * Runs the shopping-cart screen: a list of store rows, each holding its own nested list of goods,
 * a running total with a select-all box, a two-column grid of recommended goods that pages in as
 * the user scrolls, and a coupon popup. Network work goes through the presenter, which reads its
 * request parameters back through the ShopCarView getters, so each click handler stores cartId,
 * quantity, goods_id or tid in a field before it calls the presenter. A cart reload flows through
 * getShopCarData, which carries check states over from saveCarList and then asks for the goods
 * count. getGoodsNum then recomputes the total and passes the count to the host activity. The host
 * must implement OnFragmentInteractionListener, and init also casts it to MainActivity.
 */
package com.zendeza.petmall.Main.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Custom.ParentRecyclerView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.ShopCar.Bean.ShopCarBean;
import com.zendeza.petmall.ShopCar.Persenter.ShopCarPersenter;
import com.zendeza.petmall.ShopCar.View.ShopCarView;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopcarFragment extends BaseFragment<ShopCarPersenter> implements ShopCarView {
    TextView title;
    ParentRecyclerView shopcarRecy;
    LinearLayout shopcarNull;
    RecyclerView shopCarUserLikeRecy;
    LinearLayout foot;
    NestedScrollView shopcarNetScro;
    CheckBox shopCarIsChecked;
    TextView shopCarAllMoney;
    Button shopCarToPay;
    /**
     * Host activity captured in onAttach; it is told the cart's goods count each time getGoodsNum
     * arrives.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Top-level cart list with one row per store, built over shopCarList; each row builds its own
     * goods adapter when bound.
     */
    private DataAdapter<ShopCarBean.DatasBean.CartListBean> shopCarAdapter;
    /**
     * Login token from shared preferences; the literal text "null" is the default and means nobody
     * is logged in, which gates every cart request.
     */
    private String key;
    /**
     * Page number for recommended goods, starting at 1; the scroll listener increments it and the
     * presenter reads it as a string through getPage.
     */
    private int page = 1;
    private DataAdapter<RecoBean.DatasBean.GoodsListBean> userLikeAdapter;
    private List<RecoBean.DatasBean.GoodsListBean> userLikeList;
    private List<ShopCarBean.DatasBean.CartListBean> shopCarList;
    /**
     * Request parameters for the presenter: click handlers set goods_id, cartId and quantity just
     * before calling it, and it reads them back through goods_id(), getCartId() and getQuantity().
     */
    private String goods_id;
    private String cartId;
    private String quantity;
    private List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsList;
    /**
     * Reassigned each time a store row is bound, so it holds the goods adapter of the store row
     * bound most recently.
     */
    private DataAdapter<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsAdapter;
    /**
     * Snapshot of the last non-empty cart reply, used by getShopCarData to carry each goods
     * entry's check state over a reload, matched by cart id.
     */
    private List<ShopCarBean.DatasBean.CartListBean> saveCarList = new ArrayList<>();
    /**
     * Set by isLoadMore; once false, reaching the bottom of the scroll view no longer requests
     * another recommendations page.
     */
    private boolean loadMore = true;
    /**
     * Goods count from getGoodsNum; getAllMoney compares it with the number of checked goods
     * entries to set the select-all box.
     */
    private int allGoodsNum;
    /**
     * Voucher template id of the coupon the user tapped in the popup, read by the presenter
     * through getTid.
     */
    private String tid;
    DataAdapter<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucherBeanDataAdapter;
    /**
     * Holds the claim button of whichever coupon row was bound last.
     */
    private TextView useto;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at once, so the fragment
        // fails fast rather than losing count updates later.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public ShopCarPersenter initPresenter() {
        // The presenter is built with this fragment as its view, which is how it reaches the
        // getters and result callbacks below.
        return new ShopCarPersenter(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and caches its views in fields; every other method that touches
        // these views depends on this having run.
        View inflate = inflater.inflate(R.layout.activity_shop, container, false);
        title = inflate.findViewById(R.id.title);
        shopcarRecy = inflate.findViewById(R.id.shopcarRecy);
        shopcarNull = inflate.findViewById(R.id.shopcarNull);
        shopCarUserLikeRecy = inflate.findViewById(R.id.shopCarUserLikeRecy);
        foot = inflate.findViewById(R.id.foot);
        shopcarNetScro = inflate.findViewById(R.id.shopcarNetScro);
        shopCarIsChecked = inflate.findViewById(R.id.shopCarIsChecked);
        shopCarAllMoney = inflate.findViewById(R.id.shopCarAllMoney);
        shopCarToPay = inflate.findViewById(R.id.shopCarToPay);
        return inflate;
    }

    @Override
    public void init() {
        ((MainActivity) (getActivity())).setMainBg(getResources().getDrawable(R.drawable.fra_bg));
        // Recommendations are requested whether or not the user is logged in; only the cart
        // requests need the key.
        userLikeList = new ArrayList<>();
        persenter.getUserLikeData();
        shopCarList = new ArrayList<>();
        // Reads the token with the text "null" as its default, so a missing token and a stored
        // "null" are treated alike.
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            // Not logged in: the login screen opens and the cart requests are skipped, since the
            // presenter would read the missing key through getKey.
            openActivity(LoginActivity.class);
        } else {
            persenter.getShopCarData();
            persenter.getShopCarGoodsNum();
        }
        // Wires the select-all box and the checkout button; both read shopCarList when clicked.
        setClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // back from the LoginActivity that init opened: the cart loads with the new key
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        // Runs on every start, so the cart and count are fetched again each time the screen
        // becomes visible; check states survive through saveCarList.
        if (!"null".equals(key)) {
            persenter.getShopCarData();
            persenter.getShopCarGoodsNum();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Recommended-goods grid: each cell shows image, tag, name, price and sales count, and its
        // cart icon adds that goods to the cart.
        userLikeAdapter = new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_uesr_like, userLikeList) {

            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView itemShopCarLike_img = holder.getView(R.id.itemShopCarLike_img);
                TextView itemShopCarLike_title = holder.getView(R.id.itemShopCarLike_title);
                TextView itemShopCarLike_name = holder.getView(R.id.itemShopCarLike_name);
                TextView itemShopCarLike_price = holder.getView(R.id.itemShopCarLike_price);
                TextView itemShopCarLike_num = holder.getView(R.id.itemShopCarLike_num);
                Static.GlideWithPlaceHolder(getActivity(), userLikeList.get(position).getGoods_image_url()).into(itemShopCarLike_img);
                // Either the group flag or the sole flag selects the first tag text; goods with
                // neither get the second.
                if (userLikeList.get(position).isGroup_flag() || userLikeList.get(position).isSole_flag()) {
                    itemShopCarLike_title.setText("爆款");
                } else {
                    itemShopCarLike_title.setText("自营");
                }
                itemShopCarLike_name.setText(userLikeList.get(position).getGoods_name());
                itemShopCarLike_price.setText(userLikeList.get(position).getGoods_price());
                itemShopCarLike_num.setText("销量" + userLikeList.get(position).getGoods_salenum());
                ImageView itemShopCarLike_shop = holder.getView(R.id.itemShopCarLikeShop);
                itemShopCarLike_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id must be set before addShopCar because the presenter reads it
                        // back through goods_id(); addShopCarSuccess then reloads the cart.
                        goods_id = userLikeList.get(position).getGoods_id();
                        persenter.addShopCar();
                    }
                });
            }
        };
        // Two columns laid out vertically in a staggered grid, so cells of different heights pack
        // without gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        shopCarUserLikeRecy.setLayoutManager(layoutManager);
        shopCarUserLikeRecy.setAdapter(userLikeAdapter);
        userLikeAdapter.notifyDataSetChanged();
        //监听nestscrollview的滑动事件
        shopcarNetScro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom test: the scroll offset has reached the content height minus the viewport
                // height. With content 3000 px and viewport 1200 px, any scrollY of 1800 or more
                // counts, and each such scroll event with loadMore still true increments page and
                // requests it.
                if (scrollY >= shopcarNetScro.getChildAt(0).getMeasuredHeight() - shopcarNetScro.getMeasuredHeight()) {
                    if (loadMore) {
                        page++;
                        persenter.getUserLikeData();
                    }
                }
            }
        });
        //瀑布流的点击事件
        userLikeAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a grid cell opens the goods detail screen with that goods id under the
                // key "goods_id".
                String goodId = userLikeList.get(position).getGoods_id();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodId);
                openActivityWithBundle(GoodsDetailActivity.class, bundle);
            }
        });

        // Store-level adapter: each row shows the store checkbox, name and coupon button, plus a
        // nested list of that store's goods.
        shopCarAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean>(getActivity(), R.layout.item_shop_one, shopCarList) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                final CheckBox shopCarStoreCheck = holder.getView(R.id.itemShopStoreCheck);
                // The store's check state is recomputed from its goods on every bind: the first
                // unchecked goods sets it false and stops the loop, otherwise it ends true. Goods
                // [checked, unchecked] give true after the first and then false. A store with no
                // goods keeps its old value, but getShopCarData drops such stores.
                for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : shopCarList.get(position).getGoods()) {
                    if (!good.isChecked()) {
                        shopCarList.get(position).setChecked(false);
                        break;
                    }
                    shopCarList.get(position).setChecked(true);
                }
                shopCarStoreCheck.setChecked(shopCarList.get(position).isChecked());
                // Tapping the store box copies its new state onto each of its goods, then redraws
                // all store rows, which rebuilds their goods lists, and recomputes the total.
                shopCarStoreCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = shopCarList.get(position).getGoods();
                        for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : goods) {
                            if (shopCarStoreCheck.isChecked()) {
                                good.setChecked(true);
                            } else {
                                good.setChecked(false);
                            }
                        }
                        shopCarAdapter.notifyDataSetChanged();
                        getAllMoney();
                    }
                });
                TextView itemShopStoreName = holder.getView(R.id.itemShopStoreName);
                itemShopStoreName.setText(shopCarList.get(position).getStore_name());
                //领取优惠卷
                Button itemShopStoreGetRoll = holder.getView(R.id.itemShopStoreGetRoll);
                // The coupon button appears only for a store whose voucher list is present and
                // non-empty; the presenter's reply comes back through voucherState.
                if (shopCarList.get(position).getVoucher() != null && shopCarList.get(position).getVoucher().size() > 0) {
                    itemShopStoreGetRoll.setVisibility(View.VISIBLE);
                    itemShopStoreGetRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            persenter.voucher();
                        }
                    });
                }
                RecyclerView itemShopStoreRecy = holder.getView(R.id.itemShopStoreRecy);
                // This local list shadows the goodsList field, so the listeners below capture this
                // store's own goods rather than shared state.
                final List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsList = shopCarList.get(position).getGoods();
                ShopCarBean.DatasBean.CartListBean cartListBean = shopCarList.get(position);
                // A new goods adapter is created on each bind of the store row and replaces the
                // one held in the field.
                goodsAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean.GoodsBean>(getActivity(), R.layout.item_shop_two, goodsList) {
                    @Override
                    public void onBindView(DataHolder holder, final int position) {
                        CheckBox itemShopGoodsCheck = holder.getView(R.id.itemShopGoodsCheck);
                        // a reused row's listener still points at the goods it showed before
                        itemShopGoodsCheck.setOnCheckedChangeListener(null);
                        // The check state is applied while no listener is attached, so restoring
                        // it does not write back to the model or recompute the total.
                        itemShopGoodsCheck.setChecked(goodsList.get(position).isChecked());
                        // Writes the new state into the goods model and recomputes the total; it
                        // fires for user taps and for any later setChecked on this box.
                        itemShopGoodsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                goodsList.get(position).setChecked(isChecked);
                                getAllMoney();
                            }
                        });
                        // A CheckBox toggles, running the change listener, before its click
                        // listener runs, so this sees the updated goods state. It recomputes the
                        // store's check state by the same first-unchecked rule and redraws the
                        // store list so the store box follows.
                        itemShopGoodsCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (ShopCarBean.DatasBean.CartListBean.GoodsBean item : goodsList) {
                                    if (!item.isChecked()) {
                                        cartListBean.setChecked(false);
                                        break;
                                    }
                                    cartListBean.setChecked(true);
                                }
                                shopCarAdapter.notifyDataSetChanged();
                            }
                        });
                        TextView itemShopGoodsdel = holder.getView(R.id.itemShopGoodsdel);
                        ImageView itemShopGoodsImg = holder.getView(R.id.itemShopGoodsImg);
                        TextView itemShopGoodsName = holder.getView(R.id.itemShopGoodsName);
                        TextView itemShopGoodsSpe = holder.getView(R.id.itemShopGoodsSpe);
                        TextView itemShopGoodsPrice = holder.getView(R.id.itemShopGoodsPrice);
                        TextView itemShopGoodsDelete = holder.getView(R.id.itemShopGoodsDelete);
                        TextView itemShopGoodsAdd = holder.getView(R.id.itemShopGoodsAdd);
                        TextView itemShopGoodsNum = holder.getView(R.id.itemShopGoodsNum);

                        // Quantity and price are shown as the strings the server sent; the
                        // quantity buttons parse that same string.
                        Static.GlideWithPlaceHolderFour(getActivity(), goodsList.get(position).getGoods_image_url()).into(itemShopGoodsImg);
                        itemShopGoodsName.setText(goodsList.get(position).getGoods_name());
                        itemShopGoodsPrice.setText(goodsList.get(position).getGoods_price());
                        itemShopGoodsNum.setText(goodsList.get(position).getGoods_num());
                        //显示限时购买提示
                        TextView itemShopXianshiNum = holder.getView(R.id.itemShopXianshiNum);
                        TextView itemShopGoodsXianshiPrice = holder.getView(R.id.itemShopGoodsXianshiPrice);
                        TextView itemShopXianshiTitle = holder.getView(R.id.itemShopXianshiTitle);
                        // Limited-time goods show three extra views with the purchase limit and
                        // limited price; other goods hide all three, so a reused row shows none of
                        // them.
                        if (goodsList.get(position).isIfxianshi()) {
                            itemShopXianshiNum.setVisibility(View.VISIBLE);
                            itemShopGoodsXianshiPrice.setVisibility(View.VISIBLE);
                            itemShopXianshiTitle.setVisibility(View.VISIBLE);
                            // Read only when the limited-time flag is set, which is when these
                            // views are filled.
                            ShopCarBean.DatasBean.CartListBean.GoodsBean.XianshiInfoBean xianshi_info = goodsList.get(position).getXianshi_info();
                            itemShopXianshiNum.setText("购买" + xianshi_info.getMax_limit() + "件以内享限时价，超出恢复原价");
                            itemShopGoodsXianshiPrice.setText("预估到手价 ¥" + xianshi_info.getXianshi_price());
                        } else {
                            itemShopXianshiNum.setVisibility(View.GONE);
                            itemShopGoodsXianshiPrice.setVisibility(View.GONE);
                            itemShopXianshiTitle.setVisibility(View.GONE);
                        }
                        //减少商品数量，为1时改为删除
                        itemShopGoodsDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Decrease: at quantity 1 the button asks to delete instead of
                                // going to 0. Otherwise the count drops locally and the new value
                                // is sent, so "3" becomes "2" and quantity is "2" when
                                // changeGoodsNum reads it.
                                Integer num = Integer.valueOf(goodsList.get(position).getGoods_num());
                                if (num == 1) {
                                    cartId = goodsList.get(position).getCart_id();
                                    Log.d("zhu", "删除得商品ID" + goodsList.get(position).getGoods_id());
                                    dialogDeleteGoods();
                                } else {
                                    num--;
                                    goodsList.get(position).setGoods_num(String.valueOf(num));
                                    cartId = goodsList.get(position).getCart_id();
                                    quantity = goodsList.get(position).getGoods_num();
                                    persenter.changeGoodsNum();
                                }
                                // Redraws and recomputes with the local count before the server
                                // answers; changeSuccess later reloads the cart from the server.
                                shopCarAdapter.notifyDataSetChanged();
                                goodsAdapter.notifyDataSetChanged();
                                getAllMoney();
                            }
                        });
                        //添加商品数量
                        itemShopGoodsAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Increase: "4" becomes "5", stored in the model and sent as
                                // quantity. This handler itself does not redraw; a successful
                                // change reloads the cart, which shows the new count.
                                Integer num = Integer.valueOf(goodsList.get(position).getGoods_num());
                                num++;
                                goodsList.get(position).setGoods_num(String.valueOf(num));
                                cartId = goodsList.get(position).getCart_id();
                                quantity = goodsList.get(position).getGoods_num();
                                persenter.changeGoodsNum();
                            }
                        });
                        //删除商品
                        itemShopGoodsdel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // cartId is stored before the dialog opens, because the confirm
                                // button calls deleteGoods, which reads it through getCartId.
                                cartId = goodsList.get(position).getCart_id();
                                Log.d("zhu", "删除得商品ID" + goodsList.get(position).getGoods_id());
                                dialogDeleteGoods();
                            }
                        });
                    }
                };
                // The nested goods list cannot scroll and has nested scrolling off, so it lays out
                // all its rows and the outer scroll view handles scrolling.
                itemShopStoreRecy.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                itemShopStoreRecy.setHasFixedSize(true);
                itemShopStoreRecy.setNestedScrollingEnabled(false);
                itemShopStoreRecy.setAdapter(goodsAdapter);
            }
        };

        // Store rows stack vertically in the outer cart list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        shopcarRecy.setLayoutManager(layoutManager2);
        shopcarRecy.setAdapter(shopCarAdapter);
    }

    private void dialogDeleteGoods() {
        // Confirming deletes the goods whose cart id was stored last and closes the dialog;
        // deleteSuccess then reloads the cart. Cancelling only closes it.
        MyDialog myDialog = new MyDialog(getActivity(),R.style.MyDialog);
        //设置dialog点击事件
        myDialog.setTitle("提示");
        myDialog.setMessage("确定删除吗？");
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                persenter.deleteGoods();
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    //选择商品之后计算出总金额
    public void getAllMoney() {
        // Sums price times quantity over checked goods. Limited-time goods are charged the limited
        // price up to max_limit and the normal price beyond it: price 10, limited price 8, limit
        // 2, quantity 5 gives 8×2 + 10×3 = 46, while quantity 2 gives 8×2 = 16.
        double allMoney = 0;
        int checkNum = 0;
        for (ShopCarBean.DatasBean.CartListBean carBeanList : shopCarList) {
            List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = carBeanList.getGoods();
            for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : goods) {
                if (goodsBean.isChecked()) {
                    //是否为限时
                    if (goodsBean.isIfxianshi()) {
                        String goods_num = goodsBean.getGoods_num();
                        String max_limit = goodsBean.getXianshi_info().getMax_limit();
                        // Quantity and limit are compared as integers, so the strings must hold
                        // whole numbers or parsing throws.
                        if (Integer.valueOf(goods_num) > Integer.valueOf(max_limit)) {
                            Double xianshimoney = Double.valueOf(goodsBean.getXianshi_info().getXianshi_price()) * Double.valueOf(goodsBean.getXianshi_info().getMax_limit());
                            Double xianshiAfter = Double.valueOf(goodsBean.getGoods_num()) - Double.valueOf(goodsBean.getXianshi_info().getMax_limit());
                            Double xianshiAlone = Double.valueOf(goodsBean.getGoods_price()) * xianshiAfter;
                            allMoney += xianshimoney + xianshiAlone;
                        } else {
                            allMoney += Double.valueOf(goodsBean.getXianshi_info().getXianshi_price()) * Double.valueOf(goodsBean.getGoods_num());
                        }
                    } else {
                        allMoney += Double.valueOf(goodsBean.getGoods_price()) * Double.valueOf(goodsBean.getGoods_num());
                    }
                    // Counts checked goods entries, not units, so one entry with quantity 5 adds
                    // 1.
                    checkNum++;
                }
            }
        }
        // Formats with two decimals, so 46 is shown as "46.00" and an empty selection as "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        shopCarAllMoney.setText(df.format(allMoney));
        // The zero guard keeps the select-all box unchecked for an empty cart, where a checked
        // count of 0 would otherwise equal allGoodsNum.
        if (allGoodsNum == checkNum && allGoodsNum != 0) {
            shopCarIsChecked.setChecked(true);
        } else {
            shopCarIsChecked.setChecked(false);
        }
    }

    public void setClick() {
        //全选购物车的商品
        shopCarIsChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCarList.size() > 0) {
                    if (shopCarIsChecked.isChecked()) {
                        for (ShopCarBean.DatasBean.CartListBean store : shopCarList) {
                            store.setChecked(true);
                            List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = store.getGoods();
                            for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : goods) {
                                good.setChecked(true);
                            }
                        }
                    } else {
                        for (ShopCarBean.DatasBean.CartListBean store : shopCarList) {
                            store.setChecked(false);
                            List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = store.getGoods();
                            for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : goods) {
                                good.setChecked(false);
                            }
                        }
                    }
                    // Redrawing the store list rebuilds each store's goods adapter; the extra
                    // notify reaches only the goods adapter held in the field.
                    shopCarAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    getAllMoney();
                }
            }
        });
        //结算
        shopCarToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout sends each checked goods entry as cart id, a bar and quantity, joined
                // by commas: ids 12 (quantity 2) and 15 (quantity 1) give "12|2,15|1", passed with
                // "if_cart" set to "1".
                List<String> ids = new ArrayList<>();
                for (ShopCarBean.DatasBean.CartListBean store : shopCarList) {
                    List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = store.getGoods();
                    for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : goods) {
                        if (good.isChecked()) {
                            ids.add(good.getCart_id() + "|" + good.getGoods_num());
                        }
                    }
                }
                if (ids.size() > 0) {
                    String join = String.join(",", ids);
                    Bundle bundle = new Bundle();
                    bundle.putString("cart_id", join);
                    bundle.putString("if_cart", "1");
                    openActivityWithBundle(PayingActivity.class, bundle);
                } else {
                    // With nothing checked the payment screen is not opened and a hint is shown
                    // instead.
                    toast("请选择需要购买的商品");
                }
            }
        });
    }


    /**
     * Request failures and loading state are received here but produce no visible change.
     */
    @Override
    public void Fail(ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void httpFail(String msg) {

    }

    @Override
    public String getType() {
        // Fixed type value handed to the presenter's requests.
        return "1";
    }

    @Override
    public String getPage() {
        // The current recommendations page, converted to a string for the request.
        return page + "";
    }

    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goods_list) {
        // Each page of recommended goods goes to the grid adapter through addData.
        userLikeAdapter.addData(goods_list);
    }

    @Override
    public String getKey() {
        // The token read in init or onStart; the presenter reads it for cart requests.
        return key;
    }

    @Override
    public String getTid() {
        // Set by the popup's claim button just before getVoucher runs.
        return tid;
    }

    @Override
    public void getShopCarData(List<ShopCarBean.DatasBean.CartListBean> cart_list) {
        // a store left with no goods gets no row
        cart_list.removeIf(store -> store.getGoods().size() == 0);
        if (cart_list.size() > 0) {
            for (ShopCarBean.DatasBean.CartListBean store : cart_list) {
                List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goods = store.getGoods();
                for (ShopCarBean.DatasBean.CartListBean.GoodsBean good : goods) {
                    // With no snapshot, as on the first load, every goods entry starts checked.
                    if (saveCarList.size() > 0) {
                        // keep the previous check state of goods already in the cart, new goods start checked
                        boolean isAdd = true;
                        // Each incoming goods entry is looked up across all saved stores by cart
                        // id: saved id 7 unchecked and new id 9 give 7 staying unchecked and 9
                        // checked. The break leaves only the inner loop, so the scan goes on
                        // through the remaining stores.
                        for (int i = 0; i < saveCarList.size(); i++) {
                            List<ShopCarBean.DatasBean.CartListBean.GoodsBean> save = saveCarList.get(i).getGoods();
                            for (int j = 0; j < save.size(); j++) {
                                String cart_id = save.get(j).getCart_id();
                                if (cart_id.equals(good.getCart_id())) {
                                    good.setChecked(save.get(j).isChecked());
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                        if (isAdd) {
                            good.setChecked(true);
                        }
                    } else {
                        good.setChecked(true);
                    }
                }
            }
            shopcarRecy.setVisibility(View.VISIBLE);
            shopcarNull.setVisibility(View.GONE);
            // The snapshot is replaced only on a non-empty reply; an empty cart leaves the
            // previous snapshot in place.
            saveCarList.clear();
            saveCarList.addAll(cart_list);
        } else {
            shopcarRecy.setVisibility(View.GONE);
            shopcarNull.setVisibility(View.VISIBLE);
        }
        // Hands the filtered list to the store adapter, then asks for the goods count, whose reply
        // recomputes the total and select-all box.
        shopCarAdapter.updateData(cart_list);
        persenter.getShopCarGoodsNum();
    }

    @Override
    public void getGoodsNum(int numCount) {
        // The count must be stored before getAllMoney runs, since the select-all decision compares
        // against it.
        allGoodsNum = numCount;
        getAllMoney();
        if (mListener != null) {
            mListener.onFragmentInteraction(numCount);
        }
    }

    @Override
    public String getCartId() {
        return cartId;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public String goods_id() {
        return goods_id;
    }

    @Override
    public String voucher_t_id() {
        // Collects every voucher template id of every store, each followed by a comma, then trims
        // the final comma: "a,b," becomes "a,b".
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < shopCarList.size(); i++) {
            // a store without vouchers comes with no voucher list
            for (int j = 0; shopCarList.get(i).getVoucher() != null && j < shopCarList.get(i).getVoucher().size(); j++) {
                id.append(shopCarList.get(i).getVoucher().get(j).getVoucher_t_id());
                id.append(",");
            }
        }
        return id.substring(0, id.length() - 1);
    }

    @Override
    public void addShopCarSuccess(boolean isAdd) {
        // A successful add reloads the cart so the new goods appears with its check state set by
        // getShopCarData.
        if (isAdd) {
            toast("添加成功");
            persenter.getShopCarData();
        } else {
            toast("添加失败");
        }
    }

    @Override
    public void changeSuccess(boolean isChange) {
        // Reloads after a quantity change so the server's values replace the locally edited count.
        if (isChange) {
            persenter.getShopCarData();
        }
    }

    @Override
    public void deleteSuccess(boolean isDel) {
        if (isDel) {
            // Reloads after deletion; a store left without goods is then dropped by
            // getShopCarData.
            persenter.getShopCarData();
        }
    }

    @Override
    public void isLoadMore(boolean isMore) {
        // Stores the flag read by the scroll listener and shows the footer view once no more pages
        // remain.
        loadMore = isMore;
        if (isMore) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void voucherState(String s) {
        // Reads "datas" as a map from voucher template id to a boolean, stores it on each store's
        // vouchers, gathers them all into one list, then opens the popup and dims the screen to
        // half opacity. An id missing from "datas" makes getBoolean throw, so the exception is
        // printed and no popup appears.
        List<ShopCarBean.DatasBean.CartListBean.VoucherBean> vous = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject datas = jsonObject.getJSONObject("datas");
            for (int i = 0; i < shopCarList.size(); i++) {
                List<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucher = shopCarList.get(i).getVoucher();
                for (int j = 0; voucher != null && j < voucher.size(); j++) {
                    boolean state = datas.getBoolean(voucher.get(j).getVoucher_t_id());
                    voucher.get(j).setState(state);
                    vous.add(voucher.get(j));
                }
            }
            getRoll(vous);
            backgroundAlpha((float) 0.5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVoucherResult(String s) {
        // Shows the message returned by the claim request as a toast.
        toast(s);
    }

    //弹出优惠卷
    private void getRoll(List<ShopCarBean.DatasBean.CartListBean.VoucherBean> vous) {
        // Full-width popup of fixed height anchored at the bottom; passing true makes it focusable
        // so the back key reaches it.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_voucher, null, false);
        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_456), true);
        //设置背景不为空，点击外部区域，点击Back键时能使屏幕消失
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        window.setOutsideTouchable(true);
        // Every way of closing the popup ends here, so the screen's full opacity is restored
        // whatever closed it.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((float) 1.0);
            }
        });
        ImageView voucherClose = popView.findViewById(R.id.voucherClose);
        voucherClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                backgroundAlpha((float) 1.0);
            }
        });
        RecyclerView voucherRecy = popView.findViewById(R.id.voucherRecy);
        voucherBeanDataAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean.VoucherBean>(getActivity(), R.layout.item_voucher, vous) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                TextView itemCouponsMoney = holder.getView(R.id.itemCouponsMoney);
                TextView itemCouponsQues = holder.getView(R.id.itemCouponsQues);
                TextView itemCouponsInfo = holder.getView(R.id.itemCouponsInfo);
                useto = holder.getView(R.id.itemCouponsUseto);
                itemCouponsMoney.setText("￥" + vous.get(position).getVoucher_t_price());
                itemCouponsQues.setText("满" + vous.get(position).getVoucher_t_limit() + "元可用");
                itemCouponsInfo.setText(vous.get(position).getVoucher_t_type_text());
                // When the voucher's state is true the button claims it: tid is stored, then
                // getVoucher runs and its reply arrives in getVoucherResult. Otherwise the button
                // only closes the popup.
                if (vous.get(position).isState()) {
                    useto.setText("立即领取");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tid = vous.get(position).getVoucher_t_id();
                            persenter.getVoucher();
                        }
                    });
                } else {
                    useto.setText("立即使用");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                            backgroundAlpha((float) 1.0);
                        }
                    });
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        voucherRecy.setLayoutManager(layoutManager);
        // The coupon list is attached after the popup is shown, so its rows appear once the
        // adapter binds them.
        voucherRecy.setAdapter(voucherBeanDataAdapter);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the activity window's alpha and sets the dim flag; 0.5 dims the screen behind
        // the coupon popup and 1.0 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Implemented by the host activity, which receives the cart goods count each time getGoodsNum
     * arrives.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int numCount);
    }
}
