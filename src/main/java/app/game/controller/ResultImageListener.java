package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class ResultImageListener implements Player.OutcomeListener {
    public final PlayerBoard board;

    public ResultImageListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onScoreUpdate(int delta) {
        g_2.a.l(new ResultImageTask(this, delta));
    }
}
