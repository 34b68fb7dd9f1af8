/*
 * Edits the user's profile: avatar, name, sex and birthday. init fills the screen and the fields
 * imgUrl, name, sex and bir from the intent extras, and the pickers and the avatar upload then
 * overwrite those fields. The Save button calls the presenter's editUserInfo, which reads them
 * back through getKey, getImg, getName, getSex and getBir. A new avatar is uploaded by itself as
 * soon as it is picked, and only the URL from a successful upload becomes what getImg returns. The
 * presenter answers through result, which shows its message and closes the screen.
 */
package com.zendeza.petmall.Person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bryant.selectorlibrary.DSelectorPopup;
import com.bumptech.glide.Glide;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.MVP.ApiRetrofit;
import com.zendeza.petmall.MVP.ApiServer;
import com.zendeza.petmall.MVP.GsonTypeAdapterFactory;
import com.zendeza.petmall.Person.Bean.ImgBean;
import com.zendeza.petmall.Person.Persenter.UserInfoPersenter;
import com.zendeza.petmall.Person.View.UserInfoView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.BitmapUtil;
import com.zendeza.petmall.Tools.PhotoUntil;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.google.gson.GsonBuilder;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPersenter> implements UserInfoView {
    @BindView(R.id.userInfoBack)
    ImageView userInfoBack;


    private ArrayList<String> sexList;
    private TimePickerView timePickerView;
    @BindView(R.id.userInfoImg)
    CircleImageView userInfoImg;
    @BindView(R.id.userInfoName)
    EditText userInfoName;
    @BindView(R.id.userInfoSex)
    TextView userInfoSex;
    @BindView(R.id.userinfolBir)
    TextView userinfolBir;
    @BindView(R.id.userInfoSave)
    Button userInfoSave;
    private String key;
    @BindView(R.id.userInfoImgLine)
    LinearLayout userInfoImgLine;
    private String imgUrl;
    private String name;
    private String bir;
    private String sex;
    @BindView(R.id.userInfoNameLine)
    LinearLayout userInfoNameLine;
    @BindView(R.id.userInfoSexLine)
    LinearLayout userInfoSexLine;
    @BindView(R.id.userinfolBirLine)
    LinearLayout userinfolBirLine;
    @BindView(R.id.userinfo)
    LinearLayout userinfo;

    @Override
    public void initData() {

    }

    @Override
    public UserInfoPersenter initPsersenter() {
        return new UserInfoPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // The extras must be present: getExtras() returns null when the intent carries none, and
        // the getString calls below would then throw.
        Bundle bundle = getIntent().getExtras();
        imgUrl = bundle.getString("img");
        name = bundle.getString("name");
        bir = bundle.getString("bir");
        sex = bundle.getString("sex");
        Glide.with(getActivity()).load(imgUrl).into(userInfoImg);
        userInfoName.setText(name);
        // sex arrives as a code: "1" shows 男, "2" or "0" show 女, and any other value is shown as
        // it is. getSex() keeps returning the raw code, e.g. "0", until a pick in the sex popup
        // replaces it.
        if ("1".equals(sex)) {
            userInfoSex.setText("男");
        } else if ("2".equals(sex) || "0".equals(sex)) {
            userInfoSex.setText("女");
        } else {
            userInfoSex.setText(sex);
        }
        userinfolBir.setText(bir);
        // Index 0 is 男 and index 1 is 女, and the popup lists them in this order.
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

    }

    @Override
    public void setClick() {
        userInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        userInfoImgLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M, permissions are granted at install, so the picker opens at
                // once. From M on, only CAMERA is checked; if it is missing, this tap just
                // requests storage and camera access and opens no picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 123);
                    } else {
                        PhotoUntil.getPhotos(getActivity(), 1);
                    }
                } else {
                    PhotoUntil.getPhotos(getActivity(), 1);
                }
            }
        });
        userInfoSexLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap from sexList and shown over the userinfo
                // layout.
                final DSelectorPopup dSelectorPopup = new DSelectorPopup(getActivity(), sexList);
                dSelectorPopup.setButton_background(getResources().getDrawable(R.drawable.button_login))
                        .build();
                dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
                    @Override
                    public void onSelectorClick(int position, String value) {
                        userInfoSex.setText(value);
                        // After a pick, sex holds the code the extras use ("1" for 男, "2" for 女),
                        // and getSex() returns that code.
                        sex = "男".equals(value) ? "1" : "2";
                        dSelectorPopup.dismissPopup();
                    }
                });
                dSelectorPopup.popOutShadow(userinfo);
            }
        });
        userinfolBirLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on every tap, so it always opens at today's date rather
                // than at the last pick.
                initTimePicker();
                timePickerView.show();
            }
        });
        userInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends only what the getters return at this moment; the typed name is read
                // from the EditText then, not as it changes.
                persenter.editUserInfo();
            }
        });

    }

    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12, 31);

        // A picked date updates both the label and bir with getTimes' yyyy-MM-dd text, e.g.
        // 1990-05-07.
        timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                userinfolBir.setText(getTimes(date));
                bir = getTimes(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    private String getTimes(Date date) {
        // A new formatter is made on each call; MM is the month and dd the day of the month, both
        // zero-padded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 1 that ended with RESULT_OK are handled, so a
        // cancelled pick changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the first selected path is used. The preview is set before the upload; if the
            // upload fails, the user is told and the preview goes back to the current picture.
            List<String> pathList = Matisse.obtainPathResult(data);
            Glide.with(getActivity()).load(pathList.get(0)).into(userInfoImg);
            //压缩图片
            File file = BitmapUtil.compressImage(pathList.get(0), "touxiang.png");
            ApiServer apiServer = ApiRetrofit.getInstance().getApiServer();
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key is re-read here so the upload uses the currently stored login key; this also
            // refreshes the key field.
            key = (String) SharePreferenceUtil.get(getActivity(), "key", "");
            Call<ResponseBody> call = apiServer.upDataImg(key, requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-successful HTTP reply has no body, so body() is null and this line
                        // throws inside the try. Like an unparsable reply, that ends in
                        // uploadFailed.
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // imgUrl changes only when the reply's code is 200. Until then, or on any
                        // other code or a parse error, getImg() still returns the URL it had.
                        if (200 == code) {
                            ImgBean imgBean = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create().fromJson(json, ImgBean.class);
                            // The new URL comes from the reply's datas.pic, and the return skips
                            // uploadFailed so the new preview stays.
                            imgUrl = imgBean.getDatas().getPic();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadFailed();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network or transport error brings no reply at all; it is logged and then
                    // handled the same way as a rejected upload.
                    Log.e("zhu", "上传图片返回结果" + t.toString());
                    uploadFailed();
                }
            });

        }

    }


    private void uploadFailed() {
        // The toast and the preview need the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("图片上传失败");
                // imgUrl still holds the last good URL here, so reloading it puts back the avatar
                // that was shown before the pick.
                Glide.with(getActivity()).load(imgUrl).into(userInfoImg);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    public String getKey() {
        // Reads the key fresh from preferences and keeps a copy in the key field; the result is
        // the empty default when nothing is stored.
        return key = (String) SharePreferenceUtil.get(getActivity(), "key", "");
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public String getName() {
        // The name is read from the EditText at call time and stored, so edits typed after init
        // are included.
        return name = userInfoName.getText().toString();
    }

    @Override
    public String getBir() {
        // bir is the extra's value until a date is picked, and the picker's yyyy-MM-dd text after
        // that.
        return bir;
    }

    @Override
    public void result(String message) {
        // The screen closes after every result, whatever the message says.
        toast(message);
        getActivity().finish();
    }
}
