/*
 * Shows a prize wheel of ten equal segments that can be spun once for each spin stored in
 * preferences. spin starts a timed rotation; when it ends, the final angle maps to a segment, the
 * spin count drops by one, the segment is saved and its prize is shown through the game
 * controller. On the next build the wheel is turned to the middle of the saved segment. The label
 * shows either the spins left or the last prize.
 */
package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.data.settings.SaveData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.utils.Align;

public class WheelScreen extends Group
{
    // =====================
    // ACTORS
    // =====================
    public Image outerRing;
    public Image wheel;
    public Button spinButton;
    public Button exitButton;
    public Label spinLabel;

    // =====================
    // STATE
    // =====================
    public Array<ParticleEffect> particles;
    /**
     * Set while the rotation runs, so extra clicks do not stack spins.
     */
    public boolean spinning;
    /**
     * With integer division, ten segments give 36 degrees each.
     */
    public int segmentCount = 10;

    public WheelScreen() {
        this.initWheel();
        this.addActors();
        this.bindListeners();
        this.initParticles();
    }

    public void addActors() {
        this.addActor(this.outerRing);
        this.addActor(this.wheel);
        this.addActor(this.spinButton);
        this.addActor(this.spinLabel);
        this.addActor(this.exitButton);
        this.addActor(this.spinLabel);
    }

    public void bindListeners() {
        this.spinButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                // Both buttons ignore clicks while GameController's input flag is off, and call
                // delayInput after acting.
                if (!GameController.inputEnabled) {
                    return;
                }
                SoundManager.instance.playButtonClick();
                WheelScreen.this.spin();
                GameController.delayInput();
            }
        });
        this.exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                if (!GameController.inputEnabled) {
                    return;
                }
                SoundManager.instance.playButtonClick();
                WheelScreen.this.onExitClicked();
                GameController.delayInput();
            }
        });
    }

    public boolean canSpin() {
        // A missing key reads as 0, so no stored count means no spin.
        return SaveData.instance.prefs.getInteger(GameKeys.spinsAvailableKey) > 0;
    }

    public void initParticles() {
        this.particles = new Array<ParticleEffect>();
        final ParticleEffect particle = new ParticleEffect();
        particle.load(Gdx.files.internal("Particle/circleSlide.p"), Gdx.files.internal("Particle/"));
        particle.scaleEffect(4.75f);
        // The effect is scaled up and placed 25 units right of and 50 units below the ring's top
        // center.
        particle.setPosition(this.outerRing.getX(Align.center) + 25.0f, this.outerRing.getY(Align.top) - 50.0f);
        this.particles.add(particle);
    }

    public final void initWheel() {
        this.outerRing = new Image(GameAssets.findRegion("circle_outside"));
        this.outerRing.setPosition(0.0f, 0.0f, Align.center);
        this.outerRing.setOrigin(Align.center);
        this.wheel = new Image(GameAssets.findRegion("circle_wheel"));
        this.wheel.setPosition(0.0f, 0.0f, Align.center);
        this.wheel.setOrigin(Align.center);
        // A random starting angle, replaced below when a previous result is stored.
        this.wheel.setRotation((float)(Math.random() * 360.0));
        if (SaveData.instance.prefs.contains(GameKeys.spinResultKey)) {
            // Turns the wheel to the middle of the saved segment; for example, segment 3 gives 3 ×
            // 36 + 18 = 126 degrees.
            this.wheel.setRotation(SaveData.instance.prefs.getInteger(GameKeys.spinResultKey) * (360 / this.segmentCount) + 360 / (this.segmentCount * 2));
        }
        (this.spinButton = WidgetFactory.createButton(GameAssets.findRegion("btn_spin"))).setPosition(0.0f, 0.0f, Align.center);
        WidgetFactory.setFontScale(this.spinLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")), 1.5f);
        this.spinLabel.setPosition(0.0f, 450.0f, Align.center);
        (this.exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"))).setPosition(800.0f, 450.0f, Align.center);
        this.updateSpinText();
        this.spinning = false;
    }

    public int angleToSegment(final float angle) {
        // Wraps the angle into one turn, truncates it and divides by the segment width. For
        // example, 4126.5 degrees wraps to 166.5, truncates to 166, and 166 / 36 = 4.
        return (int)(angle % 360.0f) / (360 / this.segmentCount);
    }

    public int segmentValue(final int segment) {
        // Looks up the prize by segment index in GameKeys.wheelPrizeTable.
        return GameKeys.wheelPrizeTable[segment];
    }

    public void navigateBack() {
        WidgetFactory.playFadeOutAnimation(this);
    }

    public void onSpinFinished(final int segment) {
        final Preferences pref = SaveData.instance.prefs;
        // Saves the reduced count and the segment landed on together, in one flush before the
        // prize dialog opens.
        pref.putInteger(GameKeys.spinsAvailableKey, pref.getInteger(GameKeys.spinsAvailableKey) - 1);
        pref.putInteger(GameKeys.spinResultKey, segment);
        pref.flush();
        this.showPrize(segment);
        this.updateSpinText();
        this.spinning = false;
    }

    public void showPrize(final int segment) {
        GameController.instance.coinRewardDialog.showReward(this.segmentValue(segment));
    }

    public void open() {
        WidgetFactory.playFadeInAnimation(this);
    }

    public void updateSpinText() {
        final Preferences pref = SaveData.instance.prefs;
        final int spins = pref.getInteger(GameKeys.spinsAvailableKey);
        if (spins > 0) {
            this.spinLabel.setText("Số lượt được quay: " + spins);
        }
        else {
            // With no spins left, the label shows the prize of the last saved segment; a missing
            // result key reads as 0.
            this.spinLabel.setText("Bạn đã quay được ô " + GameUtils.formatMoney(this.segmentValue(pref.getInteger(GameKeys.spinResultKey))));
        }
    }

    public void onExitClicked() {
        FadeOverlay.fadeOutOverlay();
        this.navigateBack();
    }

    public void spin() {
        if (!this.canSpin()) {
            // With no spins left, the extra-spin dialog opens instead.
            WidgetFactory.playFadeInAnimation(GameController.instance.extraSpinDialog);
            return;
        }
        if (this.spinning) {
            return;
        }
        this.spinning = true;
        // Rotates by 3000 to 4000 degrees over 7 seconds, easing at the start and end, then reads
        // the final rotation to pick the segment.
        this.wheel.addAction(Actions.sequence(Actions.rotateBy((float)(Math.random() * 1000.0 + 3000.0), 7.0f, Interpolation.fade), Actions.run(new Runnable() {
            @Override
            public void run() {
                final int segment = WheelScreen.this.angleToSegment(WheelScreen.this.wheel.getRotation());
                WheelScreen.this.onSpinFinished(segment);
            }
        })));
    }

    public void drawParticles(final Batch batch) {
        // Particles are updated only while drawn, and they are drawn after the wheel's children,
        // on top of them.
        batch.setProjectionMatrix(this.getStage().getCamera().combined);
        for (final ParticleEffect particle : this.particles) {
            particle.update(Gdx.graphics.getDeltaTime());
            particle.draw(batch);
        }
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        super.draw(batch, parentAlpha);
        this.drawParticles(batch);
    }
}
