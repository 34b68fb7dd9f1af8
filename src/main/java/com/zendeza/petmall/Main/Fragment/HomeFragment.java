/*
 * Runs the home tab. It inflates the layout and fires HomePersenter requests for the home blocks,
 * the recommendations, the cart count and the hot search text. As the presenter calls back through
 * the HomeView methods, it fills the banner, the category grid, the limited-time strip and a
 * two-column recommendation feed. The presenter reads its parameters back through getType,
 * getPage, getKey and goods_id, so type, page and goodID are state shared between click handlers
 * and those requests. Tab clicks reset page and clear the feed before refetching, while reaching
 * the bottom bumps page and fetches the next one. Cart counts reach the host activity through
 * OnFragmentInteractionListener.
 */
package com.zendeza.petmall.Main.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.GridAdapter;
import com.zendeza.petmall.Adapter.MyBannerAdapter;
import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.Custom.FirstDialog;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.AdvWebActivity;
import com.zendeza.petmall.Home.Bean.HomeBean;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Home.Persenter.HomePersenter;
import com.zendeza.petmall.Home.View.HomeView;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePersenter> implements HomeView {


    /**
     * Current recommendation tab: "1", "2" or "3", set by the three tab handlers and handed to the
     * presenter through getType().
     */
    private String type="1";
    /**
     * One-based page number of the recommendation feed; tabs reset it to 1, reaching the bottom
     * adds one, and getPage() hands it to the presenter as text.
     */
    private int page=1;
    private static final String TAG = "HomeActivity";
    /**
     * Gate for bottom-of-scroll paging, written by the scroll listener and by isLoadMore(); the
     * foot view is visible exactly when it is false.
     */
    private boolean isMoreload=true;

    LinearLayout home;
    LinearLayout homeAppBar;
    TextView homeSerch;
    LinearLayout acHomeSearch;
    TextView acHomeCatTv;
    LinearLayout acHomeCat;
    TextView acHomeDogTv;
    LinearLayout acHomeDog;
    RecyclerView acHomeAllRe;
    GridView acHomeGv;
    ImageView acHomeActiImg;
    TextView acHomeActiTitle;
    TextView acHomeActiMore;
    RecyclerView acHomeGratiaRe;
    TextView acHomeUserLikeTv;
    LinearLayout acHomeUserLike;
    ImageView acHomeCustomer;
    Banner acHomeBanner;
    LinearLayout homeLineBar;
    Button homeSerchBt;
    LinearLayout foot;
    /**
     * Goods id of the cart button tapped last; it is written just before persenter.addShopCar()
     * and read back by the presenter through goods_id().
     */
    private String goodID;
    NestedScrollView homeNetScroll;
    DataAdapter<HomeBean.DatasBean.GoodsBean.ItemBeanXX> dataAdapter;
    List<HomeBean.DatasBean.GoodsBean.ItemBeanXX> item;
    DataAdapter<RecoBean.DatasBean.GoodsListBean> adapter;
    List<RecoBean.DatasBean.GoodsListBean> goods_list;
    /**
     * Click targets of the banner slots, filled in getAdvList so that index n here belongs to
     * banner page n.
     */
    List<String> advUrlList;
    /**
     * The host must implement OnFragmentInteractionListener, otherwise attaching throws; the
     * listener kept here receives the cart count in getGoodsNum.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    /**
     * Builds the presenter with this fragment as its view, so its results come back through the
     * HomeView callbacks below.
     */
    @Override
    public HomePersenter initPresenter() {
        return new HomePersenter(this);
    }

    /**
     * Only inflates frament_home and binds each widget field; adapters and listeners are wired
     * later by initView() and setOnClick() from initData().
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frament_home, container, false);

        homeSerch=inflate.findViewById(R.id.homeSerch);
        homeSerchBt=inflate.findViewById(R.id.homeSerchBt);
        acHomeSearch=inflate.findViewById(R.id.acHome_search);
        acHomeCustomer=inflate.findViewById(R.id.acHome_customer);
        homeLineBar=inflate.findViewById(R.id.homeLineBar);
        acHomeBanner=inflate.findViewById(R.id.acHome_banner);
        acHomeGv=inflate.findViewById(R.id.acHome_gv);
        acHomeActiImg=inflate.findViewById(R.id.acHome_actiImg);
        acHomeActiTitle=inflate.findViewById(R.id.acHome_actiTitle);
        acHomeActiMore=inflate.findViewById(R.id.acHome_actiMore);
        acHomeGratiaRe=inflate.findViewById(R.id.acHome_gratiaRe);
        acHomeUserLikeTv=inflate.findViewById(R.id.acHome_userLikeTv);
        acHomeUserLike=inflate.findViewById(R.id.acHome_userLike);
        acHomeCatTv=inflate.findViewById(R.id.acHome_catTv);
        acHomeCat=inflate.findViewById(R.id.acHome_cat);
        acHomeDogTv=inflate.findViewById(R.id.acHome_dogTv);
        acHomeDog=inflate.findViewById(R.id.acHome_dog);
        acHomeAllRe=inflate.findViewById(R.id.acHome_allRe);
        homeAppBar=inflate.findViewById(R.id.homeAppBar);
        foot=inflate.findViewById(R.id.foot);
        homeNetScroll=inflate.findViewById(R.id.homeNetScroll);
        home=inflate.findViewById(R.id.home);
        return inflate;
    }

    /**
     * The agreement dialog appears only while no value is stored under "xieyi", since the "null"
     * default comes back only then; accepting it in hintDialog stores one.
     */
    @Override
    public void init() {
        ((MainActivity) getActivity()).setMainBg(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
        //判断用户是否已同意协议
        if ("null".equals(SharePreferenceUtil.get(getActivity(), "xieyi","null"))){
            hintDialog();
        }


    }

    @Override
    public void initData() {
        // A new view starts the feed again (the tab host reuses this fragment).
        type="1";page=1;isMoreload=true;

        // These requests are only started here; the adapters that getRecoData and getActiData fill
        // are built by initView() a few lines below.
        persenter.getHomeData();
        //猜你喜欢
        persenter.getRecoData();

        // Here a missing "key" reads as the empty string, so the cart count is only requested when
        // a login key is stored.
        if (!"".equals(SharePreferenceUtil.get(getActivity(), "key", ""))){
            persenter.getShopCarGoodsNum();

        }
        persenter.searchHotInfo();
        // Runs on every initData, so adapters, lists and advUrlList are rebuilt fresh together
        // with the reset paging state above.
        initView();
        setOnClick();
    }
    /**
     * Builds the limited-time horizontal strip and the staggered recommendation feed, each backed
     * by a list that its bind code indexes by position.
     */
    public void initView() {

        advUrlList= new ArrayList<>();

        //限时抢购
        item=new ArrayList<>();
        // Binds one limited-time item: image, name, promotion price and market price, the last
        // drawn with a strike-through.
        dataAdapter=new DataAdapter<HomeBean.DatasBean.GoodsBean.ItemBeanXX>(getActivity(), R.layout.item_limit,item) {
            @Override
            public void onBindView(DataHolder holder, int pos) {
                ImageView limitImg= holder.getView(R.id.limitImg);
                TextView limitName= holder.getView(R.id.limitName);
                TextView limitPrice= holder.getView(R.id.limitPrice);
                TextView limitBeforePrice= holder.getView(R.id.limitBeforePrice);
                Static.GlideWithPlaceHolder(getActivity(),item.get(pos).getGoods_image())
                        .into(limitImg);
                limitName.setText(item.get(pos).getGoods_name());
                limitPrice.setText(item.get(pos).getGoods_promotion_price());
                limitBeforePrice.setText(item.get(pos).getGoods_marketprice());
                //原价加删除线
                limitBeforePrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
            }
        };
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        acHomeGratiaRe.setLayoutManager(manager);
        acHomeGratiaRe.setAdapter(dataAdapter);
        // A missing "key" pref comes back as the "null" default, which means not logged in and
        // sends the user to login instead of the detail page.
        dataAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if ("null".equals(SharePreferenceUtil.get(getActivity(), "key","null"))){
                    openActivity(LoginActivity.class);
                }else {
                    //跳转到商品详情
                    String goods_id=item.get(pos).getGoods_id();
                    Bundle bundle=new Bundle();
                    bundle.putString("goods_id",goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class,bundle);
                }
            }
        });

        //瀑布流
        goods_list=new ArrayList<>();
        // Binds one recommendation card; the card reads its data from goods_list, the same list
        // that getRecoData fills and the tabs clear.
        adapter=new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_reco,goods_list) {
            @Override
            public void onBindView(DataHolder holder, int pos) {
                ImageView recoImg= holder.getView(R.id.reco_img);

                Static.GlideWithPlaceHolder(getActivity(),goods_list.get(pos).getGoods_image_url())
                        .into(recoImg);
                TextView recoT= holder.getView(R.id.reco_title);
                // The first label is shown when either group_flag or sole_flag is set, otherwise
                // the second.
                if (goods_list.get(pos).isGroup_flag()||goods_list.get(pos).isSole_flag()){
                    recoT.setText("爆款");
                }else {
                    recoT.setText("自营");
                }
                TextView recoName= holder.getView(R.id.reco_name);
                TextView recoOne= holder.getView(R.id.reco_actiOne);
                TextView recoTwo= holder.getView(R.id.reco_actiTwo);
                TextView recoPrice= holder.getView(R.id.reco_price);
                TextView recoNum= holder.getView(R.id.reco_num);
                ImageView recoShop= holder.getView(R.id.reco_shop);
                // Both activity tags are always hidden for this feed.
                recoOne.setVisibility(View.GONE);
                recoTwo.setVisibility(View.GONE);
                recoName.setText(goods_list.get(pos).getGoods_name());
                recoPrice.setText(goods_list.get(pos).getGoods_price());
                recoNum.setText("销量"+goods_list.get(pos).getGoods_salenum());
                // The cart tap stores the card's goods id in goodID first, because addShopCar()
                // gets the id back from goods_id() rather than as an argument.
                recoShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodID= goods_list.get(pos).getGoods_id();
                        persenter.addShopCar();
                    }
                });
            }
        };
        // Two vertical columns whose item heights may differ, so cards pack into a waterfall
        // rather than aligned rows.
        StaggeredGridLayoutManager manager1=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        acHomeAllRe.setLayoutManager(manager1);
        acHomeAllRe.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Bottom is reached when scrollY is at least content height minus viewport height, e.g.
        // 3000 - 1800 = 1200, so any scrollY from 1200 up counts.
        homeNetScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底部加载
                if (scrollY >= homeNetScroll.getChildAt(0).getMeasuredHeight()-homeNetScroll.getMeasuredHeight()) {
                    // Paging stops once isLoadMore(false) has cleared isMoreload; it is also
                    // cleared while a page is loading, so one bottom reached asks for one page.
                    if (isMoreload){
                        isMoreload=false;
                        // page is raised before the request because the presenter reads it through
                        // getPage(), so the second bottom hit asks for page 2.
                        page=page+1;
                        persenter.getRecoData();
                    }
                }
            }
        });
        // Same login check and detail navigation as the limited-time strip, using goods_list
        // instead of item.
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if ("null".equals(SharePreferenceUtil.get(getActivity(), "key","null"))){
                    openActivity(LoginActivity.class);
                }else {
                    //跳转到商品详情
                    String goods_id=goods_list.get(pos).getGoods_id();
                    Bundle bundle=new Bundle();
                    bundle.putString("goods_id",goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class,bundle);
                }
            }
        });
    }
    public void setOnClick() {

        // Tapping the search area searches for the shown hot text, or for a fixed default term
        // when that text is empty.
        acHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = homeSerch.getText().toString();
                Bundle bundle=new Bundle();
                if (TextUtils.isEmpty(s)) {
                    bundle.putString("serch","狗粮");
                } else {
                    bundle.putString("serch",s);
                }
                openActivityWithBundle(HotSearchActivity.class,bundle);

            }
        });
        // Unlike the search area, the button passes the text as it is, even when empty.
        homeSerchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serch = homeSerch.getText().toString();
                Bundle bundle=new Bundle();
                bundle.putString("serch",serch);
                openActivityWithBundle(HotSearchActivity.class,bundle);
            }
        });
        //猜你喜欢 点击事件
        acHomeUserLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acHomeUserLikeTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.white));

                acHomeCatTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeCatTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                acHomeDogTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeDogTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                // Each tab highlights its own label, dims the other two, then restarts the feed:
                // type set, page back to 1, list cleared and redrawn empty before the new request.
                type="1";
                page=1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();
            }
        });
        acHomeCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acHomeCatTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeCatTv.setTextColor(getResources().getColor(R.color.white));

                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeUserLikeTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                acHomeDogTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeDogTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                // Same restart as the first tab, with type "2".
                type="2";
                page=1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();
            }
        });
        acHomeDog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acHomeDogTv.setBackground(getResources().getDrawable(R.drawable.reco_bg));
                acHomeDogTv.setTextColor(getResources().getColor(R.color.white));

                acHomeUserLikeTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeUserLikeTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                acHomeCatTv.setTextColor(getResources().getColor(R.color.clo));
                acHomeCatTv.setBackgroundColor(getResources().getColor(R.color.tv_bg));
                // Same restart as the first tab, with type "3".
                type="3";
                page=1;
                goods_list.clear();
                adapter.notifyDataSetChanged();
                persenter.getRecoData();
            }
        });
        acHomeCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service request is sent only when the installed WeChat reports an
                // API level at least SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT; otherwise a toast tells
                // the user to check the version.
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {

                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    req.url ="https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                    MyAPP.myWxApi.sendReq(req);
                } else {
                    toast("拉起微信客服失败，请检查当前微信版本");
                }
            }
        });
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null block hides the banner; otherwise every item with a non-empty app_url becomes one
     * auto-looping image page with a circle indicator.
     */
    @Override
    public void getAdvList(HomeBean.DatasBean.AdvListBean bean) {
        if (bean!=null){
            List<HomeBean.DatasBean.AdvListBean.ItemBean> item = bean.getItem();
            List<MyBannerAdapter.BannerListBean> bannerList = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                String app_url = item.get(i).getApp_url();
                // An item becomes a banner slot only if its app_url is non-empty. It is then added
                // to both bannerList and advUrlList, so the two lists stay index-aligned.
                if (!app_url.equals("")){
                    MyBannerAdapter.BannerListBean bannerBean = new MyBannerAdapter.BannerListBean();
                    bannerBean.setUrl(item.get(i).getImage());
                    bannerBean.setVedio(false);
                    advUrlList.add(item.get(i).getApp_url());
                    bannerList.add(bannerBean);

                }
            }
            final MyBannerAdapter adapter=new MyBannerAdapter(getContext(),bannerList,false);
            acHomeBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(adapter,false)
                    .isAutoLoop(true)
                    .setIndicator(new CircleIndicator(getContext()))
            .start();
            adapter.setmOnItemClickListener(new MyBannerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    String app_url = advUrlList.get(pos);
                    if ("null".equals(SharePreferenceUtil.get(getActivity(), "key","null"))){
                        openActivity(LoginActivity.class);
                    }else {
                        if (app_url.startsWith("http")){
                            Bundle bundle=new Bundle();
                            bundle.putString("webUrl",app_url);
                            openActivityWithBundle(AdvWebActivity.class,bundle);
                        }else if (app_url.startsWith("app://")){
                            if (app_url.indexOf("goods")!=-1){
                                //跳转到商品详情

                                String goods_id = Static.getParam(app_url, "id");
                                Bundle bundle=new Bundle();
                                bundle.putString("goods_id",goods_id);
                                openActivityWithBundle(GoodsDetailActivity.class,bundle);
                            }
                        }
                    }
                }
            });
        }else {
            // A null block leaves no banner at all rather than an empty one.
            acHomeBanner.setVisibility(View.GONE);
        }

    }
    @Override
    public void httpFail(String s) {

    }
    //图片分类
    @Override
    public void getGridViewdData(HomeBean.DatasBean.Home11Bean bean) {
        // A null block hides the category grid. Otherwise the grid is filled, the div_image is
        // loaded as the page background and that image is also passed on to MainActivity.
        if (bean!=null) {
            final List<HomeBean.DatasBean.Home11Bean.ItemBeanX> item = bean.getItem();
            GridAdapter adapter = new GridAdapter(item, getActivity());
            acHomeGv.setAdapter(adapter);
            acHomeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String data = item.get(position).getData();
                    // gc_id is everything after the first '=', e.g. "gc_id=12" gives "12"; with no
                    // '=' indexOf is -1, so the whole string is used.
                    String gcId = data.substring(data.indexOf("=") + 1, data.length());
                    //跳转到商品列表
                    Bundle bundle=new Bundle();
                    bundle.putString("key","");
                    bundle.putString("gc_id",gcId);
                    openActivityWithBundle(SearchActivity.class,bundle);
                }
            });
            // Loads div_image as a bitmap and, once ready, sets it as the background of the home
            // layout.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(bean.getDiv_image())
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    home.setBackground(drawable);
                }
            });
            ((MainActivity) getActivity()).setMainBgHome(bean.getDiv_image());
        }else {
            acHomeGv.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the limited-time strip and sets its title; the activity image is shown only when
     * home10Bean is present and its app_url is non-empty.
     */
    @Override
    public void getActiData(HomeBean.DatasBean.GoodsBean goodsBean, HomeBean.DatasBean.Home10Bean home10Bean) {
        // goodsBean is used without a null check; only home10Bean is optional.
        acHomeActiTitle.setText(goodsBean.getTitle());

        dataAdapter.addData(goodsBean.getItem());
        if (home10Bean!=null){
            String app_url=home10Bean.getApp_url();
            if ("".equals(app_url)){
                acHomeActiImg.setVisibility(View.GONE);
            }else {
                Glide.with(getActivity()).load(home10Bean.getImage()).into(acHomeActiImg);
                // Routes a tap on the activity image the same way as a banner tap: login check,
                // then web page or goods detail.
                acHomeActiImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if ("null".equals(SharePreferenceUtil.get(getActivity(), "key","null"))){
                            openActivity(LoginActivity.class);
                        }else {
                            if (app_url.startsWith("http")){
                                Bundle bundle=new Bundle();
                                bundle.putString("webUrl",app_url);
                                openActivityWithBundle(AdvWebActivity.class,bundle);
                            }else if (app_url.startsWith("app://")){
                                if (app_url.indexOf("goods")!=-1){
                                    //跳转到商品详情

                                    String goods_id = Static.getParam(app_url, "id");
                                    Bundle bundle=new Bundle();
                                    bundle.putString("goods_id",goods_id);
                                    openActivityWithBundle(GoodsDetailActivity.class,bundle);
                                }
                            }
                        }

                    }
                });
            }

        }else {
            acHomeActiImg.setVisibility(View.GONE);
        }
    }


    @Override
    public String getType() {
        return type;
    }

    /**
     * Converts the page number to text, e.g. page 2 gives "2".
     */
    @Override
    public String getPage() {
        return page+"";
    }

    /**
     * Has a side effect: with no stored key it opens LoginActivity and returns the literal "null"
     * rather than a real key.
     */
    @Override
    public String getKey() {
        String key = (String) SharePreferenceUtil.get(getActivity(), "key","null");
        if ("null".equals(key)){
            openActivity(LoginActivity.class);
            return "null";
        }else {
            return key;
        }
    }

    /**
     * Valid only after a cart tap has set goodID; before that it returns null.
     */
    @Override
    public String goods_id() {
        return goodID;
    }

    /**
     * A successful add triggers a fresh cart count request, which comes back through getGoodsNum
     * to the host.
     */
    @Override
    public void addShopCarSuccess(boolean flag) {
        if (flag) {
            toast("添加成功");
            persenter.getShopCarGoodsNum();

        }else {
            toast("添加失败");
        }
    }



    /**
     * Forwards the cart count to the host activity; mListener is only set once onAttach has run.
     */
    @Override
    public void getGoodsNum(int num) {
        if (mListener!=null){
            mListener.onFragmentInteraction(num);
        }
    }

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable error) {

    }
    /**
     * The parameter shadows the goods_list field; the adapter receives the new page, and after a
     * tab switch the list was cleared first so that only the new tab's goods are shown.
     */
    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goods_list) {
        adapter.addData(goods_list);
    }

    @Override
    public void getSearchHotInfo(String searchHotInfo) {
        homeSerch.setText(searchHotInfo);
    }

    /**
     * The presenter decides whether more pages exist; false stops the scroll listener from asking
     * and shows the foot view, true hides it again.
     */
    @Override
    public void isLoadMore(boolean flag) {
        isMoreload=flag;
        if (isMoreload){
            foot.setVisibility(View.GONE);
        }else {
            foot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in onAttach from the host activity.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Lets the host receive the cart goods count after each count request.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int  count);
    }

    /**
     * Builds and shows the agreement dialog. Declining finishes the host activity. Accepting
     * stores "yes" under "xieyi" so init() skips the dialog next time.
     */
    private void hintDialog() {
        final FirstDialog firstDialog=new FirstDialog(getActivity(),R.style.MyDialog);
        firstDialog.setNoOnclickListener(new FirstDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                firstDialog.dismiss();
                getActivity().finish();
            }
        });
        firstDialog.setYesOnclickListener(new FirstDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                firstDialog.dismiss();
                SharePreferenceUtil.put(getActivity(),"xieyi","yes");
            }

        });
        // The agreement and privacy links open their pages in WebActivity without dismissing the
        // dialog, so the user returns to it afterwards.
        firstDialog.setOnAggrementListener(new FirstDialog.onAggrementListener() {
            @Override
            public void onAggrementOnclick() {
                //用户协议
                Bundle bundle=new Bundle();
                bundle.putString("webUrl","https://www.shop.example/wap/tmpl/member/document.html");
                openActivityWithBundle(WebActivity.class,bundle);
            }
        });
        firstDialog.setOnPrivacyListener(new FirstDialog.onPrivacyListener() {
            @Override
            public void onPrivacyOnclick() {
                //隐私政策
                Bundle bundle=new Bundle();
                bundle.putString("webUrl","https://www.shop.example/page/other/privacy.html");
                openActivityWithBundle(WebActivity.class,bundle);
            }
        });
        firstDialog.show();
    }

}
