/*
 * Decides whether and how often interstitial ads are shown, using static state shared by all
 * callers. The constructor records the install time, parses startDate into startTimeMillis, and
 * then starts the ad SDK only if SS reports that more than windowMillis has passed since that
 * date. ShowCP applies three gates in order before posting a showCP call to the UI thread: the
 * time window, a count of calls to skip, and a 75-second minimum gap. CPA and CBA both send the
 * task to the background on the UI thread.
 */
package com.android.annotation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.android.ad.XiaoMi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDA {
    public static String startDate = "20200811";
    /**
     * 19 * 3600 * 1000 = 68,400,000 ms (19 hours), computed in int arithmetic and within int
     * range.
     */
    public static long windowMillis = 19 * 3600 * 1000;
    /**
     * 8 hours = 28,800,000 ms; no method in this class reads it.
     */
    public static long initialDelayMillis = 8 * 3600 * 1000;
    /**
     * Stays 0 until the constructor parses startDate; with 0, SS measures from the epoch and
     * returns true.
     */
    public static long startTimeMillis = 0;
    public static long installTime = 0;
    // 全局广告计数器
    public static int ad_counter = 1;
    // 全局封禁计数器
    public static int ban_count = 1;
    // 全局广告间隔计数器（毫秒）
    public static long last_ad_time = 0;

    public SDA() {
        Log.e("error", " start 1 ");

        // get first install time（unix millis）
        installTime = new TDA().getInstallTime(AppActivity.instance);


        Log.e("error", " start 2 ");
        // date parser
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            startTimeMillis = format.parse(startDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("error", " start 3 ");

        maybeInitAds();

        Log.e("error", " start 4 ");
    }

    public static boolean SS() {
        long nowTime = System.currentTimeMillis();
        // With the start at local midnight and a 19-hour window, this turns true after 19:00 local
        // time on startDate.
        return (nowTime - startTimeMillis > windowMillis);
    }

    /**
     * Returns the package's first install time in epoch millis, or 0 if the lookup throws.
     */
    public long ts(Context context) {
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public void maybeInitAds() {
        if (SS()) {
            // init ads
            XiaoMi.init(AppActivity.instance);
        }
    }
    
    static public void ShowCP() {
        if(!SS()) {
            Log.e("info", "ShowCP:later");
            return;
        }
        // ban_count starts at 1, so the first call that passes the time gate only decrements it to
        // 0 and returns. It is not reset in this class.
        if(ban_count > 0) {
            ban_count -= 1;
            Log.e("info", "ban left:" + ban_count);
            return;
        }
        long cur_time = new Date().getTime();
        // Requires at least 75,000 ms (75 s) between shows; last_ad_time starts at 0, so the first
        // passing call is never throttled.
        if(cur_time - last_ad_time < 75000) {
            Log.e("info", "ShowCP: too more ");
            return;
        }
        // Recorded before any load happens, so a failed load still uses up the 75-second slot.
        last_ad_time = cur_time;
        // Starting from 1, successive shows give 2, 3, 1, 2, ...; all three branches below make
        // the same showCP call.
        ad_counter++;
        if(ad_counter > 3) {
            ad_counter = 1;
        }
        Log.e("info", "ShowCP:" + ad_counter);
        // The gates above update state on the calling thread; only the showCP call is posted to
        // the UI thread.
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ad_counter == 1) {
                    XiaoMi.showCP(AppActivity.instance);
                } else if(ad_counter == 2) {
                    XiaoMi.showCP(AppActivity.instance);

                } else if(ad_counter == 3) {
                    XiaoMi.showCP(AppActivity.instance);
                }
            }
        });
    }

    static public void CPA() {
        Log.e("error", " CPA");
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("step", "callPauseAd step 0");
                    // true lets the task move to the background even when this is not its root
                    // activity; the activity is kept, not finished.
                    AppActivity.instance.moveTaskToBack(true);
                    Log.e("step", "callPauseAd step 1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static public void CBA() {
        Log.e("error", " CBA");
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("step", "callPauseAd step 0");
                    AppActivity.instance.moveTaskToBack(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the given message under a fixed tag.
     */
    static public void Print(String m) {
        Log.e(" cocos2dx message : ", m);
    }
}
