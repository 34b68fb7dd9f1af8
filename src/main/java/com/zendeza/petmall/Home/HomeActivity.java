/*
 * Runs the store's home screen: a first-run privacy dialog, an ad banner, a category grid, a
 * horizontal strip of promoted goods and a two-column recommended list that pages as the scroll
 * view reaches its bottom. Setup calls in init fire presenter requests, and the HomeView overrides
 * both receive the results and supply request parameters (filter type, page, stored key, goods id)
 * back to the presenter. Mutable fields such as type, page, isMoreload and goodID are shared
 * between click listeners and those overrides, so a listener must set them before it triggers a
 * request. The result callbacks write into adapters and lists built in initData, so those must
 * exist before any data arrives.
 */
package com.zendeza.petmall.Home;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.GridAdapter;
import com.zendeza.petmall.Adapter.MyBannerAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Classify.ClassifyActivity;
import com.zendeza.petmall.Custom.FirstDialog;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.Bean.HomeBean;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Home.Persenter.HomePersenter;
import com.zendeza.petmall.Home.View.HomeView;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter-backed activity: HomeView methods that return values (getType, getPage, getKey,
 * goods_id) are read as request parameters, while the void ones push loaded data or status into
 * the widgets.
 */
public class HomeActivity extends BaseMvpActivity<HomePersenter> implements HomeView {

    @BindView(R.id.acHome_customer)
    ImageView acHomeCustomer;
    @BindView(R.id.acHome_search)
    LinearLayout acHomeSearch;
    @BindView(R.id.acHome_banner)
    Banner acHomeBanner;
    @BindView(R.id.acHome_gv)
    GridView acHomeGv;
    @BindView(R.id.acHome_actiMore)
    TextView acHomeActiMore;
    @BindView(R.id.acHome_actiTitle)
    TextView acHomeActiTitle;
    @BindView(R.id.acHome_actiImg)
    ImageView acHomeActiImg;
    @BindView(R.id.acHome_gratiaRe)
    RecyclerView acHomeGratiaRe;
    @BindView(R.id.acHome_userLike)
    LinearLayout acHomeUserLike;
    @BindView(R.id.acHome_userLikeTv)
    TextView acHomeUserLikeTv;
    @BindView(R.id.acHome_cat)
    LinearLayout acHomeCat;
    @BindView(R.id.acHome_catTv)
    TextView acHomeCatTv;
    @BindView(R.id.acHome_dog)
    LinearLayout acHomeDog;
    @BindView(R.id.acHome_dogTv)
    TextView acHomeDogTv;
    @BindView(R.id.acHome_allRe)
    RecyclerView acHomeAllRe;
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
    @BindView(R.id.homeSerch)
    TextView homeSerch;
    @BindView(R.id.homeSerchBt)
    TextView homeSerchBt;
    private static final String TAG = "HomeActivity";
    @BindView(R.id.homeNetScroll)
    NestedScrollView homeNetScroll;
    @BindView(R.id.homeAppBar)
    LinearLayout homeAppBar;


    /**
     * Filter for the recommended list: "1", "2" or "3", set by the three filter tabs in setClick
     * and read through getType.
     */
    private String type = "1";
    /**
     * One-based page of the recommended list; reset to 1 when a filter tab is tapped and raised by
     * one at each scroll-to-bottom, then sent as text by getPage.
     */
    private int page = 1;
    /**
     * Goods id of the last cart icon tapped in the recommended grid, exposed through goods_id()
     * for the add-to-cart request; null until the first tap.
     */
    private String goodID;//加入购物车的商品id

    /**
     * The strip's binder reads this list by position, so it must hold the same entries the strip
     * adapter counts.
     */
    List<HomeBean.DatasBean.GoodsBean.ItemBeanXX> item;
    DataAdapter<HomeBean.DatasBean.GoodsBean.ItemBeanXX> dataAdapter;
    /**
     * Parallel to the banner's image list: getAdvList appends to both in the same filtered loop,
     * so a banner position indexes its link here.
     */
    List<String> advUrlList; //点击图片跳转需要用的

    /**
     * Recommended goods shown in the staggered grid; cleared when the filter changes so the next
     * page starts from an empty list.
     */
    List<RecoBean.DatasBean.GoodsListBean> goods_list;
    DataAdapter<RecoBean.DatasBean.GoodsListBean> adapter;

    @BindView(R.id.home)
    LinearLayout home;

    @Override
    public HomePersenter initPsersenter() {
        // Hands this activity to the presenter as its HomeView.
        return new HomePersenter(this);
    }

    @Override
    public void init() {

        // A stored value of "null" (the default when nothing was saved) means the policy was never
        // accepted; only the accept button writes "yes", so the dialog keeps appearing until then.
        String xieyi = (String) SharePreferenceUtil.get(getActivity(), "xieyi", "null");
        if ("null".equals(xieyi)) {  //第一次进app显示隐私政策
            hintDialog();
        }


        // Arms scroll paging before the first recommended load; only the scroll listener clears it
        // and isLoadMore sets it again.
        isMoreload = true;
        persenter.getHomeData();


        // Marks Home as the selected tab: red icon and text here, grey for the other three tabs.
        tabHome.setImageDrawable(getResources().getDrawable(R.mipmap.home_red));
        tabHomeTv.setTextColor(getResources().getColor(R.color.tab_red));
        tabClassify.setImageDrawable(getResources().getDrawable(R.mipmap.fenlei));
        tabClassifyTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabPerson.setImageDrawable(getResources().getDrawable(R.mipmap.my_hui));
        tabPersonTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabShop.setImageDrawable(getResources().getDrawable(R.mipmap.shop));
        tabShopTv.setTextColor(getResources().getColor(R.color.tab_hui));
        // First recommended request, made with type "1" and page 1.
        persenter.getRecoData();


        // The cart badge count is requested only when a non-empty key is stored; note the default
        // here is "" while other key checks in this class default to "null".
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "");
        if (!"".equals(key)) {
            persenter.getShopCarGoodsNum();
        }
        // The result comes back through getSearchHotInfo and fills the search box.
        persenter.searchHotInfo();


    }

    /**
     * Builds the policy dialog with four listeners: decline, accept, and two links that open web
     * pages.
     */
    private void hintDialog() {
        FirstDialog firstDialog = new FirstDialog(getActivity(), R.style.MyDialog);

        firstDialog.setNoOnclickListener(new FirstDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                // Declining closes the whole screen and leaves "xieyi" unset, so the dialog shows
                // again on the next start.
                firstDialog.dismiss();
                getActivity().finish();
            }
        });
        firstDialog.setYesOnclickListener(new FirstDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                firstDialog.dismiss();
                // The only place "xieyi" is written, which is what stops the dialog on later
                // starts.
                SharePreferenceUtil.put(getActivity(), "xieyi", "yes");

            }
        });
        firstDialog.setOnAggrementListener(new FirstDialog.onAggrementListener() {
            @Override
            public void onAggrementOnclick() {
                // Opens the user agreement page in WebActivity via the "webUrl" extra; the dialog
                // is not dismissed, so it is still shown on return.
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "https://www.shop.example/wap/tmpl/member/document.html");
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });

        firstDialog.setOnPrivacyListener(new FirstDialog.onPrivacyListener() {
            @Override
            public void onPrivacyOnclick() {
                // Same as the agreement link but for the privacy page; the dialog also stays open.
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "https://www.shop.example/page/other/privacy.html");
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        firstDialog.show();


    }

    /**
     * Re-queries the cart badge each time the activity restarts after being stopped, again only
     * when a non-empty key is stored.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "");
        if (!"".equals(key)) {
            persenter.getShopCarGoodsNum();
        }
    }

    /**
     * Creates both goods adapters over fresh lists, sets their layout managers and click handling,
     * and installs the scroll listener that drives paging.
     */
    @Override
    public void initData() {

        advUrlList = new ArrayList<>();

        item = new ArrayList<>();
        // Binds one promoted item: image with placeholder, name, promotion price and market price.
        dataAdapter = new DataAdapter<HomeBean.DatasBean.GoodsBean.ItemBeanXX>(getActivity(), R.layout.item_limit, item) {
            @Override
            public void onBindView(DataHolder holder, final int position) {

                ImageView icon = holder.getView(R.id.limitImg);
                TextView name = holder.getView(R.id.limitName);
                TextView price = holder.getView(R.id.limitPrice);
                TextView before = holder.getView(R.id.limitBeforePrice);

                Static.GlideWithPlaceHolder(getActivity(),
                        item.get(position).getGoods_image()).into(icon);

                name.setText(item.get(position).getGoods_name());
                price.setText(item.get(position).getGoods_promotion_price());
                before.setText(item.get(position).getGoods_marketprice());
                // Draws the market price struck through, next to the promotion price.
                before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            }
        };
        // Horizontal linear layout so the promoted goods scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        acHomeGratiaRe.setLayoutManager(manager);
        acHomeGratiaRe.setAdapter(dataAdapter);
        //点击事件
        dataAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a promoted item without a stored key (default "null") opens login
                // instead of the detail page; with a key, its goods_id is passed to
                // GoodsDetailActivity.
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);

                } else {
                    String goods_id = item.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }


            }
        });


        goods_list = new ArrayList<>();
        // Binds one recommended card: image, label, name, price, sales count and a cart icon.
        adapter = new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_reco, goods_list) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView img = holder.getView(R.id.reco_img);
                Static.GlideWithPlaceHolder(getActivity(), goods_list.get(position).getGoods_image_url()).into(img);
                TextView title = holder.getView(R.id.reco_title);
                // Label choice: a card with either the group flag or the sole flag true gets the
                // first label, every other card gets the second.
                if (goods_list.get(position).isGroup_flag() || goods_list.get(position).isSole_flag()) {
                    title.setText("爆款");
                } else {
                    title.setText("自营");
                }
                TextView name = holder.getView(R.id.reco_name);
                TextView actiOne = holder.getView(R.id.reco_actiOne);
                TextView actiTwo = holder.getView(R.id.reco_actiTwo);
                TextView price = holder.getView(R.id.reco_price);
                TextView num = holder.getView(R.id.reco_num);
                ImageView shop = holder.getView(R.id.reco_shop);
                // Both activity tags are hidden on every card regardless of the data.
                actiOne.setVisibility(View.GONE);
                actiTwo.setVisibility(View.GONE);
                name.setText(goods_list.get(position).getGoods_name());
                price.setText(goods_list.get(position).getGoods_price());
                // Sales count is shown after a fixed prefix, e.g. salenum 35 shows the prefix
                // followed by 35.
                num.setText("销量" + goods_list.get(position).getGoods_salenum());

                // The cart icon sets goodID before calling addShopCar, because the presenter reads
                // the id back through goods_id(); reversing the two would add the previously
                // tapped item.
                shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodID = goods_list.get(position).getGoods_id();
                        persenter.addShopCar();
                    }
                });
            }
        };

        // Two-column vertical staggered grid, so cards of different heights pack into columns.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        acHomeAllRe.setLayoutManager(manager1);
        acHomeAllRe.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        homeNetScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Bottom is reached when scrollY covers child height minus viewport height:
                // content 3000 and viewport 1200 trigger at scrollY 1800 or more. isMoreload is
                // cleared while a page loads (and by isLoadMore(false)), so one bottom reached
                // asks for one page.
                int contentHeight = homeNetScroll.getChildAt(0).getMeasuredHeight();
                int viewportHeight = homeNetScroll.getMeasuredHeight();
                if (scrollY >= contentHeight - viewportHeight) {
                    if (isMoreload) {  //判断是需要加载更多
                        isMoreload = false;
                        // Raised before the request so getPage reports the next page, e.g. page 1
                        // becomes 2 and the request asks for "2".
                        page = page + 1;
                        persenter.getRecoData();
                    }
                }


            }
        });


        // Same login gate as the promoted strip, using the recommended list's goods_id.
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);

                } else {
                    String goods_id = goods_list.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }


            }
        });


    }


    /**
     * Wires the search controls, the three filter tabs, the bottom tab bar and the
     * customer-service button.
     */
    @Override
    public void setClick() {

        acHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search bar falls back to a fixed keyword when the box is empty; otherwise it
                // sends the box text as the "serch" extra.
                String s = homeSerch.getText().toString();
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(s)) {
                    bundle.putString("serch", "狗粮");
                } else {
                    bundle.putString("serch", s);
                }

                openActivityWithBundle(HotSearchActivity.class, bundle);
            }
        });

        //搜索是点击文本框里的搜索
        homeSerchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the search bar, the button passes the box text as is, even when empty.
                String s = homeSerch.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("serch", s);
                openActivityWithBundle(HotSearchActivity.class, bundle);

            }
        });
        // Each filter tab highlights itself, greys the other two, sets type, resets page to 1 and
        // clears the list with a notify before refetching, so old cards vanish and the new first
        // page fills an empty grid.
        acHomeUserLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acHomeUserLikeTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.white));

                acHomeCatTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeCatTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));

                acHomeDogTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeDogTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                // Filter value sent through getType; the cat tab uses "2" and the dog tab "3".
                type = "1";
                //设置回第一页
                page = 1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();
            }
        });
        acHomeCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acHomeCatTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeCatTv.setTextColor(getResources().getColor(R.color.white));

                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeUserLikeTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));

                acHomeDogTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeDogTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                type = "2";
                //设置回第一页
                page = 1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();


            }
        });
        acHomeDog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acHomeDogTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeDogTv.setTextColor(getResources().getColor(R.color.white));

                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeUserLikeTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));

                acHomeCatTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeCatTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                type = "3";
                //设置回第一页
                page = 1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();

            }
        });

        // Switching tabs finishes this activity, so the back stack keeps only the newly opened tab
        // screen.
        tabLineClassity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ClassifyActivity.class);
                getActivity().finish();
            }
        });


        tablineShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart tab needs a stored key: without one it opens login and keeps Home open;
                // with one it opens the cart and finishes Home.
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);

                } else {
                    openActivity(ShopCarActivity.class);
                    getActivity().finish();
                }

            }
        });

        tabLinePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(PersonActivity.class);
                getActivity().finish();
            }
        });

        acHomeCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens customer-service chat through the WeChat SDK only when the installed app's
                // reported API level is at least the SDK's level for that feature; otherwise it
                // shows a failure toast.
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {  //判断手机的微信版本号
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // URL
                    MyAPP.myWxApi.sendReq(req);

                } else {
                    //Unsupported,建议更新微信app。
                    toast("拉起微信客服失败，请检查当前微信版本");
                }


            }
        });

    }


    @Override
    public void getAdvList(HomeBean.DatasBean.AdvListBean bean) {
        // Builds banner entries only for ads whose app_url is not empty. Example: ads A, B (empty
        // url) and C give banner images A and C, and advUrlList gains A's and C's links, so banner
        // position 1 maps to C's link.
        List<HomeBean.DatasBean.AdvListBean.ItemBean> item = bean.getItem();
        List<MyBannerAdapter.BannerListBean> list = new ArrayList<>();


        for (int i = 0; i < item.size(); i++) {
            if (!(item.get(i).getApp_url().equals(""))) {
                MyBannerAdapter.BannerListBean beanT = new MyBannerAdapter.BannerListBean();
                beanT.setUrl(item.get(i).getImage());
                beanT.setVedio(false);
                advUrlList.add(item.get(i).getApp_url());
                list.add(beanT);
            }

        }


        //设置banner的数据和适配器
        MyBannerAdapter adapter = new MyBannerAdapter(this, list, false);
        // Ties the banner to this activity's lifecycle, turns on auto-looping with a circle
        // indicator and starts it.
        acHomeBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter, false)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
                .start();

        adapter.setmOnItemClickListener(new MyBannerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position comes from the filtered banner list, matching the order in which links
                // were added to advUrlList.
                String url = advUrlList.get(position);

                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", url);
                        openActivityWithBundle(AdvWebActivity.class, bundle);
                    } else if (url.startsWith("app://") && url.indexOf("goods") != -1) {
                        String goodsID = Static.getParam(url, "id");
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", goodsID);
                        openActivityWithBundle(GoodsDetailActivity.class, bundle);
                    }
                }


            }
        });

    }

    @Override
    public void getGridViewdData(HomeBean.DatasBean.Home11Bean home11) {
        // Fills the category grid and loads the section background image.
        List<HomeBean.DatasBean.Home11Bean.ItemBeanX> item = home11.getItem();
        acHomeGv.setAdapter(new GridAdapter(item, getActivity()));
        acHomeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String data = item.get(position).getData();
                // The category id is everything after the first "=", e.g. "gc_id=12" gives "12";
                // with no "=" indexOf returns -1, so the whole string is used.
                String gcId = data.substring(data.indexOf("=") + 1, data.length());
                Bundle bundle = new Bundle();
                // An empty search key with gc_id makes SearchActivity open on that category.
                bundle.putString("key", "");
                bundle.putString("gc_id", gcId);
                openActivityWithBundle(SearchActivity.class, bundle);

            }
        });


        // The same image is loaded twice so that both the app bar and the root layout get it as
        // their background, each through its own target.
        Glide.with(getActivity()).asBitmap().load(home11.getDiv_image()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                homeAppBar.setBackground(bitmapDrawable);

            }
        });

        Glide.with(getActivity()).asBitmap().load(home11.getDiv_image()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                home.setBackground(bitmapDrawable);

            }
        });


    }

    @Override
    public void getActiData(HomeBean.DatasBean.GoodsBean limit, HomeBean.DatasBean.Home10Bean active) {
        // Loads the activity banner image and shows the promoted section title.
        Glide.with(getActivity()).load(active.getImage()).into(acHomeActiImg);
        acHomeActiTitle.setText(limit.getTitle());

        // Appends the promoted items to the horizontal strip.
        dataAdapter.addData(limit.getItem());

        // Captured for the click listener, which applies the same login gate and link routing as
        // the ad banner.
        String app_url = active.getApp_url();
        acHomeActiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    if (app_url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", app_url);
                        openActivityWithBundle(AdvWebActivity.class, bundle);
                    } else if (app_url.startsWith("app://") && app_url.indexOf("goods") != -1) {
                        String goodsID = Static.getParam(app_url, "id");
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", goodsID);
                        openActivityWithBundle(GoodsDetailActivity.class, bundle);
                    }
                }


            }
        });


    }

    @Override
    public String getType() {
        // Current filter, read by the presenter when it builds a recommended request.
        return type;
    }

    @Override
    public String getPage() {
        // Converts the page counter to text, e.g. 2 becomes "2".
        return "" + page;
    }

    @Override
    public String getKey() {

        // Has a side effect: with no stored key it opens the login screen and returns the literal
        // "null", which callers receive in place of a key.
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        } else {
            return key;
        }


    }

    @Override
    public String goods_id() {
        // Last goods id set by a cart icon tap; null if none was tapped yet.
        return goodID;
    }

    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goods_list) {
        // Appends one page of recommended goods; after a filter change the list was cleared, so
        // the first page fills it from empty.
        adapter.addData(goods_list);


    }

    @Override
    public void getSearchHotInfo(String hotInfoList) {
        // The hot search term becomes the box text, which the search bar then uses as its keyword.
        homeSerch.setText(hotInfoList);

    }

    /**
     * Gates the bottom-of-scroll paging; set in init, cleared while a page loads, set by isLoadMore.
     */
    private boolean isMoreload;

    /**
     * Footer below the recommended grid, visible only while paging is switched off.
     */
    @BindView(R.id.foot)
    LinearLayout homeFoot;

    @Override
    public void isLoadMore(boolean flag) {
        // true re-arms scroll paging and hides the footer; false keeps paging off and shows the
        // footer, so later scrolls to the bottom request nothing.
        isMoreload = flag;
        if (flag) {
            homeFoot.setVisibility(View.GONE);
        } else {
            homeFoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addShopCarSuccess(boolean flag) {
        // On success the cart count is fetched again so the badge shows the new total; on failure
        // only a toast is shown.
        if (flag) {
            toast("添加成功");
            persenter.getShopCarGoodsNum();
        } else {
            toast("添加失败");
        }
    }

    @Override
    public void getGoodsNum(int num) {
        // Shows the fetched cart item count on the cart tab icon.
        tabShop.setNum(num);

    }


    @Override
    public int getLayout() {
        // Layout containing the scroll view, banner, grid, both goods lists and the tab bar bound
        // above.
        return R.layout.activity_home_netscroll;
    }
}
