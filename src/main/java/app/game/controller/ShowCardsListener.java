package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class ShowCardsListener implements Player.RankListener {
    public final PlayerBoard board;

    public ShowCardsListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onRank(int rank) {
        g_2.a.l(new ShowCardsTask(this, rank));
    }
}
