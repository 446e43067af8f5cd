/*
 * Turns a card hide event into a RoundStartTask on the libGDX render thread, which makes this
 * listener's seat wobble.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class RoundStartListener implements Card.HideListener {
    public final PlayerSeat seat;

    public RoundStartListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onHide() {
        Gdx.app.postRunnable(new RoundStartTask(this));

    }
}
