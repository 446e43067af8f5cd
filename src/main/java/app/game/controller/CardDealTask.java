package app.game.controller;

import app.assets.GameAssets;
import app.game.GameTable;
import app.game.GameTable.HandType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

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
            typeName = GameTable.instance.getHandName(handType);
        else
            typeName = GameTable.instance.getHandTitle(handType, seat, level);

        Label reportLabel = listener.board.stacks[seat].reportLabel;
        if (withLevel) {
            // Special hands get the purple font, "Mậu Thầu" the silver one, the rest blue.
            if (listener.screen.game.isBombType(handType, seat, level)) {
                Label.LabelStyle stye = new Label.LabelStyle(GameAssets.loadSprite("Fonts/font_purple.fnt"), Color.WHITE);
                reportLabel.setStyle(stye);
                System.out.println("dac biet: " + typeName);
            } else if ("Mậu Thầu".equals(typeName)) {
                Label.LabelStyle stye = new Label.LabelStyle(GameAssets.loadSprite("Fonts/font_silver.fnt"), Color.WHITE);
                reportLabel.setStyle(stye);
            } else {
                Label.LabelStyle stye = new Label.LabelStyle(GameAssets.loadSprite("Fonts/font_blue.fnt"), Color.WHITE);
                reportLabel.setStyle(stye);
                System.out.println("bt: " + typeName);
            }
        }
        reportLabel.setText(typeName);
    }
}
