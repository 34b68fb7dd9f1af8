/*
 * Contract for the personal centre: it gives the key, page, a goods id and a type, and receives
 * member info, recommended goods with a load-more flag, the cart count and the add-to-cart
 * outcome.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Person.Bean.PersonBean;

import java.util.List;

public interface PersonView extends BaseView {
    String getKey();

    String getPage();

    String goods_id();

    String getType();

    void isLoadMore(boolean isloadMore);

    void getPersonData(PersonBean.DatasBean.MemberInfoBean memberInfo);

    void addShopCarSuccess(boolean isSuccess);//加入购物车结果

    void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goodsBeanList);

    void getGoodsNum(int cartCount);//购物车数量

}
