/*
 * Submits feedback by forwarding the five request bodies and the list of image parts to the API's
 * addFeedback call, returning its Flowable of a Boolean result without subscribing to it or
 * transforming it.
 */
package com.dalderen.watermarkcamera.model;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.contract.OpinionContract;
import com.dalderen.watermarkcamera.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OpinionModel implements OpinionContract.Model {
    @Override
    public Flowable<BaseObjectBean<Boolean>> addFeedback(RequestBody uid, RequestBody descs, RequestBody phone, RequestBody sign, RequestBody timestamp, List<MultipartBody.Part> images) {
        return RetrofitClient.getInstance().getApi().addFeedback(uid,descs,phone,sign,timestamp,images);
    }
}
