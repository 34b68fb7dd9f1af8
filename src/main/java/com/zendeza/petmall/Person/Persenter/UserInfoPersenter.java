/*
 * Saves profile edits. editUserInfo sends the key together with the name, img, sex and bir values
 * from the view to UserInfoModel. Any server answer is reported as a string through view.result,
 * and a transport error is reported through view.httpFail.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.MVP.Observer;
import com.zendeza.petmall.Person.Model.UserInfoModel;
import com.zendeza.petmall.Person.View.UserInfoView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPersenter extends BasePersenter<UserInfoView> {
    UserInfoView view;
    UserInfoModel model;

    public UserInfoPersenter(UserInfoView view) {
        this.view = view;
        model = new UserInfoModel();
    }

    public void editUserInfo() {
        // Every field is read from the view at call time and sent in one request, whether or not
        // it has changed.
        model.editUserInfo(view.getKey(), view.getName(), view.getImg(), view.getSex(), view.getBir(), new Observer<String>() {
            @Override
            public void OnSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (200 == jsonObject.getInt("code")) {
                        // Success and server-side errors both go through result, so the view shows
                        // whichever text arrives; on success that text is a fixed message.
                        view.result("保存成功");
                    } else {
                        // A non-200 body must hold datas.error as a string; otherwise the
                        // JSONException is printed and no result reaches the view.
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String error = datas.getString("error");
                        view.result(error);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                // Only throwable.message is passed on, so the view receives text rather than the
                // throwable itself.
                view.httpFail(throwable.message);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
