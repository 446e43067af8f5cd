package app.game.controller;

import f.b.a.y.a.j.a;

public class CardsSpreadTask implements Runnable {
    public final CardsSpreadListener listener;
    public final boolean spread;

    public CardsSpreadTask(CardsSpreadListener listener, boolean spread) {
        this.listener = listener;
        this.spread = spread;
    }

    @Override
    public void run() {
        if (spread) {
            listener.screen.cardLayer.spreadCards(listener.seat);
        } else {
            // Move the card image first, then spread the cards once the action finishes.
            listener.seat.cardImage.p();
            listener.seat.cardImage.k(a.z(a.k(0.0f, 1000.0f, 0.5f, f.b.a.w.e_2.f_4), a.u(new CardsSpreadEndTask(this))));
        }
    }
}
