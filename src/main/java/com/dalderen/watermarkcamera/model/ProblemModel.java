/*
 * Loads the problem list by passing sign and timestamp to the API's getProblems call and returning
 * that Flowable untouched.
 */
package com.dalderen.watermarkcamera.model;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.bean.Problem;
import com.dalderen.watermarkcamera.contract.ProblemContract;
import com.dalderen.watermarkcamera.net.RetrofitClient;

import io.reactivex.Flowable;

public class ProblemModel implements ProblemContract.Model {
    @Override
    public Flowable<BaseObjectBean<Problem>> getProblems(String sign, String timestamp) {
        return RetrofitClient.getInstance().getApi().getProblems(sign,timestamp);
    }
}
