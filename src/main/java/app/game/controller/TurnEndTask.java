package app.game.controller;

public class TurnEndTask implements Runnable {
    public final TurnEndListener listener;
    public final boolean turnEnded;

    public TurnEndTask(TurnEndListener listener, boolean turnEnded) {
        this.listener = listener;
        this.turnEnded = turnEnded;
    }

    @Override
    public void run() {
        listener.seat.setCardFace(turnEnded, listener.card);
    }
}
