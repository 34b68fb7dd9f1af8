/*
 * Shows the user's browsing history in pages. Tapping an item opens its goods detail, the shop
 * button adds it to the cart, and a confirm dialog clears all history. getKey and getCurpage
 * expose the key and page number for the presenter's browList, whose answer arrives in
 * getBrowHisList; that method appends rows and records whether more pages exist. Scrolling to the
 * end raises curpage and asks again. Adding to the cart parks the goods id in goodsId for
 * goods_id, and the outcome comes back through addShopCarSuccess.
 */
package com.zendeza.petmall.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Person.Adapter.HisBrowAdapter;
import com.zendeza.petmall.Person.Bean.BrowHistoryBean;
import com.zendeza.petmall.Person.Persenter.BrowHistoryPersenter;
import com.zendeza.petmall.Person.View.BrowHistoryView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrowHistoryActivity extends BaseMvpActivity<BrowHistoryPersenter> implements BrowHistoryView {

    @BindView(R.id.browHisBack)
    ImageView browHisBack;
    @BindView(R.id.browHisCacel)
    TextView browHisCacel;
    @BindView(R.id.browHisRecy)
    RecyclerView browHisRecy;
    @BindView(R.id.dataNull)
    LinearLayout dataNull;
    @BindView(R.id.browHisCacelLine)
    LinearLayout browHisCacelLine;

    /**
     * Built over list, the same list the click handlers index by position and the clear dialog
     * empties.
     */
    private HisBrowAdapter hisBrowAdapter;
    private List<BrowHistoryBean.DatasBean.GoodsbrowseListBean> list;

    /**
     * Page number, starting at 1 and raised by one for each load-more request; getCurpage sends it
     * as a string.
     */
    private int curpage = 1;
    /**
     * Whether the last page said more pages exist; it starts true so the first load-more can ask.
     */
    private boolean isLoadMore=true;

    private String goodsId;

    @Override
    public BrowHistoryPersenter initPsersenter() {
        return new BrowHistoryPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The page can only be shown if initData has built hisBrowAdapter before getBrowHisList
        // receives the result.
        persenter.browList();
    }

    public void  initAdapter(){

        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(manager.VERTICAL);
        browHisRecy.setLayoutManager(manager);

        hisBrowAdapter=new HisBrowAdapter(R.layout.item_brow_his,list);
        browHisRecy.setAdapter(hisBrowAdapter);

        hisBrowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.itemBrowHisShop){
                    // Items flagged isXia only get a notice that the goods are off the shelf or
                    // sold out, and are not sent to the cart.
                    if(list.get(position).isXia()){
                        toast("该商品已下架或已售馨");
                    }else{
                        // Stored first because addShopCar takes no argument; goods_id hands the
                        // value over.
                        goodsId=list.get(position).getGoods_id();
                        persenter.addShopCar();
                    }

                }
            }
        });
        hisBrowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("goods_id",list.get(position).getGoods_id());
                openActivityWithBundle(GoodsDetailActivity.class,bundle);
            }
        });

        hisBrowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 reports more pages, curpage becomes 2 before browList
                // runs; once a page reports none, the adapter is told the list has ended.
                if(isLoadMore){
                    curpage=curpage+1;
                    persenter.browList();
                }else{
                    hisBrowAdapter.loadMoreEnd();//加载完成，没有更多数据了
                }

            }
        },browHisRecy);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_brow_history;
    }

    @Override
    public void initData() {
        list=new ArrayList<>();
        initAdapter();
    }

    @Override
    public void setClick() {
        browHisBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        browHisCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOrderCacel("提示","确定删除吗？");
            }
        });
    }

    @Override
    public String getKey() {
        // Returns the stored login key, or the string "null" when none is saved; no login screen
        // is opened here.
        String key= (String) SharePreferenceUtil.get(getActivity(),"key","null");
        return key;
    }

    @Override
    public String getCurpage() {
        return "" + curpage;
    }

    @Override
    public void getBrowHisList(List<BrowHistoryBean.DatasBean.GoodsbrowseListBean> list,boolean isLoadMore) {
        // Each page is appended, not replaced, and loadMoreComplete lets the adapter request the
        // next one.
        hisBrowAdapter.addData(list);
        hisBrowAdapter.loadMoreComplete();
        this.isLoadMore=isLoadMore;
        // The empty-state view and the clear row follow only the size of the page just received.
        if(list.size()>0){
            dataNull.setVisibility(View.GONE);
            browHisCacelLine.setVisibility(View.VISIBLE);
        }else{
            dataNull.setVisibility(View.VISIBLE);
            browHisCacelLine.setVisibility(View.GONE);
        }

    }

    @Override
    public String goods_id() {
        return goodsId;
    }

    @Override
    public void addShopCarSuccess(boolean isSuccess) {
        if(isSuccess){
            toast("添加成功");
        }else{
            toast("添加失败");
        }
    }

    private void dialogOrderCacel(String title, String message) {
        final MyDialog myDialog = new MyDialog(getActivity(),R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                persenter.browClear();
                // The local list is emptied at once, without waiting for the presenter's answer,
                // and the empty state is shown.
                list.clear();
                hisBrowAdapter.notifyDataSetChanged();
                dataNull.setVisibility(View.VISIBLE);
                browHisCacelLine.setVisibility(View.GONE);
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
}
