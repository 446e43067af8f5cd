/*
 * Bridges the game's AdService calls to Android services: an ad view overlaid on the game view, a
 * helper for rewarded and interstitial ads, Firebase analytics and remote config, a Google
 * Analytics tracker and Google sign-in. setupView must run first, since it builds the container
 * the ad view is added to and then initialises each service in turn. Remote config values feed
 * back into behaviour: the ad visibility methods consult it before showing the banner, and
 * getString and getDouble fall back to the caller's default on any failure. Many calls swallow
 * exceptions, so a service that failed to start makes those calls do nothing.
 */
package app.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.maubinh.R;
import com.mygdx.catte.AndroidLauncher;
import com.xb.interactivelibrary.InitCallback;
import com.xb.interactivelibrary.InteractiveAdView;
import com.xb.interactivelibrary.XbInteractiveManager;

public class PlatformLauncher implements AdService {

    /**
     * Root layout wrapping the game view; the ad layer is added on top of it, so it must be set
     * before initAds.
     */
    public FrameLayout adContainer;
    public GoogleSignInAccount account = null;
    /**
     * Starts at -1 and is returned as is by getSignInStatus.
     */
    public int signInStatus = -1;

    /**
     * Last visibility the game requested, re-applied when ad initialisation succeeds later.
     */
    public boolean showAds = false;
    public boolean adflyReady = false;
    public InteractiveAdView adView;

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Action deferred until sign-in succeeds; onActivityResult runs it once and clears it.
     */
    public Runnable pendingAction;

    public AdHelper helper = new AdHelper();

    /**
     * Static, so the analytics instance and the lazily created tracker are shared by every
     * instance.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    public AndroidLauncher launcher;
    public FirebaseAnalytics firebaseAnalytics;

    public PlatformLauncher(AndroidLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onSignedIn(GoogleSignInAccount account){
        Log.d("AndroidLauncher", "onConnected(): connected to Google APIs");
        // The account is replaced only when a different object arrives; the log line is written
        // either way.
        if (this.account!=account) {
            this.account = account;
        }
    }

    @Override
    public String getString(String name, String defaultValue) {
        try {
            String str = remoteConfig.getString(name);
            // An empty value, as for a key with no default, returns the caller's default; a null
            // remoteConfig throws inside the try and also yields the default.
            if (str.equals("")) {
                return defaultValue;
            } else {
                return str;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String name, double defaultValue) {
        try {
            String str = remoteConfig.getString(name);
            if (str.equals("")) {
                return defaultValue;
            } else {
                // A non-numeric value such as "abc" throws NumberFormatException and falls to the
                // default, as does a remoteConfig not yet created.
                double val = Double.parseDouble(str);
                Log.i("test", name + "=" + val + " str:" + str);
                return val;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public boolean isRewardedVideoReady() {
        return this.helper.isRewardedVideoReady();
    }

    @Override
    public void logEvent(String event) {
        try {
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public void setAdVisible(Boolean show) {
        updateAdVisibility(show);
        // The flag is stored after the call, so updateAdVisibility uses the argument, not this
        // field.
        showAds = show;
    }

    @Override
    public void showRewardedVideo(AdResultListener listener) {
        this.helper.showRewardedVideo(listener);
    }

    @Override
    public void setAdVisibleAt(Boolean show, float x, float y) {
        updateAdPosition(show, x, y);
        showAds = show;
    }

    @Override
    public void showInterstitial() {
        this.helper.showInterstitial();
    }

    @Override
    public void restartApp() {
        exitToLauncher();
    }

    @Override
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Calls getActiveNetworkInfo twice; null means no active network and is reported as
            // offline, and any exception also reports offline.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getSignInStatus() {
        return signInStatus;
    }

    @Override
    public void rateApp() {
        openStore();
    }

    @Override
    public void logLevelCompleted(int level) {
        try {
            Bundle bundle = new Bundle();
            // Event names embed the level, so level 3 logs "level_completed_3" with an empty
            // bundle.
            firebaseAnalytics.logEvent("level_completed_" + level, bundle);
        } catch (Exception e) {
        }
    }

    public void initAds() {
        adView = new InteractiveAdView(launcher);
        RelativeLayout layout = new RelativeLayout(launcher);
        // adContainer must already exist; setupView creates it before calling here, otherwise this
        // throws outside the try.
        adContainer.addView(layout);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, adParams);

        try {
            // Callbacks may arrive later; success marks the ad ready, shows it and re-applies the
            // visibility the game last asked for through showAds.
            XbInteractiveManager.getInstance().init(launcher, "com.maubinh","YOUR_AD_APP_KEY", new  InitCallback(){
                @Override
                public void initFailure(int errorCode, String message) {
                    adflyReady = false;
                    com.badlogic.gdx.Gdx.app.log( "", "adsflyReady: " + adflyReady + "failCode: " + errorCode + "msg: " + message);
                }

                @Override
                public void initSuccess() {
                    adflyReady = true;
                    com.badlogic.gdx.Gdx.app.log( "", "adsflyReady: " + adflyReady);
                    adView.showAd(150,  150, false, 1101);
                    updateAdVisibility(showAds);
                }
            });
        } catch (Exception e) {
        }
    }

    public void initFirebase() {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(launcher);
        } catch (Exception e){}
    }

    public void initSignIn(){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        GoogleSignIn.getClient(launcher, gso);
    }

    public void initTracker() {
        analytics = GoogleAnalytics.getInstance(launcher);
        Tracker t = getTracker();
        t.setScreenName("MauBinhLib");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void initRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
            // Fetched values are cached for at least 3600 seconds, one hour, before a new fetch
            // replaces them.
            configBuilder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings configSettings = configBuilder.build();
            // Defaults from the bundled XML apply until a fetch activates; the fetch result is
            // only logged, not awaited.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.setConfigSettingsAsync(configSettings);

            remoteConfig.fetchAndActivate().addOnCompleteListener(launcher, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        Log.i("remoteconfig", "ok");
                    } else {
                        Log.i("remoteconfig", "false");
                    }
                }
            });
        } catch (Exception e){}
    }

    public void setupView(View view) {
        // Order matters: the container must exist and be the content view before the helper and
        // initAds attach to it.
        adContainer = new FrameLayout(launcher);
        adContainer.addView(view);
        launcher.setContentView(adContainer);

        helper.init(launcher, this, adContainer);

        initAds();
        initFirebase();
        initTracker();
        initRemoteConfig();
        initSignIn();
    }

    public void openStore() {
        try {
            String appPackageName = launcher.getApplicationContext().getPackageName();
            launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception ex) {
        }
    }

    public void exitToLauncher() {
        Intent intent = new Intent(launcher, AndroidLauncher.class);
        // Hands the relaunch intent to GameController before System.exit ends the process; the
        // restart itself depends on that call.
        GameController.scheduleRestartSafely(intent, launcher, 1998);
        System.exit(0);
    }

    public void updateAdVisibility(boolean visible) {
        try {
            if (adView != null) {
                // When the remote value is 0, missing or unreadable (getDouble's default here is
                // 0), the banner is hidden whatever the caller asked.
                if (getDouble("isShowAdfly", 0) == 0) {
                    // View changes are posted to the UI thread because Android views may only be
                    // changed there.
                    launcher.runOnUiThread(() -> adView.setVisibility(InteractiveAdView.GONE));
                } else {
                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                adView.setVisibility(InteractiveAdView.VISIBLE);
                            } else {
                                adView.setVisibility(InteractiveAdView.GONE);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    public void updateAdPosition(boolean visible, float x, float y) {
        try {
            if (adView != null) {
                if (getDouble("isShowAdfly", 0) == 0) {
                    launcher.runOnUiThread(() -> adView.setVisibility(InteractiveAdView.GONE));
                } else {
                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visible) {
                                adView.setVisibility(InteractiveAdView.VISIBLE);
                                adView.setX(x);
                                adView.setY(y);
                            } else {
                                adView.setVisibility(InteractiveAdView.GONE);
                                adView.setX(0);
                                adView.setY(0);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized lazy creation: the first call builds the tracker from the XML config and later
     * calls return the same one; analytics must be set by initTracker first or this throws.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001: sign-in request code
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; the handler shows its message
                // in a dialog.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onSignedIn(account);
                Log.d("SignIn", "SignIn");
                if (pendingAction != null) {
                    pendingAction.run();
                }
                // Cleared after running so the action fires only once; on failure it stays pending
                // for the next attempt.
                pendingAction = null;
            } catch (ApiException exception) {
                String message = exception.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "Sign In Error";
                }
                new AlertDialog.Builder(launcher).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    /**
     * This and the lifecycle hooks below have empty bodies, so calling them has no effect.
     */
    public void onConfigChanged(Configuration config) {
    }

    public void onPause() {

    }

    public void onResume() {
    }

    public void onDestroy() {

    }
}
