/*
 * Builds a reward dialog as a scene2d Group, and on each showReward call decides how many coins
 * the player gets. When no rewarded video is ready, showReward adds the base amount at once.
 * Otherwise it plays the show animation and stores three actions, which the exit, decline and
 * watch buttons run after hiding the dialog. Exit and decline add the base reward. Watch hands the
 * amount to a CoinRewardRunnable, whose callback adds five times it on a successful ad and the
 * base amount otherwise. The actions live in fields, so each showReward call replaces those of the
 * previous one.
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

/**
 * Coin reward dialog that offers five times the reward for watching an ad.
 */
public class CoinRewardDialog extends Group {
    public Button exitButton;
    /**
     * These three actions are null until showReward assigns them; a click on a button whose action
     * is null only hides the dialog.
     */
    public Runnable closeAction;
    public Runnable watchAction;
    public Runnable declineAction;

    public CoinRewardDialog() {
        super();
        buildUi();
    }

    public void buildUi() {
        // background overlay
        Actor bg = new Image(GameAssets.findRegion("overlay"));
        // The overlay spans the full default screen size and, centered on the group origin, dims
        // everything behind the dialog at 80% opacity.
        bg.setSize(App.defaultWidth, App.defaultHeight);
        bg.setPosition(0f, 0f, Align.center);
        bg.getColor().a = 0.8f;
        addActor(bg);

        // center image box
        Actor imgBox = new Image(GameAssets.findRegion("imgBox"));
        // Centering on the origin puts the box's lower-left corner at minus half its size, and the
        // exit button and labels below measure from that.
        imgBox.setPosition(0f, 0f, Align.center);

        // exit button (top-right)
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Centers the exit button 20 units in from the box's top-right corner, so a 600x400 box
        // centered on the origin gives (280, 180).
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20,
                imgBox.getY() + imgBox.getHeight() - 20);

        // title
        Label title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(title, 2f);
        title.setPosition(0f, imgBox.getY(Align.top) - 60, Align.center);

        // description
        Label description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận x5 tiền thưởng không?",
                GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(description, 2f);
        float textMargin = 60f;
        // Leaves a 60-unit margin for wrapping, so a 600-wide box gives a 540-wide text area.
        description.setWidth(imgBox.getWidth() - textMargin);
        description.setWrap(true);
        description.setAlignment(Align.top);
        description.setPosition(0f, imgBox.getY(Align.top) - 150, Align.top);

        // watch ad button
        final Actor watchButton = WidgetFactory.createTextButton("XEM", 1f, Color.WHITE,
            GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        watchButton.setScale(1.75f);
        WidgetFactory.centerActorAt(watchButton, 260, -160);

        // decline button
        final Actor declineButton = WidgetFactory.createTextButton("KHÔNG", 1f, Color.WHITE,
            GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        declineButton.setScale(1.75f);
        WidgetFactory.centerActorAt(declineButton, -260, -160);

        // Children draw in the order they are added, so the overlay added first stays behind and
        // the buttons added last sit on top.
        addActor(imgBox);
        addActor(exitButton);
        addActor(title);
        addActor(description);
        addActor(watchButton);
        addActor(declineButton);

        // listeners
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while GameController.inputEnabled is false, and the dialog
                // then stays up.
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                // The dialog starts hiding before the action runs, so a watch action opens the ad
                // with the dialog already on its way out.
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
     * Shows the dialog when an ad is ready: watching the ad grants five times the reward,
     * closing or declining grants the base reward. Without an ad the base reward is granted directly.
     */
    public void showReward(final int reward) {
        // With no video ready the dialog never appears, and the base reward is added right away.
        if (!App.bridge.isRewardedVideoReady()) {
            // No ad available: grant the base reward directly
            GameController.instance.addScore(reward);
            return;
        }

        // The dialog is shown before the actions are assigned, and each of the three closures
        // captures this call's reward.
        WidgetFactory.playShowAnimation(this);
        closeAction = new Runnable() {
            @Override
            public void run() {
                // grant base reward on close
                GameController.instance.addScore(reward);
            }
        };

        declineAction = new Runnable() {
            @Override
            public void run() {
                // grant base reward on decline
                GameController.instance.addScore(reward);
            }
        };

        // Watching defers the payout to the ad result: a reward of 300 yields 1500 on success and
        // 300 on failure.
        watchAction = new CoinRewardRunnable(this, reward);
    }
}
