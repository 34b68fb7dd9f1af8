// Stand-in for Tencent LBS's com.tencent.lbssearch.httpresponse.BaseObject (the base type of the
// geocoder's answers), written from the app's calls.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
