/*
 * Builds the game's screens and popups once, keeps a static handle to itself, and routes menu,
 * betting, settings and back-key actions between them. Player settings and the coin total live in
 * SaveData preferences under string keys. Each setter writes and flushes, then calls
 * refreshPlayerSettings or refreshCardSettings, which copy the stored values into ColorPalette
 * flags and button styles. A static screenStack tracks open screens: pushScreen and popScreen
 * update it and call placeAd, which places the ad banner by the top entry. The constructor must
 * run before pushScreen or popScreen, since both go through instance.
 */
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
import game.data.settings.SaveData;
import app.ui.reward.CoinRewardDialog;
import app.ui.reward.DoubleRewardDialog;
import app.ui.reward.FiveMillionRewardDialog;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

/**
 * Extends Group so the controller can hold screens as children; showMainMenu attaches fadeOverlay
 * through addActor.
 */
public class GameController extends Group {
    /**
     * Set first thing in the constructor. Many methods reach screens through this static handle
     * rather than through this, so they act on whichever controller was built last.
     */
    public static GameController instance;

    /**
     * Read only by onBackPressed. The constructor sets it true as its last step, and delayInput
     * clears it for about 100 ms.
     */
    public static boolean inputEnabled;

    /**
     * Open screens in push order, with no duplicates, compared by identity; placeAd reads the last
     * entry. BetScene and FadeOverlay are never added.
     */
    public static Array<Group> screenStack = new Array<>();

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

    /**
     * Order matters: instance is set before createScreens because that method assigns fields
     * through instance. showMainMenu needs fadeOverlay, mainMenuScreen and dailyGiftScreen to
     * exist. The two refresh calls need betScreen and settingsPopup. Input is enabled only after
     * all of this.
     */
    public GameController() {
        instance = this;

        createScreens();
        showMainMenu();

        refreshPlayerSettings();
        refreshCardSettings();

        GameUtils.loadPromotedGames();
        inputEnabled = true;
    }

    /**
     * Blocks back-key handling for about 100 ms. The flag is cleared at once and a background
     * thread sets it back after the sleep, also when the sleep is interrupted.
     */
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

    /**
     * Skips excluded screens entirely. Otherwise it adds the screen only if the same object is not
     * already listed, so pushing twice leaves one entry. It then re-places the ad with the push
     * delay. Any exception, for example while instance is still null, is swallowed.
     */
    public static void pushScreen(Group screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            if (!screenStack.contains(screen, true)) {
                screenStack.add(screen);
            }

            instance.placeAd(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * These two types never enter screenStack and never trigger ad placement or hiding.
     */
    public static boolean isExcludedScreen(Group screen) {
        return screen instanceof app.arrange.BetScene || screen instanceof FadeOverlay;
    }

    /**
     * Removes by identity and re-places the ad at once. If the stack is now empty, placeAd returns
     * without doing anything.
     */
    public static void popScreen(Group screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            screenStack.removeValue(screen, true);
            instance.placeAd(false);
        } catch (Exception ignored) {
        }
    }

    public void noop() {
    }

    /**
     * HighScore is stored as a string, so it is parsed, added in long arithmetic and written back.
     * Example: stored "150000" plus delta 20000 gives "170000". If the stored text is not a
     * number, parseLong throws before anything is written. After the flush, the reward effect, the
     * menu player info and the leaderboard ranking are refreshed from the new value.
     */
    public void addScore(int delta) {
        Preferences prefs = SaveData.instance.prefs;

        long currentScore = Long.parseLong(prefs.getString("HighScore"));
        long newScore = currentScore + delta;

        prefs.putString("HighScore", "" + newScore);
        prefs.flush();

        instance.coinRewardEffect.showReward(delta);
        instance.mainMenuScreen.loadPlayerInfo();
        LeaderboardScreen.instance.refreshRanking();
    }

    /**
     * Attaches the shared fadeOverlay, then shows the menu. When a daily gift can be claimed, it
     * fades the overlay in and shows the gift screen over the menu. showFirstRunInfo runs last; on
     * a first launch it fades the overlay out and removes the gift screen again.
     */
    public final void showMainMenu() {
        instance.addActor(instance.fadeOverlay);
        WidgetFactory.enableAndShow(instance.mainMenuScreen);

        if (instance.dailyGiftScreen.canClaim) {
            FadeOverlay.fadeInOverlay();
            WidgetFactory.enableAndShow(instance.dailyGiftScreen);
        }

        instance.showFirstRunInfo();
    }

    /**
     * Checks visible screens in a fixed priority order, and the first one with a parent handles
     * the key, then the method returns. Order decides which screen reacts when several are
     * attached. For example, settingsPopup is checked before gameScreen, so back closes settings
     * rather than opening the pause menu.
     */
    public void onBackPressed() {
        if (!inputEnabled) {
            return;
        }

        // While arrangeScreen is attached, the back key is swallowed; betScreen and
        // coinRewardEffect below do the same.
        if (instance.arrangeScreen.hasParent()) {
            return;
        }

        if (instance.chooseCardScene.hasParent()) {
            instance.chooseCardScene.onExit();
            return;
        }

        if (instance.dailyGiftScreen.hasParent()) {
            instance.dailyGiftScreen.close();
            return;
        }

        if (instance.missionScreen.hasParent()) {
            instance.missionScreen.close();
            return;
        }

        if (instance.rulesScreen.hasParent()) {
            instance.rulesScreen.goBack();
            return;
        }

        if (instance.avatarPickerPopup.hasParent()) {
            instance.avatarPickerPopup.close();
            return;
        }

        if (instance.promoScreen.hasParent()) {
            instance.promoScreen.goToMenu();
            return;
        }

        if (instance.betScreen.hasParent()) {
            return;
        }

        if (instance.exitConfirmScreen.hasParent()) {
            instance.exitConfirmScreen.closeScreen();
            return;
        }

        if (instance.exitPopup.hasParent()) {
            instance.exitPopup.close();
            return;
        }

        if (instance.continuePopup.hasParent()) {
            instance.continuePopup.closeAndExit();
            return;
        }

        if (instance.coinRewardEffect.hasParent()) {
            return;
        }

        if (instance.settingsPopup.hasParent()) {
            instance.settingsPopup.close();
            return;
        }

        if (instance.extraSpinDialog.hasParent()) {
            instance.extraSpinDialog.closeDialog();
            return;
        }

        if (instance.playerInfoPopup.hasParent()) {
            instance.playerInfoPopup.returnToMenu();
            return;
        }

        if (instance.wheelScreen.hasParent()) {
            instance.wheelScreen.onExitClicked();
            return;
        }

        // During play, back opens the pause menu instead of leaving the game.
        if (instance.gameScreen.hasParent()) {
            instance.gameScreen.openPauseMenu();
            return;
        }

        if (instance.betScene.hasParent()) {
            instance.betScene.close();
            return;
        }

        if (instance.mainMenuScreen.hasParent()) {
            instance.mainMenuScreen.onStartAction();
            return;
        }
        // Reached only when none of the listed screens has a parent.
        delayInput();
    }

    /**
     * A missing IsShowInfoFirst key reads as false, so this branch runs on the first launch. The
     * flag is written and flushed before the UI work, so later calls skip the branch.
     */
    public void showFirstRunInfo() {
        Preferences prefs = SaveData.instance.prefs;


        if (!prefs.getBoolean("IsShowInfoFirst")) {
            prefs.putBoolean("IsShowInfoFirst", true);
            prefs.flush();

            instance.mainMenuScreen.loadPlayerInfo();
            instance.avatarPickerPopup.loadProfile();
            FadeOverlay.fadeOutOverlay();
            WidgetFactory.removeImmediately(instance.dailyGiftScreen);
        }
    }

    /**
     * The score must cover ten times the bet. Example: a bet of 20000 needs 200000; a stored score
     * of 199999 returns false.
     */
    public boolean hasEnoughScore() {
        Preferences prefs = SaveData.instance.prefs;
        long highScore, required;

        highScore = Long.parseLong(prefs.getString("HighScore"));
        required = GameTableScreen.getScoreBet() * 10;

        return highScore >= required;
    }


    /**
     * Constructs each screen and dialog exactly once and stores it through instance. Every other
     * method assumes these fields are non-null.
     */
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

    /**
     * Returns a new array on each call, with eight ascending bet amounts from 5000 to 1000000.
     */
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

    /**
     * Swaps the button's style between the btnActive and btnUnActive regions; the toggles in
     * refreshCardSettings use it.
     */
    public void setButtonActive(Button button, boolean isActive) {
        if (isActive) {
            WidgetFactory.setButtonStyle(button, GameAssets.findRegion("btnActive"));
        } else {
            WidgetFactory.setButtonStyle(button, GameAssets.findRegion("btnUnActive"));
        }
    }

    /**
     * Does nothing unless a saved game exists. The penalty is ten times the bet, and the result
     * never drops below 50000. Example: score 120000 with bet 10000 gives 120000 - 100000 = 20000,
     * which is raised to 50000.
     */
    public void applyScorePenalty() {
        if (!GameStateStore.instance.hasSavedGame()) {
            return;
        }

        Preferences prefs = SaveData.instance.prefs;
        long currentScore = Long.parseLong(prefs.getString("HighScore"));
        long penalty = GameTableScreen.getScoreBet() * 10;
        long newScore = currentScore - penalty;

        if (newScore < 50_000L) {
            newScore = 50_000L;
        }

        prefs.putString("HighScore", newScore + "");
        prefs.flush();

        instance.mainMenuScreen.updateHighScore();
        // Clears the saved game after the score is written, and before the leaderboard re-reads
        // it.
        GameStateStore.instance.reset();
        LeaderboardScreen.instance.refreshRanking();
    }

    /**
     * Copies NumberPlayer into the bet screen label; changePlayerCount later reads the current
     * count back from that label. IsGuiBai is mirrored into ColorPalette.bonusEnabled and into the
     * active button's style.
     */
    public void refreshPlayerSettings() {
        Preferences prefs = SaveData.instance.prefs;

        instance.betScreen.highlightScoreBet();
        instance.betScreen.playerCountLabel.setText(prefs.getInteger("NumberPlayer") + "");

        boolean isGuiBai = prefs.getBoolean("IsGuiBai");
        ColorPalette.bonusEnabled = isGuiBai;

        if (isGuiBai) {
            WidgetFactory.setButtonStyle(instance.betScreen.activeButton, GameAssets
                    .findRegion("btnActive"));
        } else {
            WidgetFactory.setButtonStyle(instance.betScreen.activeButton, GameAssets
                    .findRegion("btnUnActive"));
        }
    }

    /**
     * Dims every card-back button to 0.4 alpha, then sets full alpha on the one at the stored
     * TypeCard index. TypeCard therefore must be a valid index into cardBackButtons. Sound, chat
     * and guide are then re-read from preferences into ColorPalette, and their toggle buttons are
     * restyled to match.
     */
    public void refreshCardSettings() {
        Preferences prefs = SaveData.instance.prefs;

        float opacity = 0.4F;
        int type = prefs.getInteger("TypeCard");

        for (int i = 0; i < 4; i++) {
            Button[] buttons = instance.settingsPopup.cardBackButtons;
            for (Button button : buttons) {
                button.getColor().a = opacity;
            }
        }

        instance.settingsPopup.cardBackButtons[type].getColor().a = 1f;

        ColorPalette.cardBack = GameAssets.findRegion(GameAssets.backName(type));
        ColorPalette.soundOn = prefs.getBoolean("IsSound");
        instance.setButtonActive(instance.settingsPopup.soundToggle, ColorPalette.soundOn);
        ColorPalette.showChat = prefs.getBoolean("IsShowConversation");
        instance.setButtonActive(instance.settingsPopup.chatToggle, ColorPalette.showChat);
        ColorPalette.showGuide = prefs.getBoolean("IsShowGuide");
        instance.setButtonActive(instance.settingsPopup.guideToggle, ColorPalette.showGuide);
    }

    /**
     * Hides the ad banner unless the screen is excluded; exceptions are swallowed as in
     * pushScreen.
     */
    public void disableBoardInput(Group screen) {
        try {
            if (isExcludedScreen(screen)) {
                return;
            }

            BoardLayout.hideAd();
        } catch (Exception ignored) {
        }
    }

    /**
     * Re-runs layout on these seven screens in one pass; screens not listed keep their current
     * layout.
     */
    public void refreshAllScreens() {
        instance.mainMenuScreen.layoutElements();
        instance.gameScreen.layoutButtons();
        instance.avatarPickerPopup.resetOverlay();
        instance.betScene.layoutBoxes();
        instance.betScreen.centerExitButton();
        instance.fadeOverlay.resizeOverlay();
        instance.arrangeScreen.relayout();
    }

    /**
     * Flips the stored flag, then lets refreshPlayerSettings update bonusEnabled and the button
     * style from the new value.
     */
    public void toggleGuiBai() {
        Preferences prefs = SaveData.instance.prefs;
        boolean isGuiBai = prefs.getBoolean("IsGuiBai");

        prefs.putBoolean("IsGuiBai", !isGuiBai);
        prefs.flush();
        refreshPlayerSettings();
    }


    /**
     * The current count comes from the label text, not from preferences, so the label must hold an
     * integer. Only results from 2 to 4 are stored. Example: label "4" with delta 1 gives 5, which
     * is ignored, and nothing is written.
     */
    public void changePlayerCount(int delta) {
        String current = instance.betScreen.playerCountLabel.getText().toString();
        int newCount = Integer.parseInt(current) + delta;

        if (newCount >= 2 && newCount <= 4) {
            Preferences prefs = SaveData.instance.prefs;
            prefs.putInteger("NumberPlayer", newCount);
            prefs.flush();
            refreshPlayerSettings();
        }
    }

    /**
     * The bet is saved even when the player cannot afford it. In that case the warning shows ten
     * times the bet, for example 500000 for a bet of 50000, and the reward dialog opens. Otherwise
     * the warning is hidden.
     */
    public void setScoreBet(int selectedBet) {
        Preferences prefs = SaveData.instance.prefs;
        prefs.putInteger("ScoreBet", selectedBet);
        prefs.flush();

        refreshPlayerSettings();

        if (!instance.hasEnoughScore()) {
            instance.betScreen.warningLabel.setVisible(true);
            instance.betScreen.warningLabel.setText("Bạn cần " + GameUtils.formatMoney(GameTableScreen
                    .getScoreBet() * 10) + " để chơi mức cược này!");
            instance.fiveMillionRewardDialog.showReward();
        } else {
            instance.betScreen.warningLabel.setVisible(false);
        }
    }

    /**
     * Flips the ColorPalette flag first and persists it. refreshCardSettings then re-reads the
     * same value from preferences and restyles the toggle.
     */
    public void toggleConversation() {
        Preferences prefs = SaveData.instance.prefs;
        ColorPalette.showChat = !ColorPalette.showChat;
        prefs.putBoolean("IsShowConversation", ColorPalette.showChat);
        prefs.flush();

        instance.refreshCardSettings();
    }

    /**
     * Same flip, persist and refresh sequence as toggleConversation, applied to the guide flag.
     */
    public void toggleGuide() {
        Preferences prefs = SaveData.instance.prefs;
        ColorPalette.showGuide = !ColorPalette.showGuide;
        prefs.putBoolean("IsShowGuide", ColorPalette.showGuide);
        prefs.flush();

        instance.refreshCardSettings();
    }

    /**
     * Same sequence for the sound flag.
     */
    public void toggleSound() {
        Preferences prefs = SaveData.instance.prefs;
        ColorPalette.soundOn = !ColorPalette.soundOn;
        prefs.putBoolean("IsSound", ColorPalette.soundOn);
        prefs.flush();

        instance.refreshCardSettings();
    }

    /**
     * The value is used directly as an index into cardBackButtons by refreshCardSettings, so it
     * must be within that array.
     */
    public void setCardType(int cardType) {
        Preferences prefs = SaveData.instance.prefs;
        prefs.putInteger("TypeCard", cardType);
        prefs.flush();

        instance.refreshCardSettings();
    }

    public void dismissContinuePopup() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(instance.continuePopup);
    }

    /**
     * The penalty must come first, because applyScorePenalty returns early when no saved game
     * exists, and reset clears it.
     */
    public void onResetGame() {
        applyScorePenalty();
        GameStateStore.instance.reset();
        WidgetFactory.playHideAnimation(instance.continuePopup);
        instance.betScreen.hideWarning();
    }

    /**
     * Starts a game without the score check that startBet performs, passing true to tryStartGame.
     */
    public void startFromMenu() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.removeImmediately(instance.mainMenuScreen);
        WidgetFactory.playHideAnimation(instance.betScreen);
        WidgetFactory.playHideAnimation(instance.continuePopup);
        WidgetFactory.enableAndShow(instance.gameScreen);
        GameTableScreen.instance.tryStartGame(true);
    }

    /**
     * With a saved game, it shows the continue popup over the faded overlay. Otherwise it fades
     * the overlay in, hides the bet warning and hides the popup.
     */
    public void onContinue() {
        if (GameStateStore.instance.hasSavedGame()) {
            FadeOverlay.fadeInOverlay();
            WidgetFactory.playShowAnimation(instance.continuePopup);
        } else {
            FadeOverlay.fadeInOverlay();
            instance.betScreen.hideWarning();
            WidgetFactory.playHideAnimation(instance.continuePopup);
        }
    }

    /**
     * Uses the same affordability check and warning as setScoreBet, but here it stops before
     * leaving the menu. On success it passes false to tryStartGame.
     */
    public void startBet() {
        if (!instance.hasEnoughScore()) {
            instance.betScreen.warningLabel.setVisible(true);
            instance.betScreen.warningLabel.setText("Bạn cần " + GameUtils.formatMoney(GameTableScreen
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

    // Places the ad banner by a button of the screen on top of the stack; after a push it waits a moment first.
    public final void placeAd(boolean isPush) {
        try {
            // On an empty stack it returns before hiding anything, so a pop that empties the stack
            // leaves the banner where it was.
            if (screenStack.size == 0) {
                return;
            }

            if (isPush) {
                BoardLayout.hideAd();
            }

            float delay;

            // A push uses a 0.4 delay after hiding the banner; a pop re-places it with no delay.
            if (isPush) {
                delay = 0.4F;
            } else {
                delay = 0.0F;
            }

            // The most recently pushed screen that is still open decides where the banner goes.
            Group top = screenStack.peek();

            // The instanceof chain stops at the first match. A top screen of an unlisted type gets
            // no placement, so after a push the banner stays hidden.
            if (top instanceof AvatarPickerPopup) {
                BoardLayout.focusActor(delay, avatarPickerPopup.confirmButton,
                        BoardLayout.zoomLarge, BoardLayout.zoomMedium);
            } else if (top instanceof MainMenuScreen) {
                BoardLayout.focusActor(delay, mainMenuScreen.logo, BoardLayout.zoomBase,
                        BoardLayout.zoomWide);
            } else if (top instanceof DailyGiftScreen) {
                // Targets the last child of dayGrid rather than a named button.
                BoardLayout.focusActor(delay,
                        dailyGiftScreen.dayGrid.getChild(dailyGiftScreen.dayGrid.getChildren().size - 1),
                        BoardLayout.zoomMax, BoardLayout.zoomMid);
            } else if (top instanceof ChooseCardScene) {
                BoardLayout.focusActor(delay, chooseCardScene.imageBox, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof MissionScreen) {
                BoardLayout.focusActor(delay, missionScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RulesScreen) {
                BoardLayout.focusActor(delay, rulesScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof PlayerInfoPopup) {
                BoardLayout.focusActor(delay, playerInfoPopup.exitButton, BoardLayout.smallScale,
                        BoardLayout.smallScaleFactor);
            } else if (top instanceof PromoScreen) {
                BoardLayout.focusActor(delay, promoScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof SettingsPopup) {
                BoardLayout.focusActor(delay, settingsPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof WheelScreen) {
                BoardLayout.focusActor(delay, wheelScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ExitPopup) {
                BoardLayout.focusActor(delay, exitPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RewardPopup) {
                BoardLayout.focusActor(delay, rewardPopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ContinuePopup) {
                BoardLayout.focusActor(delay, continuePopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof BetScreen) {
                // BetScreen alone uses focusActorAt, which takes no delay argument.
                BoardLayout.focusActorAt(betScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof GameScreen) {
                BoardLayout.focusActor(delay, gameScreen.menuButton, BoardLayout.subScale,
                        BoardLayout.subScaleFactor);
            } else if (top instanceof ExitConfirmScreen) {
                BoardLayout.focusActor(delay, exitConfirmScreen.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof FiveMillionRewardDialog) {
                BoardLayout.focusActor(delay, fiveMillionRewardDialog.exitButton,
                        BoardLayout.mainScale, BoardLayout.mainScaleFactor);
            } else if (top instanceof DoubleRewardDialog) {
                BoardLayout.focusActor(delay, doubleRewardDialog.watchBtn,
                        BoardLayout.zoomLarge, BoardLayout.zoomMedium);
            } else if (top instanceof CoinRewardDialog) {
                BoardLayout.focusActor(delay, coinRewardDialog.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof RatePopup) {
                BoardLayout.focusActor(delay, ratePopup.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ExtraSpinDialog) {
                BoardLayout.focusActor(delay, extraSpinDialog.exitButton, BoardLayout.mainScale,
                        BoardLayout.mainScaleFactor);
            } else if (top instanceof ArrangeScreen) {
                BoardLayout.focusActor(delay, arrangeScreen.arrangeDoneButton,
                        BoardLayout.shrinkSmall, BoardLayout.shrinkTiny);
            }

        } catch (Exception ignored) {
        }
    }
}
