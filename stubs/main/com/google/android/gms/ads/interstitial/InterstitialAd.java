// Stands in for Google Mobile Ads' InterstitialAd: every load succeeds; show() counts the showing in
// shownCount, and the ad (which has no user to wait for here) closes again at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public static int shownCount;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
