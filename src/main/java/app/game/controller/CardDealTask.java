/*
 * Updates the report label of one pile's stack with the name of the hand just played. Without a
 * level it shows getHandName and keeps the label's current style. With a level it shows
 * getHandTitle and picks a font by the kind of hand.
 */
package app.game.controller;

import app.assets.GameAssets;
import app.game.GameTable;
import app.game.GameTable.HandType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CardDealTask implements Runnable {
    public final CardDealListener listener;
    public final int pile;
    public final HandType handType;
    public final boolean withLevel;
    public final int rank;

    public CardDealTask(CardDealListener listener, boolean withLevel, HandType handType, int pile, int rank) {
        this.listener = listener;
        this.withLevel = withLevel;
        this.handType = handType;
        this.pile = pile;
        this.rank = rank;
    }

    @Override
    public void run() {
        String typeName;
        if (!withLevel)
            typeName = GameTable.instance.getHandName(handType);
        else
            typeName = GameTable.instance.getHandTitle(handType, pile, rank);

        // pile indexes board.stacks directly, so it must be a valid stack index.
        Label reportLabel = listener.board.stacks[pile].reportLabel;
        if (withLevel) {
            // Special hands get the purple font, "Mậu Thầu" the silver one, the rest blue.
            if (listener.screen.game.isBombType(handType, pile, rank)) {
                // Each branch builds a new LabelStyle with a white font colour, which leaves the
                // bitmap font's glyph colours as drawn.
                Label.LabelStyle style = new Label.LabelStyle(GameAssets.getFont("Fonts/font_purple.fnt"), Color.WHITE);
                reportLabel.setStyle(style);
                System.out.println("dac biet: " + typeName);
            } else if ("Mậu Thầu".equals(typeName)) {
                Label.LabelStyle style = new Label.LabelStyle(GameAssets.getFont("Fonts/font_silver.fnt"), Color.WHITE);
                reportLabel.setStyle(style);
            } else {
                Label.LabelStyle style = new Label.LabelStyle(GameAssets.getFont("Fonts/font_blue.fnt"), Color.WHITE);
                reportLabel.setStyle(style);
                System.out.println("bt: " + typeName);
            }
        }
        // The text is set in both cases, so the label always ends up showing typeName.
        reportLabel.setText(typeName);
    }
}
