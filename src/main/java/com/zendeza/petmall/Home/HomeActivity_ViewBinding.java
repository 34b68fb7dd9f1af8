/*
 * Binds HomeActivity's view fields to views in its layout and later releases them. A constructor
 * looks up each id under a root view and stores the typed result in the matching activity field.
 * unbind then clears every field and the target, and it may be called only once. Each field
 * appears in both places, so adding or removing a view means editing both lists.
 */
package com.zendeza.petmall.Home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;
import com.youth.banner.Banner;

/**
 * Butterknife-style binder. Creating it performs the binding, and unbind undoes it.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private HomeActivity target;

    /**
     * Searches the whole window from its decor view. It must run after the activity's content view
     * is set, or the required lookups fail.
     */
    public HomeActivity_ViewBinding(HomeActivity target){
        this(target,target.getWindow().getDecorView());
    }

    /**
     * The activity fields are assigned here, directly from outside the activity.
     */
    public HomeActivity_ViewBinding(HomeActivity target, View source){
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails with an error
        // naming the field given in the description string.
        target.acHomeSearch = Utils.findRequiredViewAsType(source, R.id.acHome_search, "field 'acHomeSearch'", LinearLayout.class);
        target.acHomeCustomer = Utils.findRequiredViewAsType(source, R.id.acHome_customer, "field 'acHomeCustomer'", ImageView.class);
        target.acHomeBanner = Utils.findRequiredViewAsType(source, R.id.acHome_banner, "field 'acHomeBanner'", Banner.class);
        target.acHomeGv = Utils.findRequiredViewAsType(source, R.id.acHome_gv, "field 'acHomeGv'", GridView.class);
        target.acHomeActiImg = Utils.findRequiredViewAsType(source, R.id.acHome_actiImg, "field 'acHomeActiImg'", ImageView.class);
        target.acHomeGratiaRe = Utils.findRequiredViewAsType(source, R.id.acHome_gratiaRe, "field 'acHomeGratiaRe'", RecyclerView.class);
        target.acHomeUserLike = Utils.findRequiredViewAsType(source, R.id.acHome_userLike, "field 'acHomeUserLike'", LinearLayout.class);
        target.acHomeCat = Utils.findRequiredViewAsType(source, R.id.acHome_cat, "field 'acHomeCat'", LinearLayout.class);
        target.acHomeDog = Utils.findRequiredViewAsType(source, R.id.acHome_dog, "field 'acHomeDog'", LinearLayout.class);
        target.acHomeAllRe = Utils.findRequiredViewAsType(source, R.id.acHome_allRe, "field 'acHomeAllRe'", RecyclerView.class);
        target.acHomeActiTitle = Utils.findRequiredViewAsType(source, R.id.acHome_actiTitle, "field 'acHomeActiTitle'", TextView.class);
        target.acHomeActiMore = Utils.findRequiredViewAsType(source, R.id.acHome_actiMore, "field 'acHomeActiMore'", TextView.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", ImageView.class);
        target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", ImageView.class);
        // The layout element for tab_shop must be the custom NumImageView, not a plain ImageView,
        // or this lookup fails.
        target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", NumImageView.class);
        target.tabPerson = Utils.findRequiredViewAsType(source, R.id.tab_person, "field 'tabPerson'", ImageView.class);
        
        // Text labels under the user-like, cat and dog entries and under the four bottom tabs.
        target.acHomeUserLikeTv = Utils.findRequiredViewAsType(source, R.id.acHome_userLikeTv, "field 'acHomeUserLikeTv'", TextView.class);
        target.acHomeCatTv = Utils.findRequiredViewAsType(source, R.id.acHome_catTv, "field 'acHomeCatTv'", TextView.class);
        target.acHomeDogTv = Utils.findRequiredViewAsType(source, R.id.acHome_dogTv, "field 'acHomeDogTv'", TextView.class);
        target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_homeTv, "field 'tabHomeTv'", TextView.class);
        target.tabClassifyTv = Utils.findRequiredViewAsType(source, R.id.tab_classifyTv, "field 'tabClassifyTv'", TextView.class);
        target.tabShopTv = Utils.findRequiredViewAsType(source, R.id.tab_shopTv, "field 'tabShopTv'", TextView.class);
        target.tabPersonTv = Utils.findRequiredViewAsType(source, R.id.tab_personTv, "field 'tabPersonTv'", TextView.class);

        // The app bar and the four tab line containers. tabLineClassity and tablineShop are
        // spelled as the layout ids are.
        target.homeAppBar = Utils.findRequiredViewAsType(source, R.id.homeAppBar, "field 'homeAppBar'", LinearLayout.class);
        target.tabLineHome = Utils.findRequiredViewAsType(source, R.id.tabLineHome, "field 'tabLineHome'", LinearLayout.class);
        target.tabLineClassity = Utils.findRequiredViewAsType(source, R.id.tabLineClassity, "field 'tabLineClassity'", LinearLayout.class);
        target.tablineShop = Utils.findRequiredViewAsType(source, R.id.tablineShop, "field 'tablineShop'", LinearLayout.class);
        target.tabLinePerson = Utils.findRequiredViewAsType(source, R.id.tabLinePerson, "field 'tabLinePerson'", LinearLayout.class);

        target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", LinearLayout.class);
        target.homeSerch = Utils.findRequiredViewAsType(source,R.id.homeSerch,"field 'homeSerch'", TextView.class);
        target.homeSerchBt = Utils.findRequiredViewAsType(source,R.id.homeSerchBt,"field 'homeSerchBt'", TextView.class);
        // The only field whose id name differs from the field name: homeFoot is bound to
        // R.id.foot.
        target.homeFoot = Utils.findRequiredViewAsType(source,R.id.foot,"field 'homeFoot'", LinearLayout.class);
        // The scroll container uses the androidx NestedScrollView, so the layout must declare that
        // class.
        target.homeNetScroll = Utils.findRequiredViewAsType(source, R.id.homeNetScroll,"field 'homeNetScroll'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference so the fields can still be cleared after target is set to null.
        HomeActivity _homeActivity = target;
        // A second call finds target already null and throws, so each binder can be released only
        // once.
        if(_homeActivity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so even if clearing stopped midway, a later unbind
        // would still be rejected.
        target = null;

        // Nulling every field drops the activity's references to its views. The groups mirror the
        // constructor's, and a new binding must be cleared here too.
        _homeActivity.acHomeSearch = null;
        _homeActivity.acHomeCustomer = null;
        _homeActivity.acHomeBanner = null;
        _homeActivity.acHomeGv = null;
        _homeActivity.acHomeActiImg = null;
        _homeActivity.acHomeGratiaRe = null;
        _homeActivity.acHomeUserLike = null;
        _homeActivity.acHomeCat = null;
        _homeActivity.acHomeDog = null;
        _homeActivity.acHomeAllRe = null;
        _homeActivity.acHomeActiTitle = null;
        _homeActivity.acHomeActiMore = null;
        _homeActivity.tabHome = null;
        _homeActivity.tabClassify = null;
        _homeActivity.tabShop = null;
        _homeActivity.tabPerson = null;
        
        _homeActivity.acHomeUserLikeTv = null;
        _homeActivity.acHomeCatTv = null;
        _homeActivity.acHomeDogTv = null;
        _homeActivity.tabHomeTv = null;
        _homeActivity.tabClassifyTv = null;
        _homeActivity.tabShopTv = null;
        _homeActivity.tabPersonTv = null;

        _homeActivity.homeAppBar = null;
        _homeActivity.tabLineHome = null;
        _homeActivity.tabLineClassity = null;
        _homeActivity.tablineShop = null;
        _homeActivity.tabLinePerson = null;

        _homeActivity.home = null;
        _homeActivity.homeSerch = null;
        _homeActivity.homeSerchBt = null;
        _homeActivity.homeFoot = null;
        // The last field bound in the constructor is also the last one cleared.
        _homeActivity.homeNetScroll = null;
    }
}
