/*
 * Builds request maps for the refund calls and sends them through the shared ApiRetrofit service.
 * refundInfo and orderInfo fetch data by order_id (refundInfo also sends order_goods_id).
 * refundInfoUpData submits fields copied from a RefundUpDataBean, while allRefund sends only
 * order_id, buyer_message and images. Both submit methods add one refund_pic[i] entry per image
 * path and log the parameters before sending. All requests run on the io scheduler, with results
 * delivered to the observer on the Android main thread.
 */
package com.zendeza.petmall.Person.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.RefundUpDataBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundTypeModel {
    public  void refundInfo(String key,String order_id,String order_goods_id,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",order_id);
        map.put("order_goods_id",order_goods_id);
        map.put("source","5");
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().refundInfo(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * bean must be non-null, or the first getter call throws. Each getter's value is stored as-is
     * in the raw map.
     */
    public  void refundInfoUpData(String key, RefundUpDataBean bean, List<String> pathList,Observer<String> observer){
        Map map = new HashMap();
        map.put("key",key);
        map.put("order_id",bean.getOrder_id());
        map.put("order_goods_id",bean.getOrder_goods_id());
        map.put("refund_amount",bean.getRefund_amount());
        map.put("goods_num",bean.getGoods_num());
        map.put("reason_id",bean.getReason_id());
        map.put("buyer_message",bean.getBuyer_message());
        map.put("refund_type",bean.getRefund_type());
        //图片
        if (pathList.size()>0){
            // Images become indexed keys in list order: paths ["a.jpg", "b.jpg"] give
            // refund_pic[0]=a.jpg and refund_pic[1]=b.jpg. An empty list adds nothing, and a null
            // list throws at size().
            for(int i = 0;i<pathList.size();i++){
                map.put("refund_pic["+i+"]",pathList.get(i));
            }
        }
        // the user key is left out of the log
        Map logMap = new HashMap(map);
        logMap.remove("key");
        Log.e("tag","全部退款参数"+logMap.toString());
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().refundInfoUpData(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * orderInfo sends only key and order_id, with no source entry, unlike the other requests in
     * this class.
     */
    public void orderInfo(String key , String order_id,Observer<String> observer){
        Map<String, String> map = new HashMap<>();
        map.put("key",key);
        map.put("order_id",order_id);
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().orderInfo(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //全部退款
    public void allRefund(String key,String orderId,String buyMessage,List<String> pathlist,Observer<String> observer){
        Map map = new HashMap();
        map.put("key",key);
        map.put("order_id",orderId);
        map.put("buyer_message",buyMessage);
        //图片
        if (pathlist.size()>0){
            for(int i = 0;i<pathlist.size();i++){
                map.put("refund_pic["+i+"]",pathlist.get(i));
            }
        }
        // the user key is left out of the log
        Map logMap = new HashMap(map);
        logMap.remove("key");
        Log.e("tag","全部退款参数"+logMap.toString());
        Observable<String> observable = ApiRetrofit.getInstance().getApiServer().allRefund(map);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
