/*
 * Shows one goods item and lets the user pick a spec, favourite it, add it to the cart, buy it,
 * claim vouchers and browse recommendations. init asks the presenter for the item detail, and the
 * results come back through the GoodsDetailView callbacks below (banner, goods info, specs,
 * reviews, vouchers, flash sale), which fill the matching sections. goodsInfo in turn requests the
 * recommendations and the HTML description, which land in commendListData and getWebData. The
 * presenter reads its request inputs back through getters such as goods_id(), goodsNum(), fav_id()
 * and getTid(). A spec change, a tapped recommendation or a confirmed spec choice rewrites
 * goods_id and re-requests the detail, so the page reloads in place for the new goods. The spec
 * and voucher pop-ups dim the window through backgroundAlpha and restore it when they are
 * dismissed.
 */
package com.zendeza.petmall.GoodsDetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.MyBannerAdapter;
import com.zendeza.petmall.Adapter.MyGridViewAdapter;
import com.zendeza.petmall.Adapter.MyViewPagerAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.GoodsDetail.Bean.CommendListBean;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsDetailBean;
import com.zendeza.petmall.GoodsDetail.Bean.SpeBean;
import com.zendeza.petmall.GoodsDetail.Persenter.GoodsDetailPersenter;
import com.zendeza.petmall.GoodsDetail.View.GoodsDetailView;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Pay.PayingActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPersenter> implements GoodsDetailView {
    @BindView(R.id.goodsDetailBack)
    ImageView goodsDetailBack;
    @BindView(R.id.goodsDetailBar)
    LinearLayout goodsDetailBar;
    @BindView(R.id.goodsDetailLineIntoEval)
    LinearLayout goodsDetailLineIntoEval;
    @BindView(R.id.goodsDetailTab)
    TabLayout goodsDetailTab;
    @BindView(R.id.goodsDetailCollect)
    LinearLayout goodsDetailCollect;
    @BindView(R.id.goodsDetailBuying)
    TextView goodsDetailBuying;
    @BindView(R.id.goodsDetailIntoShopCar)
    TextView goodsDetailIntoShopCar;
    @BindView(R.id.goodsDetailGetRoll)
    TextView goodsDetailGetRoll;
    @BindView(R.id.goodsDetailBanner)
    Banner goodsDetailBanner;
    @BindView(R.id.goodsDetailPrice)
    TextView goodsDetailPrice;
    @BindView(R.id.goodsDetailBeforePrice)
    TextView goodsDetailBeforePrice;
    @BindView(R.id.goodsDetailSales)
    TextView goodsDetailSales;
    @BindView(R.id.goodsDetailGoodsName)
    TextView goodsDetailGoodsName;
    @BindView(R.id.goodsDetailLineSpe)
    LinearLayout goodsDetailLineSpe;
    @BindView(R.id.goodsDetailGoodsInfo)
    TextView goodsDetailGoodsInfo;
    @BindView(R.id.goodsDetailSign)
    TextView goodsDetailSign;
    @BindView(R.id.goodsDetailEvalerImg)
    CircleImageView goodsDetailEvalerImg;
    @BindView(R.id.goodsDetailEvalerName)
    TextView goodsDetailEvalerName;
    @BindView(R.id.goodsDetailEvalerTime)
    TextView goodsDetailEvalerTime;
    @BindView(R.id.goodsDetailEvalerXOne)
    ImageView goodsDetailEvalerXOne;
    @BindView(R.id.goodsDetailEvalerXTwo)
    ImageView goodsDetailEvalerXTwo;
    @BindView(R.id.goodsDetailEvalerXThree)
    ImageView goodsDetailEvalerXThree;
    @BindView(R.id.goodsDetailEvalerXFour)
    ImageView goodsDetailEvalerXFour;
    @BindView(R.id.goodsDetailEvalerXFive)
    ImageView goodsDetailEvalerXFive;
    @BindView(R.id.goodsDetailEvalerInfo)
    TextView goodsDetailEvalerInfo;
    @BindView(R.id.goodsDetailLineEvalInto)
    LinearLayout goodsDetailLineEvalInto;
    @BindView(R.id.goodsDetailNiceCentage)
    TextView goodsDetailNiceCentage;
    @BindView(R.id.goodsDetailTv)
    TextView goodsDetailTv;
    @BindView(R.id.goodsDetailAddressInfo)
    TextView goodsDetailAddressInfo;
    @BindView(R.id.goodsDetailFreight)
    TextView goodsDetailFreight;
    @BindView(R.id.goodsDetailCollectImg)
    ImageView goodsDetailCollectImg;
    @BindView(R.id.goodsDetailCollectTv)
    TextView goodsDetailCollectTv;
    @BindView(R.id.goodsDetailKeFu)
    LinearLayout goodsDetailKeFu;
    @BindView(R.id.goodsDetailShopCar)
    LinearLayout goodsDetailShopCar;
    @BindView(R.id.goodsDetailUserLikeViewPager)
    ViewPager goodsDetailUserLikeViewPager;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.goodsDetailUserLike)
    TextView goodsDetailUserLike;
    @BindView(R.id.goodsDetailWeb)
    WebView goodsDetailWeb;
    @BindView(R.id.goodsDetailScroll)
    NestedScrollView goodsDetailScroll;
    @BindView(R.id.goodsDetailTitleOne)
    TextView goodsDetailTitleOne;
    @BindView(R.id.goodsDetailTitleTwo)
    TextView goodsDetailTitleTwo;
    @BindView(R.id.goodsDetailTitleThree)
    TextView goodsDetailTitleThree;
    @BindView(R.id.goodsDetailSpeInfo)
    TextView goodsDetailSpeInfo;
    @BindView(R.id.goodsDetailLineAddress)
    LinearLayout goodsDetailLineAddress;
    @BindView(R.id.goodsDetailLineGoods)
    LinearLayout goodsDetailLineGoods;
    @BindView(R.id.goodsDetailActiviPrice)
    TextView goodsDetailActiviPrice;
    @BindView(R.id.goodsDetailActiviBeforePrice)
    TextView goodsDetailActiviBeforePrice;
    @BindView(R.id.goodsDetailActiviDay)
    TextView goodsDetailActiviDay;
    @BindView(R.id.goodsDetailActiviHour)
    TextView goodsDetailActiviHour;
    @BindView(R.id.goodsDetailActiviMin)
    TextView goodsDetailActiviMin;
    @BindView(R.id.goodsDetailActiviSecond)
    TextView goodsDetailActiviSecond;
    @BindView(R.id.goodsDetailActiviNum)
    TextView goodsDetailActiviNum;
    @BindView(R.id.goodsDetailActiviLine)
    LinearLayout goodsDetailActiviLine;
    @BindView(R.id.goodsDetailVoucherLine)
    LinearLayout goodsDetailVoucherLine;
    @BindView(R.id.goodsDetailPriceLine)
    LinearLayout goodsDetailPriceLine;

    /**
     * One dot per recommendation page, rebuilt by commendListData and recoloured by
     * setImageBackground as pages change.
     */
    private ImageView[] ivPoints;
    /**
     * Number of recommendation pages, computed as ceil(item count / mPageSize).
     */
    private int totalPage;
    /**
     * Index of the recommendation page last selected in the pager.
     */
    private int currentPage;
    /**
     * One inflated GridView per recommendation page, handed to the pager adapter.
     */
    private List<View> viewPagerList = null;
    /**
     * Big-image URLs of the latest banner load. The video URL is not included here.
     */
    private List<String> bannerList = null;
    /**
     * First-level category id of the current goods, set in goodsInfo and returned to the presenter
     * through gc_id().
     */
    private String gc_id;
    /**
     * Goods currently shown. It starts from the intent extra and is replaced by a spec choice or a
     * tapped recommendation before the detail is requested again.
     */
    private String goods_id;
    /**
     * An empty string means not favourited; otherwise it holds the goods id, and the collect
     * button picks add or delete from this.
     */
    private String fav_id = "";
    /**
     * Quantity text from the spec pop-up. It is null until the pop-up has been confirmed once, and
     * goodsInfo appends it to the spec summary only when set.
     */
    private String goodsNum;
    /**
     * Items per recommendation page; with 14 items and 6 per page, 3 pages are built.
     */
    private int mPageSize = 6;
    private List<CommendListBean.DatasBean.GoodsListBean> commendList = null;
    private MyBannerAdapter myBannerAdapter;
    /**
     * Spec groups of the current goods. speData refills this same list instance, so adapters
     * already holding it see the new contents.
     */
    private List<SpeBean> speBeans = null;
    /**
     * Maps the sorted, "|"-joined value codes of a spec choice to the goods id of that
     * combination.
     */
    private Map<String, String> speMap;
    /**
     * Image shown at the top of the spec pop-up, delivered with the spec data.
     */
    private String imgurl;
    /**
     * Views of the most recently opened spec pop-up, kept so goodsInfo can refresh price and image
     * after a reload; null until chooseSpe first runs.
     */
    TextView priceSpe, beforePriceSpe;
    ImageView imgSpe;
    private GoodsDetailBean.DatasBean.GoodsInfoBean goodsInfo;
    /**
     * Template id of the voucher the user last tapped to claim, read by the presenter through
     * getTid().
     */
    private String tid;
    /**
     * Adapter of the voucher pop-up last opened; getVoucherResult refreshes it after a claim.
     */
    private DataAdapter<GoodsDetailBean.DatasBean.VoucherBean> voucherAdapter;
    /**
     * Price shown for the goods: the promotion price when the promotion type is "2", otherwise the
     * normal price.
     */
    private String priceMoney;
    private List<GoodsDetailBean.DatasBean.VoucherBean> voucherList = null;
    /**
     * Flash-sale countdown. It is cancelled when a new end time arrives and when the activity is
     * destroyed.
     */
    private CountDownTimer timer;
    /**
     * Tab selected when the latest scroll event arrived, so the same tab is not reselected on
     * every scroll frame.
     */
    private int tabIndex = 0;

    @Override
    public GoodsDetailPersenter initPsersenter() {
        // The presenter is built with this activity as its view, which is how results reach the
        // callbacks below.
        return new GoodsDetailPersenter(this);
    }

    @Override
    public void init() {
        // The launching intent must carry extras holding "goods_id"; getExtras() returns null
        // otherwise and this line throws.
        goods_id = this.getIntent().getExtras().getString("goods_id");
        bannerList = new ArrayList<>();
        speBeans = new ArrayList<>();
        // Starts the first load for goods_id; its results arrive through the view callbacks
        // further down.
        persenter.getGoodsDetail();
        // JavaScript is enabled for the HTML product description that getWebData loads into this
        // WebView.
        goodsDetailWeb.getSettings().setJavaScriptEnabled(true);

        // The floating tab stays hidden until the page has been scrolled down to the spec row.
        goodsDetailTab.setVisibility(View.GONE);
        voucherList = new ArrayList<>();
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
    }

    @Override
    public void setClick() {
        goodsDetailLineIntoEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The review screen receives the goods id under the key "goodsID".
                bundle.putString("goodsID", goods_id);
                openActivityWithBundle(GoodsEvaActivity.class, bundle);
            }
        });

        goodsDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        /*规格选择弹框*/
        goodsDetailLineSpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 only chooses a spec; confirming re-requests the detail instead of buying
                // or adding to the cart.
                chooseSpe(0);
                // Dims the window to half opacity while the pop-up is open; the pop-up's dismiss
                // listener restores full opacity.
                backgroundAlpha(0.5f);
            }
        });

        /*滚动监听*/
        goodsDetailScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Read before the branches so each branch can skip reselecting a tab that is
                // already active.
                tabIndex = goodsDetailTab.getSelectedTabPosition();

                Log.d("zhu", "高度" + scrollY + "价格" + goodsDetailLineSpe.getTop()
                        + "评价" + goodsDetailLineIntoEval.getTop()
                        + "推荐" + goodsDetailUserLikeViewPager.getTop()
                        + "详情" + goodsDetailLineGoods.getTop());

                // The bar and tab stay hidden until the spec
                // row reaches the top. The thresholds rise in page order, so the first matching
                // range decides the tab.
                if (scrollY < goodsDetailLineSpe.getTop()) {
                    goodsDetailBar.setVisibility(View.GONE);
                    goodsDetailTab.setVisibility(View.GONE);
                } else if (scrollY > goodsDetailBanner.getTop() && scrollY < goodsDetailLineIntoEval.getTop()) {
                    if (tabIndex != 1) {
                        goodsDetailBar.setVisibility(View.VISIBLE);
                        goodsDetailTab.setVisibility(View.VISIBLE);
                        // Assumes the tab layout holds at least four tabs, since indexes 1 to 3
                        // are used.
                        goodsDetailTab.getTabAt(1).select();
                    }
                } else if (scrollY >= goodsDetailLineIntoEval.getTop() && scrollY < goodsDetailLineGoods.getTop()) {
                    if (tabIndex != 2) {
                        goodsDetailBar.setVisibility(View.VISIBLE);
                        goodsDetailTab.setVisibility(View.VISIBLE);
                        goodsDetailTab.getTabAt(2).select();
                    }
                } else if (scrollY >= goodsDetailLineGoods.getTop()) {
                    if (tabIndex != 3) {
                        goodsDetailBar.setVisibility(View.VISIBLE);
                        goodsDetailTab.setVisibility(View.VISIBLE);
                        goodsDetailTab.getTabAt(3).select();
                    }
                }
            }
        });


        /*收藏，取消收藏*/
        goodsDetailCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourite state is taken from fav_id, which goodsInfo and the add and delete
                // callbacks keep in step with the server.
                if ("".equals(fav_id)) {
                    persenter.favoritesAdd();
                } else {
                    persenter.favoritesDel();
                }
            }
        });

        /*加入购物车*/
        goodsDetailIntoShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1: confirming the pop-up adds the chosen quantity to the cart through the
                // presenter.
                chooseSpe(1);
                backgroundAlpha(0.5f);

            }
        });

        /*立即购买*/
        goodsDetailBuying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2: confirming the pop-up opens payment directly with the chosen goods and
                // quantity.
                chooseSpe(2);
                backgroundAlpha(0.5f);
            }
        });

        /*进入购物车*/
        goodsDetailShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ShopCarActivity.class);
                // This screen is finished so going back from the cart does not return to it.
                getActivity().finish();
            }
        });

        /*跳转至客服*/
        goodsDetailKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat customer-service chat opens only when the installed app's supported
                // API level reaches the SDK's level for that feature; otherwise a toast says it is
                // not supported.
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; //企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"; //客服URL
                    MyAPP.myWxApi.sendReq(req);
                } else {
                    toast("暂不支持客服通话");
                }
            }
        });

        /*获取优惠券*/
        goodsDetailGetRoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens nothing itself; the voucher pop-up is built later by voucherState, which
                // calls getRoll with the claim state of each voucher.
                persenter.voucher();
            }
        });

    }

    /*优惠券弹框*/
    private void getRoll(List<GoodsDetailBean.DatasBean.VoucherBean> lists) {
        // Builds a bottom pop-up listing the given vouchers. A row whose state is true offers a
        // claim button; any other row offers a use button that only closes the pop-up.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_voucher, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_456), true);
        // A background drawable is set so the focusable pop-up can be dismissed by outside touches
        // and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        ImageView close = popupView.findViewById(R.id.voucherClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        RecyclerView rollRecy = popupView.findViewById(R.id.voucherRecy);
        voucherAdapter = new DataAdapter<GoodsDetailBean.DatasBean.VoucherBean>(getActivity(), R.layout.item_voucher, lists) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                final TextView money = holder.getView(R.id.itemCouponsMoney);
                final TextView ques = holder.getView(R.id.itemCouponsQues);
                final TextView info = holder.getView(R.id.itemCouponsInfo);
                final TextView useto = holder.getView(R.id.itemCouponsUseto);
                TextView time = holder.getView(R.id.itemCouponsTime);

                // Texts come from voucherList by position while the state comes from lists;
                // voucherState builds lists from voucherList in the same order, so the indexes
                // match.
                time.setText("有效期：" + voucherList.get(position).getVoucher_day_text());
                money.setText("￥" + voucherList.get(position).getVoucher_t_price());
                ques.setText("满" + voucherList.get(position).getVoucher_t_limit() + "元可用");
                info.setText(voucherList.get(position).getVoucher_t_type_text());

                // true means the voucher has not been claimed yet.
                if (lists.get(position).isState()) {
                    useto.setText("立即领取");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tid is set before the request because the presenter reads it through
                            // getTid().
                            tid = lists.get(position).getVoucher_t_id();
                            persenter.getVoucher();
                            // The button is greyed and relabelled at once, without waiting for the
                            // claim result.
                            useto.setBackground(getResources().getDrawable(R.drawable.button_hui));
                            useto.setText("已领取");
                        }
                    });
                } else {
                    useto.setText("立即使用");
                    useto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An already claimed voucher just closes the pop-up and restores the
                            // window opacity.
                            popupWindow.dismiss();
                            backgroundAlpha(1.0f);
                        }
                    });
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rollRecy.setLayoutManager(layoutManager);
        rollRecy.setAdapter(voucherAdapter);
    }

    @Override
    public String getKey() {
        // The key defaults to the text "null". When no key is stored, login is opened and "null"
        // is returned to the caller as the key.
        String keys = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(keys)) {
            openActivity(LoginActivity.class);
            return "null";
        } else {
            return keys;
        }
    }

    @Override
    public String gc_id() {
        return gc_id;
    }

    @Override
    public String goods_id() {
        return goods_id;
    }

    @Override
    public String fav_id() {
        return fav_id;
    }

    @Override
    public String goodsNum() {
        return goodsNum;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public String voucher_t_id() {
        // Joins every voucher template id with commas and cuts the trailing comma: ids 5 and 9
        // give "5,9," and then "5,9".
        StringBuffer voProduct = new StringBuffer();
        for (int i = 0; i < voucherList.size(); i++) {
            voProduct.append(voucherList.get(i).getVoucher_t_id());
            voProduct.append(",");
        }
        return voProduct.substring(0, voProduct.length() - 1);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_goods_detail_base;
    }

    boolean haveSelect = false;

    /*弹出规格选择*/
    public void chooseSpe(final int toWhere) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_spe, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The pop-up views are stored in fields so goodsInfo can update them when the detail
        // reloads after a spec change.
        imgSpe = popupView.findViewById(R.id.speImg);
        priceSpe = popupView.findViewById(R.id.spePrice);
        beforePriceSpe = popupView.findViewById(R.id.speBeforePrice);
        ImageView close = popupView.findViewById(R.id.speClose);
        TextView info = popupView.findViewById(R.id.speInfo);
        RecyclerView speRecy = popupView.findViewById(R.id.speRecy);
        TextView delete = popupView.findViewById(R.id.speDelete);
        final TextView num = popupView.findViewById(R.id.speNum);
        TextView add = popupView.findViewById(R.id.speAdd);
        Button ok = popupView.findViewById(R.id.speTrue);
        // Pre-filled from the current image, price and strike-through market price.
        Glide.with(getActivity()).load(imgurl).into(imgSpe);
        priceSpe.setText(priceMoney);
        beforePriceSpe.setText(goodsDetailBeforePrice.getText().toString());
        beforePriceSpe.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The spec list is filled only when spec groups exist; otherwise the pop-up offers just
        // the quantity.
        if (speBeans.size() > 0) {
            // Outer rows are spec groups; each row holds its own two-column grid of that group's
            // values.
            DataAdapter<SpeBean> productSpecAdapter = new DataAdapter<SpeBean>(getActivity(), R.layout.item_spe_one, speBeans) {
                @Override
                public void onBindView(DataHolder holder, int groupPosition) {
                    TextView speName = holder.getView(R.id.itemSpeName);
                    speName.setText(speBeans.get(groupPosition).getSpeName());
                    RecyclerView recyclerView = holder.getView(R.id.itemSpeRecy);
                    final List<SpeBean.SpecValueBean> specBeans = speBeans.get(groupPosition).getSpecValueBeans();
                    DataAdapter<SpeBean.SpecValueBean> specValueAdapter = new DataAdapter<SpeBean.SpecValueBean>(getActivity(), R.layout.item_spe_two, specBeans) {
                        @Override
                        public void onBindView(DataHolder holder, final int position) {
                            TextView value = holder.getView(R.id.itemSpeValue);
                            value.setText(specBeans.get(position).getValueSpeName());
                            // Selected values get the red background and text colour, the others
                            // grey.
                            if (specBeans.get(position).isSelect()) {
                                value.setBackground(getResources().getDrawable(R.drawable.spe_tv_bg_red));
                                value.setTextColor(getResources().getColor(R.color.orderBtnColorFour));
                            } else {
                                value.setBackground(getResources().getDrawable(R.drawable.spe_tv_bg_hui));
                                value.setTextColor(getResources().getColor(R.color.spe_hui));
                            }

                            // This runs on every bind, not only on a tap. goods_id is therefore
                            // reassigned from the current selection whenever one of these rows is
                            // drawn.
                            selectSpecGoods();

                            value.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selection is single within a group: every value of this
                                    // group is cleared before the tapped one is set; other groups
                                    // keep their choice.
                                    for (SpeBean.SpecValueBean valueBean : specBeans) {
                                        valueBean.setSelect(false);
                                    }
                                    specBeans.get(position).setSelect(true);
                                    notifyDataSetChanged();

                                    // goods_id is recomputed for the new combination and the
                                    // detail reloaded, which also refreshes the open pop-up
                                    // through goodsInfo.
                                    selectSpecGoods();

                                    persenter.getGoodsDetail();
                                }
                            });
                        }
                    };
                    // Values of one group are laid out two per row.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
                    recyclerView.setAdapter(specValueAdapter);
                }
            };
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            speRecy.setLayoutManager(layoutManager);
            speRecy.setAdapter(productSpecAdapter);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = num.getText().toString();
                // The minus button never takes the quantity below 1.
                if (Integer.valueOf(nums) > 1) {
                    num.setText("" + (Integer.valueOf(nums) - 1));
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = num.getText().toString();
                // The plus button has no upper bound in this screen.
                num.setText("" + (Integer.valueOf(nums) + 1));
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before branching so the presenter can read the quantity through goodsNum()
                // when adding to the cart.
                goodsNum = num.getText().toString();
                switch (toWhere) {
                    case 0://弹框
                        persenter.getGoodsDetail();
                        break;
                    case 1://加入购物车
                        persenter.addShopCar();
                        break;
                    case 2://立即购买
                        Bundle bundle = new Bundle();
                        // Payment gets "goods_id|quantity", for example "105|2", with if_cart "0".
                        bundle.putString("cart_id", goods_id + "|" + goodsNum);
                        bundle.putString("if_cart", "0");
                        openActivityWithBundle(PayingActivity.class, bundle);
                        popupWindow.dismiss();
                        break;
                }
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Sets goods_id to the goods of the picked spec values. The key is built from the selected
     * value code of every group, in ascending order and joined by "|", e.g. "12" for one group or
     * "12|31" for two, as the server keys the goods ids in speMap. With nothing picked, goods_id
     * stays as it is.
     */
    private void selectSpecGoods() {
        // Collects the numeric value code of every selected value across all groups.
        List<Integer> code = new ArrayList<>();
        for (SpeBean group : speBeans) {
            for (SpeBean.SpecValueBean valueBean : group.getSpecValueBeans()) {
                if (valueBean.isSelect()) {
                    code.add(Integer.valueOf(valueBean.getValueCode()));
                }
            }
        }

        if (!code.isEmpty()) {
            // Sorting makes the key independent of group order: codes 31 and 12 both give "12|31".
            Collections.sort(code);
            String codeIDS = TextUtils.join("|", code);
            Log.d("zhu", "选择的ID" + codeIDS);
            goods_id = speMap.get(codeIDS);
        }
    }

    /*轮播图*/
    @Override
    public void bannerList(List<GoodsDetailBean.DatasBean.ImageListBean> lists, String video) {
        // Cleared so a reload does not append to the previous item's images.
        bannerList.clear();
        List<MyBannerAdapter.BannerListBean> bannerListBeans = new ArrayList<>();
        // When a video exists it becomes slide 0, ahead of every image.
        if (video != null) {
            MyBannerAdapter.BannerListBean bannerListBean = new MyBannerAdapter.BannerListBean();
            bannerListBean.setUrl(video);
            bannerListBean.setVedio(true);
            bannerListBeans.add(bannerListBean);
        }
        for (int i = 0; i < lists.size(); i++) {
            bannerList.add(lists.get(i).get_big());
            MyBannerAdapter.BannerListBean bannerListBean = new MyBannerAdapter.BannerListBean();
            bannerListBean.setUrl(lists.get(i).get_big());
            bannerListBean.setVedio(false);
            bannerListBeans.add(bannerListBean);
        }

        // A new adapter is built on every load and replaces the one onPause and the page listener
        // use.
        myBannerAdapter = new MyBannerAdapter(getActivity(), bannerListBeans, true);
        goodsDetailBanner.addBannerLifecycleObserver(getActivity())
                .setAdapter(myBannerAdapter, false)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
                .start();
        goodsDetailBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("TGA", "" + position);
                // Playback stops whenever any slide but the first is selected, the first being the
                // video when one exists.
                if (position != 0) {
                    myBannerAdapter.setVideoStop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops banner video when the screen pauses; the adapter is null until the first banner
        // load.
        if (myBannerAdapter != null) {
            myBannerAdapter.setVideoStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the flash-sale countdown so it stops ticking once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /*商品信息*/
    @Override
    public void goodsInfo(GoodsDetailBean.DatasBean.GoodsInfoBean goodsInfoBean, boolean isFav) {
        goodsInfo = goodsInfoBean;
        // Promotion type "2" shows the flash-sale row and uses the promotion price; any other type
        // shows the normal price row.
        if (goodsInfoBean.getGoods_promotion_type().equals("2")) {
            //抢购中
            goodsDetailActiviLine.setVisibility(View.VISIBLE);
            goodsDetailPriceLine.setVisibility(View.GONE);
            priceMoney = goodsInfoBean.getGoods_promotion_price();
        } else {
            goodsDetailActiviLine.setVisibility(View.GONE);
            goodsDetailPriceLine.setVisibility(View.VISIBLE);
            priceMoney = goodsInfoBean.getGoods_price();
        }

        goodsDetailPrice.setText(priceMoney);
        // The market price is drawn struck through as the former price.
        goodsDetailBeforePrice.setText(goodsInfoBean.getGoods_marketprice());
        goodsDetailBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsDetailSales.setText(goodsInfoBean.getGoods_salenum() + "");
        goodsDetailGoodsName.setText(goodsInfoBean.getGoods_name());
        goodsDetailGoodsInfo.setText(goodsInfoBean.getGoods_name());
        if ("1".equals(goodsInfoBean.getIs_own_shop())) {
            goodsDetailSign.setText("自营");
        } else {
            goodsDetailSign.setText("爆款");
        }
        // The summary joins the spec values in map order, then the quantity: values "Red" and "XL"
        // with quantity "2" give "RedXL2个".
        if (goodsInfoBean.getGoods_spec() != null) {
            Map<String, String> goodsSpec = (Map<String, String>) goodsInfoBean.getGoods_spec();
            StringBuffer buffer = new StringBuffer();
            Iterator<String> iter = goodsSpec.keySet().iterator();
            while (iter.hasNext()) {
                String keys = iter.next();
                String values = goodsSpec.get(keys);
                buffer.append(values + "");
            }
            if (goodsNum != null) {
                buffer.append(goodsNum + "个");
            }
            goodsDetailSpeInfo.setText(buffer.toString());
        }
        // gc_id is set before the recommendation request so gc_id() returns this item's category.
        gc_id = goodsInfoBean.getGc_id_1();
        persenter.getGoodsCommendList();
        persenter.getGoodsBody();
        // fav_id follows the favourite flag: the goods id when favourited, empty otherwise.
        if (isFav) {
            goodsDetailCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.yishoucang));
            goodsDetailCollectTv.setText("已收藏");
            fav_id = goods_id;
        } else {
            goodsDetailCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.fav));
            goodsDetailCollectTv.setText("收藏");
            fav_id = "";
        }

        // Refreshes the last opened spec pop-up so its image and price match the reloaded goods.
        if (priceSpe != null && imgSpe != null && beforePriceSpe != null) {
            Glide.with(getActivity()).load(imgurl).into(imgSpe);
            priceSpe.setText(priceMoney);
            beforePriceSpe.setText(goodsDetailBeforePrice.getText().toString());
            beforePriceSpe.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    /*重新选择规格*/
    @Override
    public void speData(List<SpeBean> speBean, String img, Map<String, String> map) {
        // Cleared and refilled rather than replaced, so existing spec adapters keep pointing at
        // current data.
        speBeans.clear();
        speBeans.addAll(speBean);
        imgurl = img;
        speMap = map;
        Log.d("zhu", "规格的数据" + speBeans.toString() + "/" + speBean.toString() + "/" + speMap.toString());
    }

    /*商品评价*/
    @Override
    public void evaData(List<GoodsDetailBean.DatasBean.GoodsEvalListBean> goodsEvalListBeans, GoodsDetailBean.DatasBean.GoodsEvaluateInfoBean goodsEvaluateInfoBean) {
        // With reviews present, the good-review percentage and the first review are shown; without
        // any, the whole review section is hidden.
        if (goodsEvalListBeans.size() > 0) {
            goodsDetailLineEvalInto.setVisibility(View.VISIBLE);
            goodsDetailLineIntoEval.setVisibility(View.VISIBLE);
            goodsDetailEvalerInfo.setVisibility(View.VISIBLE);
            goodsDetailTv.setVisibility(View.VISIBLE);
            goodsDetailNiceCentage.setText(goodsEvaluateInfoBean.getGood_percent() + "%");
            Glide.with(getActivity()).load(goodsEvalListBeans.get(0).getMember_avatar()).into(goodsDetailEvalerImg);
            goodsDetailEvalerName.setText(goodsEvalListBeans.get(0).getGeval_frommembername());
            goodsDetailEvalerInfo.setText(goodsEvalListBeans.get(0).getGeval_content());
        } else {
            goodsDetailLineEvalInto.setVisibility(View.GONE);
            goodsDetailLineIntoEval.setVisibility(View.GONE);
            goodsDetailEvalerInfo.setVisibility(View.GONE);
            goodsDetailTv.setVisibility(View.GONE);
        }

    }

    /*猜你喜欢*/
    @Override
    public void commendListData(final List<CommendListBean.DatasBean.GoodsListBean> lists) {
        commendList = lists;

        // Pages round up: 13 items at 6 per page give 3 pages; an empty list gives 0 pages and no
        // dots.
        totalPage = (int) Math.ceil(lists.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) inflater.inflate(
                    R.layout.layout_grid, goodsDetailUserLikeViewPager, false);
            // Each page adapter gets the full list plus its page index and page size.
            gridView.setAdapter(new MyGridViewAdapter(this, lists, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // A tapped recommendation replaces goods_id and reloads this screen in place
                    // instead of opening a new one.
                    goods_id = ((CommendListBean.DatasBean.GoodsListBean) adapterView.getItemAtPosition(position)).getGoods_id();
                    persenter.getGoodsDetail();
                }
            });
            viewPagerList.add(gridView);
        }
        goodsDetailUserLikeViewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        ivPoints = new ImageView[totalPage];
        points.removeAllViews();
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 10 by 10 pixels, with 20-pixel side margins added below.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            // The first dot starts red because the pager opens on page 0.
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.point_red);
            } else {
                imageView.setBackgroundResource(R.mipmap.point_hui);
            }
            ivPoints[i] = imageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            points.addView(imageView, layoutParams);
        }
        // The previous load's listener goes, so one listener follows the current dots.
        goodsDetailUserLikeViewPager.clearOnPageChangeListeners();
        goodsDetailUserLikeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void getWebData(String body) {
        // A non-empty body is wrapped in a page with a device-width viewport and a rule that
        // stretches every image to full width.
        if (!TextUtils.isEmpty(body)) {
            body = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                    "<style  type=\"text/css\">img{width: 100%!important}</style></head><body>" + body + "</body></html>";
        }
        goodsDetailWeb.getSettings().setDefaultTextEncodingName("utf-8");
        // Text autosizing is used on KitKat and later; older versions fall back to normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            goodsDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            goodsDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // Base64 keeps "#" and "%" (the style rule's "100%" too) from being read as URL syntax.
        goodsDetailWeb.loadData(Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64");
    }

    /*收藏成功*/
    @Override
    public void favoritesAddSuccess(boolean success) {
        if (success) {
            goodsDetailCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.yishoucang));
            goodsDetailCollectTv.setText("已收藏");
            fav_id = goods_id;
        } else {
            toast("收藏失败");
        }
    }

    /*取消收藏*/
    @Override
    public void favoritesDelSuccess(boolean success) {
        if (success) {
            goodsDetailCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.fav));
            goodsDetailCollectTv.setText("收藏");
            fav_id = "";
        } else {
            toast("取消失败");
        }
    }

    /*添加购物车*/
    @Override
    public void addShopCarSuccess(boolean success) {
        if (success) {
            toast("添加成功");
        } else {
            toast("添加失败");
        }
    }

    /*优惠券*/
    @Override
    public void getVoucher(List<GoodsDetailBean.DatasBean.VoucherBean> datas) {
        // Only the first voucher is summarized in the title row. The list replaces voucherList,
        // and without vouchers the row is hidden.
        voucherList.clear();
        if (datas != null && datas.size() > 0) {
            goodsDetailVoucherLine.setVisibility(View.VISIBLE);
            if (datas.size() >= 1) {
                goodsDetailTitleOne.setVisibility(View.VISIBLE);
                goodsDetailTitleOne.setText("满" + datas.get(0).getVoucher_t_limit() + "减" + datas.get(0).getVoucher_t_price());
            }
            voucherList.addAll(datas);
        } else {
            goodsDetailVoucherLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void getXianshi(GoodsDetailBean.DatasBean.GoodsInfoBean.XianshiInfoBean xianshiInfo, int sold_out_num) {
        // The flash-sale row is shown whenever this callback arrives, whatever goodsInfo chose
        // from the promotion type.
        goodsDetailActiviLine.setVisibility(View.VISIBLE);
        goodsDetailPriceLine.setVisibility(View.GONE);

        goodsDetailActiviPrice.setText(xianshiInfo.getPromotion_price());
        goodsDetailActiviBeforePrice.setText("¥" + xianshiInfo.getGoods_price());
        goodsDetailActiviBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsDetailActiviNum.setText("已售" + sold_out_num + "订单");


        // The previous item's countdown stops, so the new end time is counted down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // end_time is in seconds and is scaled to milliseconds; the remaining time is
        // end_time*1000 minus now.
        Long now = System.currentTimeMillis();
        Long endTime = Long.valueOf(xianshiInfo.getEnd_time());
        getCountDownTime(goodsDetailActiviDay, goodsDetailActiviHour, goodsDetailActiviMin, goodsDetailActiviSecond, endTime * 1000 - now);

    }

    @Override
    public void getVoucherResult(String result) {
        toast(result);
        // Expects the voucher pop-up to have been built by getRoll, which creates voucherAdapter.
        voucherAdapter.notifyDataSetChanged();
    }

    /**
     * Parses a response holding a "datas" object keyed by voucher template id with a boolean claim
     * state, applies each state to voucherList and opens the pop-up.
     */
    @Override
    public void voucherState(String result) {
        List<GoodsDetailBean.DatasBean.VoucherBean> vouchers = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONObject jsonObject = object.getJSONObject("datas");
            for (int i = 0; i < voucherList.size(); i++) {
                // A voucher id missing from "datas" throws JSONException; the pop-up is then not
                // opened and the error is only printed.
                boolean state = jsonObject.getBoolean(voucherList.get(i).getVoucher_t_id());
                voucherList.get(i).setState(state);
                vouchers.add(voucherList.get(i));
            }
            getRoll(vouchers);
            backgroundAlpha(0.5f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the dot of the selected page red and every other dot grey.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.mipmap.point_red);
            } else {
                ivPoints[i].setBackgroundResource(R.mipmap.point_hui);
            }
        }
    }

    /**
     * Sets the whole window's opacity: 0.5 while a pop-up is open, 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void getCountDownTime(final TextView day, final TextView hour, final TextView min, final TextView second, long time) {
        // Starts a timer only when none runs. getXianshi cancels the previous one first, so a
        // reload after a spec change counts down to the new item's end time.
        if (timer == null) {
            // Ticks once a second for the remaining time given by the caller.
            timer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // 90,061,000 ms breaks down as 1 day, then 3,661,000 ms left gives 1 hour,
                    // 61,000 ms gives 1 minute, and 1,000 ms gives 1 second.
                    long dayNum = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long dayRest = millisUntilFinished - dayNum * (1000 * 60 * 60 * 24);
                    long hourNum = dayRest / (1000 * 60 * 60);
                    long hourRest = dayRest - hourNum * (1000 * 60 * 60);
                    long minutesNum = hourRest / (1000 * 60);
                    long minuteRest = hourRest - minutesNum * (1000 * 60);
                    long secondValue = minuteRest / 1000;
                    day.setText(dayNum + "天");
                    hour.setText("" + hourNum);
                    min.setText("" + minutesNum);
                    second.setText("" + secondValue);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }

    }
}
