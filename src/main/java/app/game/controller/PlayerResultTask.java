/*
 * On the render thread, passes the board and the score from the event to the screen's
 * showScoreChange.
 */
package app.game.controller;

public class PlayerResultTask implements Runnable {
    public final PlayerResultListener listener;
    public final int score;

    public PlayerResultTask(PlayerResultListener listener, int score) {
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void run() {
        listener.screen.showScoreChange(listener.board, score);
    }
}
