package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.listeners.ClickListener;
import app.platform.App;
import app.save.SaveData;
import game.ui.helpers.WidgetFactory;

public class BetScreen extends f.b.a.y.a.e_2 {

	public f.b.a.y.a.k.a activeButton;
	public f.b.a.y.a.k.h_2 warningLabel,playerCountLabel;
	public f.b.a.y.a.k.p playerGroup;
	public f.b.a.y.a.k.a exitButton;

	public BetScreen() {
		buildUi();
		
		WidgetFactory.removeImmediately(this);
	}
	
	public void buildUi() {

        f.b.a.y.a.k.h_2 titleLabel = WidgetFactory.createLabel("CHẾ ĐỘ CHƠI", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")); //"Chế Độ Chơi"
        WidgetFactory.setProgressValue(titleLabel, 2);
        titleLabel.m0(0, 480, 2);

        this.warningLabel = WidgetFactory.createLabel("Bạn không đủ tiền cược để chơi mức này!", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        this.warningLabel.g0(f.b.a.u.b.E);
        WidgetFactory.setProgressValue(warningLabel, 2);
        this.warningLabel.u0(App.width - 30);
        this.warningLabel.N0(true);
        this.warningLabel.H0(2);
        this.warningLabel.m0(0, 400, 2);

        exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);

        f.b.a.y.a.k.h_2 gamePlayerCountLabel = WidgetFactory.createLabel("Số người chơi", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")); //"Số Người Chơi"
        gamePlayerCountLabel.H0(8);
        WidgetFactory.setProgressValue(gamePlayerCountLabel, 2);

        WidgetFactory.centerActorAt(gamePlayerCountLabel, -310, -150);

        f.b.a.y.a.b subtractPlayerButton = WidgetFactory.createDialog(GameAssets.findRegion("btnSub"));
        WidgetFactory.scaleActor(subtractPlayerButton, 0.8f);
        WidgetFactory.centerActorAt(subtractPlayerButton, 100, -150);

        this.playerCountLabel = WidgetFactory.createLabel("6", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")); //"Số Người Chơi"
        WidgetFactory.setProgressValue(playerCountLabel, 3);
        WidgetFactory.centerActorAt(playerCountLabel, 250, -150);

        f.b.a.y.a.b addPlayerButton = WidgetFactory.createDialog(GameAssets.findRegion("btnPlus"));
        WidgetFactory.scaleActor(addPlayerButton, 0.8f);
        WidgetFactory.centerActorAt(addPlayerButton, 400, -150);

        f.b.a.y.a.k.h_2 betAmountTitleLabel = WidgetFactory.createLabel("Tính Át", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        betAmountTitleLabel.H0(8);
        WidgetFactory.setProgressValue(betAmountTitleLabel, 2);
        WidgetFactory.centerActorAt(betAmountTitleLabel, -120, -280);

        this.activeButton = WidgetFactory.createDialog(GameAssets.findRegion("btnActive"));
        WidgetFactory.scaleActor(activeButton, 0.7f);
        activeButton.m0(120, -280, 1);

        f.b.a.y.a.b betStartButton = WidgetFactory.createTextButton("BẮT ĐẦU", 1, f.b.a.u.b.e, GameAssets.findRegion("btnYellow"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        betStartButton.o0(1.7f);

        WidgetFactory.centerActorAt(betStartButton, 0, this.activeButton.N(4) - 100);

        f.b.a.y.a.k.e_2 boxBackground = new f.b.a.y.a.k.e_2(GameAssets.findRegion("money_overlay"));
        boxBackground.q0(210, 210);

        this.playerGroup = new f.b.a.y.a.k.p();

        playerGroup.v0(120);

        f.b.a.y.a.k.c c = playerGroup.d1();
        c.r(200f);
        c.f(200f);

        for (int i = 0; i < 8; i++) {

            f.b.a.y.a.e_2 containerGroup = new f.b.a.y.a.e_2();

            f.b.a.y.a.b background = new f.b.a.y.a.k.e_2(GameAssets.findRegion("money_overlay"));
            background.q0(200, 200);

            f.b.a.y.a.b container = WidgetFactory.createDialog(GameAssets.findRegion(GameAssets.scoreBetName(i)));
            container.q0(160, 160);
            container.m0(background.L(1), background.N(1), 1);

            containerGroup.B0(background);
            containerGroup.B0(container);

            f.b.a.y.a.k.c cell = playerGroup.W0(containerGroup);
            cell.i(0);

            // two rows of four
            if (i == 3) playerGroup.q1();

            final int index = i;

            container.m(new ClickListener() {
                @Override
                public void clicked(f.b.a.y.a.f_2  event, float x, float y) {
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    GameController.clearSelection();
                    GameController.sound.selectPlayer(index);
                }
            });
        }

        B0(exitButton);
        B0(titleLabel);
        B0(betStartButton);
        B0(warningLabel);
        B0(playerGroup);
        B0(gamePlayerCountLabel);
        B0(addPlayerButton);
        B0(subtractPlayerButton);
        B0(playerCountLabel);
        B0(betAmountTitleLabel);
        B0(activeButton);

        betStartButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.sound.startBet();
                GameController.clearSelection();
            }
        });

        exitButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2 event, float x, float y) {


                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                exitToMenu();
                GameController.clearSelection();
            }
        });

        addPlayerButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {
                GameController.sound.changePlayers(1);
            }

        });

        subtractPlayerButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {
                GameController.sound.changePlayers(-1);
            }
        });

        activeButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2 event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.sound.applyAce();
                GameController.clearSelection();
            }
        });
	}

	public void dismiss() {
		
		WidgetFactory.delayedFadeOutRemove(this);
	}
	
	public void hideAllPlayerChips() {

        for (int i = 0; i < 8; i++) {

            f.b.a.y.a.e_2 panel = (f.b.a.y.a.e_2)playerGroup.L0().get(i);

            ((f.b.a.y.a.k.e_2)panel.L0().get(0)).t0(false);
        }
	}
	
	public void hideWarning() {
		warningLabel.t0(false);
		WidgetFactory.playFadeInAnimation(this);
	}
	
	public void highlightPlayerCount() {

        hideAllPlayerChips();
        int n = SaveData.settings.getInt("ScoreBet");
        f.b.a.y.a.k.e_2 container = (f.b.a.y.a.k.e_2)((f.b.a.y.a.e_2)playerGroup.L0().get(n)).L0().get(0);
        container.t0(true);
	}
	
	public void centerExitButton() {
		exitButton.m0(App.width / 2 - 65,  App.height / 2 - 65, 18);
	}

	public void exitToMenu() {
		FadeOverlay.fadeOutOverlay();
		dismiss();
	}

}
