package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class ChipUpdateListener implements Card.ValueListener {
    public final PlayerSeat seat;
    public final Card card;

    public ChipUpdateListener(GameTableScreen screen, PlayerSeat seat, Card card) {
        this.seat = seat;
        this.card = card;
    }

    @Override
    public void onChipUpdate(int chips) {
        g_2.a.l(new ChipUpdateTask(this, chips));
    }
}
