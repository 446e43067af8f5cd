/*
 * Forwards a card flip event and its ready flag to a ReadyStateTask on the render thread, which
 * sets the seat's active state.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class ReadyStateListener implements Card.FlipListener {
    public final PlayerSeat seat;

    public ReadyStateListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onFlip(boolean ready) {
        Gdx.app.postRunnable(new ReadyStateTask(this, ready));
    }
}
