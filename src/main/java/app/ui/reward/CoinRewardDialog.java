package app.ui.reward;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.game.core.input.ClickListener;
import game.ui.helpers.WidgetFactory;
import f.b.a.y.a.b;
import f.b.a.y.a.e_2;
import f.b.a.y.a.f_2;
import f.b.a.y.a.k.h_2;

/**
 * Coin reward dialog that offers five times the reward for watching an ad.
 */
public class CoinRewardDialog extends e_2 {
    public f.b.a.y.a.k.a exitButton;
    public Runnable closeAction;
    public Runnable watchAction;
    public Runnable declineAction;

    public CoinRewardDialog() {
        super();
        buildUi();
    }

    public void buildUi() {
        // background overlay
        b bg = new f.b.a.y.a.k.e_2(GameAssets.findRegion("overlay"));
        bg.q0(App.width, App.height);
        bg.m0(0f, 0f, 1);
        bg.x().d = 0.8f;
        B0(bg);

        // center image box
        b imgBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
        imgBox.m0(0f, 0f, 1);

        // exit button (top-right)
        exitButton = WidgetFactory.createImageButton(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);
        WidgetFactory.positionActor(exitButton, imgBox.K() + imgBox.J() - 20,
                imgBox.M() + imgBox.z() - 20);

        // title
        h_2 title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleLabel(title, 2f);
        title.m0(0f, imgBox.N(2) - 60, 1);

        // description
        h_2 description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận x5 tiền thưởng không?",
                GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleLabel(description, 2f);
        float textMargin = 60f;
        description.u0(imgBox.J() - textMargin);
        description.N0(true);
        description.H0(2);
        description.m0(0f, imgBox.N(2) - 150, 2);

        // watch ad button
        final b watchButton1 = WidgetFactory.createTextButton("XEM", 1f, f.b.a.u.b.e,
            GameAssets.findRegion("btnYellow"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        watchButton1.o0(1.75f);
        WidgetFactory.positionActor(watchButton1, 260, -160);

        // decline button
        final b declineButton1 = WidgetFactory.createTextButton("KHÔNG", 1f, f.b.a.u.b.e,
            GameAssets.findRegion("btnGreen"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        declineButton1.o0(1.75f);
        WidgetFactory.positionActor(declineButton1, -260, -160);

        B0(imgBox);
        B0(exitButton);
        B0(title);
        B0(description);
        B0(watchButton1);
        B0(declineButton1);

        // listeners
        exitButton.m(new ClickListener() {
            @Override
            public void clicked(f_2 event, float x, float y) {
                if (!GameController.canInteract) return;
                SoundManager.instance.playButtonClick();
                GameController.resumeGame();
                dismiss();
                if (closeAction != null) closeAction.run();
            }
        });

        declineButton1.m(new ClickListener() {
            @Override
            public void clicked(f_2 event, float x, float y) {
                if (!GameController.canInteract) return;
                SoundManager.instance.playButtonClick();
                GameController.resumeGame();
                dismiss();
                if (declineAction != null) declineAction.run();
            }
        });

        watchButton1.m(new ClickListener() {
            @Override
            public void clicked(f_2 event, float x, float y) {
                if (!GameController.canInteract) return;
                GameController.resumeGame();
                SoundManager.instance.playButtonClick();
                dismiss();
                if (watchAction != null) watchAction.run();
            }
        });
    }

    public void dismiss() {
        WidgetFactory.hideDialog(this);
    }

    /**
     * Shows the dialog when an ad is ready: watching the ad grants five times the reward,
     * closing or declining grants the base reward. Without an ad the base reward is granted directly.
     */
    public void showReward(final int reward) {
        if (!App.adService.isAdReady()) {
            // No ad available: grant the base reward directly
            GameController.Sound.addCoins(reward);
            return;
        }

        WidgetFactory.showDialog(this);
        closeAction = new Runnable() {
            @Override
            public void run() {
                // grant base reward on close
                GameController.Sound.addCoins(reward);
            }
        };

        declineAction = new Runnable() {
            @Override
            public void run() {
                // grant base reward on decline
                GameController.Sound.addCoins(reward);
            }
        };

        watchAction = new CoinRewardRunnable(this, reward);
    }
}
