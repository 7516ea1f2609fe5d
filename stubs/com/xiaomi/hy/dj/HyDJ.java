// Stand-in for the game-platform SDK (not served by any registry): it starts when given an app id and key, and logs the rest.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        Log.i(TAG, "init " + app.getPackageName() + " appId=" + appId);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("app id and app key are required");
        } else {
            callback.onInitCompleted();
        }
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity);
    }

    public void onTerminate(Application app) {
        Log.i(TAG, "onTerminate " + app.getPackageName());
    }
}
