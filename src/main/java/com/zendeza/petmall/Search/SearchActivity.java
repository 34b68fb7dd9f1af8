/*
 * Shows product search results in a two-column staggered grid, where the user can re-sort them
 * with tabs, load further pages by scrolling, open a product or add one to the cart. All request
 * parameters live in one ParaBean that init builds from the intent extras. Tab clicks and
 * scrolling change that bean and then call persenter.getData, and the presenter reads the same
 * object back through getBean. The initial load and paging pass 1 to getData and tab clicks pass
 * 2. Results come back through getDataList, which replaces the grid, or addDataList, which appends
 * to it.
 */
package com.zendeza.petmall.Search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.GridReOnScrollListener;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.Bean.ParaBean;
import com.zendeza.petmall.Search.Persenter.SearchPersenter;
import com.zendeza.petmall.Search.View.SearchView;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchPersenter> implements SearchView {
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.searchBt)
    ImageView searchBt;
    @BindView(R.id.search_et)
    TextView searchEt;
    @BindView(R.id.searchRecy)
    RecyclerView searchRecy;
    @BindView(R.id.dataNull)
    LinearLayout dataNull;
    @BindView(R.id.searchTabAll)
    TextView searchTabAll;
    @BindView(R.id.searchTabSales)
    TextView searchTabSales;
    @BindView(R.id.searchTabPriceTv)
    TextView searchTabPriceTv;
    @BindView(R.id.searchTabPriceImg)
    ImageView searchTabPriceImg;
    @BindView(R.id.searchTabPrice)
    LinearLayout searchTabPrice;
    @BindView(R.id.searchTabMoods)
    TextView searchTabMoods;

    /**
     * Binds each goods bean into an item_uesr_like row; it is created in initData and reads rows
     * from list by position.
     */
    private DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean> adapter;
    /**
     * The list given to the adapter when it is built; the bind and click code index into it by
     * adapter position.
     */
    private List<ClassifyRightBean.DatasBean.GoodsListBean> list;
    /**
     * Sort key, direction and filters that are copied into bean; all start empty, and only gc_id,
     * orderKey and order are changed later in this class.
     */
    private String orderKey = "", keyWord = "", order = "", gc_id = "", barcode = "";
    /**
     * One-based page number that is sent as a string; every tab click resets it to 1 and
     * onLoadMore raises it by one.
     */
    private int curpage = 1;
    /**
     * Returned to the presenter as the same object by getBean, so every setter call made before
     * getData shapes the next request.
     */
    private ParaBean bean;
    /**
     * Handoff slot for add-to-cart: the cart button stores the row's id here and the presenter
     * reads it through getGoodsId.
     */
    private String goodsId;
    /**
     * Gate for paging: onLoadMore clears it and only isLoadMore sets it again.
     */
    private boolean loadMore = true;


    @Override
    public SearchPersenter initPsersenter() {
        return new SearchPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * Search keyword from the "key" extra; it stays empty when there are no extras, and it becomes
     * null when the extras lack that entry, because Bundle.getString returns null for a missing
     * key.
     */
    String key = "";

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            key = bundle.getString("key");
            if (key != null) {
                searchEt.setText(key);
            }
            // Set the same way as key, so gc_id is null when the extras lack it.
            gc_id = bundle.getString("gc_id");
        }
        // Builds the first request from the defaults: no sort key, no direction, page 1.
        bean = new ParaBean();
        bean.setKeyword(key);
        bean.setOrder_key(orderKey);
        bean.setOrder(order);
        bean.setBarcode(barcode);
        bean.setGc_id(gc_id);
        bean.setCurpage(curpage + "");
        // Runs only after bean is built, because the presenter reads its parameters through
        // getBean.
        persenter.getData(1);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_uesr_like, list) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView goodsImg = holder.getView(R.id.itemShopCarLike_img);
                TextView tag = holder.getView(R.id.itemShopCarLike_title);
                TextView goodsName = holder.getView(R.id.itemShopCarLike_name);
                TextView price = holder.getView(R.id.itemShopCarLike_price);
                TextView num = holder.getView(R.id.itemShopCarLike_num);
                Glide.with(SearchActivity.this.getActivity()).load(list.get(position).getGoods_image_url()).into(goodsImg);
                // Goods flagged as group or sole get the first label and all other goods get the
                // second.
                if (list.get(position).isGroup_flag() || list.get(position).isSole_flag()) {
                    tag.setText("爆款");
                } else {
                    tag.setText("自营");
                }
                goodsName.setText(list.get(position).getGoods_name());
                price.setText(list.get(position).getGoods_price());
                num.setText("销量" + list.get(position).getGoods_salenum());
                ((ImageView) holder.getView(R.id.itemShopCarLikeShop)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsId = list.get(position).getGoods_id();
                        persenter.addGoodsToShopCar();
                    }
                });
            }
        };
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        searchRecy.setLayoutManager(layoutManager);
        searchRecy.setAdapter(adapter);
        searchRecy.addOnScrollListener(new GridReOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request. For example, after pages 1 and 2
                // have loaded, the next scroll asks for page 3. No other page is asked for until
                // this one's hasmore arrives.
                if (loadMore) {
                    loadMore = false;
                    curpage = curpage + 1;
                    bean.setCurpage(curpage + "");
                    persenter.getData(1);
                }
            }
        });
        // Uses a local id, so opening a product leaves the goodsId field that the cart flow
        // depends on unchanged.
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String goodsId = list.get(position).getGoods_id();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId);
                openActivityWithBundle(GoodsDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Each sort tab resets the page to 1, sends its order key ("" for all, "1" for sales, "3" for
     * price, "2" for moods) and colours itself red and the other tabs clo.
     */
    @Override
    public void setClick() {
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        searchTabAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderKey = "";
                curpage = 1;
                bean.setOrder_key(orderKey);
                bean.setCurpage(curpage + "");
                persenter.getData(2);
                searchTabAll.setTextColor(getResources().getColor(R.color.red));
                searchTabSales.setTextColor(getResources().getColor(R.color.clo));
                searchTabPriceTv.setTextColor(getResources().getColor(R.color.clo));
                // The price arrow switches to the grey icon whenever a tab other than price is
                // selected.
                searchTabPriceImg.setImageDrawable(getResources().getDrawable(R.mipmap.price_hui));
                searchTabMoods.setTextColor(getResources().getColor(R.color.clo));
            }
        });
        searchTabSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderKey = 1 + "";
                curpage = 1;
                bean.setOrder_key(orderKey);
                bean.setOrder("");
                bean.setCurpage(curpage + "");
                persenter.getData(2);
                searchTabSales.setTextColor(getResources().getColor(R.color.red));
                searchTabAll.setTextColor(getResources().getColor(R.color.clo));
                searchTabPriceTv.setTextColor(getResources().getColor(R.color.clo));
                searchTabPriceImg.setImageDrawable(getResources().getDrawable(R.mipmap.price_hui));
                searchTabMoods.setTextColor(getResources().getColor(R.color.clo));
            }
        });
        searchTabPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderKey = 3 + "";
                curpage = 1;
                bean.setOrder_key(orderKey);
                bean.setCurpage(curpage + "");
                searchTabPriceTv.setTextColor(getResources().getColor(R.color.red));
                searchTabAll.setTextColor(getResources().getColor(R.color.clo));
                searchTabSales.setTextColor(getResources().getColor(R.color.clo));
                // Alternates on every tap. The first tap after opening shows the down icon and sends
                // "2" (highest price first), the next sends "1", and so on.
                if (upOrDwon) {
                    searchTabPriceImg.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                    upOrDwon = false;
                    order = 1 + "";
                } else {
                    searchTabPriceImg.setImageDrawable(getResources().getDrawable(R.mipmap.price_dwon));
                    upOrDwon = true;
                    order = 2 + "";
                }
                // The sales and moods tabs clear order again, so they sort in the default direction.
                bean.setOrder(order);
                persenter.getData(2);
                searchTabMoods.setTextColor(getResources().getColor(R.color.clo));
            }
        });
        searchTabMoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderKey = 2 + "";
                curpage = 1;
                bean.setOrder_key(orderKey);
                bean.setOrder("");
                bean.setCurpage(curpage + "");
                persenter.getData(2);
                searchTabMoods.setTextColor(getResources().getColor(R.color.red));
                searchTabAll.setTextColor(getResources().getColor(R.color.clo));
                searchTabPriceTv.setTextColor(getResources().getColor(R.color.clo));
                searchTabPriceImg.setImageDrawable(getResources().getDrawable(R.mipmap.price_hui));
                searchTabSales.setTextColor(getResources().getColor(R.color.clo));
            }
        });
        // Tapping the search text opens HotSearchActivity with the current text under "serch", or
        // a fixed default term when the text is empty.
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEt.getText().toString();
                Bundle bundle = new Bundle();
                if(TextUtils.isEmpty(key)){
                    bundle.putString("serch", "狗粮");
                }else {
                    bundle.putString("serch",key);
                }
                openActivityWithBundle(HotSearchActivity.class, bundle);
                // Passing 0 for both animations switches off the transition; finishing means that
                // Back from the next screen skips this one.
                overridePendingTransition(0, 0);
                getActivity().finish();
            }
        });
    }

    @Override
    public ParaBean getBean() {
        return bean;
    }

    /**
     * Replaces the grid contents and scrolls back to the top, so a re-sort starts at the first
     * item; the empty view appears only when this list has no items.
     */
    @Override
    public void getDataList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        adapter.updateData(list);
        searchRecy.smoothScrollToPosition(0);
        if (list.size() > 0) {
            dataNull.setVisibility(View.GONE);
        } else {
            dataNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a page; here the empty view follows the size of the appended page alone.
     */
    @Override
    public void addDataList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        adapter.addData(list);
        if (list.size() > 0) {
            dataNull.setVisibility(View.GONE);
        } else {
            dataNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the stored "key" preference, using the string "null" as the default; when nothing is
     * stored it opens the login screen and still returns "null" to the presenter.
     */
    @Override
    public String getKey() {
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        }
        return key;
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Shows a success or failure toast for the add-to-cart result.
     */
    @Override
    public void addGoodsSuccess(boolean isSuccess) {
        if (isSuccess) {
            toast("添加成功");
        } else {
            toast("添加失败");
        }
    }

    /**
     * Called by the presenter to reopen or keep closed the gate that onLoadMore checks; after
     * false, scrolling sends no more page requests.
     */
    @Override
    public void isLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Starts false, so the first price tap selects the down icon and order "2".
     */
    boolean upOrDwon = false;
}
