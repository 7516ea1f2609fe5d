/*
 * Wraps the analytics SDK: init starts it with the app key and channel read through
 * AppActivity.getData, and onResume and onPause forward an activity's session start and end from
 * its matching lifecycle callbacks.
 */
package com.android.tongji;

import android.content.Context;

import com.android.annotation.AppActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMeng {
    public static void init(Context context) {
        // A key missing from the meta-data comes back as an empty string, not null (see AppTest);
        // the push secret is passed as null.
        UMConfigure.init(context, AppActivity.getData("UMENG_APPKEY"), AppActivity.getData("UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
