package app.platform;

public interface AdService {




    public void setAdVisible(Boolean bool);
    void setListener(AdResultListener callback);
    void setAdVisibleAt(Boolean bool, float vol1, float vol2);
    public void rateApp();
    public boolean isOnline();
    public void logEvent(String event);
    public void hideHelper();
    public boolean isHelperReady();
    public int getStatus();
    public void restartApp();
    public void logLevelCompleted(int limit);
    public String getString(String key, String def);
    public double getDouble(String key, double def);


    interface AdResultListener {
        void onResult(boolean success);
    }
}
