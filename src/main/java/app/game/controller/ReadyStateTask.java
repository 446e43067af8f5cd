/*
 * On the render thread, makes the listener's seat active when ready is true and inactive when it
 * is false.
 */
package app.game.controller;

public class ReadyStateTask implements Runnable {
    public final ReadyStateListener listener;
    public final boolean ready;

    public ReadyStateTask(ReadyStateListener listener, boolean ready) {
        this.listener = listener;
        this.ready = ready;
    }

    @Override
    public void run() {
        listener.seat.setActive(ready);
    }
}
