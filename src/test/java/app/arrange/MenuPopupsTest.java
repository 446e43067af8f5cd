/*
 * Checks each main-menu popup end to end under Robolectric: what it shows, what it saves to
 * preferences and what it does on the Android side. That side covers store pages opened, sounds
 * played, interstitials shown and the activity finishing. start runs the game to MainScreen and
 * keeps GameController.instance in gc; menu also closes first-run popups with the back key. Each
 * test calls one of them before it touches gc. Remote config values a test sets are cleared after
 * it, so they cannot reach the next test.
 */
package app.arrange;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;
import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.GameTable;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.palette.ColorPalette;
import app.platform.App;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.ui.reward.CoinRewardRunnable;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.PromoFeedServer;
import com.mygdx.catte.ShadowAndroidGraphics;
import game.data.settings.SaveData;
import game.ui.screen.MainScreen;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Main-menu popups: settings, rules, other games, rate, quit, and the coin reward dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MenuPopupsTest {
    GameHarness game;
    GameController gc;

    @After
    public void clearConfig() {
        // values is the remote config map the game reads; tests put keys into it directly.
        FirebaseRemoteConfig.getInstance().values.clear();
    }

    void start() {
        game = GameHarness.start().until(() -> App.instance.getScreen() instanceof MainScreen, 1500).frames(30);
        gc = GameController.instance;
    }

    /** A start to the main menu; the first-run profile or the daily gift popup is closed with the back key. */
    void menu() {
        start();
        // A first run shows the profile popup and a later start can show the daily gift; back
        // closes either, so tests begin from the bare menu.
        if (gc.avatarPickerPopup.hasParent()) back();
        if (gc.dailyGiftScreen.hasParent()) back();
    }

    void back() {
        // A back press is sent to the view as a down then an up KeyEvent, the way a device key
        // arrives; 40 frames let popups animate.
        game.graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        game.frames(40);
    }

    static Preferences prefs() {
        return SaveData.instance.prefs;
    }

    static long money() {
        return Long.parseLong(prefs().getString("HighScore"));
    }

    /** "XEM" on the reward dialog shown, then the ad closes having paid the reward or not. */
    void watchAd(Group dialog, boolean earned) {
        assertTrue(dialog.hasParent());
        game.frames(40).tap(game.label("XEM")).frames(5);
        RewardedAd.finish(earned);
        game.frames(40).until(() -> !gc.coinRewardEffect.hasParent(), 300); // the "+N" effect over the screen
        assertFalse(dialog.hasParent());
    }

    static List<?> soundsPlayed() {
        // Both fields are private: the Android audio's soundPool and the Robolectric shadow's
        // playedSounds, so they are read by reflection. Each entry is one sound played, so
        // clearing the list and then counting gives the sounds of one step.
        return ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(Gdx.audio, "soundPool")), "playedSounds");
    }

    static boolean shows(Button toggle, String region) {
        // Compares by identity: a toggle shows a state when its up drawable holds the very region
        // the atlas returns for that name.
        return ((TextureRegionDrawable) toggle.getStyle().up).getRegion() == GameAssets.findRegion(region);
    }

    String storePage() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // page opened by one tap only.
        return shadowOf(game.activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void settingsAreSavedAndTakeEffect() {
        menu();
        SettingsPopup s = gc.settingsPopup;
        // The list is cleared so that opening the popup is counted alone: one sound.
        soundsPlayed().clear();
        game.tap(gc.mainMenuScreen.settingsButton).frames(40);
        assertTrue(s.hasParent());
        assertEquals(1, soundsPlayed().size());
        // These taps turn all three toggles off and pick card back 2, and each change is in
        // preferences before save is pressed.
        game.tap(s.soundToggle).frames(10).tap(s.chatToggle).frames(10).tap(s.guideToggle).frames(10).tap(s.cardBackButtons[2]).frames(10);
        assertFalse(prefs().getBoolean("IsSound"));
        assertFalse(prefs().getBoolean("IsShowConversation"));
        assertFalse(prefs().getBoolean("IsShowGuide"));
        assertEquals(2, prefs().getInteger("TypeCard"));
        assertSame(GameAssets.findRegion("back_2"), ColorPalette.cardBack); // the back dealt cards get (PlayerSeat.reset)
        soundsPlayed().clear();
        game.tap(game.label("LƯU")).frames(40);
        assertFalse(s.hasParent());
        // Save closes the popup without a sound, since sound was just turned off.
        assertEquals(0, soundsPlayed().size());

        menu(); // the next start reads them back
        s = gc.settingsPopup;
        // After the restart all three toggles show btnUnActive; the chosen card back is fully
        // opaque and the others are faded to 0.4.
        assertTrue(shows(s.soundToggle, "btnUnActive") && shows(s.chatToggle, "btnUnActive") && shows(s.guideToggle, "btnUnActive"));
        assertEquals(1f, s.cardBackButtons[2].getColor().a, 0);
        assertEquals(0.4f, s.cardBackButtons[0].getColor().a, 0);
        assertFalse(ColorPalette.soundOn || ColorPalette.showChat || ColorPalette.showGuide);
        game.tap(gc.mainMenuScreen.settingsButton).frames(40).tap(s.soundToggle).frames(10);
        assertTrue(prefs().getBoolean("IsSound") && shows(s.soundToggle, "btnActive"));
        soundsPlayed().clear();
        game.tap(s.exitButton).frames(40);
        // With sound turned back on, leaving the popup plays one sound.
        assertEquals(1, soundsPlayed().size());
    }

    @Test
    public void rulesOpenAndClose() {
        menu();
        game.tap(gc.mainMenuScreen.guideButton).frames(40);
        assertTrue(gc.rulesScreen.hasParent());
        assertNotNull(game.label("HƯỚNG DẪN CHƠI MẬU BINH"));
        game.tap(gc.rulesScreen.exitButton).frames(40);
        assertFalse(gc.rulesScreen.hasParent());
    }

    @Test
    public void otherGamesListsTheFeedWithIconsAndOpensTheirStorePages() throws Exception {
        // PromoFeedServer serves a feed of three games, given as name and package pairs, and
        // counts its requests; try-with-resources closes it at the end.
        try (PromoFeedServer feed = new PromoFeedServer("Tien Len", "com.example.tienlen", "Phom", "com.example.phom", "Xi To", "com.example.xito")) {
            FirebaseRemoteConfig.getInstance().values.put("crossPromoUrl", feed.url + "/feed");
            menu();
            // badgeLabel shows how many games the fetched feed listed.
            game.until(() -> gc.mainMenuScreen.badgeLabel.getText().toString().equals("3"), 300);
            Table list = (Table) gc.promoScreen.getChildren().peek();
            game.until(() -> { // each fetched 128x128 icon replaces its 45x45 placeholder
                for (Actor b : list.getChildren()) if (((TextureRegionDrawable) ((TextButton) b).getStyle().up).getRegion().getTexture().getWidth() != 128) return false;
                return true;
            }, 300);
            // Four requests: the feed itself and one icon for each of the three games.
            assertEquals(4, feed.requests.get());
            Actor other = gc.mainMenuScreen.otherGamesButton; // its lower left, clear of the badge
            // A point inside the button is turned into screen coordinates so the touch takes the
            // real input path instead of a direct tap.
            Vector2 at = other.getStage().stageToScreenCoordinates(other.localToStageCoordinates(new Vector2(20, 20)));
            game.touch(at.x, at.y).frames(40);
            assertTrue(gc.promoScreen.hasParent());
            for (Actor b : list.getChildren()) {
                String name = ((TextButton) b).getText().toString();
                game.tap(b).frames(10);
                assertEquals("market://details?id=com.example." + name.replace(" ", "").toLowerCase(), storePage());
            }
            game.tap(gc.promoScreen.exitButton).frames(40);
            assertFalse(gc.promoScreen.hasParent());

            FirebaseRemoteConfig.getInstance().values.put("crossPromoUrl", feed.url + "/gone"); // a feed that can't be fetched: no list
            menu();
            // The fifth request is the failed fetch: the badge reads 0 and the promo screen keeps
            // 3 children, with no list added.
            game.until(() -> feed.requests.get() == 5, 300).frames(30);
            assertEquals("0", gc.mainMenuScreen.badgeLabel.getText().toString());
            assertEquals(3, gc.promoScreen.getChildren().size);
        }
    }

    @Test
    public void rateOpensTheStorePageAndSkipLeavesTheRoundRunning() {
        // Runs once for each button, each time from a fresh start to the menu.
        for (String button : new String[] {"5 SAO", "BỎ QUA"}) {
            menu();
            game.tap(gc.mainMenuScreen.rateButton).frames(10);
            // The menu's rate button opens the store page at once.
            assertEquals("market://details?id=com.maubinh", storePage());
            // The bet screen's third child is tapped to start a round.
            game.tap(gc.mainMenuScreen.startButton).frames(30).tap(gc.betScreen.getChildren().get(2));
            GameTable t = GameTableScreen.instance.game;
            game.until(() -> t.phase == GameTable.Phase.XEPBAI, 300).frames(5);
            // isRate is cleared so that the rate popup can come up again; the round is then ended
            // directly with a winning score.
            prefs().putBoolean("isRate", false);
            GameTableScreen.instance.rateCounter = 2; // this round is the player's third win
            t.getHost().totalScore = 20000;
            // endGame brings up the rate popup and sets isRate at once, before any button is
            // pressed.
            t.endGame();
            assertTrue(gc.ratePopup.hasParent());
            assertTrue(prefs().getBoolean("isRate"));
            game.frames(40).tap(game.label(button)).frames(40);
            assertFalse(gc.ratePopup.hasParent());
            if (button.equals("5 SAO")) assertEquals("market://details?id=com.maubinh", storePage());
            game.until(() -> gc.gameScreen.newGameButton.isVisible(), 300); // the round still ends (GameTable.nextRoundUi)
        }
    }

    @Test
    public void backOnTheMenuAsksAndQuitShowsADueInterstitialAndEndsTheApp() {
        menu();
        // shownCount counts the interstitials shown; it is read first so the checks are relative
        // to it.
        int shown = InterstitialAd.shownCount;
        back();
        assertTrue(gc.exitPopup.hasParent());
        assertEquals(shown, InterstitialAd.shownCount); // none due: fullscreenTime is 100 s
        game.tap(game.label("CHƠI TIẾP")).frames(40);
        assertFalse(gc.exitPopup.hasParent());
        assertFalse(game.activity.isFinishing());
        // fullscreenTime of 0 makes an interstitial due at once, so the next back press shows one.
        FirebaseRemoteConfig.getInstance().values.put("fullscreenTime", "0");
        back();
        assertEquals(shown + 1, InterstitialAd.shownCount);
        game.tap(game.label("THOÁT")).frames(5);
        // "THOÁT" finishes the activity within five frames.
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void coinRewardPaysFiveTimesOnlyWhenTheAdReportsTheReward() {
        menu();
        // The wheel's spin ends on the coin reward dialog within 900 frames, and its watchAction
        // carries the prize.
        game.tap(gc.mainMenuScreen.spinButton).frames(40).tap(gc.wheelScreen.spinButton).until(() -> gc.coinRewardDialog.hasParent(), 900);
        int prize = ((CoinRewardRunnable) gc.coinRewardDialog.watchAction).reward;
        long before = money();
        // An ad closed without its reward still pays the base prize once.
        watchAd(gc.coinRewardDialog, false);
        assertEquals(before + prize, money());

        start(); // the daily gift pops up
        // Tapping day 0 opens the coin dialog with that day's login prize.
        game.tap(((Group) gc.dailyGiftScreen.dayGrid.getChildren().get(0)).getChildren().get(0));
        prize = ((CoinRewardRunnable) gc.coinRewardDialog.watchAction).reward;
        assertEquals(GameKeys.dailyLoginPrizeTable[0], prize);
        before = money();
        watchAd(gc.coinRewardDialog, true);
        // With the reward reported, the prize is paid five times; 5L keeps the product a long.
        assertEquals(before + 5L * prize, money());
    }

    @Test
    public void moneyGiftPaysFiveMillionAndTheWinRewardFiveTimesOnlyWhenTheAdReportsTheReward() {
        menu();
        game.tap(gc.mainMenuScreen.startButton).frames(30);
        Actor bigBet = ((Group) gc.betScreen.betTable.getChildren().get(7)).getChildren().get(1); // 1M needs 10M
        long before = money();
        game.tap(bigBet);
        // The player cannot afford this bet, so the five-million dialog opens; an ad that is not
        // watched to the end pays nothing.
        watchAd(gc.fiveMillionRewardDialog, false);
        assertEquals(before, money());
        game.tap(bigBet);
        watchAd(gc.fiveMillionRewardDialog, true);
        assertEquals(before + 5000000, money());

        // The first bet is affordable; it is picked and the round is started.
        game.tap(((Group) gc.betScreen.betTable.getChildren().get(0)).getChildren().get(1)).frames(10).tap(gc.betScreen.getChildren().get(2));
        GameTable t = GameTableScreen.instance.game;
        game.until(() -> t.phase == GameTable.Phase.XEPBAI, 300).frames(5);
        // countWin0 is seeded with one earlier win before endGame.
        prefs().putInteger("countWin0", 1);
        t.getHost().totalScore = 20000; // the second win in a row
        t.endGame();
        game.until(() -> gc.doubleRewardDialog.hasParent(), 300);
        before = money();
        watchAd(gc.doubleRewardDialog, true);
        // Watched to the end, the 20000 won is paid five times: 100000.
        assertEquals(before + 5 * 20000, money());
    }
}
