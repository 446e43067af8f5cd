package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class CardsSpreadListener implements Card.LockListener {
    public final GameTableScreen screen;
    public final PlayerSeat seat;

    public CardsSpreadListener(GameTableScreen screen, PlayerSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void onCardsSpread(boolean spread) {
        g_2.a.l(new CardsSpreadTask(this, spread));
    }
}
