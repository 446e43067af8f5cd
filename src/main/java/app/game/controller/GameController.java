package app.game.controller;

import app.arrange.ArrangeScreen;
import app.arrange.AvatarPickerPopup;
import app.arrange.BetScene;
import app.arrange.BetScreen;
import app.arrange.ChooseCardScene;
import app.arrange.CoinRewardEffect;
import app.arrange.ContinuePopup;
import app.arrange.DailyGiftScreen;
import app.arrange.ExitConfirmScreen;
import app.arrange.ExitPopup;
import app.arrange.ExtraSpinDialog;
import app.arrange.FadeOverlay;
import app.arrange.FireworkScreen;
import app.arrange.LeaderboardScreen;
import app.arrange.MainMenuScreen;
import app.arrange.MissionScreen;
import app.arrange.PlayerInfoPopup;
import app.arrange.PromoScreen;
import app.arrange.RatePopup;
import app.arrange.RewardPopup;
import app.arrange.RulesScreen;
import app.arrange.SettingsPopup;
import app.arrange.WheelScreen;
import app.arrange.GameScreen;
import app.palette.ColorPalette;
import app.game.GameStateStore;
import app.game.model.BoardLayout;
import app.assets.GameAssets;
import app.storage.SaveData;
import app.ui.reward.CoinRewardDialog;
import app.ui.reward.DoubleRewardDialog;
import app.ui.reward.FiveMillionRewardDialog;
import f.b.a.Preferences;
import f.b.a.y.a.e_2;
import f.b.a.z.Array;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

public class GameController extends e_2 {
    public static GameController instance;

    public static boolean inputEnabled;

    public static Array<e_2> screenStack = new Array<>();

    public GameScreen gameScreen;

    public MainMenuScreen mainMenuScreen;

    public BetScreen betScreen;

    public RulesScreen rulesScreen;

    public SettingsPopup settingsPopup;

    public PromoScreen promoScreen;

    public ExitPopup exitPopup;

    public ExitConfirmScreen exitConfirmScreen;

    public ContinuePopup continuePopup;

    public FadeOverlay fadeOverlay;

    public WheelScreen wheelScreen;

    public DailyGiftScreen dailyGiftScreen;

    public ChooseCardScene chooseCardScene;

    public MissionScreen missionScreen;

    public AvatarPickerPopup avatarPickerPopup;

    public PlayerInfoPopup playerInfoPopup;

    public CoinRewardEffect coinRewardEffect;

    public FireworkScreen fireworkScreen;

    public ExtraSpinDialog extraSpinDialog;

    public BetScene betScene;

    public ArrangeScreen arrangeScreen;

    public RatePopup ratePopup;

    public RewardPopup rewardPopup;

    public CoinRewardDialog coinRewardDialog;

    public DoubleRewardDialog doubleRewardDialog;

    public FiveMillionRewardDialog fiveMillionRewardDialog;

    public GameController() {
        instance = this;

        createScreens();
        showMainMenu();

        refreshPlayerSettings();
        refreshCardSettings();

        GameUtils.loadPromotedGames();
        inputEnabled = true;
    }

    public static void delayInput() {
        inputEnabled = false;
        (new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    GameController.inputEnabled = true;
                }
                GameController.inputEnabled = true;
            }
        })).start();
    }

    public static void pushScreen(e_2 screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            if (!screenStack.contains(screen, true)) {
                screenStack.add(screen);
            }

            instance.updateFadeOverlay(true);
        } catch (Exception ignored) {
        }
    }

    public static boolean isExcludedScreen(e_2 screen) {
        return screen instanceof app.arrange.BetScene || screen instanceof FadeOverlay;
    }

    public static void popScreen(e_2 screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            screenStack.removeValue(screen, true);
            instance.updateFadeOverlay(false);
        } catch (Exception ignored) {
        }
    }

    public void noop() {
    }

    public void addScore(int delta) {
        Preferences prefs = SaveData.AppState.Settings;

        long currentScore = Long.parseLong(prefs.getString("HighScore"));
        long newScore = currentScore + delta;

        prefs.a("HighScore", "" + newScore);
        prefs.flush();

        instance.coinRewardEffect.showReward(delta);
        instance.mainMenuScreen.loadPlayerInfo();
        LeaderboardScreen.instance.refreshRanking();
    }

    public final void showMainMenu() {
        instance.B0(instance.fadeOverlay);
        WidgetFactory.enableAndShow(instance.mainMenuScreen);

        if (instance.dailyGiftScreen.canClaim) {
            FadeOverlay.fadeInOverlay();
            WidgetFactory.enableAndShow(instance.dailyGiftScreen);
        }

        instance.showFirstRunInfo();
    }

    public void onBackPressed() {
        if (!inputEnabled) {
            return;
        }

        if (instance.arrangeScreen.P()) {
            return;
        }

        if (instance.chooseCardScene.P()) {
            instance.chooseCardScene.close();
            return;
        }

        if (instance.dailyGiftScreen.P()) {
            instance.dailyGiftScreen.close();
            return;
        }

        if (instance.missionScreen.P()) {
            instance.missionScreen.close();
            return;
        }

        if (instance.rulesScreen.P()) {
            instance.rulesScreen.goBack();
            return;
        }

        if (instance.avatarPickerPopup.P()) {
            instance.avatarPickerPopup.open();
            return;
        }

        if (instance.promoScreen.P()) {
            instance.promoScreen.goToMenu();
            return;
        }

        if (instance.betScreen.P()) {
            return;
        }

        if (instance.exitConfirmScreen.P()) {
            instance.exitConfirmScreen.closeScreen();
            return;
        }

        if (instance.exitPopup.P()) {
            instance.exitPopup.close();
            return;
        }

        if (instance.continuePopup.P()) {
            instance.continuePopup.closeAndExit();
            return;
        }

        if (instance.coinRewardEffect.P()) {
            return;
        }

        if (instance.settingsPopup.P()) {
            instance.settingsPopup.close();
            return;
        }

        if (instance.extraSpinDialog.P()) {
            instance.extraSpinDialog.close();
            return;
        }

        if (instance.playerInfoPopup.P()) {
            instance.playerInfoPopup.returnToMenu();
            return;
        }

        if (instance.wheelScreen.P()) {
            instance.wheelScreen.close();
            return;
        }

        if (instance.gameScreen.P()) {
            instance.gameScreen.handleBack();
            return;
        }

        if (instance.betScene.P()) {
            instance.betScene.goBack();
            return;
        }

        if (instance.mainMenuScreen.P()) {
            instance.mainMenuScreen.onStartAction();
            return;
        }
        delayInput();
    }

    public void showFirstRunInfo() {
        Preferences prefs = SaveData.AppState.Settings;


        if (!prefs.getBoolean("IsShowInfoFirst")) {
            prefs.g("IsShowInfoFirst", true);
            prefs.flush();

            instance.mainMenuScreen.loadPlayerInfo();
            instance.avatarPickerPopup.showPicker();
            FadeOverlay.fadeOutOverlay();
            WidgetFactory.removeImmediately(instance.dailyGiftScreen);
        }
    }

    public boolean hasEnoughScore() {
        Preferences prefs = SaveData.AppState.Settings;
        long highScore, required;

        highScore = Long.parseLong(prefs.getString("HighScore"));
        required = GameTableScreen.getScoreBet() * 10;

        return highScore >= required;
    }


    public final void createScreens() {
        instance.fadeOverlay = new FadeOverlay();
        instance.gameScreen = new GameScreen();
        instance.mainMenuScreen = new MainMenuScreen();
        instance.betScreen = new BetScreen();
        instance.rulesScreen = new RulesScreen();
        instance.settingsPopup = new SettingsPopup();
        instance.promoScreen = new PromoScreen();
        instance.exitPopup = new ExitPopup();
        instance.exitConfirmScreen = new ExitConfirmScreen();
        instance.continuePopup = new ContinuePopup();
        instance.wheelScreen = new WheelScreen();
        instance.dailyGiftScreen = new DailyGiftScreen();
        instance.chooseCardScene = new ChooseCardScene();
        instance.missionScreen = new MissionScreen();
        instance.avatarPickerPopup = new AvatarPickerPopup();
        instance.playerInfoPopup = new PlayerInfoPopup();
        instance.coinRewardEffect = new CoinRewardEffect();
        instance.fireworkScreen = new FireworkScreen();
        instance.extraSpinDialog = new ExtraSpinDialog();
        instance.betScene = new BetScene();
        instance.arrangeScreen = new ArrangeScreen();
        instance.ratePopup = new RatePopup();
        instance.rewardPopup = new RewardPopup();
        instance.coinRewardDialog = new CoinRewardDialog();
        instance.doubleRewardDialog = new DoubleRewardDialog();
        instance.fiveMillionRewardDialog = new FiveMillionRewardDialog();
    }

    public Array<Integer> buildScoreBets() {
        Array<Integer> items = new Array<>();
        items.add(5000);
        items.add(10000);
        items.add(20000);
        items.add(50000);
        items.add(100000);
        items.add(200000);
        items.add(500000);
        items.add(1000000);
        return items;
    }

    public void setButtonActive(f.b.a.y.a.k.a button, boolean isActive) {
        if (isActive) {
            WidgetFactory.setWindowBackground(button, GameAssets.findRegion("btnActive"));
        } else {
            WidgetFactory.setWindowBackground(button, GameAssets.findRegion("btnUnActive"));
        }
    }

    public void applyScorePenalty() {
        if (!GameStateStore.instance.hasSavedGame()) {
            return;
        }

        Preferences prefs = SaveData.AppState.Settings;
        long currentScore = Long.parseLong(prefs.getString("HighScore"));
        long penalty = GameTableScreen.getScoreBet() * 10;
        long newScore = currentScore - penalty;

        if (newScore < 50_000L) {
            newScore = 50_000L;
        }

        prefs.a("HighScore", newScore + "");
        prefs.flush();

        instance.mainMenuScreen.updateHighScore();
        GameStateStore.instance.reset();
        LeaderboardScreen.instance.refreshRanking();
    }

    public void refreshPlayerSettings() {
        Preferences prefs = SaveData.AppState.Settings;

        instance.betScreen.updateBetOptions();
        instance.betScreen.playerCountLabel.M0(prefs.h("NumberPlayer") + "");

        boolean isCaro = prefs.getBoolean("IsGuiBai");
        ColorPalette.enabled = isCaro;

        if (isCaro) {
            WidgetFactory.setWindowBackground(instance.betScreen.activeButton, GameAssets
                    .findRegion("btnActive"));
        } else {
            WidgetFactory.setWindowBackground(instance.betScreen.activeButton, GameAssets
                    .findRegion("btnUnActive"));
        }
    }

    public void refreshCardSettings() {
        Preferences prefs = SaveData.AppState.Settings;

        float opacity = 0.4F;
        int type = prefs.h("TypeCard");

        for (int i = 0; i < 4; i++) {
            f.b.a.y.a.k.a[] buttons = instance.settingsPopup.levelButtons;
            for (f.b.a.y.a.k.a button : buttons) {
                button.x().d = opacity;
            }
        }

        instance.settingsPopup.levelButtons[type].x().d = 1f;

        ColorPalette.stage = GameAssets.findRegion(GameAssets.backName(type));
        ColorPalette.paused = prefs.getBoolean("IsSound");
        instance.setButtonActive(instance.settingsPopup.soundToggle, ColorPalette.paused);
        ColorPalette.active = prefs.getBoolean("IsShowConversation");
        instance.setButtonActive(instance.settingsPopup.chatToggle, ColorPalette.active);
        ColorPalette.ready = prefs.getBoolean("IsShowGuide");
        instance.setButtonActive(instance.settingsPopup.guideToggle, ColorPalette.ready);
    }

    public void disableBoardInput(e_2 screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            BoardLayout.disableInput();
        } catch (Exception ignored) {
        }
    }

    public void refreshAllScreens() {
        instance.mainMenuScreen.layoutElements();
        instance.gameScreen.layoutButtons();
        instance.avatarPickerPopup.relayout();
        instance.betScene.relayout();
        instance.betScreen.centerExitButton();
        instance.fadeOverlay.resizeOverlay();
        instance.arrangeScreen.relayout();
    }

    public void toggleGuiBai() {
        Preferences prefs = SaveData.AppState.Settings;
        boolean isGuiBai = prefs.getBoolean("IsGuiBai");

        prefs.g("IsGuiBai", !isGuiBai);
        prefs.flush();
        refreshPlayerSettings();
    }


    public void changePlayerCount(int delta) {
        String current = instance.betScreen.playerCountLabel.F0().toString();
        int newCount = Integer.parseInt(current) + delta;

        if (newCount >= 2 && newCount <= 4) {
            Preferences prefs = SaveData.AppState.Settings;
            prefs.f("NumberPlayer", newCount);
            prefs.flush();
            refreshPlayerSettings();
        }
    }

    public void setScoreBet(int selectedBet) {
        Preferences prefs = SaveData.AppState.Settings;
        prefs.f("ScoreBet", selectedBet);
        prefs.flush();

        refreshPlayerSettings();

        if (!instance.hasEnoughScore()) {
            instance.betScreen.warningLabel.t0(true);
            instance.betScreen.warningLabel.M0("Bạn cần " + GameUtils.formatMoney(GameTableScreen
                    .getScoreBet() * 10) + " để chơi mức cược này!");
            instance.fiveMillionRewardDialog.showReward();
        } else {
            instance.betScreen.warningLabel.t0(false);
        }
    }

    public void toggleConversation() {
        Preferences prefs = SaveData.AppState.Settings;
        ColorPalette.active = !ColorPalette.active;
        prefs.g("IsShowConversation", ColorPalette.active);
        prefs.flush();

        instance.refreshCardSettings();
    }

    public void toggleGuide() {
        Preferences prefs = SaveData.AppState.Settings;
        ColorPalette.ready = !ColorPalette.ready;
        prefs.g("IsShowGuide", ColorPalette.ready);
        prefs.flush();

        instance.refreshCardSettings();
    }

    public void toggleSound() {
        Preferences prefs = SaveData.AppState.Settings;
        ColorPalette.paused = !ColorPalette.paused;
        prefs.g("IsSound", ColorPalette.paused);
        prefs.flush();

        instance.refreshCardSettings();
    }

    public void setCardType(int cardType) {
        Preferences prefs = SaveData.AppState.Settings;
        prefs.f("TypeCard", cardType);
        prefs.flush();

        instance.refreshCardSettings();
    }

    public void dismissContinuePopup() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.fadeOutAndRemove(instance.continuePopup);
    }

    public void onResetGame() {
        applyScorePenalty();
        GameStateStore.instance.reset();
        WidgetFactory.fadeOutAndRemove(instance.continuePopup);
        instance.betScreen.hideWarning();
    }

    public void startFromMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.removeImmediately(instance.mainMenuScreen);
        WidgetFactory.fadeOutAndRemove(instance.betScreen);
        WidgetFactory.fadeOutAndRemove(instance.continuePopup);
        WidgetFactory.enableAndShow(instance.gameScreen);
        GameTableScreen.instance.tryStartGame(true);
    }

    public void onContinue() {
        if (GameStateStore.instance.hasSavedGame()) {
            FadeOverlay.fadeInOverlay();
            WidgetFactory.playShowAnimation(instance.continuePopup);
        } else {
            FadeOverlay.fadeInOverlay();
            instance.betScreen.hideWarning();
            WidgetFactory.fadeOutAndRemove(instance.continuePopup);
        }
    }

    public void startBet() {
        if (!instance.hasEnoughScore()) {
            instance.betScreen.warningLabel.t0(true);
            instance.betScreen.warningLabel.M0("Bạn cần " + GameUtils.formatMoney(GameTableScreen
                    .getScoreBet() * 10) + " để chơi mức cược này!");
            instance.fiveMillionRewardDialog.showReward();
            return;
        }

        FadeOverlay.fadeOutOverlay();
        WidgetFactory.removeImmediately(instance.mainMenuScreen);
        instance.betScreen.dismiss();
        WidgetFactory.enableAndShow(instance.gameScreen);
        GameTableScreen.instance.tryStartGame(false);
    }

    public void openArrangeScreen() {
        instance.arrangeScreen.openScreen();
    }

    // Replays the entrance animation of the screen on top of the stack; a push dims the background.
    public final void updateFadeOverlay(boolean isPush) {
        try {
            if (screenStack.o == 0) {
                return;
            }

            if (isPush) {
                BoardLayout.disableInput();
            }

            float alpha;

            if (isPush) {
                alpha = 0.4F;
            } else {
                alpha = 0.0F;
            }

            e_2 top = screenStack.r();

            if (top instanceof AvatarPickerPopup) {
                BoardLayout.animateButton(alpha, avatarPickerPopup.confirmButton,
                        BoardLayout.zoomLarge, BoardLayout.zoomMedium);
            } else if (top instanceof MainMenuScreen) {
                BoardLayout.animateButton(alpha, mainMenuScreen.logo, BoardLayout.zoomBase,
                        BoardLayout.zoomWide);
            } else if (top instanceof DailyGiftScreen) {
                BoardLayout.animateButton(alpha,
                        dailyGiftScreen.dayGrid.K0(dailyGiftScreen.dayGrid.L0().o - 1),
                        BoardLayout.zoomMax, BoardLayout.zoomMid);
            } else if (top instanceof ChooseCardScene) {
                BoardLayout.animateButton(alpha, chooseCardScene.cardPanel, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof MissionScreen) {
                BoardLayout.animateButton(alpha, missionScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RulesScreen) {
                BoardLayout.animateButton(alpha, rulesScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof PlayerInfoPopup) {
                BoardLayout.animateButton(alpha, playerInfoPopup.exitButton, BoardLayout.smallScale,
                        BoardLayout.smallScaleFactor);
            } else if (top instanceof PromoScreen) {
                BoardLayout.animateButton(alpha, promoScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof SettingsPopup) {
                BoardLayout.animateButton(alpha, settingsPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof WheelScreen) {
                BoardLayout.animateButton(alpha, wheelScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ExitPopup) {
                BoardLayout.animateButton(alpha, exitPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RewardPopup) {
                BoardLayout.animateButton(alpha, rewardPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ContinuePopup) {
                BoardLayout.animateButton(alpha, continuePopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof BetScreen) {
                BoardLayout.animateButtonNoDim(betScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof GameScreen) {
                BoardLayout.animateButton(alpha, gameScreen.menuButton, BoardLayout.subScale,
                        BoardLayout.subScaleFactor);
            } else if (top instanceof ExitConfirmScreen) {
                BoardLayout.animateButton(alpha, exitConfirmScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof FiveMillionRewardDialog) {
                BoardLayout.animateButton(alpha, fiveMillionRewardDialog.exitButton,
                        BoardLayout.mainScale, BoardLayout.mainScaleFactor);
            } else if (top instanceof DoubleRewardDialog) {
                BoardLayout.animateButton(alpha, doubleRewardDialog.watchButton,
                        BoardLayout.zoomLarge, BoardLayout.zoomMedium);
            } else if (top instanceof CoinRewardDialog) {
                BoardLayout.animateButton(alpha, coinRewardDialog.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RatePopup) {
                BoardLayout.animateButton(alpha, ratePopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ExtraSpinDialog) {
                BoardLayout.animateButton(alpha, extraSpinDialog.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ArrangeScreen) {
                BoardLayout.animateButton(alpha, arrangeScreen.arrangeDoneButton,
                        BoardLayout.shrinkSmall, BoardLayout.shrinkTiny);
            }

        } catch (Exception ignored) {
        }
    }
}
