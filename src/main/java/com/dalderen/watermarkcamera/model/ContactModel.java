/*
 * Fetches the system configuration by forwarding sign and timestamp to the API's getSystemConfig
 * call and returning its Flowable unchanged, with no threading or error handling applied here.
 */
package com.dalderen.watermarkcamera.model;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.SystemConfig;
import com.dalderen.watermarkcamera.contract.ContactContract;
import com.dalderen.watermarkcamera.net.RetrofitClient;

import io.reactivex.Flowable;

public class ContactModel implements ContactContract.Model {
    @Override
    public Flowable<BaseObjectBean<SystemConfig>> getSystemConfig(String sign, String timestamp) {
        return RetrofitClient.getInstance().getApi().getSystemConfig(sign,timestamp);
    }
}
