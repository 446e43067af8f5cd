package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class TurnEndListener implements Card.SelectListener {
    public final PlayerSeat seat;
    public final Card card;

    public TurnEndListener(GameTableScreen screen, PlayerSeat seat, Card card) {
        this.seat = seat;
        this.card = card;
    }

    @Override
    public void onTurnEnd(boolean turnEnded) {
        g_2.a.l(new TurnEndTask(this, turnEnded));
    }
}
