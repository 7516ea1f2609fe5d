/*
 * Initializes the HyDJ SDK when the process starts. Only after HyDJ reports success does it
 * initialize the ad mediation SDK, using the same app id and the app name from resources. A failed
 * HyDJ init is logged and leaves the ad SDK uninitialized. On terminate it notifies HyDJ.
 */
package com.android.annotation;

import android.app.Application;
import android.util.Log;

import com.xiaomi.R;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class AdApplication extends Application {

    private static String TAG = "MimoInfo-Application";

    @Override
    public void onCreate() {
        super.onCreate();

        initSingleSDK();
    }

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_TOKEN = "fake_app_token";


    private void initSingleSDK(){
        Log.e(TAG, " init single sdk .");
        HyDJ.init(this, APP_ID, APP_KEY, new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.e(TAG, " init completed.");

                // Running this inside the success callback guarantees the ad SDK starts after
                // HyDJ, and not at all if HyDJ fails.
                initADSDK();
            }

            @Override
            public void onInitFail(String msg) {
                Log.e(TAG, " init fail. " + msg);
            }
        });
    }

    private void initADSDK(){
        Log.e(TAG, " init  xiaomi ad  11 ");

        MiMoNewSdk.init(this, APP_ID,
                getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build());
        Log.e(TAG, " init  xiaomi ad  22 ");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }

}
