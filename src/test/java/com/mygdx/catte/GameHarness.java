package com.mygdx.catte;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.arrange.LeaderboardScreen;
import app.platform.App;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import game.ui.screen.LoadingScreen;
import game.ui.screen.MainScreen;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Runs the game as the phone does: the real AndroidLauncher, its GL view's renderer called as the GL thread would. */
public class GameHarness {
    /**
     * Every GL call does nothing and returns null, so the renderer runs without a GL context. A
     * call whose return type is primitive, such as glGetError, would throw NullPointerException on
     * unboxing.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;

    /** A start of the app in a new process. */
    public static GameHarness start() {
        return new GameHarness();
    }

    GameHarness() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        App.launchedOnce = false; // statics the game reads before it writes them: a new process starts without them
        LeaderboardScreen.instance = null;
        FirebaseRemoteConfig.getInstance().values.putIfAbsent("crossPromoUrl", "http://127.0.0.1:9/feed"); // no run reaches out: an unserved port here unless a test serves the feed
        graphics = (AndroidGraphics) activity.getGraphics();
        // Created before changed, the order the GL thread uses.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 1920, 1080); // App.create() and the first resize
    }

    public GameHarness frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // the game clock (System.nanoTime in the backend) moves with the frames
            graphics.onDrawFrame(GL);
            try {
                // Each frame also takes 16 ms of real time.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    /**
     * Checked before every frame, so no frame runs if already done. With 1500 it gives up after
     * 1500 frames, 24 s of looper time at 16 ms each.
     */
    public GameHarness until(BooleanSupplier done, int maxFrames) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == maxFrames) throw new AssertionError("not reached after " + maxFrames + " frames");
            frames(1);
        }
        return this;
    }

    /** A finger down and up at screen pixel (x, y), y down, sent to the libGDX view. */
    public GameHarness touch(float x, float y) {
        View view = graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Frames between down and up let the game see the press on a frame of its own.
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return frames(2);
    }

    /** Touches the middle of an actor on the stage. */
    public GameHarness tap(Actor actor) {
        // The actor's centre goes through stage coordinates into screen pixels, y down, as touch
        // expects. stageToScreenCoordinates rewrites v in place.
        Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(v);
        return touch(v.x, v.y);
    }

    /** A finger pressed on one actor's middle, moved onto another's and lifted there. */
    public GameHarness drag(Actor from, Actor to) {
        Vector2 a = from.localToStageCoordinates(new Vector2(from.getWidth() / 2, from.getHeight() / 2));
        Vector2 b = to.localToStageCoordinates(new Vector2(to.getWidth() / 2, to.getHeight() / 2));
        from.getStage().stageToScreenCoordinates(a);
        to.getStage().stageToScreenCoordinates(b);
        View view = graphics.getView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.x, a.y, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, b.x, b.y, 0));
        frames(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, b.x, b.y, 0));
        return frames(2);
    }

    public Stage stage() {
        Screen s = App.instance.getScreen();
        // Any screen that is not a MainScreen is cast to LoadingScreen, and any other kind throws
        // ClassCastException.
        return s instanceof MainScreen ? ((MainScreen) s).stage : ((LoadingScreen) s).stage;
    }

    /** The first actor on the stage, depth first, that passes the test; null if none. */
    public Actor find(Predicate<Actor> test) {
        return find(stage().getRoot(), test);
    }

    static Actor find(Actor a, Predicate<Actor> test) {
        // A group is tested before its children.
        if (test.test(a)) return a;
        if (a instanceof Group) {
            for (Actor child : ((Group) a).getChildren()) {
                Actor found = find(child, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public Label label(String text) {
        // Exact text match, first in depth-first order, or null.
        return (Label) find(a -> a instanceof Label && ((Label) a).getText().toString().equals(text));
    }
}
