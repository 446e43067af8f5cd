/*
 * On the render thread, clears the stack at index pile on the listener's board.
 */
package app.game.controller;

public class ScoreUpdateTask implements Runnable {
    public final ScoreUpdateListener listener;
    public final int pile;

    public ScoreUpdateTask(ScoreUpdateListener listener, int pile) {
        this.listener = listener;
        this.pile = pile;
    }

    @Override
    public void run() {
        listener.board.clearStack(pile);
    }
}
