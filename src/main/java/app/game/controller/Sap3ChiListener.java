/*
 * Turns a player's clear event into a Sap3ChiTask on the render thread, which shows a result image
 * on this board.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class Sap3ChiListener implements Player.ClearListener {
    public final PlayerBoard board;

    public Sap3ChiListener(GameTableScreen screen, PlayerBoard board) {
        this.board = board;
    }

    @Override
    public void onClear() {
        Gdx.app.postRunnable(new Sap3ChiTask(this));
    }
}
