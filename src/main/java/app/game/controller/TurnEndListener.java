/*
 * Forwards a card select event, with its showFace flag, to a TurnEndTask on the render thread,
 * which sets that card's face on the seat.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class TurnEndListener implements Card.SelectListener {
    public final PlayerSeat seat;
    public final Card card;

    public TurnEndListener(GameTableScreen screen, PlayerSeat seat, Card card) {
        this.seat = seat;
        this.card = card;
    }

    @Override
    public void onSelect(boolean showFace) {
        Gdx.app.postRunnable(new TurnEndTask(this, showFace));
    }
}
