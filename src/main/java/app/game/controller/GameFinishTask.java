/*
 * Refreshes the main menu high score only for the player in seat 0, then shows that player's score
 * record on the board's info panel.
 */
package app.game.controller;

public class GameFinishTask implements Runnable {
    public final GameFinishListener listener;

    public GameFinishTask(GameFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.player.seat == 0)
            GameController.instance.mainMenuScreen.updateHighScore();
        listener.board.infoPanel.applyInfo(listener.player.scoreRecord);
    }
}
