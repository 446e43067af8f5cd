/*
 * Relays a player's round-end event to the libGDX render thread, where a BinhLungTask shows a
 * result image on this board.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class BinhLungListener implements Player.RoundListener {
    public final PlayerBoard board;

    public BinhLungListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onRoundEnd() {
        Gdx.app.postRunnable(new BinhLungTask(this));
    }
}
