/*
 * Builds the in-game HUD: the bet readout top-left, menu and replay buttons at the top, and the
 * arrange button with a phase image near the bottom right. It also holds a blinking message line
 * and a centered new-game button. The constructor's order matters. buildControls creates every
 * widget, addChildren and bindButtons then need those widgets non-null, and layoutButtons replaces
 * the first positions using the default screen size. Button handlers hand off to GameTableScreen,
 * GameController and GameTable. Other code drives the display through showPhaseImage, setMessage,
 * updateBetAmount and playVictory.
 */
package app.arrange;

import app.assets.GameAssets;
import game.ui.actor.StageActor;
import app.game.GameTable;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.palette.ColorPalette;
import app.platform.App;
import game.data.settings.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GameScreen extends Group {

    public Button arrangeButton;
    public Button newGameButton;
    public Button menuButton;
    public Image betBox;
    public Label betLabel,betAmountLabel;
    public Label messageLabel;
    public Image phaseImage;
    public Button replayButton;
    public StageActor victoryEffect;
    public Group betGroup;

    public GameScreen() {

        buildControls();
        addChildren();
        bindButtons();
        createVictoryEffect();
        layoutButtons();

        createResetButton();
    }

    /**
     * Each handler is gated on GameController.inputEnabled, plays a click and calls delayInput
     * before acting.
     */
    public void bindButtons() {

        this.newGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                GameTableScreen.instance.tryStartGame(false);
            }
        });

        this.menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.delayInput();
                SoundManager.instance.playButtonClick();
                openPauseMenu();
            }
        });

        this.arrangeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.delayInput();
                SoundManager.instance.playButtonClick();
                GameController.instance.openArrangeScreen();
            }
        });

        replayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.delayInput();
                SoundManager.instance.playButtonClick();

                // Both buttons are hidden before the restart, so hit detection skips them while
                // the table replays.
                replayButton.setVisible(false);
                newGameButton.setVisible(false);

                GameTable.instance.restartTable();
            }
        });
    }

    /**
     * betBox and the two bet labels come in through betGroup, and victoryEffect is added later by
     * playVictory.
     */
    public void addChildren() {

        addActor(this.newGameButton);
        addActor(this.menuButton);
        addActor(this.arrangeButton);
        addActor(this.betGroup);
        addActor(this.messageLabel);

        addActor(this.phaseImage);
        addActor(this.replayButton);
    }

    public void createVictoryEffect() {

        ParticleEffect victoryParticleEffect = new ParticleEffect();

        // The second path is the directory the effect's image files are loaded from.
        victoryParticleEffect.load(Gdx.files.internal("Particle/victory/victory.p"), Gdx.files.internal("Particle/victory"));

        this.victoryEffect = new StageActor(victoryParticleEffect);
        this.victoryEffect.setY(40);
        victoryParticleEffect.scaleEffect(4);
    }

    public void buildControls() {

        this.arrangeButton = WidgetFactory.createButton(GameAssets.findRegion("btnXep"));
        WidgetFactory.scaleActor(this.arrangeButton, 0.7f);
        // This position is only a starting point; layoutButtons moves the button.
        this.arrangeButton.setPosition(750, -450, Align.center);

        this.newGameButton = WidgetFactory.createButton(GameAssets.findRegion("btnVanMoi"));
        this.newGameButton.setScale(1f);
        WidgetFactory.centerActorAt(this.newGameButton, 0, 0);

        this.menuButton = WidgetFactory.createButton(GameAssets.findRegion("btnMenu"));
        this.menuButton.setPosition(845, 440, Align.center);

        this.betGroup = new Group();

        this.betGroup.setPosition(0,0,Align.center);

        this.betBox = new Image(GameAssets.findRegion("boxTienCuoc"));
        // The box hangs from betGroup's origin by its top-left corner, so it extends right and
        // down from there.
        this.betBox.setPosition(0, 0, Align.topLeft);

        this.betLabel = WidgetFactory.createLabel( "MỨC CƯỢC: ", GameAssets.getFont("Fonts/Saira_Regular.fnt")); // Mức Cược
        WidgetFactory.setFontScale(this.betLabel, 1.5f);
        betLabel.setAlignment(Align.left);
        this.betLabel.setPosition(this.betBox.getX(Align.left) + 40, this.betBox.getY(Align.center), Align.left);

        this.betAmountLabel = WidgetFactory.createLabel("Tien cuoc: ", GameAssets.getFont("Fonts/Saira_Regular.fnt"));
        WidgetFactory.setFontScale(betAmountLabel, 1.5f);
        this.betAmountLabel.setColor(Color.GREEN);
        this.betAmountLabel.setAlignment(Align.left);
        this.betAmountLabel.setWidth(170);
        // Placed 80 units past betLabel's right edge on its vertical center, so it must follow
        // betLabel's positioning. The fixed width of 170 bounds the amount text.
        this.betAmountLabel.setPosition(this.betLabel.getX(Align.right) + 80, this.betLabel.getY(Align.center), Align.left);

        this.betGroup.addActor(this.betBox);
        this.betGroup.addActor(this.betLabel);
        this.betGroup.addActor(this.betAmountLabel);

        this.messageLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));

        WidgetFactory.setFontScale(this.messageLabel, 2);
        this.messageLabel.setPosition(0, -220, Align.center);

        this.messageLabel.setColor(Color.BLACK);

        // One blink takes 2 s: 1 s fading to transparent, then 1 s back to opaque.
        SequenceAction sequence = Actions.sequence(Actions.alpha(0.0f, 1f), Actions.alpha(1.0f, 1f));

        // blink the message forever
        this.messageLabel.addAction(Actions.forever(sequence));


        this.phaseImage = new Image(GameAssets.findRegion("img_chi1"));
        // Starts on the arrange button's center and stays hidden until showPhaseImage.
        // layoutButtons later anchors it by its right edge.
        this.phaseImage.setPosition(this.arrangeButton.getX(Align.center), this.arrangeButton.getY(Align.center), Align.center);
        this.phaseImage.setVisible(false);

        this.replayButton = WidgetFactory.createButton(GameAssets.findRegion("btnXemLai")); //"Xem Lại"
    }

    public void showPhaseImage(TextureRegion region) {

        // Records the right edge and vertical center before the region and size change. The
        // resized image can then be put back with the same right edge, so it grows leftward.
        Vector2 source = new Vector2(this.phaseImage.getX(Align.right),this.phaseImage.getY(Align.center));
        WidgetFactory.setImage(this.phaseImage, region);

        this.phaseImage.setSize(region.getRegionWidth(), region.getRegionHeight());

        WidgetFactory.scaleActor(this.phaseImage, 0.75f);

        this.phaseImage.setPosition(source.x, source.y, Align.right);

        this.phaseImage.setVisible(true);
        // With the origin at the center, the scale goes from 0 up to 1 over 0.5 s, so the image
        // pops out from its middle.
        this.phaseImage.setOrigin(Align.center);
        this.phaseImage.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2In)));
    }

    public void hidePhaseImage(boolean instantly) {

        phaseImage.setVisible(false);
    }

    public void setMessage(String message) {

        // When guides are off the call does nothing, and the label keeps whatever text it had.
        if (!ColorPalette.showGuide) return;

        this.messageLabel.setText(message);
    }

    public void updateBetAmount() {

        // Formats the bet with GameUtils.formatMoney and keeps the 1.5 font scale the label was
        // built with.
        int amount = GameTableScreen.getScoreBet();
        WidgetFactory.updateLabelTextWithScale(this.betAmountLabel, GameUtils.formatMoney(amount), 1.5f);

    }

    public void updateMoneyCount() {

        int moneyCount = GameTableScreen.instance.game.drawPile.size;
        if (moneyCount > 0) {
            String text = "" + moneyCount;
        }
    }

    public void playVictory() {

        // Adding an actor that is already a child moves it to the end of the child list, so the
        // effect draws above the other HUD parts on every win.
        addActor(this.victoryEffect);

        // reset(false) restarts the emitters without undoing the scaleEffect(4) applied at
        // creation.
        this.victoryEffect.getEffect().reset(false);
    }

    public void createResetButton() {

        Actor btnReset = WidgetFactory.createTextButton("RESET", 1f, Color.BLACK, GameAssets.findRegion("btnGreen"),
                GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));

        btnReset.setScale(0.5f);
        WidgetFactory.centerActorAt(btnReset, 550, 480);

        btnReset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SaveData.instance.resetDefaults();
            }
        });
    }

    public void layoutButtons() {

        // Positions use the default screen size with the origin at the screen center. betGroup
        // sits 30 units in from the top-left corner.
        this.betGroup.setPosition(-App.defaultWidth / 2 + 30, App.defaultHeight / 2 - 30);

        // menuButton's top-right corner sits 50 units in from the screen's top-right. On the next
        // line, arrangeButton is centered 200 in from the right and 100 up from the bottom.
        this.menuButton.setPosition(App.defaultWidth / 2 - 50, App.defaultHeight / 2 - 50, Align.topRight);
        this.arrangeButton.setPosition(App.defaultWidth / 2 - 200, -App.defaultHeight / 2 + 100, Align.center);
        // Must follow the arrangeButton line, because the phase image takes its vertical center
        // from that button. Its right edge sits 100 units in from the screen's right.
        this.phaseImage.setPosition(App.defaultWidth / 2 - 100, this.arrangeButton.getY(Align.center), Align.right);
        // Also depends on menuButton's final position: the replay button's right edge is 220 units
        // left of the menu button's left edge.
        this.replayButton.setPosition(this.menuButton.getX(Align.left) - 220,  this.menuButton.getY(Align.center), Align.right);

    }


    /**
     * Fades the overlay in, then shows the pause dialog; ExitConfirmScreen.closeScreen undoes
     * both.
     */
    public void openPauseMenu() {
        FadeOverlay.fadeInOverlay();
        WidgetFactory.playShowAnimation(GameController.instance.exitConfirmScreen);
    }
}
