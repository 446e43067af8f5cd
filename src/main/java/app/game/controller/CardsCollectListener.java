/*
 * Reacts to a card highlight event by posting a CardsCollectTask to the libGDX render thread,
 * which raises this listener's seat above its siblings.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class CardsCollectListener implements Card.HighlightListener {
    public final GameTableScreen screen;
    public final PlayerSeat seat;

    public CardsCollectListener(GameTableScreen screen, PlayerSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void onHighlight(boolean collect) {
        Gdx.app.postRunnable(new CardsCollectTask(this));
    }
}
