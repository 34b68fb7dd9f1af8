/*
 * Runs the screen where a buyer files a refund for one order item or for a whole order, and sends
 * the refund request. init reads the order id and refund type from the Intent and asks the
 * presenter for goods and reasons. The presenter answers through refundGoodsInfo, refundResonList
 * or orderInfoGoodsList, which fill the goods list and totals. Picked photos upload as soon as
 * they are chosen. On submit the presenter reads the shared RefundUpDataBean, bitmapList() and the
 * other getters, then reports back through refundResult.
 */
package com.zendeza.petmall.Person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bryant.selectorlibrary.DSelectorPopup;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.ApiServer;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.Person.Bean.ImgBean;
import com.zendeza.petmall.Person.Bean.OrderDetailBean;
import com.zendeza.petmall.Person.Bean.RefundTypeBean;
import com.zendeza.petmall.Person.Bean.RefundUpDataBean;
import com.zendeza.petmall.Person.Persenter.RefundTypePersenter;
import com.zendeza.petmall.Person.View.RefundTypeView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.BitmapUtil;
import com.zendeza.petmall.Tools.PhotoUntil;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundUpActivity extends BaseMvpActivity<RefundTypePersenter> implements RefundTypeView {
    @BindView(R.id.refundUpBack)
    ImageView refundUpBack;
    @BindView(R.id.refundUpTitle)
    TextView refundUpTitle;
    @BindView(R.id.refundupReson)
    TextView refundupReson;
    @BindView(R.id.refundUpMoney)
    TextView refundUpMoney;
    @BindView(R.id.refundUpNum)
    TextView refundUpNum;
    @BindView(R.id.refundUpMoneyMax)
    TextView refundUpMoneyMax;
    @BindView(R.id.refundUpExplain)
    EditText refundUpExplain;
    @BindView(R.id.refundUpExplainMax)
    TextView refundUpExplainMax;
    @BindView(R.id.refundUpImg)
    RecyclerView refundUpImg;
    @BindView(R.id.refundUpBitamp)
    LinearLayout refundUpBitamp;
    @BindView(R.id.refundupData)
    Button refundupData;
    @BindView(R.id.refundUpRecycle)
    RecyclerView refundUpRecycle;
    @BindView(R.id.refundup)
    LinearLayout refundup;
    @BindView(R.id.refundUpNumLine)
    LinearLayout refundUpNumLine;

    /**
     * Backs the goods RecyclerView; refundGoodsInfo or orderInfoGoodsList refill it, and submit
     * sums its goods_num values.
     */
    private List<RefundTypeBean.DatasBean.GoodsBean> goodsBeanList;
    private DataAdapter<RefundTypeBean.DatasBean.GoodsBean> adapter;
    /**
     * Running refund total and item count; each goods callback adds to them, and the money and
     * count views show them.
     */
    private double allMoney =0;
    private int allNum=0;
    /**
     * Reason picker; stays null until refundResonList builds it from the server's reasons.
     */
    private DSelectorPopup dSelectorPopup;
    /**
     * Local file paths of the picked photos, in display order; it also sets how many more the
     * picker may add (at most 5 in all).
     */
    private List<String> photoList;
    /**
     * Reused output list; bitmapList() clears and refills it on each call.
     */
    private List<String> bitmapList;
    // local path -> uploaded file name
    private Map<String, String> uploaded = new HashMap<>();
    private DataAdapter<String> photoAdapter;
    /**
     * Request payload shared with the presenter: init sets order ids, the reason picker sets
     * reason_id, and submit sets amount, count, message and type.
     */
    private RefundUpDataBean refundUpDataBean;
    private File photo;

    private String order_id;
    private String refundType;
    private String order_goods_id;

    @Override
    public RefundTypePersenter initPsersenter() {
        return new RefundTypePersenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refund_up;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The extras must hold "order_id" and "refundType"; types "1" and "2" also need
        // "order_goods_id".
        Bundle bundle =getIntent().getExtras();
        order_id = bundle.getString("order_id");
        refundType = bundle.getString("refundType");

        refundUpDataBean = new RefundUpDataBean();
        refundUpDataBean.setOrder_id(order_id);

        // Types "1" and "2" differ only in whether the item-count row is shown; both load refund
        // info for one order item.
        if ("1".equals(refundType)){
            refundUpNumLine.setVisibility(View.GONE);
            order_goods_id = bundle.getString("order_goods_id");
            refundUpDataBean.setOrder_goods_id(order_goods_id);
            persenter.refundInfo();
        }else if ("2".equals(refundType)){
            refundUpNumLine.setVisibility(View.VISIBLE);
            order_goods_id = bundle.getString("order_goods_id");
            refundUpDataBean.setOrder_goods_id(order_goods_id);
            persenter.refundInfo();
        }else if ("3".equals(refundType)){
            refundUpNumLine.setVisibility(View.GONE);
            refundupReson.setText("取消订单全部退款");
            persenter.getOrderInfo();
        }
    }

    @Override
    public void initData() {
        goodsBeanList = new ArrayList<>();
        bitmapList = new ArrayList<>();
        // Each row shows one good's image, name, price and count; price and count are shown as the
        // raw strings from the server.
        adapter = new DataAdapter<RefundTypeBean.DatasBean.GoodsBean>(getActivity(),R.layout.item_refund_up,goodsBeanList) {
            @Override
            public void onBindView(DataHolder holder, int position) {

                ImageView imageView = holder.getView(R.id.item_refundUpGoodsImg);
                Static.GlideWithPlaceHolderFour(getActivity(),goodsBeanList.get(position).getGoods_img_360()).into(imageView);

                TextView title = holder.getView(R.id.item_refundUpGoodsName);
                TextView money = holder.getView(R.id.item_refundUpGoodsPrice);
                TextView num = holder.getView(R.id.item_refundUpGoodsNum);

                title.setText(goodsBeanList.get(position).getGoods_name());
                money.setText(goodsBeanList.get(position).getGoods_price());
                num.setText(goodsBeanList.get(position).getGoods_num());
            }
        };
        LinearLayoutManager manager =new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundUpRecycle.setLayoutManager(manager);
        refundUpRecycle.setAdapter(adapter);

        photoList =new ArrayList<>();
        // Horizontal strip of picked photos; each cell has a delete button that drops that path
        // from photoList.
        photoAdapter = new DataAdapter<String>(getActivity(),R.layout.item_refund_up_bitmap,photoList) {
            @Override
            public void onBindView(final DataHolder holder, final int position) {
                ImageView imageView = holder.getView(R.id.item_refundUpBit);
                Static.GlideWithPlaceHolderFour(getActivity(),photoList.get(position)).into(imageView);

                ImageView deleteImg = holder.getView(R.id.item_refundUpBitDel);

                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // Removing the path also drops the photo from upload results, since
                          // bitmapList() only walks photoList; its entry in uploaded stays.
                          photoList.remove(position);
                          notifyDataSetChanged();
                          // The add-photo button shows again once fewer than 5 photos remain, e.g.
                          // deleting one of 5 leaves 4 and shows it.
                          if (photoList.size()>4){
                              refundUpBitamp.setVisibility(View.GONE);
                          }else {
                              refundUpBitamp.setVisibility(View.VISIBLE);
                          }
                    }
                });
            }
        };

        LinearLayoutManager manager1 =new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        refundUpImg.setLayoutManager(manager1);
        refundUpImg.setAdapter(photoAdapter);
    }

    @Override
    public void setClick() {
        refundUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // dSelectorPopup is created only in refundResonList, so a tap before the reasons arrive
        // does nothing.
        refundupReson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (("1".equals(refundType) || "2".equals(refundType)) && dSelectorPopup != null){
                    dSelectorPopup.popOutShadow(refundup);
                }
            }
        });

        // Shows the current length of the explanation text; it updates after every edit.
        refundUpExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refundUpExplainMax.setText(String.valueOf(refundUpExplain.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        refundUpBitamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6.0 and later, with camera permission missing, this tap only requests
                // the three permissions; the picker opens on a later tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }, 123);
                    } else {
                        // The picker may add only the free slots, e.g. with 3 photos already
                        // chosen it allows 2 more.
                        PhotoUntil.getPhotos(getActivity(),5-photoList.size());
                    }
                } else {
                    PhotoUntil.getPhotos(getActivity(),5-photoList.size());
                }
            }
        });

        refundupData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty explanation blocks submit for every type, with a toast prompt.
                if (TextUtils.isEmpty(refundUpExplain.getText().toString())){
                    toast("请填写补充说明");
                }else {
                    if ("1".equals(refundType) ||"2".equals(refundType)){
                        // reason_id stays null until a reason is picked, so types "1" and "2"
                        // cannot submit before that.
                        if (refundUpDataBean.getReason_id() != null){
                            refundUpDataBean.setRefund_amount(refundUpMoney.getText().toString());
                            // Sums goods_num over the listed goods, e.g. counts "2" and "3" send
                            // goods_num "5"; each value must parse as an int.
                            int num = 0;
                            for (RefundTypeBean.DatasBean.GoodsBean bean:goodsBeanList){
                                num += Integer.valueOf(bean.getGoods_num());
                            }
                            refundUpDataBean.setGoods_num(String.valueOf(num));
                            refundUpDataBean.setBuyer_message(refundUpExplain.getText().toString());
                            refundUpDataBean.setRefund_type(refundType);
                            persenter.refundInfoUpData();
                        }else {
                            toast("请选择退货原因");
                        }
                    }else if ("3".equals(refundType)){
                        // Type "3" sends no reason or item fields here; the presenter handles the
                        // whole-order refund through allRefund.
                        persenter.allRefund();
                    }
                }
            }
        });
    }

    @Override
    public String getKey() {
        // Token kept in shared preferences under "key"; empty string when none is stored.
        return (String) SharePreferenceUtil.get(getActivity(),"key","");
    }

    @Override
    public String getOrderId() {
        return order_id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; any other result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<String> pathList = Matisse.obtainPathResult(data);
            // Local paths go into photoList at once for preview. Server file names reach uploaded
            // later, one per successful upload; bitmapList() sends those of the photos still listed.
            photoList.addAll(pathList);
            photoAdapter.notifyDataSetChanged();
            if (photoList.size()>4){
                refundUpBitamp.setVisibility(View.GONE);
            }
            // Each picked image is compressed and uploaded on its own async call, so uploads may
            // finish in any order or not at all.
            for (String path :pathList){
                File file = BitmapUtil.compressImage(path,"tupian.png");
                ApiServer api = ApiRetrofit.getInstance().getApiServer();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                Call<ResponseBody> call = api.upDataImg((String) SharePreferenceUtil.get(getActivity(), "key","") ,requestBody);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            // Only a body whose "code" is 200 records the server file name for
                            // that local path; any other code or a parse error leaves the path out
                            // of uploaded.
                            if (200 == code){
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                                ImgBean imgBean = gson.fromJson(str, ImgBean.class);
                                uploaded.put(path, imgBean.getDatas().getFile_name());
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("zhu","上传图片返回结果"+t.toString());
                    }
                });
            }
        }
    }

    @Override
    public List<String> bitmapList() {
        // Builds the server file names in photoList order, skipping photos whose upload has not
        // succeeded yet, e.g. photos A, B, C with only A and C uploaded give [nameA, nameC].
        bitmapList.clear();
        for (String path : photoList) {
            if (uploaded.containsKey(path)) bitmapList.add(uploaded.get(path));
        }
        return bitmapList;
    }

    @Override
    public String getOrderGoodsId() {
        return order_goods_id;
    }

    @Override
    public String getBuyer_message() {
        String str = refundUpExplain.getText().toString();
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    @Override
    public RefundUpDataBean getRefundUpDataBean() {
        return refundUpDataBean;
    }

    @Override
    public void refundGoodsInfo(RefundTypeBean.DatasBean.GoodsBean goodsBean) {
        // Replaces the list with the single order item, then adds price times count for each
        // listed item to the running totals.
        goodsBeanList.clear();
        goodsBeanList.add(goodsBean);
        adapter.notifyDataSetChanged();
        //刷新金钱数量
        for (int i=0;i<goodsBeanList.size();i++){
            // E.g. price "12.50" and count "2" add 25.0 to allMoney and 2 to allNum; both strings
            // must be numeric.
            allMoney += Double.valueOf(goodsBeanList.get(i).getGoods_price())*Double.valueOf(goodsBeanList.get(i).getGoods_num());
            allNum += Integer.valueOf(goodsBeanList.get(i).getGoods_num());
        }
        // Two fixed decimals, e.g. 25.0 shows as "25.00"; submit later sends this text as
        // refund_amount.
        refundUpMoney.setText(new DecimalFormat("0.00").format(allMoney));
        refundUpMoneyMax.setText("不可修改，最多可退"+"¥" + new DecimalFormat("0.00").format(allMoney));
        refundUpNum.setText(String.valueOf(allNum));
    }

    @Override
    public void refundResonList(List<RefundTypeBean.DatasBean.ReasonListBean> reasonListBeans) {
        // Option texts follow the server's reason order, so option i matches reasonListBeans entry
        // i; an extra fixed text goes last.
        final List<String> selects = new ArrayList<String>();
        for (int i=0;i<reasonListBeans.size();i++){
            selects.add(reasonListBeans.get(i).getReason_info());
        }
        // This last option matches no server reason, so choosing it sets reason_id to "0".
        selects.add("其他");
        dSelectorPopup = new DSelectorPopup(this, selects);
        dSelectorPopup.setButton_background(getResources().getDrawable(R.drawable.button_login))
                .setButtonText("确定")
                .build();
        dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
            @Override
            public void onSelectorClick(int position, String selected) {
                refundupReson.setText(selected);
                String str;
                // Position p above 0 reads option p-1 and position 0 reads option 0, e.g. position
                // 2 reads selects[1]; the shown text is the picker's own selected string.
                if (position !=0){
                    str = selects.get(position-1);
                }else {
                    str = selects.get(position);
                }
                Log.e("zhu","选中的"+position+selects.size());
                // Each non-matching entry before the match sets "0", then the match overwrites it
                // and stops the loop; with no match at all the result stays "0", and with an empty
                // list reason_id is left as it was.
                for (RefundTypeBean.DatasBean.ReasonListBean bean :reasonListBeans){
                    if (str.equals(bean.getReason_info())){
                        refundUpDataBean.setReason_id(bean.getReason_id());
                        break;
                    }else {
                        refundUpDataBean.setReason_id("0");
                    }
                }
                dSelectorPopup.dismissPopup();
            }
        });
    }

    @Override
    public File getPhoto() {
        return photo;
    }

    @Override
    public void refundResult(boolean success) {
        // The screen closes after either outcome; only the toast differs.
        if (success){
            toast("申请成功");
        }else {
            toast("申请失败");
        }
        getActivity().finish();
    }

    @Override
    public void refundOrderInfo(RefundTypeBean.DatasBean.OrderBean orderBean) {
    }

    @Override
    public void orderInfoGoodsList(List<OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean> goodsListBeans) {
        // Maps each order-detail good onto the same row type so the one adapter can show it,
        // adding price times count to allMoney and count to allNum; only the money views are
        // updated, not the count text.
        goodsBeanList.clear();
        for (OrderDetailBean.DatasBean.OrderInfoBean.GoodsListBean bean :goodsListBeans){
            RefundTypeBean.DatasBean.GoodsBean goodsBean =new RefundTypeBean.DatasBean.GoodsBean();
            goodsBean.setGoods_img_360(bean.getGoods_image_url());
            goodsBean.setGoods_name(bean.getGoods_name());
            goodsBean.setGoods_num(bean.getGoods_num());
            goodsBean.setGoods_price(bean.getGoods_price());
            goodsBeanList.add(goodsBean);
            //刷新金钱数量
            allMoney += Double.valueOf(goodsBean.getGoods_price())*Double.valueOf(goodsBean.getGoods_num());
            allNum += Integer.valueOf(goodsBean.getGoods_num());
        }
        refundUpMoney.setText(new DecimalFormat("0.00").format(allMoney));
        refundUpMoneyMax.setText("不可修改，最多可退"+"¥" + new DecimalFormat("0.00").format(allMoney));
        adapter .notifyDataSetChanged();
    }
}
