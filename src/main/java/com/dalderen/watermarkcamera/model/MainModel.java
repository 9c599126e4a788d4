/*
 * Requests version information by passing all seven string arguments, in the same order, straight
 * to the API's getVersion call, and hands back the returned Flowable as is.
 */
package com.dalderen.watermarkcamera.model;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.MainContract;
import com.dalderen.watermarkcamera.net.RetrofitClient;

import io.reactivex.Flowable;

public class MainModel implements MainContract.Model {
    @Override
    public Flowable<BaseObjectBean<VersionVO>> getVersion(String uid, String phone_model, String device, String code, String channel, String sign, String timestamp) {
        return RetrofitClient.getInstance().getApi()
                .getVersion(uid,phone_model,device,code,channel,sign,timestamp);
    }
}
