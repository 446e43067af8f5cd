/*
 * Builds the same overlay, box, title, description and three-button layout as the coin dialog, but
 * pays out only through a watched ad. showReward does nothing when no rewarded video is ready.
 * Otherwise it shows the dialog and gives exit and decline empty actions. The watch button runs a
 * RewardRunnable, whose RewardCallback adds five times the reward and refreshes the first player's
 * chip display only when the ad succeeds.
 */
package app.ui.reward;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class DoubleRewardDialog extends Group {
	/**
	 * The watch button is kept as a field, while the exit and decline buttons stay local to
	 * buildUi.
	 */
	public Button watchBtn;
	public Runnable closeAction;
	public Runnable watchAction;
	public Runnable declineAction;

	public DoubleRewardDialog() {
		super();
		buildUi();
	}

	public void buildUi() {
		Actor bg = new Image(GameAssets.findRegion("overlay"));
		bg.setSize(App.defaultWidth, App.defaultHeight);
		bg.setPosition(0f, 0f, Align.center);
		bg.getColor().a = 0.8f;
		addActor(bg);

		Actor imgBox = new Image(GameAssets.findRegion("imgBox"));
		imgBox.setPosition(0f, 0f, Align.center);

		Actor exitBtn = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
		exitBtn.setScale(1.25f);
		// Centers the exit button 20 units inside the image box's top-right corner.
		WidgetFactory.centerActorAt(exitBtn, imgBox.getX() + imgBox.getWidth() - 20,
				imgBox.getY() + imgBox.getHeight() - 20);

		Label title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.setFontScale(title, 2f);
		title.setPosition(0f, imgBox.getY(Align.top) - 60, Align.center);

		Label description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận x5 tiền thắng không?",
				GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.setFontScale(description, 2f);
		// set a wrap width inside the image box
		float textMargin = 60f;
		// With wrapping on, a 500-wide box gives 440 units per line, and the label grows downward
		// from its top anchor 150 below the box top.
		description.setWidth(imgBox.getWidth() - textMargin);
		description.setWrap(true);
		description.setAlignment(Align.top);
		description.setPosition(0f, imgBox.getY(Align.top) - 150, Align.top);

		watchBtn = WidgetFactory.createTextButton("XEM", 1f, Color.WHITE,
				GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		watchBtn.setScale(1.75f);
		WidgetFactory.centerActorAt(watchBtn, 260, -160);

		Actor declineBtn = WidgetFactory.createTextButton("KHÔNG", 1f, Color.WHITE,
				GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		declineBtn.setScale(1.75f);
		WidgetFactory.centerActorAt(declineBtn, -260, -160);

		addActor(imgBox);
		addActor(exitBtn);
		addActor(title);
		addActor(description);
		addActor(watchBtn);
		addActor(declineBtn);

		exitBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click while input is disabled does nothing, so the dialog is not dismissed
				// either.
				if (!GameController.inputEnabled)
					return;
				SoundManager.instance.playButtonClick();
				GameController.delayInput();
				dismiss();
				if (closeAction != null)
					closeAction.run();
			}
		});

		declineBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!GameController.inputEnabled)
					return;
				SoundManager.instance.playButtonClick();
				GameController.delayInput();
				dismiss();
				if (declineAction != null)
					declineAction.run();
			}
		});

		watchBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!GameController.inputEnabled)
					return;
				// The watch handler calls delayInput before the click sound and the other two call
				// it after, but both run before dismiss and the action.
				GameController.delayInput();
				SoundManager.instance.playButtonClick();
				dismiss();
				if (watchAction != null)
					watchAction.run();
			}
		});
	}

	public void dismiss() {
		WidgetFactory.playHideAnimation(this);
	}

	public void showReward(final int reward) {
		// With no ad ready the dialog stays hidden and no reward is granted.
		if (!App.bridge.isRewardedVideoReady()) {
			return;
		}

		WidgetFactory.playShowAnimation(this);
		// Closing or declining only hides the dialog, and these empty actions replace any left
		// from an earlier call.
		closeAction = new Runnable() {
			@Override
			public void run() {
			}
		};

		declineAction = new Runnable() {
			@Override
			public void run() {
			}
		};

		// A reward of 400 adds 2000 to the score if the ad completes, and a failed ad adds
		// nothing.
		watchAction = new RewardRunnable(this, reward);
	}
}
