package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class HideCardsListener implements Player.ResetListener {
    public final PlayerBoard board;

    public HideCardsListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onReset() {
        g_2.a.l(new HideCardsTask(this));
    }
}
