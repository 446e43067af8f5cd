/*
 * Plays one whole round from the menu with both match counters seeded one short of a target. It
 * then checks the mission screen, its claim buttons and the count on the menu's badge. claim taps
 * a mission's button, declines the x5 offer through takePrize and checks the pay. It then taps
 * again to show that a claimed mission neither reopens the coin dialog nor pays a second time.
 */
package app.arrange;

import static app.arrange.MenuJobs.*;
import static org.junit.Assert.*;

import app.constants.GameKeys;
import app.game.GameTable;
import app.game.controller.GameController;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Missions: progress from played rounds, each reward claimed once, the badge on the menu's mission button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MenuMissionsTest {

    static void claim(GameHarness g, MissionScreen missions, int i, int reward) {
        long m = money();
        g.tap(missions.claimButtons[i]).frames(5);
        takePrize(g);
        assertEquals(m + reward, money());
        g.tap(missions.claimButtons[i]).frames(20);
        assertFalse(GameController.instance.coinRewardDialog.hasParent());
        assertEquals(m + reward, money());
    }

    @Test
    public void aPlayedRoundCompletesMissionsClaimedOnce() {
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        // 19 rounds today and 499 in all, as earlier play left them; this round is the 20th and 500th.
        prefs().putInteger(GameKeys.dailyMatchesKey, 19);
        prefs().putInteger(GameKeys.matchProgressKey, 499);
        prefs().flush();
        // Start opens the bet screen, whose start button is found by its text.
        g.tap(gc.mainMenuScreen.startButton).frames(40).tap(button(gc.betScreen, "BẮT ĐẦU")).frames(40);
        // The arrange button shows once the cards are dealt, and arrangeDoneButton confirms the
        // arrangement.
        g.until(gc.gameScreen.arrangeButton::isVisible, 1500).tap(gc.gameScreen.arrangeButton);
        g.until(gc.arrangeScreen::hasParent, 100).frames(60).tap(gc.arrangeScreen.arrangeDoneButton);
        // roundDone is awaited for up to 3000 frames, and then both counters have risen by one.
        g.until(() -> GameTable.instance.roundDone, 3000).frames(150);
        assertEquals(20, prefs().getInteger(GameKeys.dailyMatchesKey));
        assertEquals(500, prefs().getInteger(GameKeys.matchProgressKey));
        g.tap(gc.gameScreen.menuButton).frames(40).tap(button(gc.exitConfirmScreen, "VỀ MENU")).frames(60);

        MainMenuScreen menu = gc.mainMenuScreen;
        assertTrue(menu.missionBadge.hasParent());
        // The badge's second child is its count label: two missions can be claimed.
        assertEquals("2", ((Label) menu.missionBadge.getChildren().get(1)).getText().toString());
        g.tap(menu.missionButton).frames(40);
        MissionScreen missions = gc.missionScreen;
        assertEquals("20/20", missions.progressLabels[0].getText().toString());
        assertTrue(missions.claimButtons[0].isVisible());
        // Only the finished missions show a claim button; index 1 has not reached its target.
        assertFalse(missions.claimButtons[1].isVisible());
        claim(g, missions, 0, GameKeys.dailyMatchesReward);
        assertTrue(prefs().getBoolean(GameKeys.dailyMatchesClaimedKey));
        assertEquals("1", ((Label) menu.missionBadge.getChildren().get(1)).getText().toString());
        claim(g, missions, 3, GameKeys.totalMatchesReward);
        // Claiming the 500-match mission sets its progress back to 0 and hides its button; with
        // nothing left to claim, the badge leaves the menu.
        assertEquals(0, prefs().getInteger(GameKeys.matchProgressKey));
        assertFalse(missions.claimButtons[3].isVisible());
        assertFalse(menu.missionBadge.hasParent());
    }
}
