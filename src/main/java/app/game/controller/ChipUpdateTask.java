/*
 * On the render thread, asks the seat to play its reveal for the stored card at the index from the
 * value event.
 */
package app.game.controller;

public class ChipUpdateTask implements Runnable {
    public final ChipUpdateListener listener;
    public final int index;

    public ChipUpdateTask(ChipUpdateListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        listener.seat.playReveal(listener.card, index);
    }
}
