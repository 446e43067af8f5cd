/*
 * Forwards a card observer notification with its frame number to a HandLabelTask on the render
 * thread, which sets the seat's frame.
 */
package app.game.controller;

import app.game.Card;
import app.game.model.PlayerSeat;
import com.badlogic.gdx.Gdx;

public class HandLabelListener implements Card.ObserverListener {
    public final PlayerSeat seat;

    public HandLabelListener(GameTableScreen screen, PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void onNotify(int frame) {
        Gdx.app.postRunnable(new HandLabelTask(this, frame));
    }
}
