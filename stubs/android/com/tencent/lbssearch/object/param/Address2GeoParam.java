// Stand-in for Tencent LBS's com.tencent.lbssearch.object.param.Address2GeoParam, written from
// the app's calls: the address to geocode and a region hint (not used by the stand-in).
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {

    private final String address;

    public Address2GeoParam(String address) {
        this.address = address;
    }

    public Address2GeoParam region(String region) {
        return this;
    }

    public String getAddress() {
        return address;
    }
}
