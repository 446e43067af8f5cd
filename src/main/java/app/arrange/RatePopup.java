package app.arrange;

import app.platform.App;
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
 * Popup asking the player to rate the game, with skip, exit and "5 SAO" actions.
 */
public class RatePopup extends Group {
    public Button exitButton;

    public RatePopup() {
        this.buildLayout();
        WidgetFactory.removeImmediately(this);
    }

    /**
     * buildLayout is called from the constructor. Making it final stops a subclass override from
     * running before that subclass's fields are set.
     */
    public final void buildLayout() {
        Actor imgBox = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.findRegion("imgBox"));
        imgBox.setPosition(0, 0, Align.center);
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Centers the exit button 20 px inside the box's top-right corner.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        // Tiêu đề "ĐÁNH GIÁ"
        Label lbTitle = WidgetFactory.createLabel("ĐÁNH GIÁ", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbTitle, 2f);
        lbTitle.setPosition(0, imgBox.getY(Align.top) - 60, Align.center);

        Label lbContent = WidgetFactory.createLabel("Nếu bạn thích game của chúng tôi hãy để lại đánh giá trên Google Play!!!", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbContent, 2f);
        lbContent.setWidth(imgBox.getWidth() - 30f);
        // Wrap, together with the width set just above, lets the long message break into lines
        // inside the box.
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.top);
        lbContent.setPosition(0, imgBox.getY(Align.top) - 150, Align.top);

        // Nút "BỎ QUA"
        Actor btBoQua = WidgetFactory.createTextButton("BỎ QUA", 1f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btBoQua.setScale(1.75f);
        WidgetFactory.centerActorAt(btBoQua, -260, -160);

        // Nút "5 SAO"
        Actor btnStar = WidgetFactory.createTextButton("5 SAO", 1f, Color.WHITE, GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btnStar.setScale(1.75f);
        WidgetFactory.centerActorAt(btnStar, 260, -160);

        this.addActor(imgBox);
        this.addActor(exitButton);
        this.addActor(lbTitle);
        this.addActor(lbContent);
        this.addActor(btBoQua);
        this.addActor(btnStar);

        // Sự kiện khi nhấn "BỎ QUA"
        btBoQua.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // This does the same work as close(), but it hides the popup before fading the
                // overlay, the reverse of close()'s order.
                WidgetFactory.playHideAnimation(RatePopup.this); // Đóng popup khi nhấn "BỎ QUA"
                FadeOverlay.fadeOutOverlay();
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

        btnStar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // The popup closes right after the rating request is handed to App.bridge.
                App.bridge.rateApp();
                close(); // Đóng popup khi nhấn "5 SAO"
            }
        });
    }

    public void close() {
        // Đóng popup và xóa nó khỏi màn hình
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this); // Xóa popup với hiệu ứng mờ dần
    }

}
