package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class PlayerResultListener implements Player.ScoreListener {
    public final GameTableScreen screen;
    public final PlayerBoard board;

    public PlayerResultListener(GameTableScreen screen, PlayerBoard board) {
        this.screen = screen;
        this.board = board;
    }

    @Override
    public void onScore(int score) {
        g_2.a.l(new PlayerResultTask(this, score));
    }
}
