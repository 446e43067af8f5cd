package app.game.controller;

public class ChipUpdateTask implements Runnable {
    public final ChipUpdateListener listener;
    public final int chips;

    public ChipUpdateTask(ChipUpdateListener listener, int chips) {
        this.listener = listener;
        this.chips = chips;
    }

    @Override
    public void run() {
        listener.seat.playReveal(listener.card, chips);
    }
}
