/*
 * Drives the gift menu through GameHarness under Robolectric and checks coins and saved
 * preferences after each tap. The login calendar moves ahead between starts by rewriting the
 * stored reset day (dayPasses, resetDueOn). The timed gift is steered by moving the default time
 * zone so the local hour changes. The ad gift is driven by closing the rewarded ad with or without
 * its reward. ZONE holds the zone read at class load, and restoreZone puts it back after every
 * test, because hour changes a JVM-wide default.
 */
package app.arrange;

import static app.arrange.MenuJobs.*;
import static org.junit.Assert.*;

import app.constants.GameKeys;
import app.game.controller.GameController;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gift menu and its three gifts: the 7-day login calendar, the 12h/20h timed gift, 500k for an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MenuGiftsTest {
    static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** The phone's clock shows the given hour: its time zone is moved. */
    static void hour(int h) {
        // off is the shift from UTC that makes the local hour h, folded into -12..+11. Example: at
        // 15h UTC and h = 12, floorMod(12 - 15 + 12, 24) - 12 = 9 - 12 = -3, giving GMT-03:00.
        int off = Math.floorMod(h - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d always prints a sign and two digits, as in GMT-03:00 or GMT+09:00, a custom ID
        // form that TimeZone.getTimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", off)));
    }

    static void tapDay(GameHarness g, int day) {
        // Each child of dayGrid is one day's Group, and its first child is the tap target; ten
        // frames let the coin dialog open.
        g.tap(((Group) GameController.instance.dailyGiftScreen.dayGrid.getChildren().get(day)).getChildren().get(0)).frames(10);
    }

    static void claimDay(GameHarness g, int day, int claimedAfter) {
        // Claiming pays that day's entry of dailyLoginPrizeTable, sets the pending flag to 0 and
        // sets the claimed count to claimedAfter.
        long m = money();
        tapDay(g, day);
        takePrize(g);
        assertEquals(m + GameKeys.dailyLoginPrizeTable[day], money());
        assertEquals(0, prefs().getInteger(GameKeys.dailyLoginRewardKey));
        assertEquals(claimedAfter, prefs().getInteger(GameKeys.dailyLoginClaimedKey));
        long paid = money();
        // A second tap on the same day must neither open the coin dialog nor pay again.
        tapDay(g, day);
        assertFalse(GameController.instance.coinRewardDialog.hasParent());
        assertEquals(paid, money());
    }

    @Test
    public void dailyLoginGiftRunsASevenDayCalendar() {
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        // On the first run box 0, the login calendar, is still unclaimed and so shown.
        g.tap(gc.mainMenuScreen.giftButton).frames(30);
        assertTrue(gc.betScene.boxes[0].isVisible());
        Actor button = gc.mainMenuScreen.giftButton; // the gift rows stand on the button's top middle
        assertEquals(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight())),
                gc.betScene.boxContainer.localToStageCoordinates(new Vector2()));
        // giftRow(0) is the calendar's row, and tapping it opens the calendar screen.
        g.tap(giftRow(0)).frames(40);
        assertTrue(gc.dailyGiftScreen.hasParent());
        claimDay(g, 0, 1);
        // Once today's day is claimed, its box in the gift menu hides.
        assertFalse(gc.betScene.boxes[0].isVisible());

        // A day later the start opens the calendar by itself; day 0, already claimed, no longer
        // pays, and day 1 is next.
        dayPasses();
        g = start();
        assertTrue(GameController.instance.dailyGiftScreen.hasParent());
        tapDay(g, 0);
        assertFalse(GameController.instance.coinRewardDialog.hasParent());
        claimDay(g, 1, 2);

        // A claimed count of 6 makes day 6 the next one, and claiming it raises the count to 7.
        prefs().putInteger(GameKeys.dailyLoginClaimedKey, 6);
        dayPasses();
        g = start();
        claimDay(g, 6, 7);

        // After the seventh day the next start sets the count back to 0, so the calendar begins
        // again at day 0.
        dayPasses();
        g = start();
        assertEquals(0, prefs().getInteger(GameKeys.dailyLoginClaimedKey));
        claimDay(g, 0, 1);

        // Last played on 30 December a year ago: the reset fell due on the 31st, and today's start makes it.
        resetDueOn(new GregorianCalendar(new GregorianCalendar().get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31));
        // The count of 1 left by the last claim makes day 1 the next one here.
        g = start();
        claimDay(g, 1, 2);
    }

    @Test
    public void timedGiftOnlyInsideItsWindow() {
        // The clock reads noon from the first start, inside the 12h window, so box 1 is shown.
        hour(12);
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        ChooseCardScene gift = gc.chooseCardScene;
        g.tap(gc.mainMenuScreen.giftButton).frames(30);
        assertTrue(gc.betScene.boxes[1].isVisible());
        // until waits up to 120 frames for the claim button, then the gift is left unclaimed by
        // exiting.
        g.tap(giftRow(1)).until(gift.claimButton::isVisible, 120).frames(30);
        g.tap(gift.exitButton).frames(40);

        // Opened again at 14h: the noon gift has passed and is dropped; the 20h one waits.
        hour(14);
        g.tap(giftRow(1)).frames(90);
        // The key reads 1 once the noon gift is dropped, and box 1 hides while no window is open.
        assertEquals(1, prefs().getInteger(GameKeys.dailyGiftKey));
        assertFalse(gift.claimButton.isVisible());
        assertFalse(gc.betScene.boxes[1].isVisible());

        hour(20);
        long m = money();
        // At 20h the claim button returns, and the tap pays once the coin effect has left the
        // stage within 400 frames.
        g.until(gift.claimButton::isVisible, 120).frames(10).tap(gift.claimButton).until(() -> !gc.coinRewardEffect.hasParent(), 400);
        assertEquals(m + GameKeys.dailyGiftReward, money());
        // With both gifts taken or dropped the key is 0, and the button stays hidden 90 frames
        // later.
        assertEquals(0, prefs().getInteger(GameKeys.dailyGiftKey));
        g.frames(90);
        assertFalse(gift.claimButton.isVisible());

        // A day that began before noon, opened at 21h: both windows have passed, so both gifts are dropped.
        g.tap(gift.exitButton).frames(40);
        // flush stores the value before the gift menu reads it back.
        prefs().putInteger(GameKeys.dailyGiftKey, 2).flush();
        hour(21);
        g.tap(giftRow(1)).frames(90);
        assertEquals(0, prefs().getInteger(GameKeys.dailyGiftKey));
        assertFalse(gift.claimButton.isVisible());
    }

    @Test
    public void adInGiftMenuPaysOnlyWhenWatched() {
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        g.tap(gc.mainMenuScreen.giftButton).frames(30);
        assertTrue(gc.betScene.boxes[2].isVisible());
        long m = money();
        // showing is cleared first, so the next assert proves that this tap opened a rewarded ad.
        RewardedAd.showing = null;
        g.tap(giftRow(2));
        assertNotNull(RewardedAd.showing);
        // finish(true) reports the reward, which pays defaultCoinReward within a few frames.
        RewardedAd.finish(true);
        g.frames(5);
        assertEquals(m + GameKeys.defaultCoinReward, money());

        // The row is tapped again only after the first coin effect has left, so a new ad can open.
        g.until(() -> !gc.coinRewardEffect.hasParent(), 400).frames(10).tap(giftRow(2));
        assertNotNull(RewardedAd.showing);
        // An ad closed without its reward leaves the money where the first ad put it.
        RewardedAd.finish(false);
        g.frames(5);
        assertEquals(m + GameKeys.defaultCoinReward, money());
    }
}
