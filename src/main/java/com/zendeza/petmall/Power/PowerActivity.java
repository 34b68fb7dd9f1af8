/*
 * Hosts two tabs, 助力活动 and 我的助力, each showing one fragment inside powerFra. init builds a custom
 * view per title, and the selection listener turns the chosen tab's text red and the others grey,
 * then calls onItemTabSelect, which replaces the frame's content with the fragment at that
 * position. Both fragment instances are created once with the activity and reused on every switch.
 */
package com.zendeza.petmall.Power;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Power.Bean.MyPowerBean;
import com.zendeza.petmall.Power.Bean.PowerActiviBean;
import com.zendeza.petmall.Power.Fragment.MyPowerFragment;
import com.zendeza.petmall.Power.Fragment.PowerActiFragment;
import com.zendeza.petmall.Power.Persenter.PowerPersenter;
import com.zendeza.petmall.Power.View.PowerView;
import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PowerActivity extends BaseMvpActivity<PowerPersenter> implements PowerView {
    @BindView(R.id.powerFra)
    FrameLayout powerFra;
    @BindView(R.id.powerTab)
    TabLayout powerTab;

    //====================================
    private Fragment fragment;
    /**
     * Index in this array is the tab position, and it must line up with fragments: position 0 is
     * the campaign fragment, position 1 the user's own list.
     */
    private String[] tabTitle = {"助力活动", "我的助力"};
    private PowerActiFragment powerActiFragment=new PowerActiFragment();
    private MyPowerFragment myPowerFragment=new MyPowerFragment();
    /**
     * Filled from the two fields above during construction, so it holds the same instances that
     * every tab switch puts back into the frame.
     */
    private Fragment[] fragments={powerActiFragment,myPowerFragment};
    @Override
    public PowerPersenter initPsersenter() {
        return new PowerPersenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_power;
    }


    @Override
    public void init() {
        // The listener is registered before any tab exists, so adding tab 0 as selected below
        // already runs it, colouring that tab red and showing its fragment.
        powerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < powerTab.getTabCount(); i++) {
                    // Every tab is built by getTabItem, so each custom view holds a tab_powerTv to
                    // recolour.
                    TextView tabTv = powerTab.getTabAt(i).getCustomView().findViewById(R.id.tab_powerTv);
                    if (i == tab.getPosition()) {
                        tabTv.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tabTv.setTextColor(getResources().getColor(R.color.tab_hui));
                    }
                }
                onItemTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabTitle.length; i++) {
            // Each tab uses the inflated item_tab_power layout instead of plain text, which is why
            // the listener recolours a TextView inside it.
            TabLayout.Tab tab = powerTab.newTab().setCustomView(getTabItem(tabTitle[i]));
            if (i == 0) {
                powerTab.addTab(tab, true);
            } else {
                powerTab.addTab(tab);
            }

        }
        // Explicitly shows the first fragment at start-up, after the tabs are in place.
        onItemTabSelect(0);
    }

    /**
     * Positions other than 0 and 1 leave fragment as it was; the null check only matters if no
     * position has been chosen yet.
     */
    public void onItemTabSelect(int pos) {
        switch (pos) {
            case 0:
                fragment = fragments[0];
                break;
            case 1:
                fragment = fragments[1];
                break;
        }
        if (fragment != null) {
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.powerFra,fragment).commitAllowingStateLoss();
        }
    }

    public View getTabItem(String title) {
        // Inflated with no parent, so the tab layout supplies the layout parameters when the view
        // is attached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_power, null);
        TextView power_tv = view.findViewById(R.id.tab_powerTv);
        power_tv.setText(title);
        return view;
    }
    @Override
    public void initData() {

    }

    @Override
    public void setClick() {

    }

    /**
     * Always reports page 0, and getKey always returns null: this activity keeps no paging state
     * or key of its own.
     */
    @Override
    public int getCurpage() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void powerGoodsList(List<PowerActiviBean.DatasBean.PowerGoodsListBean> powerGoodsList, boolean isLoadMore) {

    }

    @Override
    public void myPowerList(List<MyPowerBean.DatasBean.PowerStartListBean> powerStartList, boolean isLoadMore) {

    }
}
