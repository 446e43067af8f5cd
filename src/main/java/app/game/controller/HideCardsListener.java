/*
 * Turns a player's reset event into a HideCardsTask on the render thread, which hides the report
 * labels on this board.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class HideCardsListener implements Player.ResetListener {
    public final PlayerBoard board;

    public HideCardsListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onReset() {
        Gdx.app.postRunnable(new HideCardsTask(this));
    }
}
