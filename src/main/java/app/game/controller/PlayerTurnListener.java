/*
 * Forwards a player's turn event, with the pile it names, to a PlayerTurnTask on the render
 * thread, where the screen spreads that stack.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class PlayerTurnListener implements Player.TurnListener {
    public final GameTableScreen screen;
    public final PlayerBoard board;

    public PlayerTurnListener(GameTableScreen screen, PlayerBoard board) {
        this.screen = screen;
        this.board = board;
    }

    @Override
    public void onTurn(int pile) {
        Gdx.app.postRunnable(new PlayerTurnTask(this, pile));
    }
}
