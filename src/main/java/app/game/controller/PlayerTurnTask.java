/*
 * On the render thread, asks the screen to spread the stack given by pile on the listener's board.
 */
package app.game.controller;

public class PlayerTurnTask implements Runnable {
    public final PlayerTurnListener listener;
    public final int pile;

    public PlayerTurnTask(PlayerTurnListener listener, int pile) {
        this.listener = listener;
        this.pile = pile;
    }

    @Override
    public void run() {
        listener.screen.spreadStack(listener.board, pile);
    }
}
