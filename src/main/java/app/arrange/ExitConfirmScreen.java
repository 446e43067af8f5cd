/*
 * Builds the pause dialog shown over a game: a box with a title, a wrapped question, a close
 * button and two text buttons. Close and continue both call closeScreen, which fades the shared
 * overlay out and hides the dialog. The menu button tears the running game down. It clears all
 * scheduled Timer tasks, interrupts and drops every thread listed in GameTable.instance.threads,
 * and locks the table. It then hides this dialog and the game screen and calls onResume on the
 * main menu screen.
 */
package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.game.GameTable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ExitConfirmScreen extends Group {

	public Button exitButton;
	
	public ExitConfirmScreen() {
		buildUi();
		
		WidgetFactory.removeImmediately(this);
	}
	
	public final void buildUi() {

        Actor backgroundImage = new Image(GameAssets.findRegion("imgBox"));
        // The box is centered on the group's origin, and every other element is placed from its
        // edges.
        backgroundImage.setPosition(0, 0, Align.center);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);

        // Centers the close button 20 units in from the box's top-right corner.
        WidgetFactory.centerActorAt(exitButton, backgroundImage.getX() + backgroundImage.getWidth() - 20, backgroundImage.getY() + backgroundImage.getHeight() - 20);

        Label exitTitleLabel = WidgetFactory.createLabel("TẠM DỪNG", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")); //"Tạm Dừng"
        WidgetFactory.setFontScale(exitTitleLabel, 2);
        // The title is centered 60 units below the box top.
        exitTitleLabel.setPosition(0, backgroundImage.getY(Align.top) - 60, Align.center);

        Label exitDescriptionLabel = WidgetFactory.createLabel("Bạn có muốn thoát ra menu không?", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")); //"Bạn có muốn thoát ra menu không?"
        WidgetFactory.setFontScale(exitDescriptionLabel, 2);
        // The text wraps within the box width minus 30 and hangs from 150 units below the box top.
        exitDescriptionLabel.setWidth(backgroundImage.getWidth() - 30);
        exitDescriptionLabel.setWrap(true);
        exitDescriptionLabel.setAlignment(Align.top);
        exitDescriptionLabel.setPosition(0, backgroundImage.getY(Align.top) - 150, Align.top);

        Actor mainMenuButton = WidgetFactory.createTextButton( "VỀ MENU", 1, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        Actor continueGameButton = WidgetFactory.createTextButton( "CHƠI TIẾP", 1, Color.WHITE, GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));

        mainMenuButton.setScale(1.75f);
        continueGameButton.setScale(1.75f);

        WidgetFactory.centerActorAt(mainMenuButton, -260, -160);
        WidgetFactory.centerActorAt(continueGameButton, 260, -160);

        addActor(backgroundImage);
        addActor(exitButton);
        addActor(exitTitleLabel);
        addActor(exitDescriptionLabel);
        addActor(mainMenuButton);
        addActor(continueGameButton);

        mainMenuButton.addListener(new ClickListener() {

            @Override
            public void clicked (InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
				
				// Cancels every task scheduled on the global Timer, so no delayed game step fires
				// after the player leaves.
				Timer.instance().clear();
				
				// stop every running game thread before leaving
				while (GameTable.instance.threads.size > 0) {

					// peek returns the last thread in the array, and removing it shrinks the
					// array, so the loop ends once all threads are gone. interrupt only signals a
					// thread; it does not wait for the thread to finish.
					Thread th = GameTable.instance.threads.peek();
					th.interrupt();
					GameTable.instance.threads.removeValue(th, false);
				}
				
				GameTable.instance.lockGame();
				WidgetFactory.playHideAnimation(ExitConfirmScreen.this);
				WidgetFactory.removeImmediately(GameController.instance.gameScreen);
				FadeOverlay.fadeOutOverlay();
				// Cleared here so the next game does not begin with dealing still set.
				GameTable.instance.dealing = false;
				
				// Called last, after the game screen is removed and the overlay is fading.
				GameController.instance.mainMenuScreen.onResume();
            }
        });
        
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                // Behaves the same as the continue button: the dialog closes and the game stays as
                // it was.
                closeScreen();
            }
        });
        
        continueGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                closeScreen();
            }
        });
		
	}
	
	
	
	/**
	 * Counterpart of GameScreen.openPauseMenu, which fades the overlay in and plays the show
	 * animation on this dialog.
	 */
	public void closeScreen() {
		FadeOverlay.fadeOutOverlay();
		WidgetFactory.playHideAnimation(this);
	}

}
