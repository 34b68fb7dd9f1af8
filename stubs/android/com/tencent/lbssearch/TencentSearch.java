// Stand-in for Tencent's geocoding service client (com.tencent.lbssearch.TencentSearch), which
// cannot be reached here; written from the app's calls. address2geo answers from
// standin.RegionTable (the same regions as the CityPicker stand-in), on the main looper; for an
// address naming no known region the result has no latLng. The region hint is not used.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;

import standin.RegionTable;

public class TencentSearch {

    public TencentSearch(Context context) {
    }

    public void address2geo(Address2GeoParam param, final HttpResponseListener<BaseObject> listener) {
        final RegionTable.Region region = RegionTable.find(param.getAddress());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Address2GeoResultObject answer = new Address2GeoResultObject();
                answer.result = new Address2GeoResultObject.Address2GeoResult();
                if (region == null) {
                    // onFailure is never called in this stub: an address naming no known region
                    // still comes back through onSuccess with status 200, and its latLng and
                    // ad_info stay null.
                    listener.onSuccess(200, answer);
                    return;
                }
                answer.result.latLng = new Address2GeoResultObject.LatLng();
                answer.result.latLng.latitude = region.lat;
                answer.result.latLng.longitude = region.lng;
                answer.result.ad_info = new Address2GeoResultObject.AdInfo();
                answer.result.ad_info.adcode = region.adcode;
                listener.onSuccess(200, answer);
            }
        });
    }
}
