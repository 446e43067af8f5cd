/*
 * Builds the pre-game setup panel around the group's origin: a title, a red warning line, eight
 * bet tiles in two rows of four, a player-count stepper, a toggle button and a start button.
 * Clicks go to GameController: setScoreBet with the tile index, changePlayerCount with +1 or -1,
 * toggleGuiBai and startBet. The gated handlers return early while GameController.inputEnabled is
 * false. Each tile is a Group whose first child is a highlight Image and whose second is the
 * clickable button. hideBetHighlights and highlightScoreBet depend on that child order and on the
 * tiles being betTable's only children, kept in the order they were added.
 */
package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.platform.App;
import game.data.settings.SaveData;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class BetScreen extends Group {

	public Button activeButton;
	public Label warningLabel,playerCountLabel;
	/**
	 * Holds exactly eight tile Groups, and getChildren().get(i) is tile i because Table.row() adds
	 * no child of its own.
	 */
	public Table betTable;
	public Button exitButton;

	/**
	 * The whole UI is built before the group goes to WidgetFactory.removeImmediately. hideWarning
	 * is the method here that plays the fade-in on this group.
	 */
	public BetScreen() {
		buildUi();
		
		WidgetFactory.removeImmediately(this);
	}
	
	public void buildUi() {

        Label titleLabel = WidgetFactory.createLabel("CHẾ ĐỘ CHƠI", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")); //"Chế Độ Chơi"
        WidgetFactory.setFontScale(titleLabel, 2);
        titleLabel.setPosition(0, 480, Align.top);

        this.warningLabel = WidgetFactory.createLabel("Bạn không đủ tiền cược để chơi mức này!", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        this.warningLabel.setColor(Color.RED);
        WidgetFactory.setFontScale(warningLabel, 2);
        // Wrapping only takes effect once the label has a width; the default screen width minus 30
        // leaves a margin on both sides.
        this.warningLabel.setWidth(App.defaultWidth - 30);
        this.warningLabel.setWrap(true);
        this.warningLabel.setAlignment(Align.top);
        this.warningLabel.setPosition(0, 400, Align.top);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);

        Label gamePlayerCountLabel = WidgetFactory.createLabel("Số người chơi", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")); //"Số Người Chơi"
        gamePlayerCountLabel.setAlignment(Align.left);
        WidgetFactory.setFontScale(gamePlayerCountLabel, 2);

        WidgetFactory.centerActorAt(gamePlayerCountLabel, -310, -150);

        Actor subtractPlayerButton = WidgetFactory.createButton(GameAssets.findRegion("btnSub"));
        WidgetFactory.scaleActor(subtractPlayerButton, 0.8f);
        WidgetFactory.centerActorAt(subtractPlayerButton, 100, -150);

        // Shows "6" until other code sets its text through this public field.
        this.playerCountLabel = WidgetFactory.createLabel("6", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")); //"Số Người Chơi"
        WidgetFactory.setFontScale(playerCountLabel, 3);
        WidgetFactory.centerActorAt(playerCountLabel, 250, -150);

        Actor addPlayerButton = WidgetFactory.createButton(GameAssets.findRegion("btnPlus"));
        WidgetFactory.scaleActor(addPlayerButton, 0.8f);
        WidgetFactory.centerActorAt(addPlayerButton, 400, -150);

        Label betAmountTitleLabel = WidgetFactory.createLabel("Tính Át", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        betAmountTitleLabel.setAlignment(Align.left);
        WidgetFactory.setFontScale(betAmountTitleLabel, 2);
        WidgetFactory.centerActorAt(betAmountTitleLabel, -120, -280);

        this.activeButton = WidgetFactory.createButton(GameAssets.findRegion("btnActive"));
        WidgetFactory.scaleActor(activeButton, 0.7f);
        activeButton.setPosition(120, -280, Align.center);

        Actor betStartButton = WidgetFactory.createTextButton("BẮT ĐẦU", 1, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        betStartButton.setScale(1.7f);

        // The start button is placed relative to activeButton's bottom edge, so this line must run
        // after activeButton is positioned. Its center sits 100 units below that edge, and moving
        // activeButton moves it too.
        WidgetFactory.centerActorAt(betStartButton, 0, this.activeButton.getY(Align.bottom) - 100);

        Image boxBackground = new Image(GameAssets.findRegion("money_overlay"));
        boxBackground.setSize(210, 210);

        this.betTable = new Table();

        betTable.setY(120);

        Cell c = betTable.defaults();
        c.width(200f);
        c.height(200f);

        // Builds the eight tiles. The loop index doubles as the bet index, passed both to
        // GameAssets.scoreBetName and to setScoreBet.
        for (int i = 0; i < 8; i++) {

            Group containerGroup = new Group();

            // Child 0 of each tile is the highlight overlay that hideBetHighlights and
            // highlightScoreBet switch on and off.
            Actor background = new Image(GameAssets.findRegion("money_overlay"));
            background.setSize(200, 200);

            Actor container = WidgetFactory.createButton(GameAssets.findRegion(GameAssets.scoreBetName(i)));
            container.setSize(160, 160);
            // Centers the 160-square button on the 200-square background. The background's center
            // is (100, 100), so the button's corner lands at (20, 20).
            container.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);

            containerGroup.addActor(background);
            containerGroup.addActor(container);

            Cell cell = betTable.add(containerGroup);
            cell.pad(0);

            // two rows of four
            if (i == 3) betTable.row();

            // A final copy of i for the anonymous listener, which cannot capture the changing loop
            // variable.
            final int index = i;

            container.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent  event, float x, float y) {
                    // Ignores clicks while input is disabled. Otherwise it plays the click and
                    // calls delayInput before applying the chosen bet index.
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    GameController.delayInput();
                    GameController.instance.setScoreBet(index);
                }
            });
        }

        addActor(exitButton);
        addActor(titleLabel);
        addActor(betStartButton);
        addActor(warningLabel);
        addActor(betTable);
        addActor(gamePlayerCountLabel);
        addActor(addPlayerButton);
        addActor(subtractPlayerButton);
        addActor(playerCountLabel);
        addActor(betAmountTitleLabel);
        addActor(activeButton);

        // Unlike the tile handler, this one calls startBet before delayInput.
        betStartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.instance.startBet();
                GameController.delayInput();
            }
        });

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                exitToMenu();
                GameController.delayInput();
            }
        });

        addPlayerButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {
                // Sends +1 to the controller; this handler and the -1 one play no click sound.
                GameController.instance.changePlayerCount(1);
            }

        });

        subtractPlayerButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {
                GameController.instance.changePlayerCount(-1);
            }
        });

        activeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.instance.toggleGuiBai();
                GameController.delayInput();
            }
        });
	}

	public void dismiss() {
		
		WidgetFactory.playFadeOutAnimation(this);
	}
	
	public void hideBetHighlights() {

        // Assumes betTable holds at least eight tiles with the highlight Image at child 0, and
        // hides all eight.
        for (int i = 0; i < 8; i++) {

            Group panel = (Group)betTable.getChildren().get(i);

            ((Image)panel.getChildren().get(0)).setVisible(false);
        }
	}
	
	/**
	 * Besides hiding the warning, this plays the fade-in on the whole group, so calling it also
	 * brings up the screen.
	 */
	public void hideWarning() {
		warningLabel.setVisible(false);
		WidgetFactory.playFadeInAnimation(this);
	}
	
	public void highlightScoreBet() {

        hideBetHighlights();
        // Reads the saved bet index, which must be 0 to 7 or the child lookup fails. Hiding every
        // highlight first leaves exactly one tile highlighted.
        int n = SaveData.instance.prefs.getInteger("ScoreBet");
        Image container = (Image)((Group)betTable.getChildren().get(n)).getChildren().get(0);
        container.setVisible(true);
	}
	
	public void centerExitButton() {
		// Anchors the button's top-right corner 65 units in from the top-right of the default
		// screen area, with the origin at the screen center. For example, a width of 1920 gives x
		// = 895.
		exitButton.setPosition(App.defaultWidth / 2 - 65,  App.defaultHeight / 2 - 65, Align.topRight);
	}

	/**
	 * Fades the shared overlay out and then this screen; the menu itself is not touched here.
	 */
	public void exitToMenu() {
		FadeOverlay.fadeOutOverlay();
		dismiss();
	}

}
