/*
 * Bridge through which the game reaches platform features: ads, rating, connectivity, analytics,
 * sign-in status, restarts and remote string and double values.
 */
package app.platform;

public interface AdService {




    public void setAdVisible(Boolean show);
    void showRewardedVideo(AdResultListener callback);
    void setAdVisibleAt(Boolean show, float x, float y);
    public void rateApp();
    public boolean isOnline();
    public void logEvent(String event);
    public void showInterstitial();
    public boolean isRewardedVideoReady();
    public int getSignInStatus();
    public void restartApp();
    public void logLevelCompleted(int level);
    public String getString(String key, String def);
    public double getDouble(String key, double def);


    /**
     * Receives whether a rewarded video earned its reward.
     */
    interface AdResultListener {
        void onResult(boolean success);
    }
}
