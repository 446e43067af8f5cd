/*
 * Builds a reward dialog that offers a fixed 5,000,000-coin payout for a completed rewarded video.
 * The layout and button wiring match the other reward dialogs. Each button ignores clicks while
 * input is disabled; otherwise it plays a click, calls delayInput, hides the dialog and then runs
 * its stored action. showReward returns without showing anything when no video is ready. Otherwise
 * it shows the dialog, makes exit and decline no-ops and makes watch start the video. On success
 * the callback adds the coins and then refreshes the first active player's chip display from the
 * saved HighScore value.
 */
package app.ui.reward;

import app.platform.AdService;
import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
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

/**
 * Small reward dialog that asks the player whether they want to watch a 5M reward ad.
 */
public class FiveMillionRewardDialog extends Group {
    public Button exitButton;
    /**
     * These actions are null until showReward runs, and until then each button only hides the
     * dialog.
     */
    public Runnable closeAction;
    public Runnable watchAction;
    public Runnable declineAction;

    public FiveMillionRewardDialog() {
        super();
        buildUi();
    }

    public void buildUi() {
        Actor bg = new Image(GameAssets.findRegion("overlay"));
        bg.setSize(App.defaultWidth, App.defaultHeight);
        bg.setPosition(0f, 0f, Align.center);
        // At 0.8 alpha the full-screen overlay dims the screen behind the dialog but still lets it
        // show through.
        bg.getColor().a = 0.8f;
        addActor(bg);

        Actor imgBox = new Image(GameAssets.findRegion("imgBox"));
        imgBox.setPosition(0f, 0f, Align.center);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Adds the box's size to its bottom-left position to reach the top-right corner, then
        // moves 20 units in on each axis.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        Label title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(title, 2f);
        // The title's center sits 60 units below the box top, and the description's top edge sits
        // 150 below it.
        title.setPosition(0f, imgBox.getY(Align.top) - 60, Align.center);

        Label description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận 5M không?",
                GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(description, 2f);
        float textMargin = 60f;
        description.setWidth(imgBox.getWidth() - textMargin);
        description.setWrap(true);
        description.setAlignment(Align.top);
        description.setPosition(0f, imgBox.getY(Align.top) - 150, Align.top);

        Actor watchButton = WidgetFactory.createTextButton("XEM", 1f, Color.WHITE,
            GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        watchButton.setScale(1.75f);
        // Watch sits right of center and decline left of it, both 160 below the center at scale
        // 1.75.
        WidgetFactory.centerActorAt(watchButton, 260, -160);

        Actor declineButton = WidgetFactory.createTextButton("KHÔNG", 1f, Color.WHITE,
                GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        declineButton.setScale(1.75f);
        WidgetFactory.centerActorAt(declineButton, -260, -160);

        // These are added after the overlay, so the box and buttons draw above it and receive
        // touches first.
        addActor(imgBox);
        addActor(exitButton);
        addActor(title);
        addActor(description);
        addActor(watchButton);
        addActor(declineButton);

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returning early here also skips dismiss, so the dialog stays up.
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                dismiss();
                if (closeAction != null) closeAction.run();
            }
        });

        declineButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                dismiss();
                if (declineAction != null) declineAction.run();
            }
        });

        watchButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                GameController.delayInput();
                SoundManager.instance.playButtonClick();
                dismiss();
                if (watchAction != null) watchAction.run();
            }
        });
    }

    public void dismiss() {
        WidgetFactory.playHideAnimation(this);
    }

    /**
     * Shows the dialog when an ad is ready; watching the ad grants a 5,000,000 coin reward on success.
     */
    public void showReward() {
        // Nothing is shown or granted when no rewarded video is ready.
        if (!App.bridge.isRewardedVideoReady()) return;

        WidgetFactory.playShowAnimation(this);

        // Each call rebuilds all three actions, replacing those of an earlier call.
        closeAction = new Runnable() {
            @Override
            public void run() {
                // Do nothing on close
            }
        };

        declineAction = new Runnable() {
            @Override
            public void run() {
                // Do nothing on decline
            }
        };

        watchAction = new Runnable() {
            @Override
            public void run() {
                // The coins depend only on the ad result, so a failed or skipped video adds
                // nothing.
                App.bridge.showRewardedVideo(new AdService.AdResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // Add 5 million coins
                            GameController.instance.addScore(5000000);
                            // Update score label
                            try {
                                // This runs after addScore, so the panel reads HighScore once the
                                // reward is in. A missing player or panel, or a non-numeric value,
                                // throws here, and the catch drops such errors and leaves the
                                // added coins in place.
                                GameTableScreen.instance.activePlayers[0].infoPanel
                                    .setChips(Long.parseLong(SaveData.instance.prefs.getString("HighScore")));
                            } catch (Exception ex) {
                                // ignore
                            }
                        }
                    }
                });
            }
        };
    }
}
