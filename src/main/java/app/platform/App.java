/*
 * libGDX game entry that publishes itself and the platform bridge in static fields and, on create,
 * either restarts the app or opens the loading screen.
 */
package app.platform;

import com.badlogic.gdx.Game;
import game.ui.screen.LoadingScreen;

public class App extends Game{

    public static boolean launchedOnce;

    public static int defaultWidth = 1920;
    public static int defaultHeight = 1080;


    public static App instance;

    public static AdService bridge;

    public App(AdService bridge) {

        // The field is static, so each new App replaces the bridge that all callers see.
        this.bridge = bridge;

        instance = this;
    }

    @Override
    public void create() {
            // Only a repeat launch in the same process with sign-in status -1 restarts instead of
            // loading.
            if (launchedOnce && bridge.getSignInStatus() == -1) {
                bridge.restartApp();
            } else {
                setScreen(new LoadingScreen());
            }
    }
}
