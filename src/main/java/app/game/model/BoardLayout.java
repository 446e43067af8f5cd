/*
 * Places a platform ad next to a scene2d actor and holds the screen-dependent scale and zoom
 * constants. focusActor hides the ad, waits, converts the actor's stage position into screen
 * pixels and then shows the ad there. focusActorAt does the same with a fixed 0.4 s delay.
 */
package app.game.model;

import app.platform.App;
import game.ui.helpers.ActorActions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BoardLayout {
    /**
     * These values are read from Gdx.graphics when the class loads, so the class must first be
     * used after libGDX has created its graphics.
     */
    public static float boardWidth = Gdx.graphics.getWidth() * 0.93f;
    public static float boardHeight = Gdx.graphics.getHeight() * 0.83f;
    public static float baseWidth = App.defaultWidth;
    public static float baseHeight = App.defaultHeight;

    public static float mainScale = isLargeScreen() ? 0.86f : 0.83f;
    public static float mainScaleFactor = 1.0f;

    public static float subScale = isLargeScreen() ? 0.9f : 0.88f;
    public static float subScaleFactor = 1.0f;

    public static float smallScale = isLargeScreen() ? 0.85f : 0.81f;
    public static float smallScaleFactor = 1.0f;

    public static float zoomLarge = 1.15f;
    public static float zoomMedium = 1.1f;
    public static float zoomBase = 1.1f;
    public static float zoomWide = 1.2f;
    public static float zoomMax = isLargeScreen() ? 1.28f : 1.25f;
    public static float zoomMid = 1.1f;
    public static float shrinkSmall = 0.95f;
    public static float shrinkTiny = 0.85f;

    public static void hideAd() {
        App.bridge.setAdVisible(Boolean.FALSE);
    }

    public static boolean isLargeScreen() {
        // Both sides must be over 1000 pixels, so a 1920x900 screen counts as small.
        return Gdx.graphics.getWidth() > 1000 && Gdx.graphics.getHeight() > 1000;
    }

    public static void showAdAt(float x, float y) {
        App.bridge.setAdVisibleAt(Boolean.TRUE, x, y);
    }

    // Maps the actor's position to screen coordinates once the delay has passed
    public static void focusActor(final float delay, final Actor actor, final float scaleX, final float scaleY) {
        // Exceptions here and inside the delayed runnable are discarded, so the ad stays hidden if
        // hideAd has already run.
        try {
            hideAd();
            ActorActions.addDelayedRunnable(actor, delay, () -> {
                try {
                    // Adding baseWidth/2 maps a stage x in -baseWidth/2..baseWidth/2 onto
                    // 0..baseWidth, and the actor's width moves the point to its right edge. For
                    // example, with baseWidth 1000, boardWidth 930, x 0 and width 100, the result
                    // is 930 * 600 / 1000 = 558.
                    float x = BoardLayout.boardWidth * (ActorActions.getStageX(actor) + BoardLayout.baseWidth / 2.0f + actor.getWidth()) / BoardLayout.baseWidth;
                    // A scale of 0 leaves the coordinate unscaled.
                    if (scaleX != 0.0f) {
                        x *= scaleX;
                    }
                    // This uses the same mapping as x, subtracted from boardHeight so that y
                    // counts downward from the top.
                    float y = BoardLayout.boardHeight - BoardLayout.boardHeight * (ActorActions.getStageY(actor) + BoardLayout.baseHeight / 2.0f + actor.getHeight()) / BoardLayout.baseHeight;
                    if (scaleY != 0.0f) {
                        y *= scaleY;
                    }
                    BoardLayout.hideAd();
                    BoardLayout.showAdAt(x, y);
                } catch (Exception ignored) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    public static void focusActorAt(final Actor actor, final float scaleX, final float scaleY) {
        focusActor(0.4f, actor, scaleX, scaleY);
    }
}
