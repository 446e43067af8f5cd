// Stands in for Google Mobile Ads' RewardedAd: a load succeeds while the device is online, else fails; a shown ad stays open (in showing)
// until a test calls finish(earned), which reports the reward (only if earned) and then the dismissal.
// A test may set showFails: the next show then reports a failure to show instead.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static RewardedAd showing;
    public static boolean showFails;

    private FullScreenContentCallback callback;
    private OnUserEarnedRewardListener rewardListener;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Answers before load returns; the library's load calls back asynchronously.
        if (network == null || !network.isConnected()) loadCallback.onAdFailedToLoad(new LoadAdError("No network"));
        else loadCallback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (showFails) {
            showFails = false;
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        rewardListener = listener;
        showing = this;
        callback.onAdShowedFullScreenContent();
    }

    // Test hook: the player closes the ad on screen, having watched it to the end (earned) or not.
    public static void finish(boolean earned) {
        RewardedAd ad = showing;
        showing = null;
        if (earned) ad.rewardListener.onUserEarnedReward(new RewardItem() {});
        ad.callback.onAdDismissedFullScreenContent();
    }
}
