/*
 * Forwards a card value event with its index to a ChipUpdateTask on the render thread, which plays
 * the reveal of this listener's card.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class ChipUpdateListener implements Card.ValueListener {
    public final PlayerSeat seat;
    public final Card card;

    public ChipUpdateListener(GameTableScreen screen, PlayerSeat seat, Card card) {
        this.seat = seat;
        this.card = card;
    }

    @Override
    public void onValue(int index) {
        Gdx.app.postRunnable(new ChipUpdateTask(this, index));
    }
}
