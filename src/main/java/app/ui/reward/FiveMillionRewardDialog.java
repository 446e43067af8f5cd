package app.ui.reward;

import app.platform.AdService;
import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import app.game.core.data.store.AppState;
import app.game.core.input.ClickListener;
import game.ui.helpers.WidgetFactory;
import f.b.a.y.a.b;
import f.b.a.y.a.e_2;
import f.b.a.y.a.f_2;
import f.b.a.y.a.k.h_2;

/**
 * Small reward dialog that asks the player whether they want to watch a 5M reward ad.
 */
public class FiveMillionRewardDialog extends e_2 {
    public f.b.a.y.a.k.a exitButton;
    public Runnable closeAction;
    public Runnable watchAction;
    public Runnable declineAction;

    public FiveMillionRewardDialog() {
        super();
        buildUi();
    }

    public void buildUi() {
        b bg = new f.b.a.y.a.k.e_2(GameAssets.findRegion("overlay"));
        bg.q0(App.width, App.height);
        bg.m0(0f, 0f, 1);
        bg.x().d = 0.8f;
        B0(bg);

        b imgBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
        imgBox.m0(0f, 0f, 1);

        exitButton = WidgetFactory.createImageButton(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);
        WidgetFactory.positionActor(exitButton, imgBox.K() + imgBox.J() - 20, imgBox.M() + imgBox.z() - 20);

        h_2 title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleLabel(title, 2f);
        title.m0(0f, imgBox.N(2) - 60, 1);

        h_2 description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận 5M không?",
                GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleLabel(description, 2f);
        float textMargin = 60f;
        description.u0(imgBox.J() - textMargin);
        description.N0(true);
        description.H0(2);
        description.m0(0f, imgBox.N(2) - 150, 2);

        b watchButton = WidgetFactory.createTextButton("XEM", 1f, f.b.a.u.b.e,
            GameAssets.findRegion("btnYellow"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        watchButton.o0(1.75f);
        WidgetFactory.positionActor(watchButton, 260, -160);

        b declineButton = WidgetFactory.createTextButton("KHÔNG", 1f, f.b.a.u.b.e,
                GameAssets.findRegion("btnGreen"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        declineButton.o0(1.75f);
        WidgetFactory.positionActor(declineButton, -260, -160);

        B0(imgBox);
        B0(exitButton);
        B0(title);
        B0(description);
        B0(watchButton);
        B0(declineButton);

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

        declineButton.m(new ClickListener() {
            @Override
            public void clicked(f_2 event, float x, float y) {
                if (!GameController.canInteract) return;
                SoundManager.instance.playButtonClick();
                GameController.resumeGame();
                dismiss();
                if (declineAction != null) declineAction.run();
            }
        });

        watchButton.m(new ClickListener() {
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
     * Shows the dialog when an ad is ready; watching the ad grants a 5,000,000 coin reward on success.
     */
    public void showReward() {
        if (!App.adService.isAdReady()) return;

        WidgetFactory.showDialog(this);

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
                App.adService.showAd(new AdService.AdResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // Add 5 million coins
                            GameController.Sound.addCoins(5000000);
                            // Update score label
                            try {
                                GameTableScreen.instance.activePlayers[0].scoreLabel
                                    .setScore(Long.parseLong(AppState.Settings.getString("HighScore")));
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
