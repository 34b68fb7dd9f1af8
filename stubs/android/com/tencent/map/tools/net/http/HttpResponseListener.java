// Stand-in for Tencent LBS's com.tencent.map.tools.net.http.HttpResponseListener, written from
// the app's calls (EditAddressActivity's geocoding callback).
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
