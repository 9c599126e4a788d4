/*
 * Declares the Retrofit endpoints behind the models: each method POSTs to a path relative to the
 * client's base URL and returns a Flowable typed as a BaseObjectBean around its payload, and the
 * request is sent only when that Flowable is subscribed. getVersion and the three home calls send
 * form-encoded fields, and each of them carries sign and timestamp. addFeedback instead sends a
 * multipart body, where each RequestBody becomes a named part (the descs argument goes out as
 * desc) and each MultipartBody.Part in images is added as it stands, so each image part carries
 * its own name and headers.
 */
package com.dalderen.watermarkcamera.net;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.Problem;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.SystemConfig;
import com.dalderen.watermarkcamera.bean.VersionVO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService
{
    @FormUrlEncoded
    @POST("api/v1.version/index")
    Flowable<BaseObjectBean<VersionVO>> getVersion(@Field("uid") String uid,
                                                   @Field("phone_model") String phone_model,
                                                   @Field("device") String device,
                                                   @Field("code") String code,
                                                   @Field("channel") String channel,
                                                   @Field("sign") String sign,
                                                   @Field("timestamp") String timestamp);

    /**
     * 提交意见反馈
     */
    @Multipart
    @POST("api/v1.user/add_feedback")
    Flowable<BaseObjectBean<Boolean>> addFeedback(@Part("uid") RequestBody uid,
                                                  @Part("desc") RequestBody descs,
                                                  @Part("phone") RequestBody phone,
                                                  @Part("sign") RequestBody sign,
                                                  @Part("timestamp") RequestBody timestamp,
                                                  @Part List<MultipartBody.Part> images);

    //home
    @FormUrlEncoded
    @POST("api/v1.home/systemConfig")
    Flowable<BaseObjectBean<SystemConfig>> getSystemConfig(@Field("sign") String sign,
                                                           @Field("timestamp") String timestamp);

    /**
     * Same two-field form as getSystemConfig, under the same home path prefix.
     */
    @FormUrlEncoded
    @POST("api/v1.home/questionlist")
    Flowable<BaseObjectBean<Problem>> getProblems(@Field("sign") String sign,
                                                  @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("api/v1.home/sharefriends")
    Flowable<BaseObjectBean<ShareVO>> getShareUrl(@Field("sign") String sign,
                                                  @Field("timestamp") String timestamp);
}
