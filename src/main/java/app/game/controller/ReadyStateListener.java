package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class ReadyStateListener implements Card.FlipListener {
    public final PlayerSeat seat;

    public ReadyStateListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onReadyState(boolean ready) {
        g_2.a.l(new ReadyStateTask(this, ready));
    }
}
