/*
 * Shows one of three result images on the board, chosen only by the sign of delta.
 */
package app.game.controller;

import app.assets.GameAssets;

public class ResultImageTask implements Runnable {
    public final ResultImageListener listener;
    public final int delta;

    public ResultImageTask(ResultImageListener listener, int delta) {
        this.listener = listener;
        this.delta = delta;
    }

    @Override
    public void run() {
        // For example, a delta of 5 picks img_thang, 0 picks img_hue, and -3 picks img_thua.
        if (delta > 0) {
            listener.board.showResult(GameAssets.findRegion("img_thang"));
        } else if (delta == 0) {
            listener.board.showResult(GameAssets.findRegion("img_hue"));
        } else {
            listener.board.showResult(GameAssets.findRegion("img_thua"));
        }
    }
}
