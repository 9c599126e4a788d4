package com.dalderen.watermarkcamera.contract;

import com.dalderen.watermarkcamera.base.BaseObjectBean;
import com.dalderen.watermarkcamera.base.BaseView;
import com.dalderen.watermarkcamera.bean.ShareVO;
import com.dalderen.watermarkcamera.bean.VersionVO;

import io.reactivex.Flowable;

/**
 * The two requests report separately. getVersion goes to onSuccess or onError, and getShare goes
 * to onShareSuccess or onShareError.
 */
public interface SettingContract {
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<VersionVO> bean);

        void onShareSuccess(BaseObjectBean<ShareVO> bean);

        void onError(Throwable throwable);

        void onShareError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        /**
         * This list takes V_PLATFORM where MainContract.getVersion takes T_ACT, so the two
         * signatures are not interchangeable.
         */
        Flowable<BaseObjectBean<VersionVO>> getVersion(String V_NAME, String V_CODE,
                                                       String V_PLATFORM, String P_CHANNELS,
                                                       String DEVICENUMBER, String V_SYSTEM,
                                                       String V_MODEL);

        Flowable<BaseObjectBean<ShareVO>> getShare(String kindName, String keyCode);
    }

    interface Presenter {
        void getVersion(String V_NAME, String V_CODE,
                        String V_PLATFORM, String P_CHANNELS,
                        String DEVICENUMBER, String V_SYSTEM,
                        String V_MODEL);

        void getShare(String kindName, String keyCode);
    }
}
