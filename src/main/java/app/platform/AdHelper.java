/*
 * Loads AdMob interstitial and rewarded ads into fields, shows them on the Android UI thread, and
 * hands rewarded results back to the libGDX thread through postResult. init must run first because
 * every load and show uses the activity and bridge it stores. Each show method prefers a non-null
 * "high" slot, then falls back to the "low" slot that the load methods fill. A show clears its low
 * slot. Dismissal (and, for rewarded ads, a failure to show) requests a replacement.
 * pendingRewardCallback carries the game's listener from showRewardedVideo to whichever ad
 * callback fires first, so each listener gets exactly one result.
 */
package app.platform;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

public class AdHelper {

    /**
     * Supplies the remote config value read by showInterstitial and receives the analytics events
     * logged on each show.
     */
    public AdService bridge;
    public Activity activity;

    /**
     * The high slots are checked before the low ones in both show methods and in
     * isRewardedVideoReady.
     */
    public InterstitialAd highInterstitial;
    public InterstitialAd lowInterstitial;
    public RewardedAd lowRewarded;
    public RewardedAd highRewarded;
    /**
     * Set to true when a rewarded ad loads and to false when a load fails.
     */
    public boolean lowRewardedReady;
    public FrameLayout container;


    /**
     * Set by each loadInterstitial call; showInterstitial only starts a load of its own while this
     * is still false.
     */
    public boolean interstitialRequested = false;
    /**
     * True while a rewarded request is outstanding. A failed load clears it, which lets
     * isRewardedVideoReady and showRewardedVideo start another request.
     */
    public boolean rewardedRequested = false;

    /**
     * Counts consecutive failed rewarded loads to set the retry delay; a successful load resets it
     * to 0.
     */
    public int rewardRetries = 0;
    /**
     * Wall-clock time of the last rewarded request, used for the 60-second gate in
     * isRewardedVideoReady.
     */
    public long lastRewardedRequestMillis = 0;


    /**
     * Stamped both when an interstitial is shown and when a load starts, so the spacing in
     * showInterstitial counts from whichever happened last.
     */
    public long lastFullscreenShownMillis;

    /**
     * Listener awaiting a reward result; whoever delivers the result also nulls it so a second
     * delivery cannot happen.
     */
    public AdService.AdResultListener pendingRewardCallback = null;

    /**
     * MobileAds.initialize gets an empty completion listener, so the first loads are posted right
     * away without waiting for initialization to finish.
     */
    public void init(Activity activity, AdService bridge, FrameLayout container){
        this.activity = activity;
        this.bridge = bridge;
        this.container =container;

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

         activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Catches exceptions thrown synchronously by the load calls so they do not crash
                // the UI thread; if loadInterstitial throws, the rewarded load is skipped.
                try {

                    loadInterstitial();
                    loadRewardedVideo();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadInterstitial(){
        Log.d("ZenAds", "fullscreen low init");
        interstitialRequested = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Because this also resets the show timer, no interstitial is shown for the configured
        // interval after any load request, including the reload that follows a dismissal.
        lastFullscreenShownMillis = System.currentTimeMillis();
        InterstitialAd.load(activity,"ca-app-pub-0000000000000000/0000000001", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("ZenAds", "fullscreen low loaded");
                        lowInterstitial = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                // Requests the next ad so a later showInterstitial has one ready.
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                lowInterstitial = null;
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowInterstitial = null;
                        // Retries at once, with no delay or limit on attempts.
                        loadInterstitial();
                    }
                });
    }

    public void loadRewardedVideo(){
        Log.d("ZenAds", "video low init");
        rewardedRequested = true;
        lastRewardedRequestMillis = System.currentTimeMillis();

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity,"ca-app-pub-0000000000000000/0000000002", adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Called when an ad is successfully loaded.
                        Log.d("ZenAds", "video low load");
                        // A successful load ends the backoff sequence.
                        rewardRetries = 0;
                        lowRewardedReady = true;
                        lowRewarded = rewardedAd;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                // Reaching dismissal with the listener still set means no reward
                                // was earned, because the reward listener would already have
                                // delivered true and cleared it.
                                if(pendingRewardCallback!=null){
                                    postResult(pendingRewardCallback, false);
                                    pendingRewardCallback = null;
                                }
                                loadRewardedVideo();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                if(pendingRewardCallback!=null){
                                    postResult(pendingRewardCallback, false);
                                    pendingRewardCallback = null;
                                }
                                loadRewardedVideo();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // The slot stays null until the reload after dismissal or failure
                                // delivers a new ad.
                                lowRewarded = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowRewarded = null;
                        lowRewardedReady = false;
                        // Clearing this lets a readiness check or show request start a load before
                        // the timer's retry fires.
                        rewardedRequested = false;
                        // The retry delay is rewardRetries*10 seconds. Failures 1 to 3 wait 10, 20
                        // and 30 s. The fourth raises the counter to 4, which is clamped to 10, so
                        // it and every later failure wait 100 s.
                        if(++rewardRetries > 3) {
                            rewardRetries = 10;
                        }
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                // Moves back onto the Android UI thread before loading, where the
                                // other load calls also run.
                                activity.runOnUiThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        loadRewardedVideo();
                                        Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after "+ (rewardRetries*5));
                                    }
                                });
                            }
                        }, rewardRetries*10);
                    }
                }
        );

    }


    /**
     * Returns true at once if a high rewarded ad exists; otherwise the result is whether the low
     * slot holds an ad. With no request outstanding and more than 60 s since the last one, it also
     * posts a new load, which is asynchronous. Example: a load fails at t=0; a check at t=70 s
     * starts a request but still returns false.
     */
    public boolean isRewardedVideoReady() {
        if(highRewarded != null){
            return true;
        } else if(!(rewardedRequested)
                && System.currentTimeMillis() - lastRewardedRequestMillis > 60000) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            });
        }
        return lowRewarded != null;
    }

    public void showInterstitial(){
        // The interval comes from the bridge key "fullscreenTime" in milliseconds, defaulting to
        // 100000, and is read on the calling thread before posting.
        long timeLimit = (long)bridge.getDouble("fullscreenTime", 100000);
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Example: with the default limit and a last stamp at t=0, a call at 90 s does
                // nothing, including the load fallback, while a call at 101 s shows an ad.
                if(System.currentTimeMillis() - lastFullscreenShownMillis > timeLimit ) {
                    if(highInterstitial != null){
                        highInterstitial.show(activity);
                        lastFullscreenShownMillis = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow high");

                        bridge.logEvent("fullscreenshow_high");
                    } else if(lowInterstitial != null){
                        lowInterstitial.show(activity);
                        lastFullscreenShownMillis = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow low");
                        bridge.logEvent("fullscreenshow");
                    } else {
                        if(!interstitialRequested) loadInterstitial();
                        Log.d("ZenAds", "The interstitial ad wasn't ready yet.");

                    }
                }
            }
        });
    }

    /**
     * Stores the callback and shows the best available ad. The result arrives as true from the
     * reward listener, or as false from the dismissal or show-failure callbacks installed in
     * loadRewardedVideo. With no ad loaded, false is posted immediately.
     */
    public void showRewardedVideo(AdService.AdResultListener callback){
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {

                if(highRewarded != null) {
                    Log.d("ZenAds", "video high show");
                    // Must be set before show so the ad's callbacks find it.
                    pendingRewardCallback = callback;
                    highRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if(pendingRewardCallback!=null){
                                postResult(pendingRewardCallback, true);
                                pendingRewardCallback = null;
                            }
                        }
                    });
                } else if(lowRewarded != null) {
                    Log.d("ZenAds", "video low show");
                    pendingRewardCallback = callback;
                    lowRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if(pendingRewardCallback!=null){
                                postResult(pendingRewardCallback, true);
                                pendingRewardCallback = null;
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "video not ready");
                    if(!rewardedRequested) loadRewardedVideo();
                    // Accepts a null callback here, unlike the show branches, which store it as
                    // is.
                    if(callback!=null) postResult(callback, false);

                    // Drops any listener left over from an earlier show so it can no longer
                    // receive a result.
                    pendingRewardCallback = null;
                }
            }
        });
    }

    // the listeners change scene2d state and prefs: run them on the GL thread
    public void postResult(AdService.AdResultListener callback, boolean success){
        // Every caller checks for null first; a null callback would only throw later, inside the
        // posted runnable.
        Gdx.app.postRunnable(() -> callback.onResult(success));
    }
}
