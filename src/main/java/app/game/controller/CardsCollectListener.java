package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class CardsCollectListener implements Card.HighlightListener {
    public final GameTableScreen screen;
    public final PlayerSeat seat;

    public CardsCollectListener(GameTableScreen screen, PlayerSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void onCardsCollect(boolean collect) {
        g_2.a.l(new CardsCollectTask(this));
    }
}
