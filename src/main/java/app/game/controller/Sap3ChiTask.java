/*
 * On the render thread, shows the img_sap3chi region on the listener's board through showResult.
 */
package app.game.controller;

import app.assets.GameAssets;

public class Sap3ChiTask implements Runnable {
    public final Sap3ChiListener listener;

    public Sap3ChiTask(Sap3ChiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.board.showResult(GameAssets.findRegion("img_sap3chi"));
    }
}
