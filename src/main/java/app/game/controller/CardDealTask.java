package app.game.controller;

import app.assets.GameAssets;
import app.game.rules.HandNames;
import app.game.HandType;
import f.b.a.u.b;
import f.b.a.y.a.k.h_2;

public class CardDealTask implements Runnable {
    public final CardDealListener listener;
    public final int seat;
    public final HandType handType;
    public final boolean withLevel;
    public final int level;

    public CardDealTask(CardDealListener listener, boolean withLevel, HandType handType, int seat, int level) {
        this.listener = listener;
        this.withLevel = withLevel;
        this.handType = handType;
        this.seat = seat;
        this.level = level;
    }

    @Override
    public void run() {
        String typeName;
        if (!withLevel)
            typeName = HandNames.typeName(handType);
        else
            typeName = HandNames.typeNameWithLevel(handType, seat, level);

        h_2 reportLabel = listener.board.stacks[seat].reportLabel;
        if (withLevel) {
            // Special hands get the purple font, "Mậu Thầu" the silver one, the rest blue.
            if (listener.screen.game.isBombType(handType, seat, level)) {
                h_2.a stye = new h_2.a(GameAssets.loadSprite("Fonts/font_purple.fnt"), b.e);
                reportLabel.L0(stye);
                System.out.println("dac biet: " + typeName);
            } else if (typeName == "Mậu Thầu") {
                h_2.a stye = new h_2.a(GameAssets.loadSprite("Fonts/font_silver.fnt"), b.e);
                reportLabel.L0(stye);
            } else {
                h_2.a stye = new h_2.a(GameAssets.loadSprite("Fonts/font_blue.fnt"), b.e);
                reportLabel.L0(stye);
                System.out.println("bt: " + typeName);
            }
        }
        reportLabel.M0(typeName);
    }
}
