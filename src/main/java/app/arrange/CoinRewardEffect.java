package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.ui.actor.StageActor;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Hiệu ứng phần thưởng xu, gồm hình nền, hộp quà, hiệu ứng hạt xu và nhãn số xu thưởng.
 * Dùng với GameController để thêm/xóa popup trên màn hình.
 * Phần thưởng sẽ xuất hiện, hiệu ứng rơi, rồi tự ẩn sau vài giây.
 */
public class CoinRewardEffect extends Group {

    /** Hình nền mờ phía sau */
    public Image overlayImage;
    /** Hình ảnh hộp quà */
    public Image giftImage;
    /** Nhãn hiển thị số xu thưởng */
    public Label amountLabel;
    /** Hiệu ứng hạt xu */
    public StageActor coinEffect;

    /**
     * Khởi tạo hiệu ứng phần thưởng với overlay, hộp quà, hạt xu, và nhãn số xu.
     */
    public CoinRewardEffect() {
        //region  Nền mờ
        overlayImage = new Image(GameAssets.findRegion("overlay"));
        // The 0.85 alpha leaves the scene behind faintly visible under the reward.
        overlayImage.getColor().a = 0.85f;
        overlayImage.setSize(App.defaultWidth, App.defaultHeight);
        // All children are centered on the group's origin rather than its corner, so the layout
        // stays symmetric around (0,0).
        overlayImage.setPosition(0, 0, Align.center);
        //endregion

        //region  Hộp quà
        giftImage = new Image(GameAssets.findRegion("giftbox"));
        WidgetFactory.scaleActor(giftImage, 2);
        giftImage.setPosition(0, 0, Align.center);
        //endregion

        //region  Nhãn số xu
        amountLabel = WidgetFactory.createLabel("+10000", GameAssets.getFont("Fonts/font_gold.fnt"));
        amountLabel.setColor(Color.GOLD);
        WidgetFactory.setFontScale(amountLabel, 2.5f);
        //endregion

        //region  Hiệu ứng hạt xu
        ParticleEffect effect = new ParticleEffect();
        effect.load(
            Gdx.files.internal("Particle/coin.p"),
            Gdx.files.internal("Particle")
        );

        coinEffect = new StageActor(effect);
        WidgetFactory.scaleEffect(effect, 2f);
        //endregion

        addActor(overlayImage);
        addActor(giftImage);
        addActor(coinEffect);
        addActor(amountLabel);
    }

    /**
     * Làm mờ dần rồi xóa hiệu ứng phần thưởng khỏi GameController.
     */
    public void fadeOutAndRemove() {
        // Drops the fade-in and the pending auto-hide timer first, so a single fade-out and a
        // single removal run even if this is called early.
        clearActions();

        addAction(
            Actions.sequence(
                Actions.fadeOut(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GameController.instance.removeActor(CoinRewardEffect.this);
                    }
                })
            )
        );
    }

    /**
     * Hiển thị phần thưởng với số xu, có hiệu ứng rơi và tự động ẩn sau vài giây.
     *
     * @param coins số lượng xu thưởng
     */
    public void showReward(int coins) {
        // Restarts the particles, so a reused instance plays the coin burst from the beginning
        // each time.
        coinEffect.getEffect().reset();
        // Formats the amount with GameUtils.formatMoney and puts "+" in front.
        amountLabel.setText("+" + GameUtils.formatMoney(coins));

        amountLabel.clearActions();
        // The label starts 150 below center and hidden. After 0.5 s it appears and rises 200 over
        // 1 s with pow2In, ending at y = 50.
        amountLabel.setPosition(0, -150, Align.center);
        amountLabel.setVisible(false);
        amountLabel.addAction(
            Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        amountLabel.setVisible(true);
                    }
                }),
                Actions.moveBy(0, 200, 1, Interpolation.pow2In)
            )
        );

        // Resets group actions, position and alpha so a reused instance fades in again from fully
        // transparent.
        clearActions();
        setPosition(0, 0);
        getColor().a = 0f;

        GameController.instance.addActor(this);

        // toFront runs after the add so the reward draws above everything else in the controller.
        toFront();
        // The fade-in and the 2 s timer run in parallel. The fade-out starts at 2 s, and the popup
        // is removed at about 2.5 s.
        addAction(Actions.fadeIn(0.5f));
        addAction(
            Actions.sequence(
                Actions.delay(2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Chay", "tat reward");
                        fadeOutAndRemove();
                    }
                })
            )
        );
        SoundManager.instance.playCoin();
    }
}
