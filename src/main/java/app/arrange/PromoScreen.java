/*
 * Builds a large box with a title and a close button, then fills it on demand with a grid of game
 * tiles. addMoreGamesList takes three parallel arrays and makes an icon button for each name. Each
 * button opens a market URI for its entry, and the count of entries goes into the main menu's
 * badge label. Closing fades the shared overlay out and plays the hide animation on the group.
 */
package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.utils.Align;

public class PromoScreen extends Group {

    public Button exitButton;

    public PromoScreen() {
        buildUi();
        WidgetFactory.removeImmediately(this);
    }

    public void buildUi() {

        Actor imageBox = new Image(GameAssets.findRegion("imgBox"));
        imageBox.setSize(1470, 930);
        // The 1470 by 930 box is centered 20 units below the origin, and the other elements are
        // placed from its edges.
        WidgetFactory.centerActorAt(imageBox, 0, -20f);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Centers the close button 20 units inside the box's top-right corner.
        WidgetFactory.centerActorAt(exitButton,
                imageBox.getX() + imageBox.getWidth() - 20f,
                imageBox.getY() + imageBox.getHeight() - 20f);

        Label promoTitle = WidgetFactory.createLabel("BẠN CÓ THỂ CHƠI THÊM",
                GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(promoTitle, 2);
        // The title is centered 75 units below the box top.
        promoTitle.setPosition(0, imageBox.getY(Align.top) - 75, Align.center);

        addActor(imageBox);
        addActor(exitButton);
        addActor(promoTitle);

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {


                if (!GameController.inputEnabled) return;
                GameController.delayInput();
                SoundManager.instance.playButtonClick();
                goToMenu();
            }
        });

    }

    /**
     * names, textures and developers are read at the same index, so textures and developers need
     * at least names.length entries or the loop throws. Each call adds a separate table, so a
     * second call stacks a second grid.
     */
    public void addMoreGamesList(String[] names, Texture[] textures, String[] developers) {

        Table gameListTable = new Table();
        gameListTable.setPosition(-20, -80);
        addActor(gameListTable);

        BitmapFont font = GameAssets.getFont("Fonts/Saira_ExtraBold.fnt");
        final int n = names.length;

        for (int i = 0; i < n; i++) {

            final int index = i;

            TextButton button = WidgetFactory.createTextButton(names[i], 0.85f, Color.WHITE, textures[i], font);
            button.getStyle().fontColor = Color.YELLOW;
            button.setScale(1.25f);
            // All three offsets move the label 100 units down, so it sits below the icon in every
            // button state.
            button.getStyle().unpressedOffsetY = -100;
            button.getStyle().pressedOffsetY = -100;
            button.getStyle().checkedOffsetY = -100;

            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent  event, float x, float y) {
                    SoundManager.instance.playButtonClick();
                    // Builds the URI from developers[index]; index is a final copy of i, so each
                    // listener keeps its own entry.
                    Gdx.net.openURI("market://details?id=" + developers[index]);
                }
            });

            // start a new row every four games
            if (i % 4 == 0) gameListTable.row();
            Cell cell = gameListTable.add(button);

            // Each cell is 128 square with 75 padding on every side, so neighbouring icons sit 278
            // units apart, center to center.
            cell.width(128f);
            cell.height(128f);
            cell.pad(75);
        }

        // Shows the entry count, for example "5" for five names; an empty array shows "0".
        GameController.instance.mainMenuScreen.badgeLabel.setText("" + n);
    }

    public void goToMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this);
    }
}
