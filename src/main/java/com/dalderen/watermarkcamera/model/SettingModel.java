/*
 * Backs two requests, version information and share data, each by delegating to one API call and
 * returning its Flowable unchanged.
 */
package com.dalderen.watermarkcamera.model;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.VersionVO;
import com.dalderen.watermarkcamera.contract.SettingContract;
import com.dalderen.watermarkcamera.net.RetrofitClient;

import io.reactivex.Flowable;

public class SettingModel implements SettingContract.Model {
    @Override
    public Flowable<BaseObjectBean<VersionVO>> getVersion(String uid, String phone_model, String device, String code, String channel, String sign, String timestamp) {
        return RetrofitClient.getInstance().getApi()
                .getVersion(uid,phone_model,device,code,channel,sign,timestamp);
    }

    @Override
    public Flowable<BaseObjectBean<ShareVO>> getShare(String sign, String timestamp) {
        // Named getShare here but maps to the API's getShareUrl, which posts to
        // api/v1.home/sharefriends.
        return RetrofitClient.getInstance().getApi().getShareUrl(sign,timestamp);
    }
}
