/*
 * Builds a player-profile popup where the player types a name and picks one of ten avatars, then
 * saves both and registers with the backend. The constructor builds every widget, attaches them
 * and wires listeners in that order, because addChildren and the listeners use fields that
 * buildLayout creates. loadProfile fills the widgets from saved preferences and shows the popup.
 * The confirm button writes them back, refreshes other menus and starts registration. The static
 * requestInFlight, registered and statusMessage are shared by all instances and by the name
 * field's keyboard callback.
 */
package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import com.cardgame.app.backend.Backend;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Children are laid out around the group's own origin, which buildLayout treats as the popup's
 * center; the overlay is sized to the full default screen around that point.
 */
public class AvatarPickerPopup extends Group {

    public Image overlay;
    public Label titleLabel;

    public Label avatarTitle;
    public Table avatarList;
    /**
     * Index 0–9 of the chosen avatar; it equals the button's child position in avatarList, which
     * loadProfile relies on.
     */
    public int selectedAvatar;

    public TextField nameField;

    public TextButton confirmButton;

    // 1 while a text input dialog is open
    public static int requestInFlight;
    /**
     * Set by the registration callbacks: true after the success callback, false after the failure
     * one.
     */
    public static boolean registered;
    /**
     * Last registration message; it starts empty and is passed to showStatus.
     */
    public static String statusMessage = "";

    public AvatarPickerPopup() {
        buildLayout();
        addChildren();
        addListeners();
    }

    /**
     * Creates a text field styled from three atlas regions and the shared font, places it using
     * the given anchor align and adds it to parent. Typing happens in the platform's text input
     * dialog rather than in the field itself; the entered text goes to both the field and
     * Backend.playerName.
     */
    public static TextField createNameField(final String title, String defaultText, Color color, float x, float y, int align, float w, float h, Group parent) {
        TextureRegionDrawable cursor = new TextureRegionDrawable(new TextureRegion(GameAssets.findRegion("cursor")));
        TextureRegionDrawable selection = new TextureRegionDrawable(new TextureRegion(GameAssets.findRegion("tfSelection")));
        TextureRegionDrawable background = new TextureRegionDrawable(new TextureRegion(GameAssets.findRegion("tfbackground")));
        TextField.TextFieldStyle fontStyle = new TextField.TextFieldStyle(GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"), color, cursor, selection, background);
        final TextField textField = new TextField(defaultText, fontStyle);
        textField.setSize(w, h);
        textField.setPosition(x, y, align);
        textField.setAlignment(Align.center);
        parent.addActor(textField);

        // Tapping the field opens the platform text input dialog
        textField.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {

            @Override
            public void show(boolean focused) {
                // Ignores further taps while a dialog is already open, so only one dialog is
                // requested at a time.
                if (requestInFlight == 1) {
                    return;
                }
                requestInFlight = 1;
                Gdx.input.getTextInput(new Input.TextInputListener() {

                    @Override
                    public void input(String input) {
                        // The backend name is updated as soon as text is entered, before the
                        // confirm button is pressed.
                        Backend.playerName = input;
                        showStatus(statusMessage);
                        textField.setText(input);
                        // This path and canceled both reset the flag; if neither ran, the field
                        // would never open another dialog.
                        requestInFlight = 0;
                    }

                    @Override
                    public void canceled() { requestInFlight = 0; }
                }, title, textField.getText(), "");
            }

        });
        return textField;
    }

    // Status text is not displayed anywhere
    public static void showStatus(String text) {

    }

    public void addChildren() {
        addActor(overlay);
        addActor(titleLabel);
        addActor(avatarTitle);
        addActor(avatarList);
        addActor(confirmButton);

        // nameField was added to this group inside buildLayout, before the overlay and the other
        // children, so without toFront it would be drawn under them and would not get touches
        // first.
        nameField.toFront();
    }

    public void addListeners() {
        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while GameController has input disabled; delayInput is called
                // after a click is handled, as in the other handlers.
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                // saveProfile runs before reloadMenus so the refreshed menus can read the new name
                // and avatar from preferences.
                AvatarPickerPopup.this.close();
                AvatarPickerPopup.this.saveProfile();
                AvatarPickerPopup.this.reloadMenus();
                // The backend receives the avatar index just before registration starts.
                Backend.avatarIndex = AvatarPickerPopup.this.selectedAvatar;
                // The first callback records failure and the second records success; only the
                // success path syncs and refreshes the leaderboard.
                Backend.register(new Runnable() {
                    @Override
                    public void run() {
                        statusMessage = "Đăng ký thất bại, xin hãy thử lại sau";
                        registered = false;
                        showStatus(statusMessage);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        statusMessage = "Đăng ký thành công!";
                        registered = true;
                        showStatus(statusMessage);
                        // Sync is called with 0L and two empty callbacks, so nothing here reacts
                        // to its result.
                        Backend.sync(0L, new Runnable() {
                            @Override
                            public void run() { }
                        }, new Runnable() {
                            @Override
                            public void run() { }
                        });
                        LeaderboardScreen.instance.refreshRanking();
                    }
                });
                GameController.delayInput();
            }
        });
    }

    public void buildLayout() {
        overlay = new Image(GameAssets.findRegion("overlay"));
        overlay.setSize(App.defaultWidth, App.defaultHeight);
        overlay.setPosition(0.0F, 0.0F, Align.center);

        titleLabel = WidgetFactory.createLabel("THÔNG TIN NGƯỜI CHƠI", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(titleLabel, 2.0F);
        titleLabel.setPosition(0.0F, App.defaultHeight / 2 - 100, Align.center);
        avatarTitle = WidgetFactory.createLabel("Chọn Avatar", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(avatarTitle, 1.5F);
        avatarTitle.setPosition(0.0F, 100.0F, Align.center);

        avatarList = new Table();
        // defaults() returns the cell template applied to every later add(). Each avatar cell is
        // 150×150 with 25 padding on all sides, so a row of five spans 5 × (150 + 2×25) = 1000
        // units.
        Cell row = avatarList.defaults();
        row.width(150.0F);
        row.height(150.0F);
        row.pad(25.0F);

        // Two rows of five avatars; the picked one is fully opaque, the rest dimmed
        for (int i = 0; i < 10; i++) {
            final int index = i;
            final Button button = WidgetFactory.createButton(GameAssets.findRegion(GameAssets.avatarName(i)));
            // Drops any listeners the factory attached, so the selection listener below is the
            // only click handler on the button.
            button.clearListeners();
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    // Dims all ten buttons to alpha 0.4, then restores the clicked one to 1.0.
                    for (Actor actor : AvatarPickerPopup.this.avatarList.getChildren()) {
                        actor.getColor().a = 0.4F;
                    }
                    button.getColor().a = 1.0F;
                    AvatarPickerPopup.this.selectedAvatar = index;
                    GameController.delayInput();
                }
            });
            avatarList.add(button);
            // A new row starts after index 4, giving indices 0–4 on the first row and 5–9 on the
            // second.
            if (i == 4) {
                avatarList.row();
            }
        }
        avatarList.setY(-150.0F);

        confirmButton = WidgetFactory.createTextButton("LƯU", 1.5F, Color.WHITE,
                GameAssets.findRegion("btnGreen"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        confirmButton.setPosition(0.0F, -450.0F, Align.center);

        // Align value 1 is Align.center, so the 400×70 field is centered at (0, 300).
        nameField = createNameField("Tên người chơi", "Player", Color.BLACK, 0.0F, 300.0F, 1, 400.0F, 70.0F, this);
    }

    /**
     * Writes the field's text and selectedAvatar to preferences. flush persists them, since libGDX
     * Preferences keeps puts in memory until flushed.
     */
    public void saveProfile() {
        Preferences settings = SaveData.instance.prefs;
        settings.putString("PlayerName", !nameField.getText().equals("") ? nameField.getText() : "");
        settings.putInteger("PlayerAvatar", selectedAvatar);
        settings.flush();
    }

    /**
     * Restores the saved avatar and name, then shows the popup. The saved index must be 0–9
     * because it indexes avatarList's children directly; with no saved value getInteger returns 0,
     * which selects the first avatar.
     */
    public void loadProfile() {
        int avatarIndex = SaveData.instance.prefs.getInteger("PlayerAvatar");
        Actor selectedButton = avatarList.getChildren().get(avatarIndex);
        for (Actor actor : avatarList.getChildren()) {
            actor.getColor().a = 0.4F;
        }
        selectedButton.getColor().a = 1.0F;
        selectedAvatar = avatarIndex;
        nameField.setText(SaveData.instance.prefs.getString("PlayerName"));
        WidgetFactory.enableAndShow(this);
    }

    /**
     * Closes the player info popup and refreshes the leaderboard and the main menu's player info;
     * the confirm handler calls this after saving.
     */
    public void reloadMenus() {
        GameController.instance.playerInfoPopup.returnToMenu();
        LeaderboardScreen.instance.refreshRanking();
        GameController.instance.mainMenuScreen.loadPlayerInfo();
    }

    /**
     * Re-applies the full-screen size and centering used in buildLayout.
     */
    public void resetOverlay() {
        overlay.setSize(App.defaultWidth, App.defaultHeight);
        overlay.setPosition(0.0F, 0.0F, Align.center);
    }

    public void hide() {
        close();
    }

    public void close() {
        WidgetFactory.removeImmediately(this);
    }

}
