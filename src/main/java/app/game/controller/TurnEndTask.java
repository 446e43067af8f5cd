/*
 * On the render thread, tells the seat whether to show the face of the listener's card.
 */
package app.game.controller;

public class TurnEndTask implements Runnable {
    public final TurnEndListener listener;
    public final boolean showFace;

    public TurnEndTask(TurnEndListener listener, boolean showFace) {
        this.listener = listener;
        this.showFace = showFace;
    }

    @Override
    public void run() {
        listener.seat.setCardFace(showFace, listener.card);
    }
}
