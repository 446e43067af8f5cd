package com.mygdx.catte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.arrange.LeaderboardScreen;
import app.game.controller.GameController;
import app.platform.App;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import game.ui.helpers.GameUtils;
import game.ui.screen.LoadingScreen;
import game.ui.screen.MainScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start job: loading screen, main menu, leaderboard, the first-run profile, the daily gift once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class StartTest {

    static GameHarness startToMenu() {
        GameHarness game = GameHarness.start();
        // The extra 30 frames let the menu's popups settle.
        return game.until(() -> App.instance.getScreen() instanceof MainScreen, 1500).frames(30);
    }

    @Test
    public void startsToMainMenuAndOffersTheGiftOncePerDay() throws Exception {
        // The cross-promo stand-in serves its feed for the whole start
        try (PromoFeedServer feed = new PromoFeedServer("Tien Len", "com.example.tienlen", "Phom", "com.example.phom", "Xi To", "com.example.xito")) {
            // The harness only fills crossPromoUrl when it is absent, so this value survives every
            // start below.
            FirebaseRemoteConfig.getInstance().values.put("crossPromoUrl", feed.url + "/feed");
            // Fresh install
            GameHarness game = GameHarness.start();
            // Checked before any frame has run.
            assertTrue(App.instance.getScreen() instanceof LoadingScreen);
            assertNotNull(game.label("LOADING..."));
            game.until(() -> App.instance.getScreen() instanceof MainScreen, 1500).frames(30);

            GameController gc = GameController.instance;
            assertTrue(gc.mainMenuScreen.hasParent());
            assertEquals("Player", gc.mainMenuScreen.nameLabel.getText().toString());
            assertEquals(GameUtils.formatMoney(1000000L), gc.mainMenuScreen.highScoreLabel.getText().toString());
            // The badge counts the three games the feed serves.
            game.until(() -> GameController.instance.mainMenuScreen.badgeLabel.getText().toString().equals("3"), 300); // the other games fetched

            LeaderboardScreen board = LeaderboardScreen.instance;
            assertTrue(board.rankPanel.isVisible());
            // One row per leaderboard entry, 100 in all.
            assertEquals(100, board.leaderboardPane.getChildren().size);
            for (LeaderboardScreen.RankRow row : board.rows) {
                assertFalse(row.nameLabel.getText().toString().isEmpty());
                assertTrue(row.scoreLabel.getText().toString().startsWith("$"));
            }
            assertEquals("Player", board.myRankRow.playerName);

            // On the very first run the game asks for the profile in place of the gift (GameController.showFirstRunInfo).
            assertTrue(gc.avatarPickerPopup.hasParent());
            assertFalse(gc.dailyGiftScreen.hasParent());

            // Next start the same day: the gift is still unclaimed, so it pops up; the player takes day 1.
            game = startToMenu();
            gc = GameController.instance;
            assertFalse(gc.avatarPickerPopup.hasParent());
            assertTrue(gc.dailyGiftScreen.hasParent());
            Group day1 = (Group) gc.dailyGiftScreen.dayGrid.getChildren().get(0);
            game.tap(day1.getChildren().get(0)).frames(30);
            // Once day 1 is claimed, nothing more can be claimed today.
            assertFalse(gc.dailyGiftScreen.canClaim);

            // A later start that day: no gift popup.
            startToMenu();
            assertFalse(GameController.instance.dailyGiftScreen.hasParent());
        }
    }
}
