// Stand-in for the ad SDK's full-screen interstitial loader (the SDK is not served by any registry):
// it fails with an error until the SDK is started, and otherwise hands over an ad for its position.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdFullScreenInterstitial {
    private static final int ERROR_NOT_INITIALIZED = -100;

    private final String positionId;

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (!MiMoNewSdk.isInitialized()) {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(ERROR_NOT_INITIALIZED));
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(positionId, config));
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
