/*
 * On the render thread, starts the wobble on the seat held by the listener.
 */
package app.game.controller;

public class RoundStartTask implements Runnable {
    public final RoundStartListener listener;

    public RoundStartTask(RoundStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.seat.wobble();
    }
}
