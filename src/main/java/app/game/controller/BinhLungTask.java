/*
 * Runs on the render thread after a round-end event and puts the img_binhlung region on the
 * listener's board.
 */
package app.game.controller;

import app.assets.GameAssets;

public class BinhLungTask implements Runnable {
    public final BinhLungListener listener;

    public BinhLungTask(BinhLungListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.board.showResult(GameAssets.findRegion("img_binhlung"));
    }
}
