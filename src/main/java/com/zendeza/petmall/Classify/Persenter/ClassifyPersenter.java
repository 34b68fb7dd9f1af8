/*
 * Drives the classify screen: each public method asks the view for its inputs (gc_id, curpage,
 * key, goods_id), starts the matching ClassifyModel request and, on success, parses the String
 * response and pushes the result back into the view. Every handler first reads the top-level code
 * and acts only when it is 200; any other code is ignored with no view callback, while Observer
 * failures go to view.Fail. A JSONException from parsing is only printed, so the view receives
 * nothing in that case either.
 */
package com.zendeza.petmall.Classify.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftBean;
import com.zendeza.petmall.Classify.Bean.ClassifyLeftDataBean;
import com.zendeza.petmall.Classify.Bean.ClassifyRightBean;
import com.zendeza.petmall.Classify.Bean.PinPaiBean;
import com.zendeza.petmall.Classify.Model.ClassifyModel;
import com.zendeza.petmall.Classify.View.ClassifyView;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyPersenter extends BasePersenter<ClassifyView> {
    /**
     * Created once in the constructor and reused by every request method.
     */
    ClassifyModel model;
    /**
     * Set only in the constructor; every callback below calls back through this field, so it must
     * be non-null before any load method runs.
     */
    ClassifyView view;
    public ClassifyPersenter(ClassifyView view){
        this.view=view;
        model=new ClassifyModel();
    }
    //加载分类左边标题数据
    public void getClassifySpData(){
        model.classifySpData(new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    // getInt throws JSONException when code is missing or not numeric, which lands
                    // in the catch below.
                    int code=object.getInt("code");
                    if(200==code){
                        // The string is parsed a second time with Gson into the typed bean; Gson's
                        // own parse exceptions are not JSONException, so the catch below does not
                        // handle them.
                        ClassifyLeftBean data=new Gson().fromJson(t, ClassifyLeftBean.class);
                        List<ClassifyLeftBean.DatasBean.ClassListBean> spData=data.getDatas().getClass_list();
                        view.getSpList(spData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // Failures reported by the Observer skip the code check and go straight to the
                // view.
                view.Fail(e);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Every subscription is registered with this presenter's own subscriptions, so it
                // can be disposed there later.
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //加载品牌数据
    public void pinPaiData(){
        model.getPinPaiData(new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    int code=object.getInt("code");
                    if(200==code){
                        PinPaiBean data=new Gson().fromJson(t,PinPaiBean.class);
                        // Only the brand_list part of datas is passed on; the rest of the response
                        // is dropped.
                        List<PinPaiBean.DatasBean.BrandListBean> brandListBeans=data.getDatas().getBrand_list();
                        view.pinPaiData(brandListBeans);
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
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //左边列表
    public void classifyLeftData(){
        model.classifyLeftData(view.getGc_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    int code=object.getInt("code");
                    if(200==code){
                        // Built before the response is parsed and carries only a name; it becomes
                        // the first row of the left list.
                        ClassifyLeftDataBean.DatasBean.ClassListBean brandEntry = new ClassifyLeftDataBean.DatasBean.ClassListBean();
                        brandEntry.setGc_name("品牌专区");
                        ClassifyLeftDataBean data=new Gson().fromJson(t,ClassifyLeftDataBean.class);
                        List<ClassifyLeftDataBean.DatasBean.ClassListBean> spData=data.getDatas().getClass_list();
                        // Inserting at index 0 shifts every server entry down by one, so a server
                        // list of three categories reaches the view as four rows with the locally
                        // built entry at position 0. The list Gson returns must be non-null for
                        // this add to work.
                        spData.add(0,brandEntry);
                        view.getClassifyLeftList(spData);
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
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //加载右边列表方法，mode为1时加载更多，为2时重新加载
    public void classifyRightData(int mode){
        // gc_id and curpage are read from the view when the request starts, not when the response
        // arrives.
        model.classifyRightData(view.getGc_id(), view.curpage(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    int code=object.getInt("code");
                    if(200==code){
                        ClassifyRightBean data=new Gson().fromJson(t,ClassifyRightBean.class);
                        List<ClassifyRightBean.DatasBean.GoodsListBean> goodsListBeans=data.getDatas().getGoods_list();
                        // mode 1 appends the page through getMoreClassifyRightList and mode 2
                        // replaces the list through getClassifyRightList; for example mode 3
                        // updates neither list but still reaches loadMore below.
                        if(1==mode){
                            view.getMoreClassifyRightList(goodsListBeans);
                        }else if(2==mode){
                            view.getClassifyRightList(goodsListBeans);
                        }
                        // hasmore is read from the bean's top level, not from datas, and forwarded
                        // on every 200 response whatever the mode.
                        boolean loadmore=data.isHasmore();
                        view.loadMore(loadmore);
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
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //添加购物车数据
    public void addShopCar(){
        model.addShopCar(view.getKey(), view.goods_id(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    int code=object.getInt("code");
                    if(200==code){
                        // datas is compared as text: "1" reports success and any other value
                        // reports false; a missing datas throws JSONException and no result
                        // reaches the view.
                        if("1".equals(object.getString("datas"))){
                            view.addShopCarSuccess(true);
                        }else{
                            view.addShopCarSuccess(false);
                        }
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
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //获取购物车商品数量
    public void getShopCarGoodsNum(){
        model.getShopCarGoodsNum(view.getKey(), new Observer<String>() {
            @Override
            public void OnSuccess(String t) {
                try {
                    JSONObject object=new JSONObject(t);
                    int code=object.getInt("code");
                    if(200==code){
                        // Here datas must be a JSON object holding an integer cart_count; for
                        // example {"code":200,"datas":{"cart_count":3}} gives getGoodsNum(3).
                        JSONObject datas=object.getJSONObject("datas");
                        int cart_count=datas.getInt("cart_count");
                        view.getGoodsNum(cart_count);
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
            public void OnDisposable(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
