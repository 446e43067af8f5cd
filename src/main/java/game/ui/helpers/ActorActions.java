/*
 * Static helpers that schedule scene2d actions after a delay and report where an actor's local
 * origin lies in stage coordinates.
 */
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
        addDelayedAction(actor, delaySeconds, Actions.run(runnable));
    }

    /**
     * Converts the local point (0,0), the actor's bottom-left corner, through its parents'
     * transforms into stage space. It returns a fresh vector on each call, so getStageX and
     * getStageY each redo the whole conversion.
     */
    public static Vector2 getStagePosition(Actor actor) {
        Vector2 position = new Vector2();
        actor.localToStageCoordinates(position);
        return position;
    }

    public static float getStageX(Actor actor) {
        return getStagePosition(actor).x;
    }

    public static float getStageY(Actor actor) {
        return getStagePosition(actor).y;
    }
}
