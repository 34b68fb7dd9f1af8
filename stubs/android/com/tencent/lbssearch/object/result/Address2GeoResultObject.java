// Stand-in for Tencent LBS's com.tencent.lbssearch.object.result.Address2GeoResultObject, written
// from the app's reads: result.latLng.latitude/longitude and result.ad_info.adcode.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Address2GeoResultObject extends BaseObject {

    public Address2GeoResult result;

    public static class Address2GeoResult {
        public LatLng latLng;
        public AdInfo ad_info;
    }

    public static class LatLng {
        public double latitude;
        public double longitude;
    }

    public static class AdInfo {
        public String adcode;
    }
}
