/*
 * Posts a card lock event, with its spread flag, to a CardsSpreadTask on the libGDX render thread.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class CardsSpreadListener implements Card.LockListener {
    public final GameTableScreen screen;
    public final PlayerSeat seat;

    public CardsSpreadListener(GameTableScreen screen, PlayerSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void onLock(boolean spread) {
        Gdx.app.postRunnable(new CardsSpreadTask(this, spread));
    }
}
