/*
 * Launches the real AndroidLauncher under Robolectric and drives its platform side through
 * App.bridge, checking remote-config lookups, interstitial pacing at round ends, connectivity,
 * rewarded-video answers, ad-view placement, sign-in results and the restart alarm. Every test
 * first launches the activity, which sets App.bridge, either directly or through GameHarness when
 * game frames must run. Some state outlives a single test. The remote-config values map is cleared
 * after each test, App.launchedOnce is restored in a finally block, and the interstitial count is
 * read as a difference from its starting value.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import app.game.GameTable;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mygdx.catte.AndroidLauncher;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import game.ui.screen.MainScreen;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPendingIntent;

/** The Android side as AndroidLauncher sets it up, reached through App.bridge as the game reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class PlatformBridgeTest {

    @After
    public void clearFetchedConfig() {
        // The config instance is shared across tests. Keys put here, such as "isShowAdfly" = "1"
        // or "fullscreenTime" = "300", would otherwise change the defaults the next test expects.
        FirebaseRemoteConfig.getInstance().values.clear();
    }

    static AndroidLauncher launch() {
        // setup() takes the activity through create and resume, so App.bridge and the activity's
        // platform object exist once this returns.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    // A null state leaves no active network at all. Any other state becomes an available Wi-Fi
    // network whose detailed state has the same name, which holds for CONNECTED and DISCONNECTED,
    // the two states passed here.
    static void network(Context c, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void remoteConfigDefaultsReachTheGameAndEmptyOrMissingValuesFallBack() {
        // Only launched, never started as a game, so the values read come from the defaults the
        // launcher installs.
        launch();
        assertTrue(App.bridge.getString("key_listNameTop100", "").startsWith("Player 1,Player 2,"));
        // fullscreenTime is in milliseconds: the default of 100000 matches the "100 s" noted in
        // the interstitial test, and there "300" is passed by a 400 ms sleep.
        assertEquals(100000, App.bridge.getDouble("fullscreenTime", 5), 0);
        assertEquals(0, App.bridge.getDouble("isShowAdfly", 5), 0);
        // An absent key yields the caller's default for both strings and numbers.
        assertEquals("def", App.bridge.getString("noSuchKey", "def"));
        assertEquals(7, App.bridge.getDouble("noSuchKey", 7), 0);
        // An empty fetched value counts as absent, so both getters fall back instead of parsing ""
        // or returning it.
        FirebaseRemoteConfig.getInstance().values.put("fullscreenTime", "");
        assertEquals(5, App.bridge.getDouble("fullscreenTime", 5), 0);
        assertEquals("def", App.bridge.getString("fullscreenTime", "def"));
    }

    @Test
    public void eachRoundEndLogsTheLevelAndShowsAnInterstitialOnlyAfterFullscreenTime() throws Exception {
        // Runs frames until the main menu appears, failing after 1500.
        GameHarness game = GameHarness.start().until(() -> App.instance.getScreen() instanceof MainScreen, 1500);
        List<String> events = FirebaseAnalytics.getInstance(game.activity).events;
        // Cleared so the list holds only the events logged by the round ends below.
        events.clear();
        int shown = InterstitialAd.shownCount;
        GameTable.instance.nextRoundUi(); // loaded at start, 100 s not passed
        assertEquals(shown, InterstitialAd.shownCount);
        // Lowering the gap to 300 ms and sleeping 400 ms lets the next round end pass it.
        FirebaseRemoteConfig.getInstance().values.put("fullscreenTime", "300");
        Thread.sleep(400);
        GameTable.instance.nextRoundUi();
        assertEquals(shown + 1, InterstitialAd.shownCount);
        // Showing restarts the gap, so an immediate second round end shows nothing.
        GameTable.instance.nextRoundUi(); // just shown
        assertEquals(shown + 1, InterstitialAd.shownCount);
        Thread.sleep(400);
        GameTable.instance.nextRoundUi(); // the one reloaded after the dismissal
        assertEquals(shown + 2, InterstitialAd.shownCount);
        // The level number counts round ends. A show is logged just before that round's level
        // event: rounds 2 and 4 showed, so "fullscreenshow" comes right before "level_completed_2"
        // and "level_completed_4".
        assertEquals(List.of("level_completed_1", "fullscreenshow", "level_completed_2", "level_completed_3",
                "fullscreenshow", "level_completed_4"), events);
    }

    @Test
    public void onlineOnlyWithAConnectedNetwork() {
        AndroidLauncher a = launch();
        // A freshly launched activity already sees a connected network.
        assertTrue(App.bridge.isOnline());
        network(a, null);
        assertFalse(App.bridge.isOnline());
        network(a, NetworkInfo.State.DISCONNECTED);
        assertFalse(App.bridge.isOnline());
        network(a, NetworkInfo.State.CONNECTED);
        assertTrue(App.bridge.isOnline());
    }

    @Test
    public void rewardedVideoAnswersTheGameWithWhetherTheRewardWasEarned() {
        // GameHarness is needed because the answer reaches the game only after a frame is drawn,
        // hence the frames(1) calls.
        GameHarness game = GameHarness.start();
        List<Boolean> results = new ArrayList<>();
        assertTrue(App.bridge.isRewardedVideoReady());
        App.bridge.showRewardedVideo(results::add);
        // The ad being shown no longer counts as ready.
        assertFalse(App.bridge.isRewardedVideoReady()); // on screen
        RewardedAd.finish(true);
        game.frames(1);
        assertEquals(List.of(true), results);
        assertTrue(App.bridge.isRewardedVideoReady()); // reloaded
        App.bridge.showRewardedVideo(results::add);
        // Going offline before the close makes the reload that follows it fail.
        network(game.activity, null);
        RewardedAd.finish(false); // closed early; the reload fails offline
        game.frames(1);
        assertEquals(List.of(true, false), results);
        assertFalse(App.bridge.isRewardedVideoReady());
        network(game.activity, NetworkInfo.State.CONNECTED);
        // With nothing loaded, the game is answered false at once and a new load is requested,
        // which succeeds now that the network is back.
        App.bridge.showRewardedVideo(results::add);
        game.frames(1);
        assertEquals(List.of(true, false, false), results);
        assertTrue(App.bridge.isRewardedVideoReady()); // a new load was requested
        RewardedAd.showFails = true;
        // showFails is left set to true once this test ends.
        App.bridge.showRewardedVideo(results::add); // the loaded ad fails to show: no reward, and another is loaded
        game.frames(1);
        assertEquals(List.of(true, false, false, false), results);
        assertTrue(App.bridge.isRewardedVideoReady());
    }

    @Test
    public void adflyViewIsShownAndPlacedAsTheGameAsksOnlyWhenRemoteConfigAllowsIt() {
        View ad = launch().platform.adView;
        // With "isShowAdfly" at its default of 0, asking to show the view leaves it hidden.
        App.bridge.setAdVisibleAt(true, 300, 200);
        assertEquals(View.GONE, ad.getVisibility());
        FirebaseRemoteConfig.getInstance().values.put("isShowAdfly", "1");
        App.bridge.setAdVisibleAt(true, 300, 200);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(300, ad.getX(), 0);
        assertEquals(200, ad.getY(), 0);
        // setAdVisible toggles the view without moving it, so it reappears at the position set
        // before.
        App.bridge.setAdVisible(false);
        assertEquals(View.GONE, ad.getVisibility());
        App.bridge.setAdVisible(true);
        assertEquals(View.VISIBLE, ad.getVisibility());
        App.bridge.setAdVisibleAt(false, 300, 200);
        assertEquals(View.GONE, ad.getVisibility());
        // Hiding through setAdVisibleAt also moves the view back to x = 0, not to the 300 passed.
        assertEquals(0, ad.getX(), 0);
    }

    @Test
    public void signInResultKeepsTheAccountAndRunsThePendingActionOrShowsTheError() {
        AndroidLauncher a = launch();
        GoogleSignInAccount account = new GoogleSignInAccount();
        int[] ran = {0};
        // The action that waits for sign-in; a successful result must run it once and then drop
        // it.
        a.platform.pendingAction = () -> ran[0]++;
        GoogleSignIn.result = new Task<>(account, null);
        // 9001 is the request code the sign-in result is matched on.
        shadowOf(a).callOnActivityResult(9001, Activity.RESULT_OK, new Intent());
        assertSame(account, a.platform.account);
        assertEquals(1, ran[0]);
        assertNull(a.platform.pendingAction);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The task still holds an account, yet a cancelled result shows this error instead of
        // keeping it.
        shadowOf(a).callOnActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
        assertEquals("4: sign-in is not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        GoogleSignIn.result = new Task<>(null, new ApiException(null));
        // A task that failed with an ApiException shows the generic message.
        shadowOf(a).callOnActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Sign In Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Failed attempts leave the account from the earlier success in place.
        assertSame(account, a.platform.account);
    }

    @Test
    public void createInAStaleProcessSetsAnAlarmThatStartsAndroidLauncher() {
        AndroidLauncher a = launch();
        // Marks create() as already run in this process, the case the launcher treats as stale.
        App.launchedOnce = true;
        SecurityManager before = System.getSecurityManager();
        // Lets every permission through, including restoring the old manager, but turns
        // System.exit into an exception so the test JVM survives the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            App.instance.create();
            // Reached only if create() returns without trying to exit.
            fail("no exit");
        } catch (SecurityException exited) {
        } finally {
            // Restored in finally so later tests run with the normal manager and a fresh-process
            // flag.
            System.setSecurityManager(before);
            App.launchedOnce = false;
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The restart uses a wall-clock alarm that wakes the device and opens AndroidLauncher.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        ShadowPendingIntent restart = shadowOf(alarm.operation);
        assertTrue(restart.isActivityIntent());
        assertEquals(AndroidLauncher.class.getName(), restart.getSavedIntent().getComponent().getClassName());
    }
}
