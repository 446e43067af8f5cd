package app.arrange;

import app.assets.GameAssets;
import app.effects.VictoryEffect;
import app.game.GameTable;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import app.listeners.ClickListener;
import app.palette.ColorPalette;
import app.platform.App;
import app.save.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

public class GameScreen extends f.b.a.y.a.e_2 {

    public f.b.a.y.a.k.a rankButton;
    public f.b.a.y.a.k.a newGameButton;
    public f.b.a.y.a.k.a menuButton;
    public f.b.a.y.a.k.e_2 betBox;
    public f.b.a.y.a.k.h_2 betLabel,betAmountLabel;
    public f.b.a.y.a.k.h_2 messageLabel;
    public f.b.a.y.a.k.e_2 chipImage;
    public f.b.a.y.a.k.a replayButton;
    public VictoryEffect victoryEffect;
    public f.b.a.y.a.e_2 betGroup;

    public GameScreen() {

        buildControls();
        addChildren();
        bindButtons();
        createVictoryEffect();
        layoutButtons();

        createResetButton();
    }

    public void bindButtons() {

        this.newGameButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2 event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.clearSelection();
                GameTableScreen.instance.tryStartGame(false);
            }
        });

        this.menuButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.clearSelection();
                SoundManager.instance.playButtonClick();
                openRanking();
            }
        });

        this.rankButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.clearSelection();
                SoundManager.instance.playButtonClick();
                GameController.sound.showRandomCards();
            }
        });

        replayButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                GameController.clearSelection();
                SoundManager.instance.playButtonClick();

                replayButton.t0(false);
                newGameButton.t0(false);

                GameTable.instance.restartTable();
            }
        });
    }

    public void addChildren() {

        B0(this.newGameButton);
        B0(this.menuButton);
        B0(this.betGroup);
        B0(this.messageLabel);

        B0(this.chipImage);
        B0(this.replayButton);
    }

    public void createVictoryEffect() {

        f.b.a.u.s.f_2 victoryParticleEffect = new f.b.a.u.s.f_2();

        victoryParticleEffect.k(f.b.a.g_2.e.a("Particle/victory/victory.p"), f.b.a.g_2.e.a("Particle/victory"));

        this.victoryEffect = new VictoryEffect(victoryParticleEffect);
        this.victoryEffect.v0(40);
        victoryParticleEffect.M(4);
    }

    public void buildControls() {

        this.rankButton = WidgetFactory.createDialog(GameAssets.findRegion("btnXep"));
        WidgetFactory.scaleActor(this.rankButton, 0.7f);
        this.rankButton.m0(750, -450, 1);

        this.newGameButton = WidgetFactory.createDialog(GameAssets.findRegion("btnVanMoi"));
        this.newGameButton.o0(1f);
        WidgetFactory.centerActorAt(this.newGameButton, 0, 0);

        this.menuButton = WidgetFactory.createDialog(GameAssets.findRegion("btnMenu"));
        this.menuButton.m0(845, 440, 1);

        this.betGroup = new f.b.a.y.a.e_2();

        this.betGroup.m0(0,0,1);

        this.betBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("boxTienCuoc"));
        this.betBox.m0(0, 0, 10);

        this.betLabel = WidgetFactory.createLabel( "MỨC CƯỢC: ", GameAssets.loadSprite("Fonts/Saira_Regular.fnt")); // Mức Cược
        WidgetFactory.setProgressValue(this.betLabel, 1.5f);
        betLabel.H0(8);
        this.betLabel.m0(this.betBox.L(8) + 40, this.betBox.N(1), 8);

        this.betAmountLabel = WidgetFactory.createLabel("Tien cuoc: ", GameAssets.loadSprite("Fonts/Saira_Regular.fnt"));
        WidgetFactory.setProgressValue(betAmountLabel, 1.5f);
        this.betAmountLabel.g0(f.b.a.u.b.s);
        this.betAmountLabel.H0(8);
        this.betAmountLabel.u0(170);
        this.betAmountLabel.m0(this.betLabel.L(16) + 80, this.betLabel.N(1), 8);

        this.betGroup.B0(this.betBox);
        this.betGroup.B0(this.betLabel);
        this.betGroup.B0(this.betAmountLabel);

        this.messageLabel = WidgetFactory.createLabel("", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));

        WidgetFactory.setProgressValue(this.messageLabel, 2);
        this.messageLabel.m0(0, -220, 1);

        this.messageLabel.g0(f.b.a.u.b.i);

        f.b.a.y.a.j.o sequence = f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.c(0.0f, 1f), f.b.a.y.a.j.a.c(1.0f, 1f));

        // blink the message forever
        this.messageLabel.k(f.b.a.y.a.j.a.i(sequence));


        this.chipImage = new f.b.a.y.a.k.e_2(GameAssets.findRegion("img_chi1"));
        this.chipImage.m0(this.rankButton.L(1), this.rankButton.N(1), 1);
        this.chipImage.t0(false);

        this.replayButton = WidgetFactory.createDialog(GameAssets.findRegion("btnXemLai")); //"Xem Lại"
    }

    public void showChipAt(f.b.a.u.s.n region) {

        f.b.a.w.l_2 source = new f.b.a.w.l_2(this.chipImage.L(16),this.chipImage.N(1));
        WidgetFactory.setListBackground(this.chipImage, region);

        this.chipImage.q0(region.c(), region.b());

        WidgetFactory.scaleActor(this.chipImage, 0.75f);

        this.chipImage.m0(source.n, source.o, 16);

        this.chipImage.t0(true);
        this.chipImage.j0(1);
        this.chipImage.k(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.v(0, 0),
                f.b.a.y.a.j.a.x(1, 1, 0.5f, f.b.a.w.e_2.g)));
    }

    public void hideChip(boolean instantly) {

        chipImage.t0(false);
    }

    public void setMessage(String message) {

        if (!ColorPalette.ready) return;

        this.messageLabel.M0(message);
    }

    public void updateBetAmount() {

        int amount = GameTableScreen.getScoreBet();
        WidgetFactory.updateLabelTextWithProgress(this.betAmountLabel, GameUtils.formatMoney(amount), 1.5f);

    }

    public void updateMoneyCount() {

        int moneyCount = GameTableScreen.instance.game.drawPile.size;
        if (moneyCount > 0) {
            String text = "" + moneyCount;
        }
    }

    public void playVictory() {

        B0(this.victoryEffect);

        this.victoryEffect.C0().L(false);
    }

    public void createResetButton() {

        f.b.a.y.a.b btnReset = WidgetFactory.createTextButton("RESET", 1f, f.b.a.u.b.i, GameAssets.findRegion("btnGreen"),
                GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));

        btnReset.o0(0.5f);
        WidgetFactory.centerActorAt(btnReset, 550, 480);

        btnReset.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2 event, float x, float y) {
                SaveData.reset();
            }
        });
    }

    public void layoutButtons() {

        this.betGroup.l0(-App.width / 2 + 30, App.height / 2 - 30);

        this.menuButton.m0(App.width / 2 - 50, App.height / 2 - 50, 18);
        this.rankButton.m0(App.width / 2 - 200, -App.height / 2 + 100, 1);
        this.chipImage.m0(App.width / 2 - 100, this.rankButton.N(1), 16);
        this.replayButton.m0(this.menuButton.L(8) - 220,  this.menuButton.N(1), 16);

    }


    public void openRanking() {
        FadeOverlay.fadeInOverlay();
        WidgetFactory.playShowAnimation(GameController.sound.chip);
    }
}
