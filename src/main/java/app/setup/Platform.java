package app.setup;

import app.platform.App;

public class Platform {

    // Marks that the game has been built once in this process: App.create() restarts the app
    // instead of building it again on stale statics when the Activity is recreated.
    public static void init() {
        // Stays true for the life of the process, since statics outlive a recreated Activity.
        App.launchedOnce = true;
    }
}
