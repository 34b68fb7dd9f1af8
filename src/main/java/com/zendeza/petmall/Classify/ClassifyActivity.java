/*
 * Category screen with a spinner of top-level classes, a left list of sub-classes, a right list of
 * their goods, a bottom tab bar and a cart badge. Data moves through the presenter as a chain:
 * init asks for the spinner data, getSpList picks the first class and asks for the left list,
 * getClassifyLeftList picks its first class row and asks for page 1 of goods, and scrolling to the
 * end asks for the next page. The presenter reads gc_id, goods_id, curpage and the key back
 * through this view's getters, so each field must be set before the matching request is made.
 */
package com.zendeza.petmall.Classify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftBean;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftDataBean;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.Classify.Bean.PinPaiBean;
import com.zendeza.petmall.Classify.Persenter.ClassifyPersenter;
import com.zendeza.petmall.Classify.View.ClassifyView;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.PersonActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseMvpActivity<ClassifyPersenter> implements ClassifyView {
    private static final String TAG = "ClassifyActivity";
    /**
     * Bound fields stay package-private because ClassifyActivity_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.tab_home)
    ImageView tabHome;
    @BindView(R.id.tab_classify)
    ImageView tabClassify;
    @BindView(R.id.tab_shop)
    NumImageView tabShop;
    @BindView(R.id.tab_person)
    ImageView tabPerson;
    @BindView(R.id.tab_homeTv)
    TextView tabHomeTv;
    @BindView(R.id.tab_classifyTv)
    TextView tabClassifyTv;
    @BindView(R.id.tab_shopTv)
    TextView tabShopTv;
    @BindView(R.id.tab_personTv)
    TextView tabPersonTv;
    @BindView(R.id.tabLineHome)
    LinearLayout tabLineHome;
    @BindView(R.id.tabLineClassity)
    LinearLayout tabLineClassity;
    @BindView(R.id.tablineShop)
    LinearLayout tablineShop;
    @BindView(R.id.tabLinePerson)
    LinearLayout tabLinePerson;
    @BindView(R.id.classifySeachTv)
    TextView classifySeachTv;
    @BindView(R.id.classifyLeftRe)
    RecyclerView classifyLeftRe;
    @BindView(R.id.classifyRightRe)
    RecyclerView classifyRightRe;
    @BindView(R.id.classifySearch)
    LinearLayout classifySearch;
    @BindView(R.id.classifySearchBt)
    Button classifySearchBt;
    @BindView(R.id.classifySp)
    Spinner classifySp;
    /**
     * Index of the highlighted left row, set by a left click, or to 1 when a new left list
     * arrives.
     */
    private int current;

    Map<String,ClassifyLeftBean.DatasBean.ClassListBean> dataMap;
    private List<ClassifyLeftDataBean.DatasBean.ClassListBean> classifyLeftList;
    private DataAdapter<ClassifyLeftDataBean.DatasBean.ClassListBean> leftAdapter;
    private List<ClassifyRightBean.DatasBean.GoodsListBean> classifyRightList;
    private DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean> rightAdapter;
    private String rightTitle;
    /**
     * Class id the presenter reads through getGc_id; set from the spinner, from a left row click
     * and from row 1 of each new left list.
     */
    private String gc_id;
    private ArrayAdapter<String> spAdapter;
    /**
     * Spinner labels, filled in the same order as the list given to getSpList, so a spinner
     * position also indexes that list.
     */
    private List<String> spList;
    /**
     * Goods id of the last tapped cart icon, read back by the presenter through goods_id() when
     * addShopCar runs.
     */
    private String goods_id;
    /**
     * Goods page to request, returned as text by curpage(): reset to 1 for a new class and raised
     * by 1 for each load-more.
     */
    private int curpage;
    /**
     * Set by the presenter through loadMore; while it is false, reaching the end of the goods list
     * requests nothing.
     */
    private boolean isLoadMore = true;
    private String num;


    @Override
    public int getLayout() {
        return R.layout.activity_classify;
    }

    @Override
    public ClassifyPersenter initPsersenter() {
        return new ClassifyPersenter(this);
    }

    @Override
    public void init() {
        // activity_classify is shared with ClassifyFragment: this screen shows its own tab bar and goods list
        findViewById(R.id.tabBar).setVisibility(View.VISIBLE);
        classifyRightRe.setVisibility(View.VISIBLE);
        findViewById(R.id.classifyRightRePinpai).setVisibility(View.GONE);
        //设置状态栏
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.red);
        //底部导航栏选中分类
        tabHome.setImageDrawable(getResources().getDrawable(R.mipmap.home));
        tabHomeTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabClassify.setImageDrawable(getResources().getDrawable(R.mipmap.fenlei_red));
        tabClassifyTv.setTextColor(getResources().getColor(R.color.tab_red));
        tabPerson.setImageDrawable(getResources().getDrawable(R.mipmap.my_hui));
        tabPersonTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabShop.setImageDrawable(getResources().getDrawable(R.mipmap.shop));
        tabShopTv.setTextColor(getResources().getColor(R.color.tab_hui));

        // getSpList answers this request and appends to spList, so spList must exist by the time
        // that callback runs.
        persenter.getClassifySpData();
        spList = new ArrayList<>();
        // The cart badge count is requested only when a key is stored.
        if (!"".equals(SharePreferenceUtil.get(getActivity(), "key", ""))){
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cart badge each time the activity comes back from being stopped, again
        // only when a key is stored.
        if (!"".equals(SharePreferenceUtil.get(getActivity(), "key", ""))){
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    public void initData() {
        //设置左边
        classifyLeftList = new ArrayList<>();
        // Binds each left row's name; the row at current gets a white background and the others
        // the classfiy_left colour, so notifyDataSetChanged is what moves the highlight.
        leftAdapter = new DataAdapter<ClassifyLeftDataBean.DatasBean.ClassListBean>(getActivity(), R.layout.item_classfiy_laft, classifyLeftList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView text = holder.getView(R.id.itemClassifyLeftTitle);
                text.setText(classifyLeftList.get(position).getGc_name());
                if (position == current){
                    text.setBackgroundColor(getResources().getColor(R.color.white));
                }else {
                    text.setBackgroundColor(getResources().getColor(R.color.classfiy_left));
                }
            }
        };
        leftAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the clicked class, repaints the list so the highlight moves, then posts
                // message 0 so the goods reload runs from the handler after this click returns.
                current = position;
                rightTitle = classifyLeftList.get(position).getGc_name();
                gc_id = classifyLeftList.get(position).getGc_id();
                leftAdapter.notifyDataSetChanged();
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyLeftRe.setLayoutManager(manager);
        classifyLeftRe.setAdapter(leftAdapter);
        //设置右边
        classifyRightList = new ArrayList<>();
        rightAdapter = new DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_classify_right, classifyRightList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView title = holder.getView(R.id.itemClassifyRightTitle);
                TextView name = holder.getView(R.id.itemClassifyRightName);
                ImageView img = holder.getView(R.id.itemClassifyRightImg);
                TextView price = holder.getView(R.id.itemClassifyRightPrice);
                TextView salenum = holder.getView(R.id.itemClassifyRightNum);
                ImageView shopIm = holder.getView(R.id.itemClassifyRightShop);

                ClassifyRightBean.DatasBean.GoodsListBean bean = classifyRightList.get(position);
                name.setText(bean.getGoods_name());
                Static.GlideWithPlaceHolderFour(getActivity(), bean.getGoods_image_url())
                        .into(img);
                price.setText(bean.getGoods_price());
                salenum.setText("销量" + bean.getGoods_salenum());
                // Every row sets rightTitle but only row 0 shows it, so the class name appears
                // once, as a header above the first goods item.
                title.setText(rightTitle);
                if (position != 0){
                    title.setVisibility(View.GONE);
                }else {
                    title.setVisibility(View.VISIBLE);
                }

               // The listener is set again on each bind and captures this row's position; the id
               // goes into the goods_id field because addShopCar takes no argument and reads it
               // back through goods_id().
               shopIm.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       goods_id = classifyRightList.get(position).getGoods_id();
                       persenter.addShopCar();
                   }
               });
            }
        };
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        classifyRightRe.setLayoutManager(manager2);
        classifyRightRe.setAdapter(rightAdapter);
        rightAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a goods detail needs a stored key; with none, the default "null" comes
                // back and the login screen opens instead.
                if ("null".equals(SharePreferenceUtil.get(getActivity(), "key", "null"))) {
                    openActivity(LoginActivity.class);
                } else {
                    String goods_id = classifyRightList.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }
            }
        });

        // At the end of the goods list, if the presenter allows more, curpage goes up by 1 and the
        // request is made with 1; a class change instead resets curpage to 1 and requests with 2.
        // After a reset, the first end-of-list gives curpage 2, sent as "2".
        classifyRightRe.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (isLoadMore) {
                    curpage += 1;
                    persenter.classifyRightData(1);
                }
            }
        });

    }

    @Override
    public void setClick() {
        tabLineHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab switches open the target screen and finish this one, so tab screens do not
                // pile up on the back stack.
                openActivity(HomeActivity.class);
                getActivity().finish();
            }
        });

        tablineShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart tab also needs a stored key; without one, login opens and this screen
                // stays.
                if ("null".equals(SharePreferenceUtil.get(getActivity(), "key", "null"))) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ShopCarActivity.class);
                    getActivity().finish(); //关闭当前界面
                }
            }
        });

        tabLinePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PersonActivity.class);
                getActivity().finish();
            }
        });
        // The search bar and the button both pass the current search text under "serch" to the hot
        // search screen.
        classifySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seach = classifySeachTv.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("serch",seach);
                openActivityWithBundle(HotSearchActivity.class,bundle);
            }
        });
        classifySearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seach = classifySeachTv.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("serch",seach);
                openActivityWithBundle(HotSearchActivity.class,bundle);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity, the main thread: message 0
     * reloads goods from page 1 for the chosen class, and message 1 reloads the left list.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    curpage = 1;
                    persenter.classifyRightData(2);
                    break;
                case 1:
                    persenter.classifyLeftData();
                    break;
            }
        }
    };

    @Override
    public void getSpList(List<ClassifyLeftBean.DatasBean.ClassListBean> list) {
        // Stops one short of the end, so the last class is left out of the spinner: 4 classes give
        // 3 entries.
        for (int i = 0; i < list.size() - 1;i++){
            spList.add(list.get(i).getGc_name());
        }
        spAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,spList);
        classifySp.setSelection(0, true);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classifySp.setAdapter(spAdapter);
        // Positions match list because spList was filled in the same order; picking an entry
        // switches gc_id and reloads the left list.
        classifySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gc_id = list.get(position).getGc_id();
                Log.d(TAG, "选择了" + spList.get(position));
                persenter.classifyLeftData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts with the first class, so list must hold at least one entry.
        gc_id = list.get(0).getGc_id();
        persenter.classifyLeftData();
        curpage = 1;
    }

    /**
     * Brand data is ignored here; init hides the brand list that this screen's layout also holds.
     */
    @Override
    public void pinPaiData(List<PinPaiBean.DatasBean.BrandListBean> data) {

    }

    @Override
    public String getGc_id() {
        return gc_id;
    }

    @Override
    public void getClassifyLeftList(List<ClassifyLeftDataBean.DatasBean.ClassListBean> list) {
        Log.d(TAG, "分类左边类别数据" + list.toString());
        classifyLeftList.clear();
        classifyLeftList.addAll(list);
        leftAdapter.notifyDataSetChanged();
        // Row 0 is the local brand row (no gc_id), so the first class row is shown. With no class
        // rows, gc_id and rightTitle keep their previous values, yet the right list is still
        // requested with them.
        if (list.size() > 1){
            current = 1;
            gc_id = list.get(1).getGc_id();
            rightTitle = list.get(1).getGc_name();
        }
        // A new left list starts its goods again from page 1.
        curpage = 1;
        persenter.classifyRightData(2);
    }

    /**
     * Replaces the goods shown, as for a new class; getMoreClassifyRightList below appends a page
     * instead.
     */
    @Override
    public void getClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        classifyRightList.clear();
        classifyRightList.addAll(list);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMoreClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        rightAdapter.addData(list);
    }

    /**
     * Returns the stored key; with none, it opens login and hands the string "null" to the
     * presenter.
     */
    @Override
    public String getKey() {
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
        return goods_id;
    }

    @Override
    public String curpage() {
        return curpage + "";
    }

    /**
     * On success the badge count is requested again so it includes the added item.
     */
    @Override
    public void addShopCarSuccess(boolean state) {
        if (state){
            toast("添加成功");
            persenter.getShopCarGoodsNum();
        }else {
            toast("添加失败");
        }
    }

    @Override
    public void getGoodsNum(int num) {
        tabShop.setNum(num);
    }

    @Override
    public void loadMore(boolean isMore) {
        isLoadMore = isMore;
    }


}
