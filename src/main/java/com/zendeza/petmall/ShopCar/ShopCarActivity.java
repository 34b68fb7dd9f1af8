/*
 * Shows the logged-in user's shopping cart grouped by store, with item and store check boxes,
 * quantity buttons, a running total and a select-all box. Below the cart sits a paged "you may
 * like" grid, and a bottom tab bar links to the other screens. Data arrives through the
 * ShopCarView callbacks such as getShopCarData, getGoodsNum, getRecoData and voucherState. Each
 * cart or voucher action is a no-argument presenter call, so the click handler first stores its
 * inputs in fields like cartId, quantity, goods_id or tid, which the view's getters return. Check
 * state lives on the bean objects, so the adapters, getAllMoney, the pay button and the reload
 * merge all read the same flags.
 */
package com.zendeza.petmall.ShopCar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Classify.ClassifyActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.Custom.ParentRecyclerView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.ShopCar.Bean.ShopCarBean;
import com.zendeza.petmall.ShopCar.Persenter.ShopCarPersenter;
import com.zendeza.petmall.ShopCar.View.ShopCarView;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarActivity extends BaseMvpActivity<ShopCarPersenter> implements ShopCarView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopCarAllMoney)
    TextView shopCarAllMoney;
    @BindView(R.id.shopCarIsChecked)
    CheckBox shopCarIsChecked;
    @BindView(R.id.shopCarToPay)
    Button shopCarToPay;
    @BindView(R.id.shopCarUserLikeRecy)
    RecyclerView shopCarUserLikeRecy;
    @BindView(R.id.shopcarNull)
    LinearLayout shopcarNull;
    @BindView(R.id.shopcarRecy)
    ParentRecyclerView shopcarRecy;
    @BindView(R.id.shopcarNetScro)
    NestedScrollView shopcarNetScro;
    @BindView(R.id.tab_home)
    ImageView tabHome;
    @BindView(R.id.tab_homeTv)
    TextView tabHomeTv;
    @BindView(R.id.tabLineHome)
    LinearLayout tabLineHome;
    @BindView(R.id.tab_classify)
    ImageView tabClassify;
    @BindView(R.id.tab_classifyTv)
    TextView tabClassifyTv;
    @BindView(R.id.tabLineClassity)
    LinearLayout tabLineClassity;
    @BindView(R.id.tab_person)
    ImageView tabPerson;
    @BindView(R.id.tab_personTv)
    TextView tabPersonTv;
    @BindView(R.id.tabLinePerson)
    LinearLayout tabLinePerson;
    @BindView(R.id.tab_shop)
    NumImageView tabShop;
    @BindView(R.id.tab_shopTv)
    TextView tabShopTv;
    @BindView(R.id.tablineShop)
    LinearLayout tablineShop;
    @BindView(R.id.foot)
    LinearLayout foot;

    /**
     * Items shown in the recommendation grid; the card binder and the item click both index into
     * this list by adapter position.
     */
    private List<RecoBean.DatasBean.GoodsListBean> userLikeList;
    private DataAdapter<RecoBean.DatasBean.GoodsListBean> userLikeAdapter;
    /**
     * Outer adapter with one row per store; binding a store row also builds that row's inner goods
     * adapter.
     */
    private DataAdapter<ShopCarBean.DatasBean.CartListBean> shopCarAdapter;
    /**
     * Reassigned every time a store row binds, so it refers to the goods adapter of the most
     * recently bound store.
     */
    private DataAdapter<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsAdapter;
    /**
     * Holds the literal string "null" when no login is stored, which init uses to send the user to
     * LoginActivity.
     */
    private String key;//登录key
    private List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsList;
    /**
     * cartId and quantity are written by the goods-row buttons just before changeGoodsNum or the
     * delete dialog, and getCartId and getQuantity return them.
     */
    private String cartId;
    private String quantity;
    /**
     * goods_id is set by a recommendation card's cart button before addShopCar; page starts at 1,
     * grows by one on each scroll-to-bottom and is returned as a string by getPage.
     */
    private String goods_id;private int page = 1;
    /**
     * Last value passed to getGoodsNum; getAllMoney ticks select-all only when its count of
     * checked lines equals this and it is non-zero.
     */
    private int allGoodsNum;
    private List<ShopCarBean.DatasBean.CartListBean> shopCarList;
    /**
     * Voucher template id of the popup row whose claim label was tapped, returned by getTid for
     * persenter.getVoucher.
     */
    private String tid;
    /**
     * saveCarList keeps the last non-empty store list so getShopCarData can copy check states onto
     * a fresh response; loadMore gates scroll paging and is set by isLoadMore.
     */
    private List<ShopCarBean.DatasBean.CartListBean> saveCarList =new ArrayList<>();private boolean loadMore=true;
    @Override
    public ShopCarPersenter initPsersenter() {
        return  new ShopCarPersenter(this);
    }

    @Override
    public void init() {
        // activity_shop is shared with ShopcarFragment: this screen shows its own tab bar
        findViewById(R.id.tabBar).setVisibility(View.VISIBLE);
        // Home, classify and person tabs are drawn grey and the cart tab red, marking this screen
        // as the selected tab.
        tabHome.setImageDrawable(getResources().getDrawable(R.mipmap.home));
        tabHomeTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabClassify.setImageDrawable(getResources().getDrawable(R.mipmap.fenlei));
        tabClassifyTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabPerson.setImageDrawable(getResources().getDrawable(R.mipmap.my_hui));
        tabPersonTv.setTextColor(getResources().getColor(R.color.tab_hui));

        tabShop.setImageDrawable(getResources().getDrawable(R.mipmap.shop_red));
        tabShopTv.setTextColor(getResources().getColor(R.color.tab_red));

        userLikeList = new ArrayList<>();
        persenter.getUserLikeData();


        shopCarList = new ArrayList<>();
        // Read with the string "null" as default, so a missing login is detected by comparing with
        // that literal rather than with a Java null.
        key =(String) SharePreferenceUtil.get(getActivity(),"key","null");
        if ("null".equals(key))
        {
            // Without a login key neither the cart nor the badge count is requested; only the
            // recommendations load.
            openActivity(LoginActivity.class);
        }else {
            persenter.getShopCarData();
            persenter.getShopCarGoodsNum();
        }

    }

    @Override
    protected void onRestart() {
        // Runs each time the stopped activity comes back to the front, re-reading the key and
        // reloading both the cart and the badge count so they reflect whatever changed while it
        // was stopped.
        super.onRestart();
        key =(String) SharePreferenceUtil.get(getActivity(),"key","null");
        persenter.getShopCarData();
        persenter.getShopCarGoodsNum();
    }
    @Override
    public void initData() {
        // Each recommendation card shows image, tag, name, price and sales count; the tag uses one
        // label when either group_flag or sole_flag is set and the other label otherwise.
        userLikeAdapter = new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(),R.layout.item_uesr_like,userLikeList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                ImageView like_img = holder.getView(R.id.itemShopCarLike_img);
                TextView like_title = holder.getView(R.id.itemShopCarLike_title);
                TextView like_name = holder.getView(R.id.itemShopCarLike_name);
                TextView like_price = holder.getView(R.id.itemShopCarLike_price);
                TextView like_num = holder.getView(R.id.itemShopCarLike_num);

                Static.GlideWithPlaceHolder(getActivity(),userLikeList.get(position).getGoods_image_url()).into(like_img);

                if (userLikeList.get(position).isGroup_flag() || userLikeList.get(position).isSole_flag()){
                    like_title.setText("爆款");
                }else {
                    like_title.setText("自营");
                }
                like_name.setText(userLikeList.get(position).getGoods_name());
                like_price.setText(userLikeList.get(position).getGoods_price());
                like_num.setText("销量"+userLikeList.get(position).getGoods_salenum());
                //添加购物车
                ImageView shopImg = holder.getView(R.id.itemShopCarLikeShop);
                shopImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id is stored first because addShopCar takes no argument;
                        // addShopCarSuccess reloads the cart when the add succeeds.
                        goods_id = userLikeList.get(position).getGoods_id();
                        persenter.addShopCar();
                    }
                });

            }
        };
        // Two-column staggered grid, so cards of different heights pack without row gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        shopCarUserLikeRecy.setLayoutManager(manager);
        shopCarUserLikeRecy.setAdapter(userLikeAdapter);
        userLikeAdapter.notifyDataSetChanged();

        //监听滚动
        shopcarNetScro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // True once the scroll reaches the bottom of the content: with content 3000px tall
                // inside an 1800px viewport, any scrollY of 1200 or more qualifies. After
                // isLoadMore(false) the flag blocks further page requests.
                if (scrollY >= shopcarNetScro.getChildAt(0).getMeasuredHeight() - shopcarNetScro.getMeasuredHeight() && loadMore ){
                    page+=1;
                    persenter.getUserLikeData();
                }
            }
        });

        userLikeAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped card's goods_id is passed under the key "goods_id" to
                // GoodsDetailActivity.
                String goods_id = userLikeList.get(position).getGoods_id();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",goods_id);
                openActivityWithBundle(GoodsDetailActivity.class,bundle);
            }
        });


        //购物车列表
        shopCarAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean>(getActivity(),R.layout.item_shop_one,shopCarList) {
            @Override
            public void onBindView(DataHolder holder, int position) {

                CheckBox isCheck = holder.getView(R.id.itemShopStoreCheck);
                // The store flag is derived from its goods on every bind: the first unchecked item
                // clears it and stops the scan, while all checked sets it. An empty goods list
                // would leave the flag untouched, but getShopCarData drops such stores before they
                // reach the adapter.
                for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : shopCarList.get(position).getGoods()) {
                    if (!goodsBean.isChecked()){
                        shopCarList.get(position).setChecked(false);
                        break;
                    }else {
                        shopCarList.get(position).setChecked(true);
                    }
                }

                isCheck.setChecked(shopCarList.get(position).isChecked());
                // A tap on the store box pushes its new state down to every item of that store,
                // then rebinds all rows and recomputes the total, so the item boxes and select-all
                // follow.
                isCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : shopCarList.get(position).getGoods()) {
                            if (isCheck.isChecked()) {
                                goodsBean.setChecked(true);
                            } else {
                                goodsBean.setChecked(false);
                            }
                        }
                        shopCarAdapter.notifyDataSetChanged();
                        getAllMoney();
                    }
                });

                TextView store_name = holder.getView(R.id.itemShopStoreName);
                store_name.setText(shopCarList.get(position).getStore_name());
                //是否显示优惠券
                Button getRoll = holder.getView(R.id.itemShopStoreGetRoll);

                // The coupon button appears only when the store has at least one voucher; a null
                // list is checked first so size() is never called on it.
                if (shopCarList.get(position).getVoucher()!=null && shopCarList.get(position).getVoucher().size()>0)
                {
                    getRoll.setVisibility(View.VISIBLE);
                    // The tap only calls persenter.voucher(); voucher_t_id gathers the template
                    // ids of every store, not just this row's.
                    getRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //领取优惠卷
                            persenter.voucher();
                        }
                    });
                }

                //商品列表
                final RecyclerView goodsRecy = holder.getView(R.id.itemShopStoreRecy);
                // each store row's goods adapter keeps its own store's goods.
                final List<ShopCarBean.DatasBean.CartListBean.GoodsBean> goodsList = shopCarList.get(position).getGoods();
                // Captured so the item click handler below can update this store's flag without
                // looking the row up again.
                ShopCarBean.DatasBean.CartListBean cartListBean = shopCarList.get(position);

                // Built anew on each store bind over that store's own goods list, so item
                // positions here index into one store only.
                goodsAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean.GoodsBean>(getActivity(), R.layout.item_shop_two, goodsList) {

                    @Override
                    public void onBindView(final DataHolder holder, final int goodsPosition) {
                        //选择商品
                        CheckBox goodsCheck = holder.getView(R.id.itemShopGoodsCheck);
                        // a reused row's listener still points at the goods it showed before
                        goodsCheck.setOnCheckedChangeListener(null);
                        goodsCheck.setChecked(goodsList.get(goodsPosition).isChecked());
                        goodsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The flag is written onto the bean, not kept in the view, so it
                                // survives row recycling and is what getAllMoney, the pay button
                                // and the reload merge read.
                                goodsList.get(goodsPosition).setChecked(isChecked);
                                getAllMoney();
                            }
                        });

                        //判断checkbox是否都是true
                        goodsCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CompoundButton toggles, and so runs the checked-change listener,
                                // before calling the click listener, so this scan already sees the
                                // new value: all items checked marks the store, the first
                                // unchecked one clears it and stops. The store rows are then
                                // rebound to show the result.
                                for (ShopCarBean.DatasBean.CartListBean.GoodsBean bean : goodsList) {
                                    if (bean.isChecked()) {
                                        cartListBean.setChecked(true);
                                    }else {
                                        cartListBean.setChecked(false);
                                        break;
                                    }
                                }
                                shopCarAdapter.notifyDataSetChanged();

                            }
                        });

                        //删除商品
                        TextView delete = holder.getView(R.id.itemShopGoodsdel);
                        ImageView goodsImg = holder.getView(R.id.itemShopGoodsImg);
                        TextView goodsName = holder.getView(R.id.itemShopGoodsName);
                        TextView goodsSpe = holder.getView(R.id.itemShopGoodsSpe);
                        TextView goodsPrice = holder.getView(R.id.itemShopGoodsPrice);
                        TextView deleteGoodsNum = holder.getView(R.id.itemShopGoodsDelete);
                        TextView addGoodsNum = holder.getView(R.id.itemShopGoodsAdd);
                        TextView textNum = holder.getView(R.id.itemShopGoodsNum);



                        // Image, name, price and quantity text come straight from the bean; the
                        // quantity stays a string and is parsed only when a plus or minus button
                        // is tapped.
                        Static.GlideWithPlaceHolderFour(getActivity(), goodsList.get(goodsPosition).getGoods_image_url()).into(goodsImg);
                        goodsName.setText(goodsList.get(goodsPosition).getGoods_name());
                        goodsPrice.setText(goodsList.get(goodsPosition).getGoods_price());
                        textNum.setText(goodsList.get(goodsPosition).getGoods_num());

                        /**
                         * 数量减
                         */
                        deleteGoodsNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A quantity of 1 is never sent as 0: the tap opens the delete
                                // confirmation instead. Otherwise the bean drops by one locally,
                                // e.g. "3" becomes "2", and cartId and quantity carry "2" into
                                // changeGoodsNum; changeSuccess reloads the cart on success.
                                Integer num = Integer.valueOf(goodsList.get(goodsPosition).getGoods_num());
                                if (num == 1) {
                                    cartId = goodsList.get(goodsPosition).getCart_id();
                                    Log.d("zhu","删除得商品ID"+goodsList.get(goodsPosition).getGoods_id());
                                    dialogDeleteGoods();
                                } else {
                                    goodsList.get(goodsPosition).setGoods_num(String.valueOf(num - 1));
                                    cartId = goodsList.get(goodsPosition).getCart_id();
                                    quantity = goodsList.get(goodsPosition).getGoods_num();
                                    persenter.changeGoodsNum();
                                }
                                // Rows and total are refreshed right away from the edited bean,
                                // without waiting for the reload.
                                shopCarAdapter.notifyDataSetChanged();
                                goodsAdapter.notifyDataSetChanged();
                                getAllMoney();
                            }
                        });
                        /**
                         * 数量"+"
                         */
                        addGoodsNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Increment has no upper check: "2" becomes "3" on the bean and is
                                // sent. No adapter refresh happens here, so the shown number and
                                // the total change only when the reload from changeSuccess
                                // arrives.
                                Integer num = Integer.valueOf(goodsList.get(goodsPosition).getGoods_num());
                                goodsList.get(goodsPosition).setGoods_num(String.valueOf(num + 1));
                                cartId = goodsList.get(goodsPosition).getCart_id();
                                quantity = goodsList.get(goodsPosition).getGoods_num();
                                persenter.changeGoodsNum();
                            }
                        });
                        /**
                         * 删除商品
                         */
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the cart id that the dialog's confirm button will delete;
                                // the goods id is only logged.
                                cartId = goodsList.get(goodsPosition).getCart_id();
                                Log.d("zhu","删除得商品ID"+goodsList.get(goodsPosition).getGoods_id());
                                dialogDeleteGoods();
                            }
                        });

                    }
                };

                // The inner list never scrolls by itself and nested scrolling is off, so the outer
                // NestedScrollView moves the whole cart as one page.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goodsRecy.setLayoutManager(manager);
                goodsRecy.setHasFixedSize(true);
                goodsRecy.setNestedScrollingEnabled(false);
                goodsRecy.setAdapter(goodsAdapter);

            }
        };
        // Vertical list of store rows; the scrolling itself is done by shopcarNetScro.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        shopcarRecy.setLayoutManager(manager1);
        shopcarRecy.setAdapter(shopCarAdapter);

    }

    /**
     * Asks for confirmation before persenter.deleteGoods(), which relies on whatever cartId the
     * last delete or minus tap stored; deleteSuccess reloads the cart on success. Cancel only
     * closes the dialog and leaves cartId as it was.
     */
    private void dialogDeleteGoods(){
        final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);//创建Dialog并设置样式主题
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

    /**
     * Recomputes the footer total and the select-all box from the bean flags across all stores;
     * every check change, select-all tap and getGoodsNum call ends here.
     */
    public void getAllMoney(){
        double price =0;
        int num =0;
        for (ShopCarBean.DatasBean.CartListBean bean : shopCarList) {
            for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : bean.getGoods()) {
                if (goodsBean.isChecked()){
                    // Price and quantity strings are parsed as doubles and multiplied: "12.50"
                    // times "2" adds 25.0, and a second checked line of "3.00" times "1" brings
                    // the total to 28.0.
                    price+=Double.valueOf(goodsBean.getGoods_price())*Double.valueOf(goodsBean.getGoods_num());
                    // Counts checked lines, not units, so two units of one item add 1 here; this
                    // is the figure compared with allGoodsNum.
                    num+=1;
                }
            }
        }
        // Always shows two decimals, e.g. 28.0 becomes "28.00" and an empty selection "0.00".
        DecimalFormat df=new DecimalFormat("0.00");
        shopCarAllMoney.setText(df.format(price));
        // With an empty cart allGoodsNum is 0, so the box stays unticked even though no line is
        // unchecked.
        if (allGoodsNum==num && allGoodsNum!=0){
            shopCarIsChecked.setChecked(true);
        }else {
            shopCarIsChecked.setChecked(false);
        }


    }

    @Override
    public void setClick() {

        // Ignored when there are no stores; otherwise every store and every item takes the box's
        // new state, the rows are rebound and the total is recomputed.
        shopCarIsChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCarList.size()>0) {
                    if (shopCarIsChecked.isChecked()) {

                        for (ShopCarBean.DatasBean.CartListBean bean : shopCarList) {
                            bean.setChecked(true);
                            for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : bean.getGoods()) {
                                goodsBean.setChecked(true);
                            }
                        }

                    } else {
                        for (ShopCarBean.DatasBean.CartListBean bean : shopCarList) {
                            bean.setChecked(false);
                            for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : bean.getGoods()) {
                                goodsBean.setChecked(false);
                            }
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    getAllMoney();
                }
            }
        });
        // Tab bar links; the cart tab has no handler here since this screen is the cart.
        tabLineHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeActivity.class);
            }
        });

        tabLineClassity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ClassifyActivity.class);
            }
        });

        tabLinePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PersonActivity.class);
            }
        });
        //去支付
        shopCarToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked item becomes "cartId|quantity" and the entries are joined by
                // commas, e.g. cart 7 with 2 units and cart 9 with 1 unit give "7|2,9|1". It goes
                // to PayingActivity under "cart_id" together with if_cart "1"; with nothing
                // checked only a toast is shown.
                List<String> cartList = new ArrayList<>();
                for (ShopCarBean.DatasBean.CartListBean cartListBean : shopCarList) {
                    for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : cartListBean.getGoods()) {
                        if (goodsBean.isChecked()) {
                            cartList.add(goodsBean.getCart_id()+"|"+ goodsBean.getGoods_num());
                        }
                    }
                }

                if (cartList.size()>0){
                    String cart = String.join(",", cartList);
                    Bundle bundle = new Bundle();
                    bundle.putString("cart_id",cart);
                    bundle.putString("if_cart","1");
                    openActivityWithBundle(PayingActivity.class,bundle);
                }else {
                    toast("请选择需要购买的商品");
                }

            }
        });
    }

    @Override
    public String getPage() {
        return page+"";
    }

    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> data) {
        userLikeAdapter.addData(data);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTid() {
        return tid;
    }

    /**
     * Receives a fresh store list, keeps the user's earlier selections by cart id, switches
     * between the list and the empty view, then hands the list to the adapter.
     */
    @Override
    public void getShopCarData(List<ShopCarBean.DatasBean.CartListBean> data) {
        //商品长度等于0的店铺不显示
        data.removeIf(store -> store.getGoods().size()==0);
        if (data.size()>0){

            for (ShopCarBean.DatasBean.CartListBean cartListBean : data) {
                for (ShopCarBean.DatasBean.CartListBean.GoodsBean goodsBean : cartListBean.getGoods()) {
                    // Each new item looks for the same cart_id in the previous list and copies its
                    // flag; e.g. if cart 7 was unchecked before, a reload holding carts 7 and 9
                    // leaves 7 unchecked.
                    if (saveCarList.size()>0){
                        boolean isAdd=true;
                        for (int i = 0; i < saveCarList.size(); i++) {
                           List<ShopCarBean.DatasBean.CartListBean.GoodsBean> list = saveCarList.get(i).getGoods();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getCart_id().equals(goodsBean.getCart_id()))
                                {
                                    goodsBean.setChecked(list.get(j).isChecked());
                                   isAdd=false;
                                   break;
                                }
                            }
                        }
                        if (isAdd){
                            // Items not found in the previous list, such as one just added, start
                            // checked, as does every item on the first load when saveCarList is
                            // still empty.
                            goodsBean.setChecked(true);
                        }
                    }else {
                        goodsBean.setChecked(true);
                    }
                }
            }

            shopcarRecy.setVisibility(View.VISIBLE);
            shopcarNull.setVisibility(View.GONE);
            // saveCarList is replaced only by a non-empty list, so an empty response keeps the old
            // selections for the next load.
            saveCarList.clear();
            saveCarList.addAll(data);

        }else{
            shopcarRecy.setVisibility(View.GONE);
            shopcarNull.setVisibility(View.VISIBLE);
        }

        shopCarAdapter.updateData(data);
        // The goods count is requested again after every list update; getGoodsNum stores it, sets
        // the tab badge and recomputes the total.
        persenter.getShopCarGoodsNum();
    }

    @Override
    public void getGoodsNum(int num) {
        // allGoodsNum is updated before getAllMoney runs, since getAllMoney compares its
        // checked-line count against it.
        allGoodsNum  = num;
        tabShop.setNum(num);
        getAllMoney();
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
        // Joins the voucher template ids of all stores with commas and drops the trailing one,
        // e.g. ids 5 and 8 build "5,8," and return "5,8".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < shopCarList.size(); i++) {
            // a store without vouchers comes with no voucher list
            for (int j = 0; shopCarList.get(i).getVoucher()!=null && j < shopCarList.get(i).getVoucher().size(); j++) {
             stringBuffer.append(shopCarList.get(i).getVoucher().get(j).getVoucher_t_id()).append(",");
            }
        }
        return stringBuffer.substring(0,stringBuffer.length()-1);
    }

    @Override
    public void addShopCarSuccess(boolean isState) {
        // On success the cart is reloaded so the added item shows up, checked, through
        // getShopCarData.
        if (isState){
            toast("添加成功");
            persenter.getShopCarData();
        }else {
            toast("添加失败");
        }
    }

    @Override
    public void changeSuccess(boolean isState) {
        // Only a successful change reloads the cart; on failure the locally edited quantity stays
        // on the bean.
        if (isState)
        {
            persenter.getShopCarData();
        }
    }

    @Override
    public void deleteSuccess(boolean isState) {
        // Only a successful delete reloads the cart; otherwise the list is left unchanged.
        if (isState){
            persenter.getShopCarData();
        }
    }

    @Override
    public void isLoadMore(boolean onLoad) {
        // false stops scroll paging and shows the footer view; true hides it and lets the scroll
        // listener request the next page.
        loadMore = onLoad;
        if (onLoad){
            foot.setVisibility(View.GONE);
        }else {
            foot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void voucherState(String data) {
        // Expects "datas" to map each voucher template id to a boolean, which is stored on that
        // voucher as its state; the vouchers of all stores are gathered into one list in store
        // order. A missing key or non-boolean value throws JSONException, which is printed, and no
        // popup opens.
        List<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucherBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject datas = jsonObject.getJSONObject("datas");

            for (int i = 0; i < shopCarList.size(); i++) {
               List<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucher = shopCarList.get(i).getVoucher();
               for (int j = 0; voucher!=null && j < voucher.size(); j++) {
                   boolean state = datas.getBoolean(voucher.get(j).getVoucher_t_id());
                   voucher.get(j).setState(state);
                   voucherBeanList.add(voucher.get(j));
               }
            }

            getRoll(voucherBeanList);
            // Dims the activity window to half opacity while the popup is up; dismissing the popup
            // restores it.
            backgroundAlpha(0.5f);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getVoucherResult(String msg) {
        toast(msg);
    }
    private TextView useto;
    DataAdapter<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucherBeanDataAdapter;
    private void getRoll(List<ShopCarBean.DatasBean.CartListBean.VoucherBean> voucherBeanList) {

        View rollView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_voucher, null, false);
        // Height comes from the dp_456 dimension; the true argument makes the popup focusable, and
        // the transparent background lets an outside touch dismiss it, which fires onDismiss and
        // restores full opacity.
        final PopupWindow popupWindow = new PopupWindow(rollView, LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_456),true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(rollView, Gravity.BOTTOM,0,0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        ImageView close = rollView.findViewById(R.id.voucherClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        RecyclerView voucherRecy = rollView.findViewById(R.id.voucherRecy);
        voucherBeanDataAdapter = new DataAdapter<ShopCarBean.DatasBean.CartListBean.VoucherBean>(getActivity(), R.layout.item_voucher, voucherBeanList) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                TextView money = holder.getView(R.id.itemCouponsMoney);
                TextView ques = holder.getView(R.id.itemCouponsQues);
                TextView info = holder.getView(R.id.itemCouponsInfo);
                useto = holder.getView(R.id.itemCouponsUseto);

                money.setText("￥"+voucherBeanList.get(position).getVoucher_t_price());
                ques.setText("满"+voucherBeanList.get(position).getVoucher_t_limit()+"元可用");
                info.setText(voucherBeanList.get(position).getVoucher_t_type_text());

                // A state of true shows the claim label, and a tap stores that voucher's id in tid
                // before persenter.getVoucher(); otherwise the label only closes the popup.
                if (voucherBeanList.get(position).isState()){
                    useto.setText("立即领取");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tid = voucherBeanList.get(position).getVoucher_t_id();
                            persenter.getVoucher();
                        }
                    });
                }else{
                    useto.setText("立即使用");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            backgroundAlpha(1.0f);
                        }
                    });
                }


            }

        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        voucherRecy.setLayoutManager(manager);
        voucherRecy.setAdapter(voucherBeanDataAdapter);


    }

    /**
     * 改变背景色透明度
     */
    public void backgroundAlpha(float alpha){
        // Sets the alpha of the whole activity window, 0.5 while the voucher popup is showing and
        // 1.0 once it closes; FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public String getType() {
        return "1";
    }
}
