/*
 * Forwards a player's score event to a PlayerResultTask on the libGDX render thread, where the
 * screen shows the score change for this board.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class PlayerResultListener implements Player.ScoreListener {
    public final GameTableScreen screen;
    public final PlayerBoard board;

    public PlayerResultListener(GameTableScreen screen, PlayerBoard board) {
        this.screen = screen;
        this.board = board;
    }

    @Override
    public void onScore(int score) {
        Gdx.app.postRunnable(new PlayerResultTask(this, score));
    }
}
