// Stand-in for the ad SDK's entry point (the SDK is not served by any registry): it records and logs the app it is started for.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

public class MiMoNewSdk {
    private static String appId;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config) {
        MiMoNewSdk.appId = appId;
        Log.i("MiMoNewSdk", "init appId=" + appId + " appName=" + appName + " debug=" + config.debug);
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
