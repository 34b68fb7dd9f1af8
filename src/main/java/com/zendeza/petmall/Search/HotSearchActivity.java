/*
 * Search entry screen that shows locally stored search history and a hot-term list, and sends the
 * chosen term on to SearchActivity. init fills the edit field from an optional "serch" extra, asks
 * the presenter for data and loads the history list saved under "listHistory"; initData then
 * builds two four-column grids over hisList and hotList. Every way of searching (history tap, hot
 * tap, search button, keyboard search action) opens SearchActivity with the term as "key" and an
 * empty "gc_id", then finishes this screen. onStop saves whatever is in the edit field into the
 * stored history, so the term in the field when the screen stops is what gets recorded.
 */
package com.zendeza.petmall.Search;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Search.Bean.HotSearchBean;
import com.zendeza.petmall.Search.Persenter.HotSearchPersenter;
import com.zendeza.petmall.Search.View.HotSearchView;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  先从本地获取历史记录key
 */
public class HotSearchActivity extends BaseMvpActivity<HotSearchPersenter> implements  HotSearchView {

    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.searchBt)
    ImageView searchBt;
    @BindView(R.id.search_HistoryRecy)
    RecyclerView searchHistoryRecy;
    @BindView(R.id.search_hotRecy)
    RecyclerView searchHotRecy;
    @BindView(R.id.searchHis_et)
    EditText searchEt;
    @BindView(R.id.searchHistoryCacel)
    TextView searchHistoryCacel;
    @BindView(R.id.search_lineHistory)
    LinearLayout searchLineHistory;
    @BindView(R.id.searchDelete)
    ImageView searchDelete;

    private List<String> listHistory;
    private DataAdapter<String> hisAdapter;
    private DataAdapter<String> hotAdapter;
    /**
     * Term passed in through the "serch" extra; it is only used to prefill the edit field.
     */
    private String serchString;

    private List<String> hotList;
    private List<String> hisList;

    @Override

    public HotSearchPersenter initPsersenter() {
        return new HotSearchPersenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_hot_search;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The extras may be absent, or the "serch" value may be missing; in either case the field
        // is left as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            String serch = bundle.getString("serch");
            if (serch!=null){
                serchString = serch;
                searchEt.setText(serchString);
            }

        }
        hisList = new ArrayList<>();
        hotList = new ArrayList<>();

        persenter.searchKey();
        persenter.searchHotInfo();

        // Replaces the empty list made above with the saved history; the history heading and grid
        // stay visible only when this list exists and has entries.
        hisList = SharePreferenceUtil.getListData(getActivity(), "listHistory", String.class);
        if (hisList!=null && hisList.size()>0){
            searchHistoryRecy.setVisibility(View.VISIBLE);
            searchLineHistory.setVisibility(View.VISIBLE);
        }else{
            searchHistoryRecy.setVisibility(View.GONE);
            searchLineHistory.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        hisAdapter = new DataAdapter<String>(getActivity(),  R.layout.item_hot_search,hisList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView textView = holder.getView(R.id.item_hotSearch);
                // 历史记录倒序显示，最新的在前
                if (hisList.size()>0){
                    // Example: with three entries, position 0 shows index 2 and position 2 shows
                    // index 0.
                    textView.setText(hisList.get(hisList.size()-1-position));
                }
            }
        };
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        searchHistoryRecy.setLayoutManager(staggeredGridLayoutManager);
        searchHistoryRecy.setAdapter(hisAdapter);
        hisAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();

                // Uses the same reversed index as onBindView, so the key matches the label that
                // was tapped.
                bundle.putString("key",hisList.get(hisList.size()-1-position));
                bundle.putString("gc_id","");
                // Putting the term in the field makes onStop append it to history again, as the
                // newest entry.
                searchEt.setText(hisList.get(hisList.size()-1-position));
                openActivityWithBundle( SearchActivity.class,bundle);
                getActivity().finish();

            }
        });

        // Hot terms show in list order, unlike history, so the click handler can use position
        // directly.
        hotAdapter = new DataAdapter<String>(getActivity(),  R.layout.item_hot_search,hotList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                TextView textView = holder.getView(R.id.item_hotSearch);
                textView.setText(hotList.get(position));
            }
        };

        StaggeredGridLayoutManager hotStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        searchHotRecy.setLayoutManager(hotStaggeredGridLayoutManager);
        searchHotRecy.setAdapter(hotAdapter);
        hotAdapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("key",hotList.get(position));
                bundle.putString("gc_id","");
                // Setting the field makes onStop record the hot term in history, as a history-item
                // click does.
                searchEt.setText(hotList.get(position));
                openActivityWithBundle( SearchActivity.class,bundle);
                getActivity().finish();
            }
        });

    }

    @Override
    public void setClick() {
        searchHistoryCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place and writes the empty list under the same key init
                // reads; a term still in the edit field is added back by onStop.
                hisList.clear();
                SharePreferenceUtil.putListData(getActivity(),"listHistory",hisList);
                hisAdapter.notifyDataSetChanged();
                searchHistoryRecy.setVisibility(View.GONE);
                searchLineHistory.setVisibility(View.GONE);
            }
        });

        searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, even if empty; an empty term is still searched, but
                // onStop does not record it.
                String etString = searchEt.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("key",etString);
                bundle.putString("gc_id","");
                openActivityWithBundle( SearchActivity.class,bundle);
                getActivity().finish();
            }
        });

        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().finish();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; other editor actions fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etString = searchEt.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("key",etString);
                    bundle.putString("gc_id","");
                    openActivityWithBundle( SearchActivity.class,bundle);
                    getActivity().finish();
                    Log.d("zhu", "执行了几次");

                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        
        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the field empty, onStop records nothing when the screen stops.
                searchEt.setText("");
            }
        });
    }

    @Override
    public void getSearchHotInfo(String searchHotInfoStr) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the empty string is skipped; text made of spaces is not trimmed and gets recorded.
        if ("".equals(searchEt.getText().toString())){
        }else{
            // 最多保留10条历史记录
            if (hisList.size()>9){
                // At 10 or more entries the oldest (index 0; new ones are added at the end) is
                // dropped before adding, which keeps a full list at 10: 10 -> 9 -> 10.
                hisList.remove(0);
            }
            hisList.add(searchEt.getText().toString());

            // The result of Static.dropRepeats is what gets stored. hisList itself is not written
            // back.
            List<String> list = Static.dropRepeats(hisList);
            SharePreferenceUtil.putListData(getActivity(),"listHistory",list);
        }

    }

    @Override
    public void getHistoryKey(HotSearchBean.DatasBean datasBean) {
        if(datasBean!=null){
            hotAdapter.updateData(datasBean.getList());
        }
    }


}
