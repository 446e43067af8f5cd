/*
 * Forwards a player's card count event, with the pile it names, to a ScoreUpdateTask on the render
 * thread, which clears that stack.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class ScoreUpdateListener implements Player.CardCountListener {
    public final PlayerBoard board;

    public ScoreUpdateListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onCardCount(int pile) {
        Gdx.app.postRunnable(new ScoreUpdateTask(this, pile));
    }
}
