package app.arrange;

import app.platform.App;
import app.platform.AdResultListener;
import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.data.storage.SaveData;
import app.input.ClickListener;
import game.ui.helpers.WidgetFactory;
import f.b.a.Preferences;
import f.b.a.u.Color;
import f.b.a.y.a.Actor;
import f.b.a.y.a.Group;
import f.b.a.y.a.InputEvent;
import f.b.a.y.a.k.Image;
import f.b.a.y.a.k.Label;
import f.b.a.y.a.k.a;

public class ExtraSpinDialog extends Group {

	public a exitButton;

	public ExtraSpinDialog () {
		buildDialog();
	}

	public void buildDialog () {
		Actor overlay = new Image(GameAssets.findRegion("overlay"));
		overlay.q0(App.width, App.height);
		overlay.m0(0, 0, 1);
		overlay.x().d = 0.8f;
		B0(overlay);

		// Create image box
		Actor imageBox = new Image(GameAssets.findRegion("imgBox"));
		imageBox.m0(0, 0, 1);

		// Create exit button
		exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
		exitButton.o0(1.25f);
		// Position at the upper right corner of the box
		WidgetFactory.centerActorAt(exitButton,
						imageBox.K() + imageBox.J() - 20,
						imageBox.M() + imageBox.z() - 20
		);

		// Create the label containing "Out of spins"
		Label outOfSpins = WidgetFactory.createLabel("H\u1ebeT L\u01af\u1ee2T QUAY", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setProgressValue(outOfSpins, 2f);
		outOfSpins.m0(0, imageBox.N(2) - 60, 1);

		// Create the label asking the user if they want to watch an ad for an extra spin
		Label askingSpins = WidgetFactory.createLabel(
						"B\u1ea1n c\u00f3 mu\u1ed1n xem qu\u1ea3ng c\u00e1o \u0111\u1ec3 nh\u1eadn th\u00eam" +
										" 1 l\u01b0\u1ee3t quay kh\u00f4ng?",
						GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.setProgressValue(askingSpins, 2f);
		askingSpins.u0(imageBox.J() - 60);
		askingSpins.N0(true);
		askingSpins.H0(2);
		askingSpins.m0(0, imageBox.N(2) - 150, 2);

		// Create the two buttons that the user may click to decide/ interact
		Actor yesButton = WidgetFactory.createTextButton(
						"XEM", 1.0f, Color.e,
						GameAssets.findRegion("btnYellow"),
						GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		yesButton.o0(1.75f);
		WidgetFactory.centerActorAt(yesButton, -260, -160);

		Actor noButton = WidgetFactory.createTextButton(
						"KH\u00d4NG", 1.0f, Color.e,
						GameAssets.findRegion("btnGreen"),
						GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		noButton.o0(1.75f);
		WidgetFactory.centerActorAt(noButton, 260, -160);

		// Add all the UI elements
		B0(imageBox);
		B0(exitButton);
		B0(outOfSpins);
		B0(askingSpins);
		B0(yesButton);
		B0(noButton);

		// Callbacks
		exitButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.releaseInput();
				closeDialog();
			}
		});

		noButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.releaseInput();
				closeDialog();
			}
		});

		yesButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				GameController.releaseInput();
				SoundManager.instance.playButtonClick();
				closeDialog();
				App.adService.showRewardedAd(new AdResultListener() {
					@Override
					public void onResult (boolean success) {
						if (success) {
							// Save changes
							Preferences prefs = SaveData.Settings;
							prefs.f(GameKeys.spinsAvailableKey, 1);
							prefs.flush();
						}
						GameController.instance.spinWheel.startFreeSpin();
					}
				});
			}
		});
	}

	public void closeDialog () {
		WidgetFactory.delayedFadeOutRemove(this);
	}
}
