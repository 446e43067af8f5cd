/*
 * Makes the report label of stack pile visible; HideCardsTask hides the same labels on a reset.
 */
package app.game.controller;

public class ShowCardsTask implements Runnable {
    public final ShowCardsListener listener;
    public final int pile;

    public ShowCardsTask(ShowCardsListener listener, int pile) {
        this.listener = listener;
        this.pile = pile;
    }

    @Override
    public void run() {
        listener.board.stacks[pile].reportLabel.setVisible(true);
    }
}
