/*
 * On the render thread, sets the listener's seat to the frame number carried from the observer
 * notification.
 */
package app.game.controller;

public class HandLabelTask implements Runnable {
    public final HandLabelListener listener;
    public final int frame;

    public HandLabelTask(HandLabelListener listener, int frame) {
        this.listener = listener;
        this.frame = frame;
    }

    @Override
    public void run() {
        listener.seat.setFrame(frame);
    }
}
