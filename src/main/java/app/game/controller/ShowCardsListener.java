/*
 * Forwards a player's rank event for one pile to a ShowCardsTask on the render thread, which
 * reveals that stack's report label.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class ShowCardsListener implements Player.RankListener {
    public final PlayerBoard board;

    public ShowCardsListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onRank(int pile) {
        Gdx.app.postRunnable(new ShowCardsTask(this, pile));
    }
}
