package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class ScoreUpdateListener implements Player.CardCountListener {
    public final PlayerBoard board;

    public ScoreUpdateListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onCardCount(int count) {
        g_2.a.l(new ScoreUpdateTask(this, count));
    }
}
