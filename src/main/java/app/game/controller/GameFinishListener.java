/*
 * Turns a player's game-over event into a GameFinishTask on the libGDX render thread, carrying the
 * player and the board whose info panel it updates.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import com.badlogic.gdx.Gdx;

public class GameFinishListener implements Player.GameOverListener {
    public final Player player;
    public final PlayerBoard board;

    public GameFinishListener(GameTableScreen screen, Player player, PlayerBoard board) {
        this.player = player;
        this.board = board;
    }

    @Override
    public void onGameOver() {
        Gdx.app.postRunnable(new GameFinishTask(this));
    }
}
