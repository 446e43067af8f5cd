package app.game.controller;

public class ScoreUpdateTask implements Runnable {
    public final ScoreUpdateListener listener;
    public final int count;

    public ScoreUpdateTask(ScoreUpdateListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        listener.board.clearStack(count);
    }
}
