/*
 * Lists the user's saved addresses and lets the user edit, add or delete them, or pick one when
 * the screen is opened for choosing. Rows come from the presenter's addressData and arrive through
 * getAddressData. Deletes go through addressDel, using the id held in addressId, and
 * delAddressResult reloads the list. Editing happens in EditAddressActivity, and onRestart reloads
 * the list on return. When form is 0, tapping a row returns its address_id as a RESULT_OK result
 * and closes the screen.
 */
package com.zendeza.petmall.Person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Custom.SlideRecyclerView;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Person.Bean.AddressBean;
import com.zendeza.petmall.Person.Persenter.AddressPersenter;
import com.zendeza.petmall.Person.View.AddressView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseMvpActivity<AddressPersenter> implements AddressView {


    @BindView(R.id.addressBack)
    ImageView addressBack;
    @BindView(R.id.addressRecy)
    SlideRecyclerView addressRecy;
    @BindView(R.id.addressAdd)
    LinearLayout addressAdd;


    /**
     * Rows are bound from addressList, the list given to this adapter at construction, and new
     * rows pass through updateData.
     */
    private DataAdapter<AddressBean.DatasBean.AddressListBean>  adapter;
    private List<AddressBean.DatasBean.AddressListBean> addressList;

    /**
     * Id of the row whose delete was last tapped; it is set just before addressDel so that
     * getAddressId reports that row.
     */
    private String addressId;
    //0-选择地址后作为结果返回
    private int form;
    @Override
    public AddressPersenter initPsersenter() {
        return new AddressPersenter(this);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Bundle.getInt yields 0 when "form" is absent, so extras without that key put the screen
        // in picking mode.
        form=getIntent().getExtras().getInt("form");

        addressList=new ArrayList<>();

        adapter=new DataAdapter<AddressBean.DatasBean.AddressListBean>(getActivity(),R.layout.item_address,addressList) {
            @Override
            public void onBindView(DataHolder holder, int position) {
                ((TextView)holder.getView(R.id.itemAddressName)).setText(addressList.get(position).getTrue_name());
                ((TextView)holder.getView(R.id.itemAddressPhone)).setText(addressList.get(position).getMob_phone());
                ((TextView)holder.getView(R.id.itemAddressAd)).setText(addressList.get(position).getArea_info()+addressList.get(position).getAddress());
                ImageView addressEt=holder.getView(R.id.itemAddressEt);
                TextView addressM=holder.getView(R.id.itemAddressM);
                // Only "0" hides the default marker and only "1" shows it; any other value leaves
                // whatever visibility the recycled row view last had.
                if("0".equals(addressList.get(position).getIs_default())){
                    addressM.setVisibility(View.GONE);
                }else  if("1".equals(addressList.get(position).getIs_default())){
                    addressM.setVisibility(View.VISIBLE);
                }
                addressEt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        // The edit screen gets this row's address_id; onRestart reloads the list
                        // when the user comes back.
                        bundle.putString("addressId",addressList.get(position).getAddress_id());
                        openActivityWithBundle(EditAddressActivity.class,bundle);
                    }
                });
                holder.getView(R.id.itemAddressdel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored in the field first because addressDel takes no argument; the view
                        // hands the id over through getAddressId.
                        addressId=addressList.get(position).getAddress_id();
                        persenter.addressDel();
                    }
                });
            }
        };

        LinearLayoutManager  manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(manager.VERTICAL);
        addressRecy.setLayoutManager(manager);
        addressRecy.setAdapter(adapter);

        // The first load runs after the adapter is set, since getAddressData writes straight into
        // adapter.
        persenter.addressData();

        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For any other form value a row tap does nothing, and only itemAddressEt opens
                // editing.
                if(form==0){
                    Intent intent=new Intent();
                    intent.putExtra("address_id",addressList.get(position).getAddress_id());
                    getActivity().setResult(RESULT_OK,intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void setClick() {
        addressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back leaves without a result, so a picking caller keeps the address it had.
                finish();


            }
        });
        addressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The literal string "null" is passed in place of an id, whereas the edit path
                // passes a real address_id.
                bundle.putString("addressId","null");
                openActivityWithBundle(EditAddressActivity.class,bundle);
            }
        });
    }

    @Override
    public String getKey() {
        // Reads the saved login key with "null" as the default. When the key is missing, the login
        // screen opens and the same "null" string is still returned.
        String key= (String) SharePreferenceUtil.get(getActivity(),"key","null");
        if("null".equals(key)){
            openActivity(LoginActivity.class);
            return "null";
        }else{
            return key;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public String getAddressId() {
        return addressId;
    }

    @Override
    public void getAddressData(List<AddressBean.DatasBean.AddressListBean> list) {
        adapter.updateData(list);
    }

    @Override
    public void delAddressResult() {
        // After a delete, the whole list is reloaded rather than the row being removed locally.
        persenter.addressData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen returns from being stopped, for example after EditAddressActivity
        // closes, so added or edited addresses appear.
        persenter.addressData();
    }
}
