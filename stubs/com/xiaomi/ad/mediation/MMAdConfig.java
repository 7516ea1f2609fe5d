// Stand-in for the ad SDK's request settings (the SDK is not served by any registry).
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public Orientation videoOrientation;
    public Activity insertActivity;

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }
}
