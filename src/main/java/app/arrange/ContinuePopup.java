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
 * Popup asking whether to continue the previous game or start a new one. It holds three actions:
 * exit, continue and new game.
 */
public class ContinuePopup extends Group {
    public Button exitButton;

    public ContinuePopup() {
        this.buildLayout();
        // The popup is passed to removeImmediately right after it is built, so constructing it
        // does not leave it on screen.
        WidgetFactory.removeImmediately(this);
    }

    public void buildLayout() {
        // Tạo hộp thoại (imgBox) và thêm vào
        Actor imgBox = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.findRegion("imgBox"));
        imgBox.setPosition(0, 0, Align.center);

        // Nút Exit
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Centers the exit button 20 px inside the box's top-right corner, so it overlaps the
        // corner.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        // Tiêu đề "CHƠI TIẾP VÁN TRƯỚC?"
        Label lbTitle = WidgetFactory.createLabel("CHƠI TIẾP VÁN TRƯỚC?", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbTitle, 2f);
        // imgBox is centered on the origin, so every position here is relative to the box center.
        // The title sits 60 below the top edge.
        lbTitle.setPosition(0, imgBox.getY(Align.top) - 60, Align.center);

        Label lbContent = WidgetFactory.createLabel("Bạn có muốn tiếp tục ván trước không? Nếu chơi ván mới sẽ bị trừ 10 lần tiền cược!", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbContent, 2f);
        lbContent.setWidth(imgBox.getWidth() - 30f);
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.top);
        lbContent.setPosition(0, imgBox.getY(Align.top) - 150, Align.top);

        // Nút "CHƠI TIẾP"
        Actor btChoiTiep = WidgetFactory.createTextButton("CHƠI TIẾP", 1f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btChoiTiep.setScale(1.75f);
        // The two choice buttons mirror each other at x = ±260.
        WidgetFactory.centerActorAt(btChoiTiep, -260, -160);

        // Nút "VÁN MỚI"
        Actor btnVanMoi = WidgetFactory.createTextButton("VÁN MỚI", 1f, Color.WHITE, GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btnVanMoi.setScale(1.75f);
        WidgetFactory.centerActorAt(btnVanMoi, 260, -160);

        this.addActor(imgBox);
        this.addActor(exitButton);
        this.addActor(lbTitle);
        this.addActor(lbContent);
        this.addActor(btChoiTiep);
        this.addActor(btnVanMoi);

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Every handler checks inputEnabled and then calls delayInput, so a quick double
                // tap cannot run the action twice.
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                // The exit button only dismisses the popup; it starts neither game.
                closeAndExit(); // Xử lý khi nhấn "EXIT"
            }
        });

        btnVanMoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                GameController.instance.onResetGame(); // Bắt đầu ván mới khi nhấn "VÁN MỚI"
            }
        });

        btChoiTiep.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return; // Nếu input bị tắt, không làm gì cả
                SoundManager.instance.playButtonClick(); // Phát âm thanh nhấn nút
                GameController.delayInput(); // Chặn thao tác trong chốc lát
                GameController.instance.startFromMenu(); // Tiếp tục ván trước khi nhấn "CHƠI TIẾP"
            }
        });
    }

    public void closeAndExit() {
        GameController.instance.dismissContinuePopup();
    }
}
