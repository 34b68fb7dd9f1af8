/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, reached through
 * ApiRetrofit.getInstance().getApiServer(). Every path is relative and is resolved against the
 * Retrofit base URL. The backend chooses its handler from the act and op query parameters written
 * into each path, and any @QueryMap entries are appended after them. Most methods return an
 * Observable<String> carrying the raw response body, which callers parse themselves, as
 * LoginPersenter does with JSONObject. The three upload methods return a Call<ResponseBody>
 * instead.
 */
package com.zendeza.petmall.MVP;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiServer {
    /**
     * 调用登陆短信接口
     *
     * @return
     */
    @GET("mobile//?act=connect_wx&op=getSmsCaptcha")
    Observable<String> phoneAuth(@QueryMap Map<String, String> params);

    /**
     * 手机号登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=connect_wx&op=checkSmsCaptcha")
    Observable<String> phoneLogin(@FieldMap Map<String, String> params);

    /**
     * 首页数据
     */
    @GET("mobile//?act=index")
    Observable<String> homeData();

    /**
     * 广告接口
     */
    @GET("mobile/?act=goods&op=recomGoods")
    Observable<String> RecoData(@QueryMap Map<String, String> params);

    /**
     * 获取分类列表
     */
    @GET("mobile//?act=goods_class")
    Observable<String> classifyData();

    /**
     * 左侧分类
     */
    @GET("mobile//?act=goods_class&op=get_child_all")
    Observable<String> classifyLeftData(@QueryMap Map<String, String> params);

    /**
     * 右侧分类
     */
    @GET("mobile//?act=goods&op=goods_list")
    Observable<String> classifyRightData(@QueryMap Map<String, String> params);

    /**
     * 品牌接口
     */
    @GET("mobile//?act=brand&op=recommend_list")
    Observable<String> pinPaiData();

    /**
     * 加入购物车
     */

    @FormUrlEncoded
    @POST("mobile//?act=member_cart&op=cart_add")
    Observable<String> addShopCar(@FieldMap Map<String, String> params);

    /**
     * 购物车数据
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_cart&op=cart_list")
    Observable<String> shopCarData(@FieldMap Map<String, String> params);

    /**
     * 购物车删除商品
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_cart&op=cart_del")
    Observable<String> shopCarDeleteGoods(@FieldMap Map<String, String> params);

    /**
     * 获取购物车商品数量
     */
    @GET("mobile//?act=member_cart&op=cart_count")
    Observable<String> shopCarGoodsNum(@QueryMap Map<String, String> params);

    /**
     * 修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_cart&op=cart_edit_quantity")
    Observable<String> shopCarGoodsNumChange(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     *
     * @param params
     * @return
     */
    @POST
    Observable<String> bind(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 预充值兑换码
     *
     * @param params
     * @return
     */
    @GET("mobile//?act=recharg&op=getMemberVipSn")
    Observable<String> getMemberCode(@QueryMap Map<String, String> params);

    /**
     * 会员积分
     */
    @GET("mobile//?act=power&op=getPowerStartList")
    Observable<String> getPowerStartList(@QueryMap Map<String, String> params);

    /**
     * 可兑换的商品
     */
    @GET("mobile//?act=power&op=getPowerGoodsList")
    Observable<String> getPowerGoodsList(@QueryMap Map<String, String> params);

    /**
     * 获取能呼叫的助手
     *
     * @param params
     * @return
     */
    @GET("mobile//?act=power&op=getSimulatorMemberList")
    Observable<String> getSimulatorMemberList(@QueryMap Map<String, String> params);

    /**
     * 获取积分兑换代金券
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_voucher&op=voucher_freeex")
    Observable<String> getVoucher(@FieldMap Map<String, String> params);

    /**
     * 获取代金券
     *
     * @return
     */
    @GET("mobile//?act=voucher&op=getVoucherList")
    Observable<String> getVoucherState(@QueryMap Map<String, String> params);

    /**
     * 解绑微信
     *
     * @param params
     * @return
     */
    @GET("mobile//?act=member_index&op=getCancelMemberInfo")
    Observable<String> cacelMember(@QueryMap Map<String, String> params);

    /**
     * Sends its map as a form body to op=cancelMember of the same member_index handler that
     * cacelMember reads with a GET of op=getCancelMemberInfo. Unlike that call, the entries travel
     * in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_index&op=cancelMember")
    Observable<String> offMember(@FieldMap Map<String, String> params);

    /**
     * 个人中心接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_index")
    Observable<String> personData(@FieldMap Map<String, String> params);

    /**
     * 修改个人信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_index&op=member_edit")
    Observable<String> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * 读取代金券列表
     */
    @GET("mobile//?act=member_voucher&op=voucher_list")
    Observable<String> couponsList(@QueryMap Map<String, String> params);

    /**
     * 收藏接口
     */
    @GET("mobile//?act=member_favorites&op=favorites_list")
    Observable<String> collectGoods(@QueryMap Map<String, String> params);

    /**
     * 收藏删除接口
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_favorites&op=favorites_del")
    Observable<String> collectDel(@FieldMap Map<String, String> params);

    /**
     * 商品收藏接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_favorites&op=favorites_add")
    Observable<String> favoritesAdd(@FieldMap Map<String, String> params);

    /**
     * 商品取消收藏接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_favorites&op=favorites_del")
    Observable<String> favoritesDel(@FieldMap Map<String, String> params);

    /**
     * 浏览列表接口
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_goodsbrowse&op=browse_list")
    Observable<String> browseList(@FieldMap Map<String, String> params);


    /**
     * 浏览删除列表
     */
    @GET("mobile//?act=member_goodsbrowse&op=browse_clearall")
    Observable<String> browseClear(@QueryMap Map<String, String> params);


    /**
     * 购物车(购买)步骤1
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_buy&op=buy_step1")
    Observable<String> buyStepOne(@FieldMap Map<String, String> params);

    /**
     * 购物车(购买)步骤2
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_buy&op=buy_step2")
    Observable<String> buyStepTwo(@FieldMap Map<String, String> params);

    /**
     * 搜索关键字
     *
     * @return
     */

    @GET("mobile//?act=index&op=search_key_list")
    Observable<String> searchKey();

    /**
     * 搜索热词条
     *
     * @return
     */
    @GET("mobile//?act=index&op=search_hot_info")
    Observable<String> searchHotInfo();

    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_order&op=search_deliver")
    Observable<String> logiFind(@FieldMap Map<String, String> params);

    /**
     * 获取商品详情
     */
    @GET("mobile///?act=goods&op=goods_detail")
    Observable<String> getGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * 商品顶部详情数据
     */
    @GET("mobile//?act=goods&op=goods_body")
    Observable<String> goodsBody(@QueryMap Map<String, String> params);

    /**
     * 支付宝支付
     *
     * @param params
     * @return
     */
    @GET("mobile//?act=member_payment&op=alipay")
    Observable<String> payByAliPay(@QueryMap Map<String, String> params);

    /**
     * 微信支付定额
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_payment&op=wx_app_pay3")
    Observable<String> payByWx(@FieldMap Map<String, String> params);

    /**
     * 余额支付
     *
     * @param params
     * @return
     */

    @GET("mobile//?act=member_payment&op=wx_mini_pay")
    Observable<String> payByBanlace(@QueryMap Map<String, String> params);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_order&op=order_list")
    Observable<String> orderData(@FieldMap Map<String, String> params);

    /**
     *订单详情
     */
    @GET("mobile//?act=member_order&op=order_info")
    Observable<String> orderInfo(@QueryMap Map<String, String> params);
    /**
     * 订单取消
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_order&op=order_cancel")
    Observable<String> orderCacel(@FieldMap Map<String, String> params);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_order&op=order_receive")
    Observable<String> orderReceive(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     *
     * @param params
     * @return
     */
    @GET("mobile/?act=connect_wx&op=getWxScanLoginInfo")
    Observable<String> wxLogin(@QueryMap Map<String, String> params);

    /**
     * 获取商品推荐列表
     */
    @GET("mobile//?act=goods&op=getGoodsCommendList")
    Observable<String> getGoodsCommendList(@QueryMap Map<String, String> params);




    /****************  订单评价接口开始  ********************/
    /**
     * 评价列表
     */
    @GET("mobile//?act=member_evaluate&op=index")
    Observable<String> memverEva(@QueryMap Map<String, String> params);

    /**
     * 保存评价
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_evaluate&op=save")
    Observable<String> saveEva(@FieldMap Map<String, String> params);

    /**
     * 上传评价图片
     */
    @Multipart
    @POST("mobile//?act=sns_album&op=file_upload")
    Call<ResponseBody> upDataImgEva(@Query("key") String key, @Part("file\"; filename=\"test.png\"") RequestBody file);

    /**
     * 获取商品评价
     */
    @GET("mobile//?act=goods&op=goods_evaluate")
    Observable<String> getGoodsEva(@QueryMap Map<String, String> params);

    /****************  订单评价接口结束  ********************/

    /****************  退款退货接口开始  ********************/

    /**
     * 退款退货列表
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_refund&op=get_refund_list")
    Observable<String> refundData(@FieldMap Map<String, String> params);

    /**
     * 申请退款表单
     */
    @GET("mobile//?act=member_refund&op=refund_form")
    Observable<String> refundInfo(@QueryMap Map<String, String> params);

    /**
     * 提交退款信息
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_refund&op=refund_post")
    Observable<String> refundInfoUpData(@FieldMap Map<String, Object> params);

    /**
     * 上传退款图片
     */
    @Multipart
    @POST("mobile//?act=member_refund&op=upload_pic")
    Call<ResponseBody> upDataImg(@Query("key") String key, @Part("refund_pic\"; filename=\"test.png\"") RequestBody file);

    /**
     * 取消申请上传全部商品及金额
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_refund&op=refund_all_post")
    Observable<String> allRefund(@FieldMap Map<String, Object> params);

    /**
     * 获取预存款变更日志
     */

    @GET("mobile//?act=member_fund&op=predepositlog")
    Observable<String> tradReList(@QueryMap Map<String, String> params);

    /****************  退款退货接口结束  ********************/

    /****************  申请售后接口开始  ********************/
    /**
     * 申请售后服务
     */
    @GET("mobile//?act=member_return&op=get_return_list")
    Observable<String> returnDta(@QueryMap Map<String, String> params);

    /**
     * 申请售后商品信息
     */
    @GET("mobile//?act=member_return&op=get_return_info")
    Observable<String> returnInfo(@QueryMap Map<String, String> params);
    /****************  申请售后接口结束  ********************/

    /****************  填写物流面单接口开始  ********************/

    /**
     * 退货信息
     */
    @GET("mobile//?act=member_return&op=ship_form")
    Observable<String> shipForm(@QueryMap Map<String, String> params);

    /**
     * 填写退货物流信息
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_return&op=ship_post")
    Observable<String> shipPost(@FieldMap Map<String, String> params);

    /****************  填写物流面单接口结束  ********************/


/************************************** 收货地址**********************************************************************************************************************************/
    /**
     * 收货地址列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_address&op=address_list")
    Observable<String> addressData(@FieldMap Map<String, String> params);

    /**
     * 添加收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_address&op=address_add")
    Observable<String> addressAdd(@FieldMap Map<String, String> params);

    /**
     * 删除收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_address&op=address_del")
    Observable<String> addressDel(@FieldMap Map<String, String> params);

    /**
     * 收货地址详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_address&op=address_info")
    Observable<String> addressDetail(@FieldMap Map<String, String> params);

    /**
     * 更新收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mobile//?act=member_address&op=address_edit")
    Observable<String> addressEdit(@FieldMap Map<String, String> params);

    /**
     * Sends a caller-built list of parts to the same upload_pic operation as upDataImg. It has no
     * key query parameter, so no key is sent unless the caller adds one as a part. upDataImg and
     * upDataImgEva fix their part name with an embedded quote and filename, so the
     * Content-Disposition header reads name="refund_pic"; filename="test.png" (or name="file"),
     * and every upload is named test.png. Here each MultipartBody.Part carries its own name and
     * filename.
     */
    @Multipart
    @POST("mobile//?act=member_refund&op=upload_pic")
    Call<ResponseBody> myUpload(@Part List<MultipartBody.Part> list);
}
