package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.listener.ButtonClickListener;
import app.storage.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

public class WheelScreen extends f.b.a.y.a.e_2
{
    // =====================
    // ACTORS
    // =====================
    public f.b.a.y.a.k.e_2 outerRing;
    public f.b.a.y.a.k.e_2 wheel;
    public f.b.a.y.a.k.a spinButton;
    public f.b.a.y.a.k.a exitButton;
    public f.b.a.y.a.k.h_2 spinLabel;

    // =====================
    // STATE
    // =====================
    public f.b.a.z.a<f.b.a.u.s.f_2> particles;
    public boolean spinning;
    public int segmentCount = 10;

    public WheelScreen() {
        this.initWheel();
        this.addActors();
        this.bindListeners();
        this.initParticles();
    }

    public void addActors() {
        this.B0(this.outerRing);
        this.B0(this.wheel);
        this.B0(this.spinButton);
        this.B0(this.spinLabel);
        this.B0(this.exitButton);
        this.B0(this.spinLabel);
    }

    public void bindListeners() {
        this.spinButton.m(new ButtonClickListener() {
            @Override
            public void l(final f.b.a.y.a.f_2 event, final float x, final float y) {
                if (!GameController.inputEnabled) {
                    return;
                }
                SoundManager.instance.playButtonClick();
                WheelScreen.this.spin();
                GameController.clearPending();
            }
        });
        this.exitButton.m(new ButtonClickListener() {
            @Override
            public void l(final f.b.a.y.a.f_2 event, final float x, final float y) {
                if (!GameController.inputEnabled) {
                    return;
                }
                SoundManager.instance.playButtonClick();
                WheelScreen.this.onExitClicked();
                GameController.clearPending();
            }
        });
    }

    public boolean canSpin() {
        return SaveData.AppState.Settings.h(GameKeys.spinsAvailableKey) > 0;
    }

    public void initParticles() {
        this.particles = new f.b.a.z.a<f.b.a.u.s.f_2>();
        final f.b.a.u.s.f_2 particle = new f.b.a.u.s.f_2();
        particle.k(f.b.a.g_2.e.a("Particle/circleSlide.p"), f.b.a.g_2.e.a("Particle/"));
        particle.M(4.75f);
        particle.O(this.outerRing.L(1) + 25.0f, this.outerRing.N(2) - 50.0f);
        this.particles.a(particle);
    }

    public final void initWheel() {
        this.outerRing = new f.b.a.y.a.k.e_2(GameAssets.findRegion("circle_outside"));
        this.outerRing.m0(0.0f, 0.0f, 1);
        this.outerRing.j0(1);
        this.wheel = new f.b.a.y.a.k.e_2(GameAssets.findRegion("circle_wheel"));
        this.wheel.m0(0.0f, 0.0f, 1);
        this.wheel.j0(1);
        this.wheel.n0((float)(Math.random() * 360.0));
        if (SaveData.AppState.Settings.e(GameKeys.spinResultKey)) {
            this.wheel.n0(SaveData.AppState.Settings.h(GameKeys.spinResultKey) * (360 / this.segmentCount) + 360 / (this.segmentCount * 2));
        }
        (this.spinButton = WidgetFactory.createDialog(GameAssets.findRegion("btn_spin"))).m0(0.0f, 0.0f, 1);
        WidgetFactory.setProgressValue(this.spinLabel = WidgetFactory.createLabel("", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")), 1.5f);
        this.spinLabel.m0(0.0f, 450.0f, 1);
        (this.exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"))).m0(800.0f, 450.0f, 1);
        this.updateSpinText();
        this.spinning = false;
    }

    public int angleToSegment(final float angle) {
        return (int)(angle % 360.0f) / (360 / this.segmentCount);
    }

    public int segmentValue(final int segment) {
        return GameKeys.dailyGiftTable[segment];
    }

    public void navigateBack() {
        WidgetFactory.delayedFadeOutRemove(this);
    }

    public void onSpinFinished(final int segment) {
        final f.b.a.n pref = SaveData.AppState.Settings;
        pref.f(GameKeys.spinsAvailableKey, pref.h(GameKeys.spinsAvailableKey) - 1);
        pref.f(GameKeys.spinResultKey, segment);
        pref.flush();
        this.showPrize(segment);
        this.updateSpinText();
        this.spinning = false;
    }

    public void showPrize(final int segment) {
        GameController.screens.prizePopup.show(this.segmentValue(segment));
    }

    public void navigateHome() {
        WidgetFactory.playFadeInAnimation(this);
    }

    public void updateSpinText() {
        final f.b.a.n pref = SaveData.AppState.Settings;
        final int spins = pref.h(GameKeys.spinsAvailableKey);
        if (spins > 0) {
            this.spinLabel.M0("Số lượt được quay: " + spins);
        }
        else {
            this.spinLabel.M0("Bạn đã quay được ô " + GameUtils.formatMoney(this.segmentValue(pref.h(GameKeys.spinResultKey))));
        }
    }

    public void onExitClicked() {
        FadeOverlay.fadeOutOverlay();
        this.navigateBack();
    }

    public void spin() {
        if (!this.canSpin()) {
            WidgetFactory.playFadeInAnimation(GameController.screens.noSpinsPopup);
            return;
        }
        if (this.spinning) {
            return;
        }
        this.spinning = true;
        this.wheel.k(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.r((float)(Math.random() * 1000.0 + 3000.0), 7.0f, f.b.a.w.e_2.e), f.b.a.y.a.j.a.u(new Runnable() {
            @Override
            public void run() {
                final int segment = WheelScreen.this.angleToSegment(WheelScreen.this.wheel.E());
                WheelScreen.this.onSpinFinished(segment);
            }
        })));
    }

    public void drawParticles(final f.b.a.u.s.a batch) {
        batch.I(this.H().Y().f_4);
        for (final f.b.a.u.s.f_2 particle : this.particles) {
            particle.Q(f.b.a.g_2.b.d());
            particle.i(batch);
        }
    }

    @Override
    public void t(final f.b.a.u.s.a batch, final float parentAlpha) {
        super.t(batch, parentAlpha);
        this.drawParticles(batch);
    }
}
