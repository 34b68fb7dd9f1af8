/*
 * Backs the personal page: a paged list of recommended goods, the member's profile, the cart
 * count, and adding a goods item to the cart. Each method passes view values to PersonModel and
 * acts on the JSON reply only when code is 200. Disposables go to the subscriptions collection
 * inherited from BasePersenter rather than to the SubscriptionManager singleton. Transport
 * failures go to view.Fail.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.PersonBean;
import com.zendeza.petmall.Person.Model.PersonModel;
import com.zendeza.petmall.Person.View.PersonView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonPersenter extends BasePersenter<PersonView> {
    PersonView  view;
    PersonModel model ;

    public PersonPersenter(PersonView view) {
        this.view = view;
        model = new PersonModel();
    }

    public void getUserLikeData(){
        view.showLoading();
        // The recommended list is requested by the view's type and page, and no key is sent.
        model.getLikeData(view.getType(), view.getPage(), new Observer<String>() {
            @Override
            public void OnSuccess(String  s) {
                view.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        Gson gson = new Gson();
                        // The reply is parsed into RecoBean, a bean from the Home package, and
                        // datas.goods_list is extracted from it.
                        RecoBean recoBean = gson.fromJson(s, RecoBean.class);
                        List<RecoBean.DatasBean.GoodsListBean> goods_list = recoBean.getDatas().getGoods_list();
                        view.getRecoData(goods_list);
                        // getRecoData receives the page's goods before isLoadMore receives the
                        // hasmore flag.
                        view.isLoadMore(recoBean.isHasmore());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // On failure the error is reported first and loading is hidden after it.
                view.Fail(e);
                view.hideLoading();
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                // Adds the disposable to the subscriptions collection inherited from
                // BasePersenter.
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void getPersenData(){
        // The profile request shows no loading state, and on code 200 passes only
        // datas.member_info to the view.
        model.getPersonData(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        Gson gson = new Gson();
                        PersonBean personBean = gson.fromJson(s, PersonBean.class);
                        PersonBean.DatasBean.MemberInfoBean member_info = personBean.getDatas().getMember_info();
                        view.getPersonData(member_info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取购物车数量
     */
    public void getShopCarGoodsNum(){
        view.showLoading();
        // Loading is shown before the cart count request, and both callbacks hide it again.
        model.getShopCarGoodsNum(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                view.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        // cart_count is read as an int from datas. If it is missing, the exception
                        // is only printed and getGoodsNum is not called.
                        int cart_count = datas.getInt("cart_count");
                        view.getGoodsNum(cart_count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.hideLoading();
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加商品到购物车
     */
    public void addShopCar(){
        // Sends the key and the goods id the view returns from goods_id().
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(200 == jsonObject.getInt("code")){
                        String datas = jsonObject.getString("datas");
                        // Only a datas value whose text is "1" reports true, and any other text
                        // such as "0" reports false. A non-200 code reports nothing.
                        if("1".equals(datas)){
                            view.addShopCarSuccess(true);
                        }else {
                            view.addShopCarSuccess(false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // A transport failure goes only to Fail and never calls addShopCarSuccess(false).
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable disposable) {
                subscriptions.add(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
