/*
 * Screen for adding a new delivery address or editing an existing one, chosen by whether the
 * launching intent's addressId extra is the literal string "null". In edit mode the presenter
 * fetches the stored address and hands it back through getAddressInfo; saving copies the form into
 * that same bean and asks the presenter to update it. In add mode saving builds a fresh bean and
 * geocodes the typed address with the Tencent search service. Only after a located result are the
 * coordinates stored in adInfoBean and the presenter asked to add the address. The getters expose
 * the key, id, address bean and geocode result to the presenter through the view interface.
 */
package com.zendeza.petmall.Person;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.Bean.AdInfoBean;
import com.zendeza.petmall.Person.Bean.EditAddressBean;
import com.zendeza.petmall.Person.Persenter.EditAddressPersenter;
import com.zendeza.petmall.Person.View.EditAddressView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;

public class EditAddressActivity extends BaseMvpActivity<EditAddressPersenter> implements EditAddressView {

    @BindView(R.id.editAddressBack)
    ImageView editAddressBack;
    @BindView(R.id.editAddressName)
    EditText editAddressName;
    @BindView(R.id.editAddressPhone)
    EditText editAddressPhone;
    @BindView(R.id.editAddressInfo)
    TextView editAddressInfo;
    @BindView(R.id.editAddressCity)
    LinearLayout editAddressCity;
    @BindView(R.id.editAddressDetail)
    EditText editAddressDetail;
    @BindView(R.id.editAddressSave)
    Button editAddressSave;
    @BindView(R.id.editAddressIsDefult)
    Switch editAddressIsDefult;

    /**
     * Id of the address being edited; the literal "null" marks add mode, and this empty default is
     * replaced in init.
     */
    private String addressID = "";
    @BindView(R.id.dingwei)
    TextView dingwei;
    /**
     * Form contents to send: the loaded bean in edit mode, or a new bean built on save in add
     * mode; null until one of those happens.
     */
    private EditAddressBean.DatasBean.AddressInfoBean addressBean;
    /**
     * Area code and coordinates from the last located geocode; stays null until geocoder succeeds,
     * and is set just before addressAdd is requested.
     */
    private AdInfoBean adInfoBean;

    @Override
    public EditAddressPersenter initPsersenter() {
        // The presenter gets this activity as its view, so its calls come back through the getters
        // and callbacks below.
        return new EditAddressPersenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The launching intent must carry extras; a real id switches on edit mode and triggers the
        // detail fetch, which fills the form via getAddressInfo.
        addressID = getIntent().getExtras().getString("addressId");
        if (!"null".equals(addressID))
            persenter.getAddressDetail();
    }

    @Override
    public void setClick() {
        editAddressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        editAddressCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built anew on each tap, so the picker keeps no earlier choice.
                CityPicker cityPicker = new CityPicker.Builder(getActivity())
                        .textSize(14)
                        .title("所在地区")
                        .confirTextColor("#F96F29")
                        .cancelTextColor("#F96F29")
                        .build();
                cityPicker.show();
                //监听方法，获取选择结果
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // Joins the first three selected levels with no separator into the area
                        // text, which is later saved as area_info and used for geocoding.
                        editAddressInfo.setText(citySelected[0] + citySelected[1] + citySelected[2]);
                    }
                });
            }
        });
        editAddressSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode needs all four fields non-empty. Edit mode skips that check and
                // overwrites the bean received in getAddressInfo, so fields not set here keep
                // their loaded values; until that bean has come, it saves nothing.
                if ("null".equals(addressID)) {
                    if (!TextUtils.isEmpty(editAddressName.getText().toString()) && !TextUtils.isEmpty(editAddressPhone.getText().toString())
                            && !TextUtils.isEmpty(editAddressDetail.getText().toString()) && !TextUtils.isEmpty(editAddressInfo.getText().toString())) {
                        addressBean = new EditAddressBean.DatasBean.AddressInfoBean();
                        addressBean.setTrue_name(editAddressName.getText().toString());
                        addressBean.setMob_phone(editAddressPhone.getText().toString());
                        addressBean.setAddress(editAddressDetail.getText().toString());
                        addressBean.setArea_info(editAddressInfo.getText().toString());
                        if (editAddressIsDefult.isChecked())
                            addressBean.setIs_default("1");
                        else addressBean.setIs_default("0");
                        // Saving in add mode is deferred: the presenter is asked to add only from
                        // the geocode success callback, once coordinates exist.
                        geocoder();
                    } else {
                        toast("请完善地址信息");
                    }
                } else if (addressBean == null) {
                    toast("请完善地址信息");
                } else {
                    addressBean.setTrue_name(editAddressName.getText().toString());
                    addressBean.setMob_phone(editAddressPhone.getText().toString());
                    addressBean.setAddress(editAddressDetail.getText().toString());
                    addressBean.setArea_info(editAddressInfo.getText().toString());
                    if (editAddressIsDefult.isChecked())
                        addressBean.setIs_default("1");
                    else addressBean.setIs_default("0");
                    // Edit mode sends the update straight away without geocoding, so adInfoBean is
                    // not refreshed on this path.
                    persenter.editAddress();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries an address string back under the "address" extra; a null intent,
        // such as after cancelling, changes nothing.
        if (requestCode == 0) {
            if (data != null) {
                String result = data.getExtras().getString("address");
                // Splits at the first 区, else the first 县, keeping that character in the area
                // part. With "ABC区D路1号" the index is 3, so the area becomes "ABC区" and the detail
                // "D路1号". A string with neither character leaves both fields as they were.
                if (result.indexOf("区")!=-1) {
                    editAddressInfo.setText(result.substring(0, result.indexOf("区") + 1));
                    editAddressDetail.setText(result.substring(result.indexOf("区") + 1, result.length()));
                }else if (result.indexOf("县")!=-1){
                    editAddressInfo.setText(result.substring(0, result.indexOf("县") + 1));
                    editAddressDetail.setText(result.substring(result.indexOf("县") + 1, result.length()));
                }
            }
        }
    }

    @Override
    public String getKey() {
        // Stored session key, with "null" as the default when none is saved; a missing key opens
        // the login screen and still returns "null" to the caller.
        String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            openActivity(LoginActivity.class);
            return "null";
        } else return key;
    }

    @Override
    public String getAddressID() {
        return addressID;
    }

    @Override
    public void getAddressInfo(EditAddressBean.DatasBean.AddressInfoBean addressBean) {
        editAddressName.setText(addressBean.getTrue_name());
        editAddressPhone.setText(addressBean.getMob_phone());
        editAddressInfo.setText(addressBean.getArea_info());
        editAddressDetail.setText(addressBean.getAddress());
        // Keeps the loaded bean so a later save edits this object and keeps the fields the form
        // does not show.
        this.addressBean = addressBean;
        // Only "0" turns the switch off; any other value, including null, turns it on.
        if ("0".equals(addressBean.getIs_default()))
            editAddressIsDefult.setChecked(false);
        else editAddressIsDefult.setChecked(true);
    }

    @Override
    public EditAddressBean.DatasBean.AddressInfoBean getAddressBean() {
        return addressBean;
    }

    @Override
    public void editAddressSuccess() {
        // Closes the screen after a successful update.
        getActivity().finish();
    }

    @Override
    public void addressAddSuccessId(String id) {
        // Closes the screen after a successful add.
        getActivity().finish();
    }

    @Override
    public AdInfoBean getAdInfoBean() {
        return adInfoBean;
    }


    /**
     * Geocodes the area text plus the detail text; on a located result it records the area code,
     * latitude and longitude as strings and then requests the add.
     */
    protected void geocoder() {
        // http address 解析初始化
        TencentSearch tencentSearch = new TencentSearch(this);

        String address = editAddressInfo.getText().toString() + editAddressDetail.getText().toString();

        // The request carries a fixed region hint alongside the combined address.
        Address2GeoParam address2GeoParam = new Address2GeoParam(address)
                .region("北京");
        tencentSearch.address2geo(address2GeoParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null body ends the save silently, with no toast and no add request.
                if (baseObject == null) {
                    return;
                }
                Address2GeoResultObject address2GeoResultObject = (Address2GeoResultObject) baseObject;
                // 解析成功，请求结果返回
                if (address2GeoResultObject.result.latLng != null) {
                    adInfoBean = new AdInfoBean();
                    adInfoBean.setArea_adcode(address2GeoResultObject.result.ad_info.adcode);
                    adInfoBean.setArea_lat(address2GeoResultObject.result.latLng.latitude + "");
                    adInfoBean.setArea_lng(address2GeoResultObject.result.latLng.longitude + "");
                    persenter.addressAdd();
                } else {
                    toast("地址解析失败");
                }
            }

            // A network failure is only logged, so the user sees no message and nothing is saved.
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // 请求失败，statusCode为http状态码，msg为错误详细信息
                Log.e("test", "error code:" + statusCode + ", msg:" + responseString);
            }
        });
    }


}
