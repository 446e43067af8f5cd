package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class Sap3ChiListener implements Player.ClearListener {
    public final PlayerBoard board;

    public Sap3ChiListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onClear() {
        g_2.a.l(new Sap3ChiTask(this));
    }
}
