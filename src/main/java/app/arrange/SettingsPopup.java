/*
 * Builds a settings dialog on a 1470 by 900 box: a title, four left-aligned option labels, three
 * toggle buttons, a save button and a row of four card-back buttons, all placed around the group's
 * origin. The constructor lays everything out first and then passes the finished group to
 * WidgetFactory.removeImmediately. Every click listener here first returns early when
 * GameController.inputEnabled is false, then plays the click sound and calls
 * GameController.delayInput before acting. The toggles and card backs forward their clicks to
 * GameController, while exit and save both call close.
 */
package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class SettingsPopup extends Group {
    /**
     * Holds exactly four buttons, and index i is used twice: GameAssets.backName(i) picks the
     * button's image and GameController.setCardType(i) receives it when clicked.
     */
    public Button[] cardBackButtons;
    public Button soundToggle;
    public Button chatToggle;
    public Button guideToggle;
    public Button exitButton;
    public SettingsPopup(){
        this.buildLayout();
        WidgetFactory.removeImmediately(this);
    }

    public final void buildLayout() {
        // Hộp nền chính
        Actor imgBox = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.findRegion("imgBox"));
        // The size is set before centering, so the position and the exit-button corner computed
        // below both use the 1470 by 900 box.
        imgBox.setSize(1470, 900);
        WidgetFactory.centerActorAt(imgBox, 0, 0);

        // Nút Exit
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // Puts the exit button 20 units inside the box's top-right corner, taken from getX plus
        // getWidth and getY plus getHeight.
        WidgetFactory.centerActorAt(exitButton, imgBox.getX() + imgBox.getWidth() - 20, imgBox.getY() + imgBox.getHeight() - 20);

        // Tiêu đề "CÀI ĐẶT"
        Label lbTitle = WidgetFactory.createLabel("CÀI ĐẶT", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(lbTitle, 2f);
        WidgetFactory.centerActorAt(lbTitle, 0, 380);

        // Các lựa chọn Âm thanh, Hiện chat, Hiện hướng dẫn
        Label lbSound = WidgetFactory.createLabel("Âm thanh", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        lbSound.setAlignment(Align.left);
        WidgetFactory.setFontScale(lbSound, 1.5f);
        // All four option labels share x -590 with left alignment and step down 125 units per row:
        // 200, 75, -50 and -175.
        lbSound.setPosition(-590, 200, Align.left);

        Label lbChat = WidgetFactory.createLabel("Hiện chat của máy", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        lbChat.setAlignment(Align.left);
        WidgetFactory.setFontScale(lbChat, 1.5f);
        lbChat.setPosition(-590, 75, Align.left);

        // Hiện hướng dẫn khi đang chơi và Loại bài
        Label lbGuide = WidgetFactory.createLabel("Hiện hướng dẫn khi đang chơi", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        lbGuide.setAlignment(Align.left);
        WidgetFactory.setFontScale(lbGuide, 1.5f);
        lbGuide.setPosition(-590, -50, Align.left);

        Label lbCardType = WidgetFactory.createLabel("Loại bài", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        lbCardType.setAlignment(Align.left);
        WidgetFactory.setFontScale(lbCardType, 1.5f);
        lbCardType.setPosition(-590, -175, Align.left);

        // Nút "LƯU"
        Actor btSave = WidgetFactory.createTextButton("LƯU", 1.5f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        btSave.setScale(1.25f);
        WidgetFactory.centerActorAt(btSave, 0, -345);

        // Các nút gạt
        soundToggle = WidgetFactory.createButton(GameAssets.findRegion("btnActive"));
        WidgetFactory.scaleActor(soundToggle, 0.75f);
        // Each toggle is centered at x 150 with the same y as its label, so it sits on that
        // label's row.
        WidgetFactory.centerActorAt(soundToggle, 150, 200); // Cạnh "Âm thanh"

        chatToggle = WidgetFactory.createButton(GameAssets.findRegion("btnActive"));
        WidgetFactory.scaleActor(chatToggle, 0.75f);
        WidgetFactory.centerActorAt(chatToggle, 150, 75); // Cạnh "Hiện chat của máy"

        guideToggle = WidgetFactory.createButton(GameAssets.findRegion("btnActive"));
        WidgetFactory.scaleActor(guideToggle, 0.75f);
        WidgetFactory.centerActorAt(guideToggle, 150, -50); // Cạnh "Hiện hướng dẫn khi đang chơi"


        // The loop bound and this array size must match, because the listener loop below also runs
        // for i from 0 to 3.
        cardBackButtons = new Button[4];
        Vector2 firstButtonRelative = new Vector2(-157, -175);

        for (int i = 0; i < 4; i++) {
            Button button = WidgetFactory.createButton(GameAssets.findRegion(GameAssets.backName(i)));
            WidgetFactory.scaleActor(button, 0.75f);
            // The card backs are centered 170 units apart on the "Loại bài" row at y -175, so
            // their x values are -157, 13, 183 and 353.
            WidgetFactory.centerActorAt(button, firstButtonRelative.x + i * 170, firstButtonRelative.y);
            cardBackButtons[i] = button;
        }

        // Children are drawn in the order they are added, so the box goes first and everything
        // else is drawn on top of it.
        this.addActor(imgBox);
        this.addActor(exitButton);
        this.addActor(lbTitle);
        this.addActor(lbSound);
        this.addActor(lbChat);
        this.addActor(lbGuide);
        this.addActor(lbCardType);
        this.addActor(soundToggle);
        this.addActor(chatToggle);
        this.addActor(guideToggle);
        this.addActor(btSave);
        for (Button button : cardBackButtons) {
            this.addActor(button);
        }
        // Sự kiện cho nút Exit
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                close();
            }
        });

        // The save listener runs the same steps as the exit listener and only closes the popup.
        btSave.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                close();
            }
        });

        for (int i = 0; i < 4; i++) {
            Actor button = cardBackButtons[i];
            // Copies the loop index into a final local so the anonymous listener can capture it;
            // each card-back button then reports its own index, 0 to 3.
            final int finalI = i;
            // Removes any listeners already on the button, so the handler added next is the only
            // one it has.
            cardBackButtons[i].clearListeners();
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    GameController.delayInput();
                    GameController.instance.setCardType(finalI);
                }
            });
        }

        soundToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                // The toggle listeners only call GameController; nothing in this class changes a
                // toggle's image or state.
                GameController.instance.toggleSound();
            }
        });

        chatToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                GameController.instance.toggleConversation();
            }
        });

        guideToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                GameController.instance.toggleGuide();
            }
        });

    }


    /**
     * Both exit and save end here; the overlay fade starts before the hide animation runs on this
     * group.
     */
    public void close() {
        // Đóng popup và xóa nó khỏi màn hình
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this); // Xóa popup với hiệu ứng mờ dần
    }
}
