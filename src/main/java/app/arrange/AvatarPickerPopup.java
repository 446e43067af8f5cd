package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import com.cardgame.app.backend.Backend;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.cardgame.app.data.SaveData;
import game.ui.helpers.WidgetFactory;
import com.cardgame.app.input.ClickListener;

public class AvatarPickerPopup extends f.b.a.y.a.e_2 {

    public f.b.a.y.a.k.e_2 overlay;
    public f.b.a.y.a.k.h_2 titleLabel;

    public f.b.a.y.a.k.h_2 avatarTitle;
    public f.b.a.y.a.k.p avatarList;
    public int selectedAvatar;

    public f.b.a.y.a.k.r nameField;

    public f.b.a.y.a.k.q confirmButton;

    // 1 while a text input dialog is open
    public static int requestInFlight;
    public static boolean registered;
    public static String statusMessage = "";

    public AvatarPickerPopup() {
        buildLayout();
        addChildren();
        addListeners();
    }

    public static f.b.a.y.a.k.r createNameField(final String title, String defaultText, f.b.a.u.b color, float x, float y, int align, float w, float h, f.b.a.y.a.e_2 parent) {
        f.b.a.y.a.l.l_2 cursor = new f.b.a.y.a.l.l_2(new f.b.a.u.s.n(GameAssets.findRegion("cursor")));
        f.b.a.y.a.l.l_2 text = new f.b.a.y.a.l.l_2(new f.b.a.u.s.n(GameAssets.findRegion("tfSelection")));
        f.b.a.y.a.l.l_2 background = new f.b.a.y.a.l.l_2(new f.b.a.u.s.n(GameAssets.findRegion("tfbackground")));
        f.b.a.y.a.k.r.h_2 fontStyle = new f.b.a.y.a.k.r.h_2(GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"), color, cursor, text, background);
        final f.b.a.y.a.k.r textField = new f.b.a.y.a.k.r(defaultText, fontStyle);
        textField.q0(w, h);
        textField.m0(x, y, align);
        textField.c1(1);
        parent.B0(textField);

        // Tapping the field opens the platform text input dialog
        textField.d1(new f.b.a.y.a.k.r.d_2() {

            @Override
            public void a(boolean focused) {
                if (requestInFlight == 1) {
                    return;
                }
                requestInFlight = 1;
                f.b.a.g_2.d.a(new f.b.a.i_2.b() {

                    @Override
                    public void a(String input) {
                        Backend.playerName = input;
                        showStatus(statusMessage);
                        textField.g1(input);
                        requestInFlight = 0;
                    }

                    @Override
                    public void b() { requestInFlight = 0; }
                }, title, textField.R0(), "");
            }

        });
        return textField;
    }

    // Status text is not displayed anywhere
    public static void showStatus(String text) {

    }

    public void addChildren() {
        B0(overlay);
        B0(titleLabel);
        B0(avatarTitle);
        B0(avatarList);
        B0(confirmButton);

        nameField.A0();
    }

    public void addListeners() {
        confirmButton.m(new ClickListener() {
            @Override
            public void l(f.b.a.y.a.f_2 event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                AvatarPickerPopup.this.close();
                AvatarPickerPopup.this.saveProfile();
                AvatarPickerPopup.this.reloadMenus();
                Backend.avatarIndex = AvatarPickerPopup.this.selectedAvatar;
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
                GameController.refreshView();
            }
        });
    }

    public void buildLayout() {
        overlay = new f.b.a.y.a.k.e_2(GameAssets.findRegion("overlay"));
        overlay.q0(App.width, App.height);
        overlay.m0(0.0F, 0.0F, 1);

        titleLabel = WidgetFactory.createLabel("THÔNG TIN NGƯỜI CHƠI", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(titleLabel, 2.0F);
        titleLabel.m0(0.0F, App.height / 2 - 100, 1);
        avatarTitle = WidgetFactory.createLabel("Chọn Avatar", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(avatarTitle, 1.5F);
        avatarTitle.m0(0.0F, 100.0F, 1);

        avatarList = new f.b.a.y.a.k.p();
        f.b.a.y.a.k.c row = avatarList.d1();
        row.r(150.0F);
        row.f(150.0F);
        row.i(25.0F);

        // Two rows of five avatars; the picked one is fully opaque, the rest dimmed
        for (int i = 0; i < 10; i++) {
            final int index = i;
            final f.b.a.y.a.k.a button = WidgetFactory.createButton(GameAssets.findRegion(GameAssets.avatarName(i)));
            button.q();
            button.m(new ClickListener() {
                @Override
                public void l(f.b.a.y.a.f_2 event, float x, float y) {
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    for (f.b.a.y.a.b actor : AvatarPickerPopup.this.avatarList.L0()) {
                        actor.x().d = 0.4F;
                    }
                    button.x().d = 1.0F;
                    AvatarPickerPopup.this.selectedAvatar = index;
                    GameController.refreshView();
                }
            });
            avatarList.W0(button);
            if (i == 4) {
                avatarList.q1();
            }
        }
        avatarList.v0(-150.0F);

        confirmButton = WidgetFactory.createTextButton("LƯU", 1.5F, f.b.a.u.b.e,
                GameAssets.findRegion("btnGreen"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        confirmButton.m0(0.0F, -450.0F, 1);

        nameField = createNameField("Tên người chơi", "Player", f.b.a.u.b.i, 0.0F, 300.0F, 1, 400.0F, 70.0F, this);
    }

    public void saveProfile() {
        f.b.a.n settings = SaveData.state.settings;
        settings.a("PlayerName", !nameField.R0().equals("") ? nameField.R0() : "");
        settings.f("PlayerAvatar", selectedAvatar);
        settings.flush();
    }

    public void loadProfile() {
        int avatarIndex = SaveData.state.settings.h("PlayerAvatar");
        f.b.a.y.a.b selectedButton = (f.b.a.y.a.k.a) avatarList.L0().get(avatarIndex);
        for (f.b.a.y.a.b actor : avatarList.L0()) {
            actor.x().d = 0.4F;
        }
        selectedButton.x().d = 1.0F;
        selectedAvatar = avatarIndex;
        WidgetFactory.enableAndShow(this);
    }

    public void reloadMenus() {
        GameController.instance.playerInfoPopup.returnToMenu();
        GameController.instance.rankingScreen.refreshRanking();
    }

    public void resetOverlay() {
        overlay.q0(App.width, App.height);
        overlay.m0(0.0F, 0.0F, 1);
    }

    public void hide() {
        close();
    }

    public void close() {
        WidgetFactory.removeImmediately(this);
    }

}
