/*
 * Shows a popup with the player's stored avatar, name, match count, win rate and money, all read
 * from saved preferences. open refreshes these values through updateStats before playing the show
 * animation; until then the labels show placeholder text set in buildLayout. The edit button hands
 * off to GameController's avatar picker by calling its loadProfile. The exit button calls
 * returnToMenu, which AvatarPickerPopup also calls after saving a profile. The constructor builds
 * widgets before adding and wiring them, because the listeners use buttons that buildLayout
 * creates.
 */
package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.text.DecimalFormat;
import com.badlogic.gdx.utils.Align;

public class PlayerInfoPopup extends Group {

    public Image background;
    public Button exitButton;

    public Image avatarImage;
    public Label nameLabel;
    public Button editButton;

    public Image infoBox;

    public Image cardIcon;
    public Image winRateIcon;
    public Image moneyIcon;

    public Label matchesTitle;
    public Label winRateTitle;
    public Label moneyTitle;

    public Label matchesValue;
    public Label winRateValue;
    public Label moneyValue;

    public PlayerInfoPopup() {
        buildLayout();
        addChildren();
        addListeners();
    }

    /**
     * Both handlers skip clicks while input is disabled and call delayInput after acting.
     */
    public void addListeners() {
        editButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                // loadProfile fills the picker from saved preferences and shows it; this popup is
                // not hidden here.
                GameController.instance.avatarPickerPopup.loadProfile();
                GameController.delayInput();
            }
        });

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                PlayerInfoPopup.this.returnToMenu();
                GameController.delayInput();
            }
        });
    }

    /**
     * Order sets drawing order: infoBox is added after avatarImage at the same position so it
     * draws over it, and nameLabel is added last so it draws on top of infoBox.
     */
    public void addChildren() {
        addActor(background);
        addActor(exitButton);
        addActor(avatarImage);
        addActor(infoBox);
        addActor(editButton);

        addActor(cardIcon);
        addActor(winRateIcon);
        addActor(moneyIcon);

        addActor(matchesTitle);
        addActor(matchesValue);

        addActor(moneyTitle);
        addActor(moneyValue);

        addActor(winRateTitle);
        addActor(winRateValue);

        addActor(nameLabel);
    }

    public void buildLayout() {
        background = new Image(GameAssets.findRegion("popup_small"));
        background.setPosition(0.0F, 0.0F, Align.center);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25F);
        // Exit button sits on the popup's top-right corner
        WidgetFactory.centerActorAt(exitButton,
            background.getX() + background.getWidth() - 20.0F,
            background.getY() + background.getHeight() - 20.0F
        );

        // Avatar 0 is only the initial image; updateStats swaps in the saved avatar.
        avatarImage = new Image(GameAssets.findRegion(GameAssets.avatarName(0)));
        avatarImage.setSize(166.0F, 166.0F);
        WidgetFactory.scaleActor(avatarImage, 1.5F);
        avatarImage.setPosition(0.0F, 138.0F, Align.center);

        infoBox = new Image(GameAssets.findRegion("boxInfo"));
        WidgetFactory.scaleActor(infoBox, 1.5F);
        infoBox.setPosition(0.0F, 138.0F, Align.center);

        nameLabel = WidgetFactory.createLabel("Player", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        nameLabel.setColor(Color.BLACK);
        nameLabel.setWidth(250.0F);
        nameLabel.setPosition(0.0F, 35.0F, Align.center);

        editButton = WidgetFactory.createButton(GameAssets.findRegion("btn_edit"));
        WidgetFactory.scaleActor(editButton, 1.5F);
        editButton.setPosition(210.0F, 45.0F, Align.center);

        cardIcon = new Image(GameAssets.findRegion("icon_card"));
        cardIcon.setPosition(-320.0F, -120.0F, Align.center);

        winRateIcon = new Image(GameAssets.findRegion("icon_winRate"));
        winRateIcon.setPosition(-100.0F, -120.0F, Align.center);

        moneyIcon = new Image(GameAssets.findRegion("icon_money"));
        moneyIcon.setPosition(170.0F, -120.0F, Align.center);

        matchesTitle = WidgetFactory.createLabel("Số Trận", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        matchesTitle.setAlignment(Align.left);
        matchesTitle.setPosition(-275.0F, -120.0F, Align.left);

        winRateTitle = WidgetFactory.createLabel("Tỉ Lệ Thắng", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        winRateTitle.setAlignment(Align.left);
        winRateTitle.setPosition(-60.0F, -120.0F, Align.left);

        moneyTitle = WidgetFactory.createLabel("Tài sản", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        moneyTitle.setAlignment(Align.left);
        moneyTitle.setPosition(210.0F, -120.0F, Align.left);

        // Each value label is a 220×150 wrapping box whose top edge is anchored at y = -160 under
        // its title; the initial texts are placeholders that updateStats replaces.
        matchesValue = WidgetFactory.createLabel("100", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        matchesValue.setColor(Color.YELLOW);
        matchesValue.setSize(220.0F, 150.0F);
        matchesValue.setWrap(true);
        matchesValue.setPosition(-255.0F, -160.0F, Align.top);

        winRateValue = WidgetFactory.createLabel("25%", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        winRateValue.setColor(Color.YELLOW);
        winRateValue.setSize(220.0F, 150.0F);
        winRateValue.setWrap(true);
        winRateValue.setPosition(0.0F, -160.0F, Align.top);

        moneyValue = WidgetFactory.createLabel("999999", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        moneyValue.setColor(Color.YELLOW);
        moneyValue.setSize(220.0F, 150.0F);
        moneyValue.setWrap(true);
        moneyValue.setPosition(255.0F, -160.0F, Align.top);
    }

    /**
     * Values are updated before the show animation so the popup does not animate in with stale
     * text.
     */
    public void open() {
        updateStats();
        WidgetFactory.playShowAnimation(this);
    }

    public void updateStats() {
        Preferences settings = SaveData.instance.prefs;

        WidgetFactory.setImage(avatarImage,
            GameAssets.findRegion(GameAssets.avatarName(settings.getInteger("PlayerAvatar"))));

        String name = settings.getString("PlayerName");
        WidgetFactory.updateLabelTextWithScale(nameLabel, name, 1.0F);

        // Both counts are 0 if their keys were never written, since Preferences.getInteger returns
        // 0 for missing keys.
        int totalWins = settings.getInteger(GameKeys.totalWinsKey);
        int totalMatches = settings.getInteger(GameKeys.totalMatchesKey);
        matchesValue.setText("" + totalMatches);

        // Win ratio; no matches played counts as 0
        float winRate = totalMatches == 0 ?
            0.0F :
            (float) totalWins / totalMatches;

        // Always shows two decimals: 5 wins in 20 matches gives 0.25, times 100 is 25.00%, and 0
        // matches shows 0.00%.
        DecimalFormat df = new DecimalFormat("0.00");
        winRateValue.setText(df.format(winRate * 100.0F) + "%");

        // HighScore must be stored as the decimal string of a long; parseLong throws
        // NumberFormatException on an empty or non-numeric string.
        long money = Long.parseLong(settings.getString("HighScore"));
        moneyValue.setText(GameUtils.formatMoney(money));
    }

    /**
     * Fades out the shared overlay, then plays this popup's hide animation.
     */
    public void returnToMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this);
    }

}
