/*
 * Runs when the seat's card-image slide finishes and removes that seat from the screen's card
 * layer.
 */
package app.game.controller;

public class CardsSpreadEndTask implements Runnable {
    public final CardsSpreadTask task;

    public CardsSpreadEndTask(CardsSpreadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.screen.cardLayer.removeActor(task.listener.seat);
    }
}
