package app.game.controller;

public class PlayerTurnTask implements Runnable {
    public final PlayerTurnListener listener;
    public final int seat;

    public PlayerTurnTask(PlayerTurnListener listener, int seat) {
        this.listener = listener;
        this.seat = seat;
    }

    @Override
    public void run() {
        listener.screen.scaleStack(listener.board, seat);
    }
}
