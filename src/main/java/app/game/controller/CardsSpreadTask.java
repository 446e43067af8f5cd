/*
 * Removes the listener's seat from the card layer, either at once when spread is true or after
 * sliding its card image away.
 */
package app.game.controller;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class CardsSpreadTask implements Runnable {
    public final CardsSpreadListener listener;
    public final boolean spread;

    public CardsSpreadTask(CardsSpreadListener listener, boolean spread) {
        this.listener = listener;
        this.spread = spread;
    }

    @Override
    public void run() {
        if (spread) {
            listener.screen.cardLayer.removeActor(listener.seat);
        } else {
            // Move the card image first, then spread the cards once the action finishes.
            listener.seat.cardImage.clearActions();
            // Example: the image rises 1000 units over 0.5 seconds with pow2 easing, then
            // CardsSpreadEndTask removes the seat.
            listener.seat.cardImage.addAction(Actions.sequence(Actions.moveBy(0.0f, 1000.0f, 0.5f, Interpolation.pow2), Actions.run(new CardsSpreadEndTask(this))));
        }
    }
}
