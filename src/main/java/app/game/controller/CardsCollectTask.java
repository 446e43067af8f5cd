/*
 * On the render thread, moves the listener's seat to the top of its parent's draw order.
 */
package app.game.controller;

public class CardsCollectTask implements Runnable {
    public final CardsCollectListener listener;

    public CardsCollectTask(CardsCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.seat.toFront();
    }
}
