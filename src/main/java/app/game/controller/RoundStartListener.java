package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class RoundStartListener implements Card.HideListener {
    public final PlayerSeat seat;

    public RoundStartListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onRoundStart() {
        g_2.a.l(new RoundStartTask(this));

    }
}
