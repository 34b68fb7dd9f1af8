/*
 * Shows the user's favorited goods as a paged list and lets them open, cart or bulk-delete them.
 * The activity hands itself to CollectPersenter and, as its CollectView, supplies the request
 * values (stored key, page number, favorite ids, goods id) and receives the results. Each list
 * response either replaces the rows or is appended, as loadType decides, and scrolling to the end
 * raises the page while the server reports more. In edit mode row checkboxes and a select-all bar
 * appear; deleting joins the chosen favorite ids and, once the server confirms, reloads from page
 * 1.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Person.Adapter.CollectAdapter;
import com.zendeza.petmall.Person.Bean.CollectBean;
import com.zendeza.petmall.Person.Persenter.CollectPersenter;
import com.zendeza.petmall.Person.View.CollectView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class CollectActivity extends BaseMvpActivity<CollectPersenter>
        implements CollectView {
    @BindView(R.id.collectBack)
    ImageView collectBack;
    @BindView(R.id.collectNum)//数量
            TextView collectNum;
    @BindView(R.id.collectEdit)//编辑
            TextView collectEdit;
    @BindView(R.id.collectRecy)//列表
            RecyclerView collectRecy;
    @BindView(R.id.dataNull)//空数据
            LinearLayout dataNull;
    @BindView(R.id.collcetCheck)//全选
            CheckBox collcetCheck;
    @BindView(R.id.collectBt)//删除
            TextView collectBt;
    @BindView(R.id.collectEtLine)//编辑标签
            LinearLayout collectEtLine;
    @BindView(R.id.collcetCheckALL)//全选模块
            LinearLayout collcetCheckALL;
    /**
     * Handed to the adapter as its data, so its size after replaceData or addData is what
     * getCollectList uses to choose the empty view.
     */
    private List<CollectBean.DatasBean.FavoritesListBean> list;//数据集合
    private CollectAdapter collectAdapter;
    /**
     * Set from the server's loadMore flag on each response; when false, the next scroll to the end
     * ends the loader instead of sending a request.
     */
    private boolean isLoadMore = true;//是否还有更多
    /**
     * Stays 2 after a load-more; only collectResult sets it back to 1.
     */
    private int loadType = 1;//1刷新，2加载更多
    private int curpage=1;//页码
    private boolean isEt=false;//是否编辑状态
    /**
     * Comma-joined favorite ids of the selected rows, built by the delete button and read back
     * through getFvaId.
     */
    private String fvaString;//删除收藏
    /**
     * Set just before addShopCar so that goods_id() returns the row that was tapped.
     */
    private String goodsId;//添加购物车

    @Override
    public CollectPersenter initPsersenter() {
        return new CollectPersenter(this);
    }

    /**
     * 适配器
     */
    public void initAdapter() {
        //适配器
        collectAdapter = new CollectAdapter(R.layout.item_collect, list);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        collectRecy.setLayoutManager(llm);

        collectRecy.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped row, keyed by its goods id.
                bundle.putString("goods_id", list.get(position).getGoods_id());
                openActivityWithBundle(GoodsDetailActivity.class, bundle);
            }
        });
        //点击事件
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemCollectGoodsShop://加入购物车
                        // Rows flagged isXia only get a toast; no cart request is sent for them.
                        if (list.get(position).isXia()) {
                            toast("该商品已下架或已售馨");
                        } else {
                            goodsId=list.get(position).getGoods_id();
                            persenter.addShopCar();//添加购物车
                        }
                        break;
                    case R.id.itemCollectCheck://选择
                        // Counts the selected rows; the select-all box is ticked only when every
                        // row is selected.
                        int num = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                num = num + 1;
                            }
                        }
                        // The select-all box only follows the rows here; its click listener in
                        // setClick is what rewrites every row's select flag.
                        if (num == list.size()) {
                            collcetCheck.setChecked(true);
                        } else {
                            collcetCheck.setChecked(false);

                        }

                        break;
                }
            }
        });
        collectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: on page 1 with more pages, curpage becomes 2, getCurpage returns "2"
                // and the reply is appended to the rows.
                if (isLoadMore) {
                    curpage++;
                    loadType = 2;
                    persenter.collectGoods();
                } else {
                    //设置加载结束
                    collectAdapter.loadMoreEnd();
                }
            }
        }, collectRecy);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        list = new ArrayList<>();
        // The list is created before the adapter so the adapter is built over it.
        initAdapter();
    }

    @Override
    public void initData() {
        // First request, made with curpage 1 and loadType 1, so the reply replaces the empty rows.
        persenter.collectGoods();
    }

    @Override
    public void setClick() {
        collectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        collectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only turns edit mode on: the adapter is told to show row checkboxes
                // and is redrawn, and the select-all bar is shown.
                isEt=true;
                //开启编辑状态
                collectAdapter.isViCheck(isEt);
                collectAdapter.notifyDataSetChanged();
                collcetCheckALL.setVisibility(View.VISIBLE);
            }
        });
        collcetCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    // Copies the box's new checked state onto every row.
                    list.get(i).setSelect(collcetCheck.isChecked());
                }
                collectAdapter.notifyDataSetChanged();
            }
        });
        collectBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with rows whose fav ids are 5 and 9 selected, the buffer holds "5,9,"
                // and the substring drops the trailing comma to give "5,9".
                StringBuffer id = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        id.append(list.get(i).getFav_id());
                        id.append(",");
                    }
                }
                // An empty buffer means no row was selected, so no delete is requested.
                if (id.length() > 0) {
                    fvaString = id.substring(0, id.length() - 1);
                    persenter.collectDel();
                } else {
                    toast("请选择商品");
                }
            }
        });
    }

    @Override
    public String getKey() {
        // Reads the stored "key" preference; an empty string comes back when none is saved.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public String getCurpage() {
        // The page number goes to the presenter as a string.
        return "" + curpage;
    }

    @Override
    public String getFvaId() {
        return fvaString;
    }

    @Override
    public void collectResult() {
        // After a delete, loadType 1 makes the next response replace the rows instead of being
        // appended, starting again from the first page.
        loadType=1;
        curpage=1;
        persenter.collectGoods();
    }

    @Override
    public void getCollectList(List<CollectBean.DatasBean.FavoritesListBean> listData, boolean loadMore, int total) {
        if (loadType == 1) {
            collectAdapter.replaceData(listData);
        } else if (loadType == 2) {
            // The loading footer is closed before the new page's rows are added.
            collectAdapter.loadMoreComplete();
            collectAdapter.addData(listData);
        }
        isLoadMore=loadMore;

        // With no rows the empty view shows, and both the edit bar and the select-all bar are
        // hidden.
        if(list.size()>0){
            dataNull.setVisibility(View.GONE);
            collectEtLine.setVisibility(View.VISIBLE);
        }else{
            dataNull.setVisibility(View.VISIBLE);
            collectEtLine.setVisibility(View.GONE);
            collcetCheckALL.setVisibility(View.GONE);
        }
        // Shows the server's total count, not the number of rows loaded so far.
        collectNum.setText(total+"");
    }

    @Override
    public String goods_id() {
        return goodsId;
    }

    @Override
    public void addShopCarSuccess(boolean result) {
        if(result){
            toast("添加成功");
        }else{
            toast("添加失败");
        }
    }
}
