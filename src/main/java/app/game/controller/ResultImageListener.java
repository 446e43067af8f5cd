/*
 * Forwards a player's score update, with its signed delta, to a ResultImageTask on the render
 * thread, which picks the board's result image.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class ResultImageListener implements Player.ScoreUpdateListener {
    public final PlayerBoard board;

    public ResultImageListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onScoreUpdate(int delta) {
        Gdx.app.postRunnable(new ResultImageTask(this, delta));
    }
}
