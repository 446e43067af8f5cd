package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import f.b.a.g_2;

public class PlayerTurnListener implements Player.TurnListener {
    public final GameTableScreen screen;
    public final PlayerBoard board;

    public PlayerTurnListener(GameTableScreen screen, PlayerBoard board) {
        this.screen = screen;
        this.board = board;
    }

    @Override
    public void onTurn(int seat) {
        g_2.a.l(new PlayerTurnTask(this, seat));
    }
}
