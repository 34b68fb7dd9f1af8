/*
 * Loads the goods of an order to be evaluated and submits the evaluations. memverEva sends just
 * the order id. savaEva flattens a list of SaveEvaPramBean into bracketed form keys per record id
 * and joins each record's image paths into one value. It then logs the parameters without the key
 * and posts them. Both requests run on the io scheduler and answer on the main thread.
 */
package com.zendeza.petmall.Person.Model;

import android.util.Log;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.SaveEvaPramBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaOrderModel {

    public void memverEva(String key, String orderId, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("order_id",orderId);
        ApiRetrofit.getInstance().getApiServer().memverEva(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

    public void savaEva(String key, String orderId, List<SaveEvaPramBean> saveEvaPramBeans, Observer<String> observer){
        Map<String,String> map = new HashMap<String,String>();
        map.put("key",key);
        map.put("source","5");
        map.put("order_id",orderId);

        // Each bean adds keys named by its rec id; for example, rec id 12 gives goods[12][score],
        // goods[12][anony] and goods[12][comment]. Two beans with the same rec id overwrite each
        // other's values, because the map keeps one entry per key.
        for (int i=0;i<saveEvaPramBeans.size();i++){
            map.put("goods["+saveEvaPramBeans.get(i).getRecId()+"][score]",saveEvaPramBeans.get(i).getScore());
            map.put("goods["+saveEvaPramBeans.get(i).getRecId()+"][anony]",saveEvaPramBeans.get(i).getAnony());
            map.put("goods["+saveEvaPramBeans.get(i).getRecId()+"][comment]",saveEvaPramBeans.get(i).getComment());
            // getBitmapList must not be null. An empty list sends no image key for that record.
            if (saveEvaPramBeans.get(i).getBitmapList().size()>0){

                // Image paths are sent as one comma-separated value
                List<String> bitmapList = saveEvaPramBeans.get(i).getBitmapList();
                StringBuffer stringBuffer = new StringBuffer();
                for (int j=0;j<bitmapList.size();j++){
                    stringBuffer.append(bitmapList.get(j));
                    stringBuffer.append(",");
                }
                // Drops the trailing comma left by the loop, so paths a and b build "a,b," and
                // become "a,b". The size check above keeps this from running on an empty buffer,
                // where length minus one would be -1.
                String s = stringBuffer.substring(0, stringBuffer.length() - 1);
                map.put("goods["+saveEvaPramBeans.get(i).getRecId()+"][evaluate_image][]",s);
            }

        }
        // The copy without key is used only for logging; the map that is sent keeps key.
        Map<String,String> logMap = new HashMap<String,String>(map);
        logMap.remove("key");
        Log.e("tag","评价订单的参数"+logMap.toString());
        ApiRetrofit.getInstance().getApiServer().saveEva(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }

}
