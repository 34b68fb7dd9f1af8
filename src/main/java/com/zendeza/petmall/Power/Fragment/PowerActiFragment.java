/*
 * Shows a paged list of power goods from PowerPersenter.getPowerGoodsList and opens
 * PowerDeatilActivity for a chosen item. Paging works as in MyPowerFragment. init sets curpage to
 * 1, and the load-more listener raises it and fetches again only while the last response's hasmore
 * was true. powerGoodsList appends the rows and records hasmore, and Fail steps back a failed
 * page. Tapping a row or its go button passes the row's goods id under "goodsid". The back image
 * closes the host activity, and the power-start and loading callbacks do nothing here.
 */
package com.zendeza.petmall.Power.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Power.Adapter.PowerActiviAdapter;
import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Persenter.PowerPersenter;
import com.zendeza.petmall.Power.PowerDeatilActivity;
import com.zendeza.petmall.Power.View.PowerView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PowerActiFragment extends BaseFragment<PowerPersenter> implements PowerView {

    private RecyclerView recyclerView;
    private PowerActiviAdapter adapter;
    private List<PowerActiviBean.DatasBean.PowerGoodsListBean> list;
    private ImageView back;
    private boolean isLoadMore;
    private Button guize;
    private int curpage = 1;

    @Override
    public PowerPersenter initPresenter() {
        return new PowerPersenter(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fra_power_acti,container,false);
        guize = view.findViewById(R.id.fraPowerActiviBt);
        // Drawable alpha runs from 0 to 255, so 80 leaves the button background at about 31%
        // opacity. The layout must give the button a background, or getBackground returns null.
        guize.getBackground().setAlpha(80);
        recyclerView = view.findViewById(R.id.fraPowerActiviRecy);
        back = view.findViewById(R.id.powerBack);
        return view;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(),true, R.color.white);
        list = new ArrayList<>();
        // curpage and isLoadMore are reset along with the list, so a recreated view starts again
        // at page 1 with no rows and load-more closed.
        curpage = 1;
        isLoadMore = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Vertical is LinearLayoutManager's default, so this call only makes it explicit.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PowerActiviAdapter(R.layout.item_power_activi,list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the powerActiviGo child opens the detail screen; clicks on any other child
                // view are ignored.
                if (view.getId() == R.id.powerActiviGo) {
                    String id = list.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    // Whatever reads this bundle must use the same "goodsid" key.
                    bundle.putString("goodsid",id);
                    openActivityWithBundle(PowerDeatilActivity.class,bundle);
                }
            }
        });
        // A tap on the row itself opens the same detail screen with the same goods id as the go
        // button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = list.get(position).getGoods_id();
                Bundle bundle = new Bundle();
                bundle.putString("goodsid",id);
                openActivityWithBundle(PowerDeatilActivity.class,bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //判断是否有下一页
                if(isLoadMore){
                    //实现上拉加载更多的逻辑
                    curpage++;
                    // Example: after a page with hasmore true, curpage goes from 1 to 2 before
                    // this request, and Fail returns it to 1 if the request fails.
                    persenter.getPowerGoodsList();
                }else{
                    adapter.loadMoreEnd();//结束上拉刷新
                }
            }
        },recyclerView);
    }

    @Override
    public void initData() {
        persenter.getPowerGoodsList();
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

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable throwable) {
        // A failed next page is asked for again: the page goes back, the footer offers a retry.
        if (curpage > 1) {
            curpage--;
            // Nothing happens for page 1, so a failed first load leaves the list as it was,
            // without a retry footer.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void httpFail(String msg) {
    }

    @Override
    public String getKey() {
        return (String) SharePreferenceUtil.get(getActivity(),"key","null");
    }

    @Override
    public int getCurpage() {
        return curpage;
    }

    @Override
    public void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> powerGoodsList, boolean hasmore) {
        adapter.addData(powerGoodsList);
        adapter.loadMoreComplete(); //加载成功
        // Storing hasmore after the append means it only affects the next load-more; false then
        // ends loading.
        isLoadMore = hasmore;
    }

    @Override
    public void myPowerList(List<MyPowerBean.DatasBean.PowerStartListBean> list, boolean hasmore) {

    }

}
