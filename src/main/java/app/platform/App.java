package app.platform;

import f.b.a.f_2;
import game.ui.screen.LoadingScreen;

public class App extends f_2{

    public static boolean launchedOnce;

    public static int defaultWidth = 1920;
    public static int defaultHeight = 1080;


    public static App instance;

    public static AdService bridge;

    public App(AdService bridge) {

        this.bridge = bridge;

        instance = this;
    }

    @Override
    public void create() {
            if (launchedOnce && bridge.getAdStatus() == -1) {
                bridge.showAd();
            } else {
                d(new LoadingScreen());
            }
    }
}
