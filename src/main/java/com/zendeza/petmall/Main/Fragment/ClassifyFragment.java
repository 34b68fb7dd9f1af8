/*
 * Drives a two-pane category screen: a spinner of top-level categories, a left list of
 * subcategories, and a right pane that shows either a brand grid or a paged goods list. Data flows
 * in a loop with ClassifyPersenter: the fragment asks it to load, the presenter reads state back
 * through getGc_id, curpage, goods_id and getKey, and results come back to the matching callbacks
 * here. Picking a spinner entry loads the left list, which resets to the brand row and fetches
 * brands, while tapping any other left row fetches page 1 of goods and scrolling to the end
 * appends later pages. Adding to the cart refreshes the cart count, which is passed up to the host
 * activity.
 */
package com.zendeza.petmall.Main.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftBean;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftDataBean;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.Classify.Bean.PinPaiBean;
import com.zendeza.petmall.Classify.Persenter.ClassifyPersenter;
import com.zendeza.petmall.Classify.View.ClassifyView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment<ClassifyPersenter> implements ClassifyView {

    private static final String TAG = "ClassifyActivity";


    /**
     * Category id the presenter reads through getGc_id; set from the spinner and then overwritten
     * by a tapped left row, so it holds whichever selection happened last.
     */
    private String gc_id;//下拉选中的id
    /**
     * Name of the tapped left row, shown as the header on the first goods row.
     */
    private String rightTitle;//右边列表标题
    /**
     * Goods id of the last cart button tapped; the presenter reads it through goods_id() while
     * addShopCar runs, so it must be assigned before that call.
     */
    private String goods_id;
    /**
     * Goods page number handed to the presenter as text; 0 until getSpList sets it to 1, reset to
     * 1 by message 0 and raised by one on each endless-scroll load.
     */
    private int curpage;
    /**
     * Set by the presenter through loadMore; while false, reaching the end of the goods list
     * requests nothing.
     */
    private boolean isLoadMore = true; //用来判断是不是还有更多商品
    private DataAdapter<PinPaiBean.DatasBean.BrandListBean> pinpaiAdapter;
    private List<PinPaiBean.DatasBean.BrandListBean> pinpaiList;
    Map<String, ClassifyLeftBean.DatasBean.ClassListBean> dataMap;
    private String num;


    Spinner classifySp; //左上角的下拉框
    private List<String> spList; //下拉框数据
    private ArrayAdapter<String> spAdapter;


    TextView classifySeachTv;
    Button classifySearchBt;
    LinearLayout classifySearch;
    RecyclerView classifyLeftRe; //左边的分类列表
    RecyclerView classifyRightRe;//用来显示右边的内容
    RecyclerView classifyRightRePinpai; //品牌
    private List<ClassifyLeftDataBean.DatasBean.ClassListBean> classifyLeftList;
    private DataAdapter<ClassifyLeftDataBean.DatasBean.ClassListBean> leftAdapter;

    private List<ClassifyRightBean.DatasBean.GoodsListBean> classifyRightList;
    private DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean> rightAdapter;


    /**
     * Index of the highlighted left row, also read by the adapter to choose each row's background.
     */
    private int current;

    /**
     * Message 0 starts a fresh goods listing for the current gc_id at page 1, and message 1
     * reloads the left list; sendMessage only queues the message, so the request runs after the
     * click callback that posted it has returned.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
    public void loadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void pinPaiData(List<PinPaiBean.DatasBean.BrandListBean> rsp) {
        pinpaiAdapter.updateData(rsp);
    }

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable e) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void httpFail(String e) {

    }

    @Override
    public void showLoading() {

    }



    /**
     * Implemented by the host activity to receive the cart goods count delivered to getGoodsNum.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int goods_num);
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach throw, so the fragment cannot
        // run without somewhere to send the cart count.
        if (context instanceof OnFragmentInteractionListener) {
            this.mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public ClassifyPersenter initPresenter() {
        return new ClassifyPersenter(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_classify, container, false);

        classifySp = view.findViewById(R.id.classifySp);
        classifySeachTv = view.findViewById(R.id.classifySeachTv);
        classifySearchBt = view.findViewById(R.id.classifySearchBt);
        classifySearch = view.findViewById(R.id.classifySearch);
        classifyLeftRe = view.findViewById(R.id.classifyLeftRe);
        classifyRightRe = view.findViewById(R.id.classifyRightRe);
        classifyRightRePinpai = view.findViewById(R.id.classifyRightRePinpai);
        return view;
    }

    /**
     * Casts the host to MainActivity to change its background, so this fragment only works inside
     * MainActivity; then requests the spinner categories, which arrive in getSpList.
     */
    @Override
    public void init() {
        ((MainActivity) getActivity()).setMainBg(getResources().getDrawable(R.drawable.fra_bg));//设置主页背景

        persenter.getClassifySpData();
        spList = new ArrayList<>();
        // The cart count is fetched only when a login key is stored; with none, the default "" is
        // returned and the test fails.
        if (!"".equals(SharePreferenceUtil.get(getActivity(), "key", ""))) {
            persenter.getShopCarGoodsNum();//获取购物车商品数量
        }


        setClick();
    }

    /**
     * The search strip and its button behave the same: each opens the hot-search screen, passing
     * the search field's current text under "serch".
     */
    public void setClick() {
        classifySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serch = classifySeachTv.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("serch", serch);
                openActivityWithBundle(HotSearchActivity.class, bundle);
            }
        });
        classifySearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serch = classifySeachTv.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("serch", serch);
                openActivityWithBundle(HotSearchActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        classifyLeftList = new ArrayList<>();//左边栏初始化
        leftAdapter = new DataAdapter<ClassifyLeftDataBean.DatasBean.ClassListBean>(getActivity(), R.layout.item_classfiy_laft, classifyLeftList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView left = holder.getView(R.id.itemClassifyLeftTitle);
                left.setText(classifyLeftList.get(position).getGc_name());

                // Only the row equal to current is white and every other row gets the
                // classfiy_left colour, so changing current needs a full notifyDataSetChanged to
                // repaint both the old and the new row.
                if (position == current) {
                    left.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    left.setBackgroundColor(getResources().getColor(R.color.classfiy_left));

                }
            }
        };
        leftAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                current = position;
                // Row 0 is the brand zone: the brand grid replaces the goods list and brands are
                // refetched. Any other row supplies the goods header and the gc_id filter, then
                // message 0 is queued to load page 1.
                if (position == 0) {
                    classifyRightRePinpai.setVisibility(View.VISIBLE);
                    classifyRightRe.setVisibility(View.GONE);
                    leftAdapter.notifyDataSetChanged();
                    persenter.pinPaiData();
                } else {
                    classifyRightRePinpai.setVisibility(View.GONE);
                    classifyRightRe.setVisibility(View.VISIBLE);
                    rightTitle = classifyLeftList.get(position).getGc_name();
                    gc_id = classifyLeftList.get(position).getGc_id();
                    leftAdapter.notifyDataSetChanged();
                    Message message = Message.obtain();
                    message.what = 0;
                    mHandler.sendMessage(message);
                }


            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());//RRecyclerView放的是线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖直方向排列
        classifyLeftRe.setLayoutManager(linearLayoutManager);
        classifyLeftRe.setAdapter(leftAdapter);

        classifyRightList = new ArrayList<>(); //初始化右边二级界面
        rightAdapter = new DataAdapter<ClassifyRightBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_classify_right, classifyRightList) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                TextView title = holder.getView(R.id.itemClassifyRightTitle);
                TextView name = holder.getView(R.id.itemClassifyRightName);
                ImageView img = holder.getView(R.id.itemClassifyRightImg);
                TextView price = holder.getView(R.id.itemClassifyRightPrice);
                TextView num = holder.getView(R.id.itemClassifyRightNum);
                ImageView shop = holder.getView(R.id.itemClassifyRightShop);


                // Each row reads from classifyRightList, the same list object the adapter was
                // built on, so the list must be changed in place and never reassigned.
                ClassifyRightBean.DatasBean.GoodsListBean bean = classifyRightList.get(position);
                name.setText(bean.getGoods_name());
                Static.GlideWithPlaceHolderFour(getActivity(),bean.getGoods_image_url()).into(img);
                price.setText(bean.getGoods_price());
                num.setText("销量" + bean.getGoods_salenum());
                title.setText(rightTitle);
                // Only the first row shows the category title, making it a single header over the
                // list: row 0 shows rightTitle and rows 1 onward hide the view. Rows are recycled,
                // so visibility is set in both branches.
                if (position != 0) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);

                }
                //添加到购物车
                shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id is stored in the field first because addShopCar takes it
                        // back through goods_id(); the outcome arrives in addShopCarSuccess.
                        goods_id = classifyRightList.get(position).getGoods_id();
                        persenter.addShopCar();
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());//RRecyclerView放的是线性布局
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);//竖直方向排列
        classifyRightRe.setLayoutManager(linearLayoutManager1);
        classifyRightRe.setAdapter(rightAdapter);

        rightAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening details needs a login: with no stored key the default "null" comes back
                // and the login screen opens instead. The local goods_id below shadows the field,
                // so the cart id is left untouched.
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    String goods_id = classifyRightList.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }

            }
        });

        classifyRightRe.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Each end-of-list event moves to the next page and requests it with argument 1,
                // whose rows arrive in getMoreClassifyRightList and are appended; once the
                // presenter has reported no more goods, nothing is requested.
                if (isLoadMore) {
                    curpage++;
                    persenter.classifyRightData(1);
                }

            }
        });

        pinpaiList = new ArrayList<>();
        pinpaiAdapter = new DataAdapter<PinPaiBean.DatasBean.BrandListBean>(getContext(), R.layout.item_pinpai, pinpaiList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                ImageView img = holder.getView(R.id.pinpaiImg);
                TextView txt = holder.getView(R.id.pinpaiName);
                Static.GlideWithPlaceHolderFour(getContext(), pinpaiList.get(position).getBrand_pic()).into(img);
                txt.setText(pinpaiList.get(position).getBrand_name());
            }
        };
        // Brands are laid out three per row in a vertical staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//创建采用瀑布流方式展示子项的网格式布局
        classifyRightRePinpai.setLayoutManager(layoutManager);
        classifyRightRePinpai.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A brand tap opens the search screen with the brand name as the search key and an
                // empty gc_id, so the search carries no category.
                Bundle bundle = new Bundle();
                bundle.putString("key", pinpaiList.get(position).getBrand_name());
                bundle.putString("gc_id", "");
                openActivityWithBundle(SearchActivity.class, bundle);
            }
        });


    }


    /**
     * Fills the spinner with every category except the last: a list of 5 gives 4 entries at
     * positions 0 to 3, matching the same indices in list, which the listener relies on to map a
     * position back to a gc_id.
     */
    @Override
    public void getSpList(final List<ClassifyLeftBean.DatasBean.ClassListBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {//最后一项不放进下拉框
            spList.add(list.get(i).getGc_name());
        }
        spAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spList);
        classifySp.setSelection(0, true);//设置默认选中第一项
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //复制样式给下拉列表
        classifySp.setAdapter(spAdapter);
        classifySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection replaces gc_id and reloads the left list for that category.
                gc_id = list.get(position).getGc_id();
                Log.d(TAG, "选择了" + spList.get(position));
                persenter.classifyLeftData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads the left list for the first category straight away and starts goods paging at 1.
        gc_id = list.get(0).getGc_id();
        persenter.classifyLeftData();
        curpage = 1;
    }

    @Override
    public String getGc_id() {
        return gc_id;
    }

    /**
     * Replaces the left rows wholesale and goes back to the brand zone, so a goods list from the
     * previous category is hidden.
     */
    @Override
    public void getClassifyLeftList(List<ClassifyLeftDataBean.DatasBean.ClassListBean> list) {
        Log.d(TAG, "分类左边类别数据" + list.toString());
        classifyLeftList.clear();
        classifyLeftList.addAll(list);
        leftAdapter.notifyDataSetChanged();
        // A new left list starts on row 0, the brand zone (it has no gc_id), as a tap on it does.
        current = 0;
        classifyRightRePinpai.setVisibility(View.VISIBLE);
        classifyRightRe.setVisibility(View.GONE);

        persenter.pinPaiData();
    }

    /**
     * Replaces all goods rows; this is the page-1 path after message 0, while later pages take the
     * appending path below.
     */
    @Override
    public void getClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        classifyRightList.clear();
        classifyRightList.addAll(list);
        rightAdapter.notifyDataSetChanged();

    }

    @Override
    public void getMoreClassifyRightList(List<ClassifyRightBean.DatasBean.GoodsListBean> list) {
        // addData appends to the rows already shown, keeping pages in the order they were
        // requested.
        rightAdapter.addData(list);

    }


    /**
     * Besides returning the stored login key, opens the login screen when none is stored and then
     * returns the text "null".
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

    /**
     * The page number is sent as text, so page 3 becomes "3".
     */
    @Override
    public String curpage() {
        return curpage + "";
    }

    @Override
    public void addShopCarSuccess(boolean isSuccess) {
        // A successful add refetches the cart count, which reaches the host through getGoodsNum; a
        // failure only shows a toast.
        if (isSuccess) {
            toast("添加成功");
            persenter.getShopCarGoodsNum();//获取购物车商品数量
        } else {
            toast("添加失败");

        }
    }

    @Override
    public void getGoodsNum(int num) {
        // Forwards the count to the host activity registered in onAttach.
        if (null != mListener) {
            mListener.onFragmentInteraction(num);

        }
    }
}
