package app.platform;

public interface AdService {




    public void setMuted(Boolean bool);
    void setRewardCallback(AdResultListener callback);
    void setAudioLevels(Boolean bool, float vol1, float vol2);
    public void pauseAds();
    public boolean isOnline();
    public void logEvent(String event);
    public void showAd();
    public boolean isAdReady();
    public int getAdStatus();
    public void resetAds();
    public void setAdLimit(int limit);
    public String getConfigString(String key, String def);
    public double getConfigDouble(String key, double def);


    interface AdResultListener {
        void onResult(boolean success);
    }
}
