/*
 * Builds a popup offering the player a rewarded ad when they run out of spins: a dimmed
 * full-screen overlay, a box with two text labels, an exit button and two text buttons. The
 * constructor builds everything once. All three listeners ignore clicks while
 * GameController.inputEnabled is false; otherwise they call delayInput, play the click sound and
 * fade the dialog out through closeDialog. Only the yes button then requests a rewarded video. Its
 * callback stores one available spin when the ad succeeded, and in both cases calls spin on the
 * controller's wheel screen.
 */
package app.arrange;

import app.platform.App;
import app.platform.AdService.AdResultListener;
import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;

public class ExtraSpinDialog extends Group {

	public Button exitButton;

	public ExtraSpinDialog () {
		buildDialog();
	}

	public void buildDialog () {
		Actor overlay = new Image(GameAssets.findRegion("overlay"));
		overlay.setSize(App.defaultWidth, App.defaultHeight);
		// Every child is laid out around the group's origin, so the dialog appears centered only
		// when the group itself is placed at the screen center.
		overlay.setPosition(0, 0, Align.center);
		// An alpha of 0.8 darkens what lies behind the dialog while leaving it faintly visible.
		overlay.getColor().a = 0.8f;
		addActor(overlay);

		// Create image box
		Actor imageBox = new Image(GameAssets.findRegion("imgBox"));
		// Centering the box on the origin makes getX and getY return minus half its size; the exit
		// button and both labels are then placed from the box's edges.
		imageBox.setPosition(0, 0, Align.center);

		// Create exit button
		exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
		exitButton.setScale(1.25f);
		// Position at the upper right corner of the box
		WidgetFactory.centerActorAt(exitButton,
						imageBox.getX() + imageBox.getWidth() - 20,
						imageBox.getY() + imageBox.getHeight() - 20
		);

		// Create the label containing "Out of spins"
		Label outOfSpins = WidgetFactory.createLabel("H\u1ebeT L\u01af\u1ee2T QUAY", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setFontScale(outOfSpins, 2f);
		// The title sits 60 units below the box's top edge, and the question's top edge sits 150
		// below it.
		outOfSpins.setPosition(0, imageBox.getY(Align.top) - 60, Align.center);

		// Create the label asking the user if they want to watch an ad for an extra spin
		Label askingSpins = WidgetFactory.createLabel(
						"B\u1ea1n c\u00f3 mu\u1ed1n xem qu\u1ea3ng c\u00e1o \u0111\u1ec3 nh\u1eadn th\u00eam" +
										" 1 l\u01b0\u1ee3t quay kh\u00f4ng?",
						GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.setFontScale(askingSpins, 2f);
		// Subtracting 60 leaves a 30-unit margin on each side; with wrapping on, a long question
		// breaks into lines and grows downward from its top anchor.
		askingSpins.setWidth(imageBox.getWidth() - 60);
		askingSpins.setWrap(true);
		askingSpins.setAlignment(Align.top);
		askingSpins.setPosition(0, imageBox.getY(Align.top) - 150, Align.top);

		// Create the two buttons that the user may click to decide/ interact
		Actor yesButton = WidgetFactory.createTextButton(
						"XEM", 1.0f, Color.WHITE,
						GameAssets.findRegion("btnYellow"),
						GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		yesButton.setScale(1.75f);
		// The two choice buttons mirror each other at x = -260 and x = 260, both at y = -160.
		WidgetFactory.centerActorAt(yesButton, -260, -160);

		Actor noButton = WidgetFactory.createTextButton(
						"KH\u00d4NG", 1.0f, Color.WHITE,
						GameAssets.findRegion("btnGreen"),
						GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		noButton.setScale(1.75f);
		WidgetFactory.centerActorAt(noButton, 260, -160);

		// Add all the UI elements
		addActor(imageBox);
		addActor(exitButton);
		addActor(outOfSpins);
		addActor(askingSpins);
		addActor(yesButton);
		addActor(noButton);

		// Callbacks
		exitButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				// A click while input is disabled does nothing; the other two listeners use the
				// same check.
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.delayInput();
				closeDialog();
			}
		});

		noButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.delayInput();
				closeDialog();
			}
		});

		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				GameController.delayInput();
				SoundManager.instance.playButtonClick();
				// The dialog starts fading before the ad is requested, so the result callback does
				// not depend on the dialog still being shown.
				closeDialog();
				App.bridge.showRewardedVideo(new AdResultListener() {
					@Override
					public void onResult (boolean success) {
						if (success) {
							// Save changes
							Preferences prefs = SaveData.instance.prefs;
							// The value is set to 1, not added to, and flushed so it is written to
							// storage before the wheel spins.
							prefs.putInteger(GameKeys.spinsAvailableKey, 1);
							prefs.flush();
						}
						// This runs whether or not the ad succeeded.
						GameController.instance.wheelScreen.spin();
					}
				});
			}
		});
	}

	public void closeDialog () {
		WidgetFactory.playFadeOutAnimation(this);
	}
}
