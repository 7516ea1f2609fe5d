/*
 * Loads and then immediately shows a full-screen interstitial ad through the mediation SDK,
 * keeping the loader and the latest loaded ad in static fields. init builds the loader bound to
 * AppActivity.instance and at once requests an ad. showCP loads with a portrait configuration, and
 * its callback stores the ad, attaches an interaction listener and shows it. AppActivity.instance
 * must be set before init or showCP runs, because both the loader and the config take it.
 */
package com.android.ad;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;

import com.android.annotation.AppActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class XiaoMi {
    /**
     * Null until initSDK runs; showCP treats null as the sign that it must initialize first.
     */
    private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Holds the ad from the latest successful load until it is shown; onAdShown resets it to null.
     */
    private static MutableLiveData<MMFullScreenInterstitialAd> mAd;
    /**
     * Set only when the load callback delivers a null ad; nothing in this class reads it back.
     */
    private static MutableLiveData<MMAdError> mAdError;
    private static String TAG = "MimoInfo";
    private static String POSITION_ID = "YOUR_POSITION_ID";

    /**
     * The passed context is ignored; the loader always binds to AppActivity.instance.
     */
    public static void init(Context activity) {
        initSDK();
    }

    private static void  initSDK() {
        Log.e(TAG, " init  xiaomi ad  1 ");
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AppActivity.instance, POSITION_ID);
        mVerFullScreenInterstitialAd.onCreate();
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        // Requests an ad right away, so initialization alone puts an ad on screen once loading
        // succeeds.
        showCP(AppActivity.instance);
        Log.e(TAG, " init  xiaomi ad 2 ");
    }

    public static void showCP(Context activity) {
        Log.e(TAG, " show  xiaomi cp ad  1 " + mVerFullScreenInterstitialAd);

        // On the first call initSDK creates the loader and calls showCP again with a non-null
        // loader, so this call still results in exactly one load.
        if(mVerFullScreenInterstitialAd == null) {
            initSDK();
            return;
        }

        // Asks for 1080x1920 portrait images and vertical video, with deeplinks allowed.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.setInsertActivity(AppActivity.instance);
        mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        mVerFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // Load failures are only logged; there is no retry, and the next attempt waits for
                // another showCP call.
                Log.e(TAG, "error");
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.e(TAG, "load");
                // A null ad is recorded as error -1 instead of being shown.
                if (mmFullScreenInterstitialAd == null) {
                    mAdError.setValue(new MMAdError(-1));
                } else {
                    mAd.setValue(mmFullScreenInterstitialAd);
                    // Reads the ad back from mAd right after storing it; every event below only
                    // logs, except onAdShown.
                    mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                            Log.e(TAG, "ad_show_error");
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG, "ad_show");
                            // Drops the reference once the ad is displayed, so a shown ad is not
                            // kept.
                            mAd.setValue(null);
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG, "ad_click");
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG, "ad_video_complete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG, "ad_close");
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.e(TAG, "ad_skip");
                        }
                    });
                    // Shows as soon as loading finishes, so each successful showCP call displays
                    // an ad.
                    mAd.getValue().showAd(AppActivity.instance);
                }
            }
        });
        Log.e(TAG, " show  xiaomi cp ad  2 ");

    }

}
