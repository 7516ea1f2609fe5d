package com.android.annotation;

import android.content.Context;
import android.content.pm.PackageManager;

public class TDA {
    // first install time of this package (unix millis), 0 when it can't be read
    public long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
