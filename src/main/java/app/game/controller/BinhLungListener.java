package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class BinhLungListener implements Player.RoundListener {
    public final PlayerBoard board;

    public BinhLungListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onRoundEnd() {
        g_2.a.l(new BinhLungTask(this));
    }
}
