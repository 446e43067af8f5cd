/*
 * Drives the lucky wheel from the main menu through the free spin and then an extra spin paid for
 * by a rewarded ad. After each spin it checks three things: the wheel stops on the saved result
 * segment, the spin count drops to zero, and the balance grows by that segment's prize.
 * spinsAndPays only waits for a spin to end, so each call must come right after a tap that started
 * one.
 */
package app.arrange;

import static app.arrange.MenuJobs.*;
import static org.junit.Assert.*;

import app.constants.GameKeys;
import app.game.controller.GameController;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lucky wheel: one free spin a day, then one more for a watched ad. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MenuWheelTest {

    // The balance is read before the wait because the prize arrives only when takePrize collects
    // it. The wait for spinning to clear is bounded by 600.
    static void spinsAndPays(GameHarness g, WheelScreen wheel) {
        long m = money();
        g.until(() -> !wheel.spinning, 600);
        int segment = prefs().getInteger(GameKeys.spinResultKey);
        assertEquals(segment, wheel.angleToSegment(wheel.wheel.getRotation()));
        assertEquals(0, prefs().getInteger(GameKeys.spinsAvailableKey));
        takePrize(g);
        assertEquals(m + GameKeys.wheelPrizeTable[segment], money());
    }

    @Test
    public void freeSpinThenAnAdForOneMore() {
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        WheelScreen wheel = gc.wheelScreen;
        g.tap(gc.mainMenuScreen.spinButton).frames(30);
        assertTrue(wheel.hasParent());
        assertEquals(1, prefs().getInteger(GameKeys.spinsAvailableKey));
        g.tap(wheel.spinButton);
        assertTrue(wheel.spinning);
        spinsAndPays(g, wheel);

        // The day's single spin is used up, so this tap opens the extra-spin dialog instead of
        // spinning.
        g.tap(wheel.spinButton).frames(30);
        assertFalse(wheel.spinning);
        assertTrue(gc.extraSpinDialog.hasParent());
        // showing is cleared so that the ad the "XEM" tap asks for is the one finish(true) reports
        // as watched. Three frames later the granted spin must already be running.
        RewardedAd.showing = null;
        g.tap(button(gc.extraSpinDialog, "XEM"));
        RewardedAd.finish(true);
        g.frames(3);
        assertTrue(wheel.spinning);
        spinsAndPays(g, wheel);
        assertEquals(0, prefs().getInteger(GameKeys.spinsAvailableKey));
    }
}
