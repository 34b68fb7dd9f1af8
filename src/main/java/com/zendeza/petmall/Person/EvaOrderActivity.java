/*
 * Lets the user rate each goods line of one order and submit the ratings. init reads the order id
 * and asks the presenter for the goods, and goods handed to MemberEvaInfo replace the adapter's
 * rows. Each row's listeners write stars, comment, anonymity flag and photos straight into that
 * row's bean. Tapping a row's add tile points the activity's bitmap, photoList, bitmapList and
 * photoAdapter fields at that row, so onActivityResult appends the picked photos there and uploads
 * each one. getSaveList turns the beans into request rows, filling defaults for anything left
 * unset, and saveEvaResult closes the screen on code "1".
 */
package com.zendeza.petmall.Person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.ApiServer;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.Person.Bean.EvaOrderBean;
import com.zendeza.petmall.Person.Bean.ImgBean;
import com.zendeza.petmall.Person.Bean.SaveEvaPramBean;
import com.zendeza.petmall.Person.Persenter.EvaOrderPersenter;
import com.zendeza.petmall.Person.View.EvaOrderView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.BitmapUtil;
import com.zendeza.petmall.Tools.PhotoUntil;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.gson.GsonBuilder;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaOrderActivity extends BaseMvpActivity<EvaOrderPersenter>implements EvaOrderView{


    @BindView(R.id.evaOrderBack)
    ImageView evaOrderBack;
    @BindView(R.id.evaOrderRecy)
    RecyclerView evaOrderRecy;
    @BindView(R.id.evaOrderupData)
    Button evaOrderupData;

    /**
     * Goods rows of the order. Each bean holds its row's score, comment, anonymity flag, photo
     * paths and uploaded names, and the row views only mirror these values.
     */
    private List<EvaOrderBean.DatasBean.OrderGoodsBean> list;
    /**
     * Read from the intent in init and returned by getOrderId.
     */
    private String orderId;
    private DataAdapter<EvaOrderBean.DatasBean.OrderGoodsBean>adapter;
    /**
     * Add tile, photos, thumbnail adapter and uploaded names of the row whose add tile was tapped
     * last; the picker's result goes to that row. Each row keeps its own lists in its bean.
     */
    private LinearLayout bitmap;
    /**
     * Starts as an empty list in initData and is replaced by a row's own list on each add-tile
     * tap. photoAdapter stays null until the first tap.
     */
    private List<String> photoList;
    private DataAdapter<String>photoAdapter;
    /**
     * Server file names returned by successful uploads, at the index of their photo in photoList
     * (null until the upload succeeds). These names, not photoList, are what gets sent with the
     * evaluation.
     */
    private List<String>bitmapList;

    @Override
    public int getLayout() {
        return R.layout.activity_eva_order;
    }

    @Override
    public EvaOrderPersenter initPsersenter() {
        return new EvaOrderPersenter(this);
    }

    @Override
    public void initData() {
        list=new ArrayList<>();
        photoList=new ArrayList<>();
        bitmapList=new ArrayList<>();
        // Each bind attaches new listeners that capture this row's position, so they write into
        // the bean at that index, and shows that bean's stars, comment, anonymity and photos.
        adapter=new DataAdapter<EvaOrderBean.DatasBean.OrderGoodsBean>(getActivity(),R.layout.item_eva_order,list) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView goodsImg=holder.getView(R.id.evaOrderGoodsImg);
                Static.GlideWithPlaceHolderFour(getActivity(),list.get(position).getGoods_image_url()).into(goodsImg);
                TextView goodsName=holder.getView(R.id.evaOrderGoodsName);
                goodsName.setText(list.get(position).getGoods_name());
                final ImageView xOne=holder.getView(R.id.evaOrderXOne);
                final ImageView xTwo=holder.getView(R.id.evaOrderXTwo);
                final ImageView xThree=holder.getView(R.id.evaOrderXThree);
                final ImageView xFour=holder.getView(R.id.evaOrderFour);
                final ImageView xFive=holder.getView(R.id.evaOrderXFive);
                final TextView eva=holder.getView(R.id.evaOrderEva);
                final EditText evaInfo=holder.getView(R.id.evaOrderInfo);
                RecyclerView reFundImg=holder.getView(R.id.evaOrderImgRecy);
                final LinearLayout bitmap = holder.getView(R.id.evaOrderBitamp);
                // The row's lists come from its bean, so thumbnails and uploaded names are kept
                // when the row scrolls away and is bound again.
                final List<String> photoList = list.get(position).getPhotoList();
                final List<String> bitmapList = list.get(position).getBitmapList();
                // The tile is hidden once the row holds five photos. The tile's click handler
                // passes 5 - photoList.size() to the picker, for example 3 when the row already
                // has 2 photos.
                bitmap.setVisibility(photoList.size()>4 ? View.GONE : View.VISIBLE);
                CheckBox isBox=holder.getView(R.id.evaOrderIs);
                // Star k paints stars 1 to k red and the rest grey, shows that grade's label and
                // stores k as the row's score string. The five listeners differ only in k.
                xOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xOne.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xTwo.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xThree.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xFour.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xFive.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        eva.setText("非常差");
                        list.get(position).setScore("1");
                    }
                });
                xTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xOne.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xTwo.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xThree.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xFour.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xFive.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        eva.setText("差");
                        list.get(position).setScore("2");
                    }
                });
                xThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xOne.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xTwo.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xThree.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xFour.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        xFive.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        eva.setText("一般");
                        list.get(position).setScore("3");
                    }
                });
                xFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xOne.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xTwo.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xThree.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xFour.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xFive.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_hui));
                        eva.setText("很好");
                        list.get(position).setScore("4");
                    }
                });
                xFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xOne.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xTwo.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xThree.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xFour.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        xFive.setImageDrawable(getResources().getDrawable(R.mipmap.eva_x_red));
                        eva.setText("非常好");
                        list.get(position).setScore("5");
                    }
                }); //选中星星
                // A reused row shows this goods' stars; no score yet means the default five.
                String score = list.get(position).getScore();
                // Clicking the star also writes the score, so a row with no score gets "5" stored
                // in its bean on its first bind. Score "3" gives index 2, which paints three red
                // stars and shows the middle label. Only "1" to "5" map to a star.
                new ImageView[]{xOne, xTwo, xThree, xFour, xFive}[score == null ? 4 : Integer.parseInt(score) - 1].callOnClick();

                bitmap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picked photos go to this row.
                        EvaOrderActivity.this.bitmap = bitmap;
                        EvaOrderActivity.this.photoList = photoList;
                        EvaOrderActivity.this.bitmapList = bitmapList;
                        // This is the thumbnail adapter set on this holder's list by the latest
                        // bind, which is the same bind that attached this click listener, so it
                        // belongs to this row.
                        photoAdapter = (DataAdapter<String>) reFundImg.getAdapter();
                        // Only the camera permission is checked. When it is missing, the storage
                        // and camera permissions are requested with code 123 and the picker does
                        // not open on this tap. Below API 23 the picker opens at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                }, 123);
                            } else {
                                PhotoUntil.getPhotos(getActivity(),5-photoList.size());
                            }
                        } else {
                            PhotoUntil.getPhotos(getActivity(),5-photoList.size());
                        }
                    }
                });
                // The thumbnail list is backed by the bean's own photoList, so a deletion changes
                // the stored paths directly.
                final DataAdapter<String> photoAdapter=new DataAdapter<String>(getActivity(),R.layout.item_refund_up_bitmap,photoList) {
                    @Override
                    public void onBindView(DataHolder photoHolder, final int postion) {
                        ImageView bitImg=photoHolder.getView(R.id.item_refundUpBit);
                        Static.GlideWithPlaceHolderFour(getActivity(),photoList.get(postion)).into(bitImg);
                        ImageView bitDe=photoHolder.getView(R.id.item_refundUpBitDel);
                        bitDe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // postion is the index from the last bind. notifyDataSetChanged
                                // rebinds every thumbnail, so the remaining delete buttons get
                                // fresh indices.
                                photoList.remove(postion);
                                notifyDataSetChanged();
                                // The tile reappears as soon as the row drops below five photos.
                                if (photoList.size()>4){
                                    bitmap.setVisibility(View.GONE);
                                }else {
                                    bitmap.setVisibility(View.VISIBLE);
                                }
                                // photoList already lost one entry; drop the name at the same index too
                                if (bitmapList.size()==photoList.size()+1){
                                    bitmapList.remove(postion);
                                }
                            }
                        });
                    }
                };

                // Each bind gives the thumbnail list a new horizontal layout manager and adapter.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                reFundImg.setLayoutManager(manager);
                reFundImg.setAdapter(photoAdapter);

                // A reused row drops the watcher of the goods it showed before, then shows this
                // goods' comment before its own watcher is attached.
                evaInfo.removeTextChangedListener((TextWatcher) evaInfo.getTag());
                evaInfo.setText(list.get(position).getComment());
                evaInfo.setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Stores the whole current text, not just the changed span, in the bean at
                        // the position this watcher was created for.
                        list.get(position).setComment(evaInfo.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                evaInfo.addTextChangedListener((TextWatcher) evaInfo.getTag());//评论框

                // The listener is replaced before setChecked below. That way, a state change
                // caused by restoring a reused box writes into this row's bean and not into the
                // row it showed before.
                isBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked == true) {
                            //被选中
                            list.get(position).setAnony("1");
                        } else if (isChecked == false) {
                            //取消选择
                            list.get(position).setAnony("0");
                        }
                    }
                });//匿名框
                // setChecked fires the listener only when the state changes. A recycled checked
                // box bound to a row with no flag becomes unchecked and stores "0". An unchanged
                // state leaves anony as it was, possibly null, which getSaveList sends as "0".
                isBox.setChecked("1".equals(list.get(position).getAnony()));

            }
        };
        // Goods rows scroll vertically.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        evaOrderRecy.setLayoutManager(manager);
        evaOrderRecy.setAdapter(adapter);
    }

    @Override
    public void init(){
        StatusBarUtil.setStatusBarMode(getActivity(),true,R.color.white);
        // The caller must put an "orderId" string in the intent extras. It is stored before
        // memberEva runs, so getOrderId already returns it by then.
        orderId = getIntent().getExtras().getString("orderId");
        persenter.memberEva();
    }

    @Override
    public void setClick() {
        evaOrderupData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission goes through the presenter. getKey, getOrderId and getSaveList are
                // the view methods that expose the form's data.
                persenter.saveEva();
            }
        });
        evaOrderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a successful result is handled. A cancelled picker adds
        // nothing.
        if (requestCode==1&&resultCode==RESULT_OK){
            // Matisse returns the picked images as file path strings.
            final List<String> photo=Matisse.obtainPathResult(data);
            // The row whose tile was tapped; its lists stay the targets of the uploads below.
            final List<String> photoList=this.photoList, bitmapList=this.bitmapList;
            photoList.addAll(photo);
            // The tapped row's thumbnails show the new paths at once, before any upload finishes.
            photoAdapter.notifyDataSetChanged();
            if (photoList.size()>4){
                bitmap.setVisibility(View.GONE);
            }
            // Each photo is compressed and uploaded in its own asynchronous call using the stored
            // key. Its name goes to the slot at its photo's index, which starts empty.
            for (String s:photo){
                // Example: a row with 2 photos that picks 2 more gets null slots at 2 and 3. The
                // later response for the second new photo fills slot 3.
                bitmapList.add(null);
                File file = BitmapUtil.compressImage(s, "tupian.png");
                ApiServer apiServer = ApiRetrofit.getInstance().getApiServer();
                // The compressed file is sent as the whole request body, labelled with the
                // multipart/form-data media type.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                apiServer.upDataImgEva((String)SharePreferenceUtil.get(getActivity(),"key",""),requestBody).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body or text that is not JSON throws and is caught below,
                            // which leaves the slot empty.
                            String string = response.body().string();
                            JSONObject object = new JSONObject(string);
                            int code = object.getInt("code");
                            // Only a response code of 200 records a name, at the photo's
                            // current index whatever order the responses arrive in; a photo
                            // deleted meanwhile records nothing.
                            if (200 == code && photoList.indexOf(s) >= 0) {
                                // The upload response is parsed into ImgBean, whose datas carry
                                // the stored file name.
                                ImgBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(string, ImgBean.class);
                                bitmapList.set(photoList.indexOf(s), bean.getDatas().getFile_name());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed upload is only logged. Its thumbnail stays, but its name
                        // slot stays empty.
                        Log.e("zhu","上传图片返回结果"+t.toString());
                    }
                });
            }
        }
    }

    @Override
    public String getKey() {
        // Login key saved in shared preferences under "key", or "" when none is stored.
        return (String) SharePreferenceUtil.get(getActivity(),"key","");
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public List<SaveEvaPramBean> getSaveList() {
        // Builds one request row for each goods row, in list order. Unset fields get defaults:
        // anonymity "0", comment "" and score "5".
        List<SaveEvaPramBean>saveList=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            SaveEvaPramBean bean=new SaveEvaPramBean();
            String anony=list.get(i).getAnony();
            String comment=list.get(i).getComment();
            String score=list.get(i).getScore();
            String recId=list.get(i).getRec_id();
            if (anony==null){
                bean.setAnony("0");
            }else {
                bean.setAnony(anony);
            }
            if (comment==null){
                bean.setComment("");
            }else {
                bean.setComment(comment);
            }
            if (score==null){
                bean.setScore("5");
            }else {
                bean.setScore(score);
            }
            bean.setRecId(recId);
            // Each row is sent with its own uploaded names; empty slots (pending or failed
            // uploads) are left out.
            List<String> names=new ArrayList<>(list.get(i).getBitmapList());
            // Slots [a, null, c] become [a, c]. Filtering a copy leaves the row's own list
            // untouched, so later uploads can still fill their slots.
            names.removeAll(Collections.singleton(null));
            bean.setBitmapList(names);
            saveList.add(bean);
        }
        return saveList;
    }

    @Override
    public void MemberEvaInfo(List<EvaOrderBean.DatasBean.OrderGoodsBean> goodsList) {
        // Replaces the rows with the loaded goods. These beans are the ones the row listeners then
        // edit.
        adapter.updateData(goodsList);
    }

    @Override
    public void saveEvaResult(String code) {
        // Code "1" closes the screen. Any other value is shown unchanged as a toast.
        if ("1".equals(code)){
            getActivity().finish();
        }else {
            toast(code);
        }
    }

}
