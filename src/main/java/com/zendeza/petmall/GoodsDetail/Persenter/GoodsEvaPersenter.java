/*
 * Loads product evaluations for the evaluation screen. getGoodsEva reads the goods id, page and
 * type from GoodsEvaView and runs the request through GoodsEvaModel. On a code 200 reply it maps
 * the result to GoodsEvaBean and hands the datas part, with the hasmore flag, to the view. The
 * Disposable is registered with the shared SubscriptionManager, and network failures and parse
 * errors end in view.Fail.
 */
package com.zendeza.petmall.GoodsDetail.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsEvaBean;
import com.zendeza.petmall.GoodsDetail.Model.GoodsEvaModel;
import com.zendeza.petmall.GoodsDetail.View.GoodsEvaView;
import com.zendeza.petmall.MVP.Dispsoable.SubscriptionManager;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.MVP.Observer;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaPersenter extends BasePersenter<GoodsEvaView> {
    GoodsEvaView view;
    GoodsEvaModel model;

    /**
     * Keeps the view for inputs and results, and creates its own GoodsEvaModel.
     */
    public GoodsEvaPersenter(GoodsEvaView view) {
        this.view = view;
        this.model = new GoodsEvaModel();
    }
    public void getGoodsEva(){
        // Page and type are read from the view on each call; this presenter keeps no paging state
        // of its own.
        model.getGoodsEva(view.getGoodsID(), view.getCurpage(), view.getType(),new Observer<String>() {
            @Override
            public void OnDisposable(Disposable disposable) {
                SubscriptionManager.getInstance().add(disposable);
            }

            @Override
            public void OnSuccess(String result) {
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   if (200 == jsonObject.getInt("code")){
                       // Parsed with the same custom type adapter factory as the goods detail
                       // reply. Non-200 replies leave the view without a callback; a reply that
                       // is not JSON or lacks "code" goes to Fail.
                       GoodsEvaBean goodsEvaBean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(result,GoodsEvaBean.class);
                       GoodsEvaBean.DatasBean datasBean = goodsEvaBean.getDatas();
                       // hasmore is read from the top level of the reply, next to datas rather
                       // than inside it.
                       view.evaInfo(datasBean,goodsEvaBean.isHasmore());
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
                   view.Fail(ExceptionHandle.handleException(e));
               }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                view.Fail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
