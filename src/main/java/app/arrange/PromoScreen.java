package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.listeners.ClickListener;
import game.ui.helpers.WidgetFactory;

public class PromoScreen extends f.b.a.y.a.e_2 {

    public f.b.a.y.a.k.a exitButton;

    public PromoScreen() {
        buildUi();
        WidgetFactory.removeImmediately(this);
    }

    public void buildUi() {

        f.b.a.y.a.b imageBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
        imageBox.q0(1470, 930);
        WidgetFactory.centerActorAt(imageBox, 0, -20f);

        exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);
        WidgetFactory.centerActorAt(exitButton,
                imageBox.K() + imageBox.J() - 20f,
                imageBox.M() + imageBox.z() - 20f);

        f.b.a.y.a.k.h_2 promoTitle = WidgetFactory.createLabel("BẠN CÓ THỂ CHƠI THÊM",
                GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.setProgressValue(promoTitle, 2);
        promoTitle.m0(0, imageBox.N(2) - 75, 1);

        B0(imageBox);
        B0(exitButton);
        B0(promoTitle);

        exitButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {


                if (!GameController.inputEnabled) return;
                GameController.clearSelection();
                SoundManager.instance.playButtonClick();
                goToMenu();
            }
        });

    }

    public void addMoreGamesList(String[] names, f.b.a.u.m[] textures, String[] developers) {

        f.b.a.y.a.k.p gameListTable = new f.b.a.y.a.k.p();
        gameListTable.l0(-20, -80);
        B0(gameListTable);

        f.b.a.u.s.b font = GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt");
        final int n = names.length;

        for (int i = 0; i < n; i++) {

            final int index = i;

            f.b.a.y.a.k.q button = WidgetFactory.createTextButtonFromTexture(names[i], 0.85f, f.b.a.u.b.e, textures[i], font);
            button.B1().p = f.b.a.u.b.x;
            button.o0(1.25f);
            button.B1().l = -100;
            button.B1().j = -100;
            button.B1().n = -100;

            button.m(new ClickListener() {
                @Override
                public void clicked(f.b.a.y.a.f_2  event, float x, float y) {
                    SoundManager.instance.playButtonClick();
                    f.b.a.g_2.f.a("market://details?id=" + developers[index]);
                }
            });

            // start a new row every four games
            if (i % 4 == 0) gameListTable.q1();
            f.b.a.y.a.k.c cell = gameListTable.W0(button);

            cell.r(128f);
            cell.f(128f);
            cell.i(75);
        }

        GameController.sound.table.label.M0("" + n);
    }

    public void goToMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.fadeOutAndRemove(this);
    }
}
