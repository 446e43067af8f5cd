package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.cardgame.app.data.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.cardgame.app.input.ClickListener;

import java.text.DecimalFormat;

public class PlayerInfoPopup extends f.b.a.y.a.e_2 {

    public f.b.a.y.a.k.e_2 background;
    public f.b.a.y.a.k.a exitButton;

    public f.b.a.y.a.k.e_2 avatarImage;
    public f.b.a.y.a.k.h_2 nameLabel;
    public f.b.a.y.a.k.a editButton;

    public f.b.a.y.a.k.e_2 infoBox;

    public f.b.a.y.a.k.e_2 cardIcon;
    public f.b.a.y.a.k.e_2 winRateIcon;
    public f.b.a.y.a.k.e_2 moneyIcon;

    public f.b.a.y.a.k.h_2 matchesTitle;
    public f.b.a.y.a.k.h_2 winRateTitle;
    public f.b.a.y.a.k.h_2 moneyTitle;

    public f.b.a.y.a.k.h_2 matchesValue;
    public f.b.a.y.a.k.h_2 winRateValue;
    public f.b.a.y.a.k.h_2 moneyValue;

    public PlayerInfoPopup() {
        buildLayout();
        addChildren();
        addListeners();
    }

    public void addListeners() {
        editButton.m(new ClickListener() {
            @Override
            public void l(f.b.a.y.a.f_2 event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.instance.avatarPickerPopup.loadProfile();
                GameController.refreshView();
            }
        });

        exitButton.m(new ClickListener() {
            @Override
            public void l(f.b.a.y.a.f_2 event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                PlayerInfoPopup.this.returnToMenu();
                GameController.refreshView();
            }
        });
    }

    public void addChildren() {
        B0(background);
        B0(exitButton);
        B0(avatarImage);
        B0(infoBox);
        B0(editButton);

        B0(cardIcon);
        B0(winRateIcon);
        B0(moneyIcon);

        B0(matchesTitle);
        B0(matchesValue);

        B0(moneyTitle);
        B0(moneyValue);

        B0(winRateTitle);
        B0(winRateValue);

        B0(nameLabel);
    }

    public void buildLayout() {
        background = new f.b.a.y.a.k.e_2(GameAssets.findRegion("popup_small"));
        background.m0(0.0F, 0.0F, 1);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25F);
        // Exit button sits on the popup's top-right corner
        WidgetFactory.centerActorAt(exitButton,
            background.K() + background.J() - 20.0F,
            background.M() + background.z() - 20.0F
        );

        avatarImage = new f.b.a.y.a.k.e_2(GameAssets.findRegion(GameAssets.avatarName(0)));
        avatarImage.q0(166.0F, 166.0F);
        WidgetFactory.scaleActor(avatarImage, 1.5F);
        avatarImage.m0(0.0F, 138.0F, 1);

        infoBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("boxInfo"));
        WidgetFactory.scaleActor(infoBox, 1.5F);
        infoBox.m0(0.0F, 138.0F, 1);

        nameLabel = WidgetFactory.createLabel("Player", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        nameLabel.g0(f.b.a.u.b.i);
        nameLabel.u0(250.0F);
        nameLabel.m0(0.0F, 35.0F, 1);

        editButton = WidgetFactory.createButton(GameAssets.findRegion("btn_edit"));
        WidgetFactory.scaleActor(editButton, 1.5F);
        editButton.m0(210.0F, 45.0F, 1);

        cardIcon = new f.b.a.y.a.k.e_2(GameAssets.findRegion("icon_card"));
        cardIcon.m0(-320.0F, -120.0F, 1);

        winRateIcon = new f.b.a.y.a.k.e_2(GameAssets.findRegion("icon_winRate"));
        winRateIcon.m0(-100.0F, -120.0F, 1);

        moneyIcon = new f.b.a.y.a.k.e_2(GameAssets.findRegion("icon_money"));
        moneyIcon.m0(170.0F, -120.0F, 1);

        matchesTitle = WidgetFactory.createLabel("Số Trận", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        matchesTitle.H0(8);
        matchesTitle.m0(-275.0F, -120.0F, 8);

        winRateTitle = WidgetFactory.createLabel("Tỉ Lệ Thắng", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        winRateTitle.H0(8);
        winRateTitle.m0(-60.0F, -120.0F, 8);

        moneyTitle = WidgetFactory.createLabel("Tài sản", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        moneyTitle.H0(8);
        moneyTitle.m0(210.0F, -120.0F, 8);

        matchesValue = WidgetFactory.createLabel("100", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        matchesValue.g0(f.b.a.u.b.x);
        matchesValue.q0(220.0F, 150.0F);
        matchesValue.N0(true);
        matchesValue.m0(-255.0F, -160.0F, 2);

        winRateValue = WidgetFactory.createLabel("25%", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        winRateValue.g0(f.b.a.u.b.x);
        winRateValue.q0(220.0F, 150.0F);
        winRateValue.N0(true);
        winRateValue.m0(0.0F, -160.0F, 2);

        moneyValue = WidgetFactory.createLabel("999999", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        moneyValue.g0(f.b.a.u.b.x);
        moneyValue.q0(220.0F, 150.0F);
        moneyValue.N0(true);
        moneyValue.m0(255.0F, -160.0F, 2);
    }

    public void open() {
        updateStats();
        WidgetFactory.playShowAnimation(this);
    }

    public void updateStats() {
        f.b.a.n settings = SaveData.state.settings;

        WidgetFactory.setImage(avatarImage,
            GameAssets.findRegion(GameAssets.avatarName(settings.h("PlayerAvatar"))));

        String name = settings.getString("PlayerName");
        WidgetFactory.setLabelText(nameLabel, name, 1.0F);

        int totalWins = settings.h(GameKeys.totalWinsKey);
        int totalMatches = settings.h(GameKeys.totalMatchesKey);
        matchesValue.M0("" + totalMatches);

        // Win ratio; no matches played counts as 0
        float winRate = totalMatches == 0 ?
            0.0F :
            (float) totalWins / totalMatches;

        DecimalFormat df = new DecimalFormat("0.00");
        winRateValue.M0(df.format(winRate * 100.0F) + "%");

        long money = Long.parseLong(settings.getString("HighScore"));
        moneyValue.M0(GameUtils.formatMoney(money));
    }

    public void returnToMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.fadeOutAndRemove(this);
    }

}
