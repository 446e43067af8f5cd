package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Popup announcing a gift. Both of its buttons only close it.
 */
public class RewardPopup extends Group {
    public Button exitButton;

    public RewardPopup() {
        this.buildLayout();
        WidgetFactory.removeImmediately(this);
    }

    /**
     * Final because the constructor calls it, so a subclass override cannot run before that
     * subclass is set up.
     */
    public final void buildLayout() {
        Actor imgBox = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.findRegion("imgBox"));
        imgBox.setPosition(0, 0, Align.center);
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Centers the exit button 20 px inside the box's top-right corner.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        Label lbTitle = WidgetFactory.createLabel("CHÚC MỪNG", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbTitle, 2f);
        lbTitle.setPosition(0, imgBox.getY(Align.top) - 60, Align.center);

        // The explicit \n forces a line break; wrapping still applies to each line.
        Label lbContent = WidgetFactory.createLabel("Bạn vừa nhận được quà!!!\nVào game để chơi ngay", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbContent, 2f);
        lbContent.setWidth(imgBox.getWidth() - 30f);
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.top);
        lbContent.setPosition(0, imgBox.getY(Align.top) - 150, Align.top);

        Actor btNhanNgay = WidgetFactory.createTextButton("NHẬN NGAY", 1f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        // This single button is scaled larger (2 rather than 1.75) and sits lower (-180),
        // centered, since there is no second button.
        btNhanNgay.setScale(2f);
        WidgetFactory.centerActorAt(btNhanNgay, 0, -180);

        this.addActor(imgBox);
        this.addActor(exitButton);
        this.addActor(lbTitle);
        this.addActor(lbContent);
        this.addActor(btNhanNgay);

        // Sự kiện khi nhấn "NHẬN NGAY"
        btNhanNgay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // Claiming closes the popup; no coins or items are granted in this handler.
                close(); // Đóng popup khi nhấn nút
            }
        });

        // Sự kiện khi nhấn "EXIT"
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                close(); // Đóng popup khi nhấn "EXIT"
            }
        });
    }

    public void close() {
        // Đóng popup và xóa nó khỏi màn hình
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this); // Xóa popup với hiệu ứng mờ dần
    }

}
