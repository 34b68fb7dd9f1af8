/*
 * Loads, edits and adds delivery addresses. addressDetail fetches one address by id. addressEdit
 * and addressAdd copy fields from an AddressInfoBean into the request map, so the bean must be
 * filled in before the call. Editing sends the address, city and area ids of an existing record;
 * adding sends none of these and instead takes area_adcode, latitude and longitude from a separate
 * AdInfoBean. Every request runs on the io scheduler and reports to its Observer on the main
 * thread.
 */
package com.zendeza.petmall.Person.Model;

import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Bean.AdInfoBean;
import com.zendeza.petmall.Person.Bean.EditAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditAddressModel {

    public void addressDetail(String key, String addId,Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("source","5");
        map.put("address_id",addId);
        ApiRetrofit.getInstance().getApiServer().addressDetail(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }


    /**
     * address_id from the bean selects the record. city_id and area_id are sent as stored on the
     * bean, and area_info is sent alongside them as text.
     */
    public void addressEdit(String key, EditAddressBean.DatasBean.AddressInfoBean bean, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("address_id",bean.getAddress_id());
        map.put("true_name",bean.getTrue_name());
        map.put("city_id",bean.getCity_id());
        map.put("area_id",bean.getArea_id());
        map.put("source","5");
        map.put("area_info",bean.getArea_info());
        map.put("address",bean.getAddress());
        map.put("mob_phone",bean.getMob_phone());
        // is_default is copied from the bean as a string, exactly as the bean holds it.
        map.put("is_default",bean.getIs_default());
        ApiRetrofit.getInstance().getApiServer().addressEdit(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);

    }

    /**
     * No address_id, city_id or area_id is sent here; the location comes from area_adcode,
     * area_lat and area_lng on adInfoBean. Both beans must be non-null, because their getters are
     * called directly.
     */
    public void addressAdd(String key, EditAddressBean.DatasBean.AddressInfoBean bean, AdInfoBean adInfoBean, Observer<String> observer){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        map.put("true_name",bean.getTrue_name());
        map.put("area_info",bean.getArea_info());
        map.put("address",bean.getAddress());
        map.put("source","5");
        map.put("mob_phone",bean.getMob_phone());
        map.put("is_default",bean.getIs_default());
        map.put("area_adcode",adInfoBean.getArea_adcode());
        map.put("area_lat",adInfoBean.getArea_lat());
        map.put("area_lng",adInfoBean.getArea_lng());
        ApiRetrofit.getInstance().getApiServer().addressAdd(map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(observer);
    }
}
