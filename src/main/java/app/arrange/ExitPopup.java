package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Popup asking the player to confirm quitting the app.
 */
public class ExitPopup extends Group {
    public Button exitButton;

    public ExitPopup() {
        // Unlike the other popups, this constructor does not call removeImmediately after
        // building.
        this.buildLayout();
    }

    public void buildLayout() {
        // Tạo hộp thoại (imgBox) và thêm vào
        Actor imgBox = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.findRegion("imgBox"));
        imgBox.setPosition(0, 0, Align.center);

        // Nút Exit
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Same corner placement as the other popups: 20 px inside the box's top-right corner.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        // Tiêu đề "THOÁT GAME"
        Label lbTitle = WidgetFactory.createLabel("THOÁT GAME", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbTitle, 2f);
        lbTitle.setPosition(0, imgBox.getY(Align.top) - 60, Align.center);

        Label lbContent = WidgetFactory.createLabel("Bạn có muốn thoát game không?", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbContent, 2f);
        lbContent.setWidth(imgBox.getWidth() - 30f);
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.top);
        lbContent.setPosition(0, imgBox.getY(Align.top) - 150, Align.top);

        // Nút "THOÁT"
        Actor btExit = WidgetFactory.createTextButton("THOÁT", 1f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btExit.setScale(1.75f);
        // THOÁT (yellow) is on the left at -260 and CHƠI TIẾP (green) is on the right at +260.
        WidgetFactory.centerActorAt(btExit, -260, -160);

        // Nút "CHƠI TIẾP"
        Actor btChoiTiep = WidgetFactory.createTextButton("CHƠI TIẾP", 1f, Color.WHITE, GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btChoiTiep.setScale(1.75f);
        WidgetFactory.centerActorAt(btChoiTiep, 260, -160);

        // Thêm các thành phần vào popup
        this.addActor(imgBox);
        this.addActor(exitButton);
        this.addActor(lbTitle);
        this.addActor(lbContent);
        this.addActor(btExit);
        this.addActor(btChoiTiep);

        // Thêm sự kiện cho các nút
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // The exit button and CHƠI TIẾP both only close the popup. Only THOÁT ends the
                // app.
                close(); // Đóng popup khi nhấn "EXIT"
            }
        });

        btChoiTiep.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                close(); // Đóng popup khi nhấn "CHƠI TIẾP"
            }
        });

        btExit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Quitting goes straight to Gdx.app.exit, with no close animation and no overlay
                // fade.
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // Thoát ứng dụng
                Gdx.app.exit();
            }
        });
    }

    /**
     * Close pairs the overlay fade-out with hiding the popup. Hiding the popup alone would leave
     * the overlay on screen.
     */
    public void close() {
        // Đóng popup và xóa nó khỏi màn hình
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this); // Xóa popup với hiệu ứng mờ dần
    }
}
