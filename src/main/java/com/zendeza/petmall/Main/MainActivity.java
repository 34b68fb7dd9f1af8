/*
 * Main screen with a four-tab bar, where each tab swaps one of four fragments into the mainFra
 * container. init builds the fragment list in tab order, and initData must run after it, because
 * the selection listener and onItemTabSelect index into that list. The tag field records which tab
 * is showing, so that onRestart can rebuild the "my" fragment when tab 3 is up and no key is
 * stored. Tab 2's NumImageView shows a goods count, pushed in through the view callback or the
 * fragment callback.
 */
package com.zendeza.petmall.Main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.Main.Fragment.ClassifyFragment;
import com.zendeza.petmall.Main.Fragment.HomeFragment;
import com.zendeza.petmall.Main.Fragment.PersonFragment;
import com.zendeza.petmall.Main.Fragment.ShopcarFragment;
import com.zendeza.petmall.Main.Persenter.MainPersenter;
import com.zendeza.petmall.Main.View.MainView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity<MainPersenter> implements MainView, ClassifyFragment.OnFragmentInteractionListener, HomeFragment.OnFragmentInteractionListener, PersonFragment.OnFragmentInteractionListener, ShopcarFragment.OnFragmentInteractionListener {
    @BindView(R.id.mainFra)
    FrameLayout mainFra;
    @BindView(R.id.mainTab)
    TabLayout mainTab;
    @BindView(R.id.mainbg)
    LinearLayout mainBg;
    /**
     * Index equals tab position: 0 to 3 line up with titleTab, iconRed and iconHui.
     */
    List<Fragment> fragments;
    /**
     * The last chosen fragment; a position outside 0 to 3 leaves it unchanged, so the previous
     * fragment is shown again.
     */
    Fragment fragment;
    HomeFragment homeFragment;
    ClassifyFragment classifyFragment;
    ShopcarFragment shopcarFragment;
    PersonFragment personFragment;
    //标签页需要的资源
    String[] titleTab = new String[]{"首页", "分类", "购物车", "我的"};
    //红色图标资源
    int[] iconRed = new int[]{R.mipmap.home_red, R.mipmap.fenlei_red, R.mipmap.shop_red, R.mipmap.my};
    //灰色图标资源
    int[] iconHui = new int[]{R.mipmap.home, R.mipmap.fenlei, R.mipmap.shop, R.mipmap.my_hui};

    //在传一个int值，当标签栏选择到我的时候，判断用户是否登录了。
    private int tag = 4;

    @Override
    public MainPersenter initPsersenter() {
        return new MainPersenter(this);
    }

    @Override
    public void init() {
        //存放fragment的容器
        fragments = new ArrayList<>();
        //各个栏目的fragment
        homeFragment = new HomeFragment();
        classifyFragment = new ClassifyFragment();
        shopcarFragment = new ShopcarFragment();
        personFragment = new PersonFragment();
        fragments.add(homeFragment);
        fragments.add(classifyFragment);
        fragments.add(shopcarFragment);
        fragments.add(personFragment);
    }

    @Override
    public void initData() {

        //点击监听
        mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours every tab on each selection; choosing position 2 gives tab 2
                // iconRed[2] and red text, and every other tab its iconHui icon and grey text.
                for (int i = 0; i < mainTab.getTabCount(); i++) {
                    //得到每一个标签栏的自定义布局item，里面是textview和自定义的imageview
                    View v = mainTab.getTabAt(i).getCustomView();
                    //得到每一栏的 textview和imageview，这样就可以分别 控制其颜色、背景
                    TextView tv = v.findViewById(R.id.tabTv);
                    NumImageView nm = v.findViewById(R.id.tabImg);
                    if (i == tab.getPosition()) {
                        tv.setTextColor(getResources().getColor(R.color.red));
                        nm.setImageDrawable(getResources().getDrawable(iconRed[i]));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.tab_hui));
                        nm.setImageDrawable(getResources().getDrawable(iconHui[i]));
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
        //给标签栏添加资源
        for (int i = 0; i < titleTab.length; i++) {
            // Every tab starts with its grey icon; only tab 0 is added as selected.
            TabLayout.Tab tab = mainTab.newTab().setCustomView(getTabItem(titleTab[i], iconHui[i]));
            if (i == 0) {
                mainTab.addTab(tab, true);
            } else {
                mainTab.addTab(tab);
            }
        }
        // Shows the home fragment directly as well, in addition to the listener's own call during
        // addTab.
        onItemTabSelect(0);
    }


    /**
     * Maps a tab position to its fragment and records it in tag. commitAllowingStateLoss keeps a
     * replace made after the activity saved its state from throwing IllegalStateException.
     */
    public void onItemTabSelect(int position) {
        switch (position) {
            case 0:
                fragment = fragments.get(0);
                tag = 0;
                break;
            case 1:
                fragment = fragments.get(1);
                tag = 1;
                break;
            case 2:
                fragment = fragments.get(2);
                tag = 2;
                break;
            case 3:
                fragment = fragments.get(3);
                tag = 3;
                break;
        }
        // Null only if no position 0 to 3 has ever been chosen.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mainFra, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //判断用户是否登录
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        // The rebuild happens only when tab 3 was the one showing and no key is stored.
        if (tag == 3) {
            //此时需要重新加载我的fragment
            if (key.equals("null")) {
                //重新加载登录页面
                reLoadFragment();
            }
        }
    }

    /**
     * Drops the old PersonFragment from the list and the fragment manager, then appends a new one.
     * Because it was the last entry, index 3, removing it leaves three entries, and adding the new
     * one puts it back at index 3, so onItemTabSelect(3) finds it.
     */
    public void reLoadFragment() {
        //删除集合里的我的fragment
        if (fragments.contains(personFragment)) {
            fragments.remove(personFragment);
        }
        //删除此fragment
        getSupportFragmentManager().beginTransaction().remove(personFragment).commitAllowingStateLoss();
        //再次添加我的fragment并把它添加到集合中
        personFragment = new PersonFragment();
        fragments.add(personFragment);
        onItemTabSelect(3);
    }

    @Override
    public void setClick() {

    }

    /**
     * 设置首页的整个背景
     */
    public void setMainBg(Drawable drawable) {
        mainBg.setBackground(drawable);
    }

    public void setMainBgHome(String url) {
        // Glide loads the url as a bitmap asynchronously; the background changes only when
        // onResourceReady fires, and not at all if the load fails.
        Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                mainBg.setBackground(bitmapDrawable);
            }
        });
    }

    public View getTabItem(String title, int icon) {
        //拿到布局
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView tv = v.findViewById(R.id.tabTv);
        NumImageView img = v.findViewById(R.id.tabImg);
        //设置资源
        img.setImageDrawable(getResources().getDrawable(icon));
        tv.setText(title);
        //最终要生成这个布局
        return v;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    //回调接口
    @Override
    public String getKey() {
        // Defaults to an empty string here, unlike the "null" default that onRestart checks.
        return (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    //设置购物车标签上的商品数量
    @Override
    public void getGoodsNum(int num) {
        // Tab 2 is the shopping cart; its custom view from getTabItem holds the NumImageView that
        // displays the count.
        TabLayout.Tab tab = mainTab.getTabAt(2);
        //拿到数量视图
        NumImageView nv = tab.getCustomView().findViewById(R.id.tabImg);
        nv.setNum(num);
    }

    /**
     * Same badge update as getGoodsNum, reached through the fragments' interaction callback
     * instead of the view interface.
     */
    @Override
    public void onFragmentInteraction(int count) {
        //拿到商品的数量，进行设置
        TabLayout.Tab tab = mainTab.getTabAt(2);
        //拿到数量视图
        NumImageView nv = tab.getCustomView().findViewById(R.id.tabImg);
        nv.setNum(count);
    }
}
