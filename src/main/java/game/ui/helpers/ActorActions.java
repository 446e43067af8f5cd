package game.ui.helpers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ActorActions {
    public static void addDelayedAction(Actor actor, float delaySeconds, Action action) {
        actor.addAction(Actions.delay(delaySeconds, action));
    }

    public static void addDelayedRunnable(Actor actor, float delaySeconds, Runnable runnable) {
        addDelayedAction(actor, delaySeconds, Actions.run(() -> runnable.run()));
    }

    public static Vector2 measureActor(Actor actor) {
        Vector2 measure = new Vector2();
        actor.localToStageCoordinates(measure);
        return measure;
    }

    public static float getMeasuredWidth(Actor actor) {
        return measureActor(actor).x;
    }

    public static float getMeasuredHeight(Actor actor) {
        return measureActor(actor).y;
    }
}
