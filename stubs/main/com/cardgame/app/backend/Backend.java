// Stand-in for the online profile backend (player registration and score sync on the game's server),
// which no registry serves. It keeps the registered name, avatar and score here and answers through the
// callbacks the caller passes: (onFail, onOk).
package com.cardgame.app.backend;

public class Backend {

    // Set by the profile screen before register()
    public static String playerName;
    public static int avatarIndex;

    public static boolean registered;
    public static String registeredName;
    public static int registeredAvatar;
    public static long score;

    public static void register(Runnable onFail, Runnable onOk) {
        registeredName = playerName;
        registeredAvatar = avatarIndex;
        registered = true;
        onOk.run();
    }

    public static void sync(long value, Runnable onFail, Runnable onOk) {
        if (!registered) {
            onFail.run();
            return;
        }
        score = value;
        onOk.run();
    }
}
