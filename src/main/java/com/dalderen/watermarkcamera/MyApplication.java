package com.dalderen.watermarkcamera;

import android.app.Application;
import android.content.Context;

import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.utils.FileUtils;
import com.dalderen.watermarkcamera.utils.SharedPreferenceKey;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.utils.TimeAndAddressLibraryUtil;

import org.litepal.LitePal;

/**
 * Start-up of the app: preferences and the database are ready before the first activity, the
 * built-in watermark templates are stored once per template version, and the helpers that take no
 * Context get the application's.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtils.getInstance(this, SharedPreferencesUtils.SHARED_NAME);
        FileUtils.init(this);
        LitePal.initialize(this);
        saveTemplates();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Stores the templates of the three classifies with their configs as their association, when
     * the stored template version is older than the built-in one.
     */
    private void saveTemplates() {
        int version = (int) SharedPreferencesUtils.getData(SharedPreferenceKey.TIME_ADDRESS_VERSION, 0);
        if (version >= TimeAndAddressLibraryUtil.VERSION_NUMBER) {
            return;
        }
        for (int classifyId = 0; classifyId < 3; classifyId++) {
            for (TimeAndAddressTemplateEntity entity : TimeAndAddressLibraryUtil.templateLists(classifyId)) {
                for (TextViewConfig config : entity.getConfigLists()) {
                    config.save();
                }
                entity.save();
            }
        }
        SharedPreferencesUtils.putData(SharedPreferenceKey.TIME_ADDRESS_VERSION, TimeAndAddressLibraryUtil.VERSION_NUMBER);
    }
}
