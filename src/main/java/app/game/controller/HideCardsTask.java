/*
 * Hides the report labels of stacks 0 to 2, so the board's stacks array must hold at least three
 * entries.
 */
package app.game.controller;

public class HideCardsTask implements Runnable {
    public final HideCardsListener listener;

    public HideCardsTask(HideCardsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        for (int i = 0; i < 3; i++)
            listener.board.stacks[i].reportLabel.setVisible(false);
    }
}
