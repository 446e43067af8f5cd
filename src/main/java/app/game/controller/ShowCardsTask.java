package app.game.controller;

public class ShowCardsTask implements Runnable {
    public final ShowCardsListener listener;
    public final int rank;

    public ShowCardsTask(ShowCardsListener listener, int rank) {
        this.listener = listener;
        this.rank = rank;
    }

    @Override
    public void run() {
        listener.board.stacks[rank].reportLabel.setVisible(true);
    }
}
