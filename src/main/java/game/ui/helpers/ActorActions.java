package game.ui.helpers;

import f.b.a.w.l_2;
import f.b.a.y.a.a;

public class ActorActions {
    public static void addDelayedAction(f.b.a.y.a.b actor, float delaySeconds, a action) {
        actor.k(f.b.a.y.a.j.a.f(delaySeconds, action));
    }

    public static void addDelayedRunnable(f.b.a.y.a.b actor, float delaySeconds, Runnable runnable) {
        addDelayedAction(actor, delaySeconds, f.b.a.y.a.j.a.u(() -> runnable.run()));
    }

    public static l_2 measureActor(f.b.a.y.a.b actor) {
        l_2 measure = new l_2();
        actor.W(measure);
        return measure;
    }

    public static float getMeasuredWidth(f.b.a.y.a.b actor) {
        return measureActor(actor).n;
    }

    public static float getMeasuredHeight(f.b.a.y.a.b actor) {
        return measureActor(actor).o;
    }
}
