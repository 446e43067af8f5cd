package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import f.b.a.g_2;

public class HandLabelListener implements Card.ObserverListener {
    public final PlayerSeat seat;

    public HandLabelListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onHandLabel(int frame) {
        g_2.a.l(new HandLabelTask(this, frame));
    }
}
