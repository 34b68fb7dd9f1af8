/*
 * Shows the user's power-start records a page at a time through PowerPersenter.myPowerList, which
 * reads the key and page back from this fragment through getKey and getCurpage. A response with
 * code 200 reaches myPowerList, which appends the rows, closes the load-more footer and stores
 * hasmore. When the list is scrolled to its end, the load-more listener either raises curpage and
 * fetches again or ends loading. Fail undoes a raise whose request failed. The goods-list and
 * loading callbacks of PowerView do nothing here.
 */
package com.zendeza.petmall.Power.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Power.Adapter.MyPowerAdapter;
import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Persenter.PowerPersenter;
import com.zendeza.petmall.Power.View.PowerView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's power-start records. Pages are appended to the same list, which init() makes
 * anew with each view, so a view shown again starts at page 1.
 */
public class MyPowerFragment extends BaseFragment<PowerPersenter> implements PowerView {

    private RecyclerView recy;
    /**
     * This is the 1-based page number the presenter reads through getCurpage(). It goes up with
     * each page and init() sets it back to 1.
     */
    private int curpage=1;
    private ImageView back;
    private MyPowerAdapter adapter;
    private List<MyPowerBean.DatasBean.PowerStartListBean> list;
    /**
     * Copy of the last page's hasmore. It starts false, so a load-more request before any page
     * arrives ends loading instead of fetching.
     */
    private boolean isLoadMore;

    @Override
    public PowerPersenter initPresenter() {
        return new PowerPersenter(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fra_my_power,container,false);
        back = view.findViewById(R.id.fraMyPowerback);
        recy = view.findViewById(R.id.fraMyPowerRecy);
        return view;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        curpage = 1;
        isLoadMore = false;
        // The adapter must exist before a response or failure comes in, since myPowerList and Fail
        // use it without a null check.
        adapter = new MyPowerAdapter(R.layout.item_fra_my_power,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recy.setLayoutManager(layoutManager);

        recy.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //判断是否有下一页
                if(isLoadMore){
                    //实现上拉加载更多的逻辑
                    curpage++;
                    // Example: page 1 came back with hasmore true, so this moves curpage to 2 and
                    // the request sends curpage "2". If that fails, Fail sets it back to 1.
                    persenter.myPowerList();
                }else{
                    adapter.loadMoreEnd();//结束上拉刷新
                }
            }
        },recy);
    }

    @Override
    public void initData() {
        persenter.myPowerList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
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
     * A failure on page 1 changes nothing: the list is left as it is and no retry footer appears.
     */
    @Override
    public void Fail(ExceptionHandle.ResponeThrowable throwable) {
        // A failed next page is asked for again: the page goes back, the footer offers a retry.
        if (curpage > 1) {
            curpage--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void httpFail(String msg) {

    }

    @Override
    public String getKey() {
        // The stored "key" value is cast to String, and the presenter sends it as the key
        // parameter of each request.
        return (String) SharePreferenceUtil.get(getActivity(),"key","null");
    }

    @Override
    public int getCurpage() {
        return curpage;
    }

    @Override
    public void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> powerGoodsList, boolean hasmore) {

    }

    @Override
    public void myPowerList(List<MyPowerBean.DatasBean.PowerStartListBean> list, boolean hasmore) {
        adapter.addData(list);
        adapter.loadMoreComplete(); //加载成功
        // hasmore is stored after the append, so it decides only the next load-more request; false
        // makes that request end loading.
        isLoadMore = hasmore;
    }
}
