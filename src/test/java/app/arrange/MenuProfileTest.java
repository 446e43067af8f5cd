/*
 * Exercises the profile popup with its stats and the avatar picker, and the top-100 leaderboard
 * built from remote config names. A save in the picker is checked in four places: preferences,
 * Backend's registered name and avatar, the menu's name and avatar, and the player's own
 * leaderboard row. The leaderboard test restarts the game with edited money to place the player's
 * row and to keep a best score. A final restart at the top has the saved scores drawn again.
 */
package app.arrange;

import static app.arrange.MenuJobs.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cardgame.app.backend.Backend;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import game.ui.helpers.GameUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile popup and the name/avatar editor; the top-100 leaderboard beside the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class MenuProfileTest {

    static Object region(Image image) {
        // Returns the drawable's region so tests can compare it by identity with
        // GameAssets.findRegion.
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    /** Taps the name field and types into the phone's text dialog. */
    static void typeName(GameHarness g, String name) {
        g.tap(GameController.instance.avatarPickerPopup.nameField);
        // The name field opens an Android dialog, and it is the latest one Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(name);
        // The positive button sends the typed text back to the game; five frames let the game take
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        g.frames(5);
    }

    @Test
    public void profileShowsStatsAndSavesNameAndAvatar() {
        GameHarness g = firstRun();
        GameController gc = GameController.instance;
        prefs().putInteger(GameKeys.totalMatchesKey, 8);
        prefs().putInteger(GameKeys.totalWinsKey, 2);
        prefs().flush();
        g.tap(gc.mainMenuScreen.avatarImage).frames(40);
        PlayerInfoPopup info = gc.playerInfoPopup;
        assertTrue(info.hasParent());
        assertEquals("Player", info.nameLabel.getText().toString());
        assertEquals("8", info.matchesValue.getText().toString());
        // 2 wins out of 8 matches gives 25.00%.
        assertEquals("25.00%", info.winRateValue.getText().toString());
        // 1000000 is the money a first run starts with.
        assertEquals(GameUtils.formatMoney(1000000L), info.moneyValue.getText().toString());
        assertSame(GameAssets.findRegion(GameAssets.avatarName(0)), region(info.avatarImage));

        g.tap(info.editButton).frames(30);
        AvatarPickerPopup picker = gc.avatarPickerPopup;
        assertTrue(picker.hasParent());
        assertEquals("Player", picker.nameField.getText());
        typeName(g, "Tuấn Anh");
        // The fourth avatar in the list, index 3, is picked.
        g.tap(picker.avatarList.getChildren().get(3)).frames(10);
        g.tap(picker.confirmButton).frames(40);
        assertFalse(picker.hasParent());
        assertFalse(info.hasParent());
        assertEquals("Tuấn Anh", prefs().getString("PlayerName"));
        assertEquals(3, prefs().getInteger("PlayerAvatar"));
        assertEquals("Tuấn Anh", Backend.registeredName);
        assertEquals(3, Backend.registeredAvatar);
        assertEquals("Tuấn Anh", gc.mainMenuScreen.nameLabel.getText().toString());
        assertSame(GameAssets.findRegion(GameAssets.avatarName(3)), region(gc.mainMenuScreen.avatarImage));
        // The leaderboard's own row follows the new name and avatar as well.
        LeaderboardScreen.RankRow me = LeaderboardScreen.instance.myRankRow;
        assertEquals("Tuấn Anh", me.playerName);
        assertEquals(3, me.avatarIndex);

        // An empty name is saved empty; the avatar alone still changes.
        g.tap(gc.mainMenuScreen.avatarImage).frames(40).tap(info.editButton).frames(30);
        assertEquals("Tuấn Anh", picker.nameField.getText());
        // Empty text is accepted, with no default name put in its place.
        typeName(g, "");
        g.tap(picker.avatarList.getChildren().get(7)).frames(10).tap(picker.confirmButton).frames(40);
        assertEquals("", prefs().getString("PlayerName"));
        assertEquals(7, prefs().getInteger("PlayerAvatar"));
        assertEquals("", Backend.registeredName);
        assertEquals("", gc.mainMenuScreen.nameLabel.getText().toString());
        assertEquals(7, LeaderboardScreen.instance.myRankRow.avatarIndex);
    }

    @Test
    public void leaderboardTop100FromRemoteNamesKeptAcrossStarts() {
        firstRun();
        LeaderboardScreen board = LeaderboardScreen.instance;
        // The 100 names are read comma-separated from remote config.
        String[] names = FirebaseRemoteConfig.getInstance().getString("key_listNameTop100").split(",");
        assertEquals(100, names.length);
        for (int i = 0; i < 100; i++) {
            assertEquals(names[i], board.rows[i].playerName);
            assertEquals(i, board.rows[i].rank);
            // Scores never rise from one rank to the next.
            if (i > 0) assertTrue(Long.parseLong(board.rows[i - 1].score) >= Long.parseLong(board.rows[i].score));
        }
        // Outside the top 100 the player's rank is -1, shown as "99+".
        assertEquals(-1, board.myRankRow.rank);
        assertEquals("99+", board.myRankRow.rankLabel.getText().toString());
        // listMoneyString holds the 100 saved scores; they are compared after later starts.
        String saved = prefs().getString("listMoneyString");

        // Rich enough for place 50 (money as won games would leave it): the player's row goes in there.
        long rich = Long.parseLong(saved.split(",")[49]) + 1000;
        // rich is 1000 above the saved score at index 49, the 50th place, so the name that stood
        // there moves down to index 50.
        prefs().putString("HighScore", "" + rich);
        prefs().flush();
        start();
        board = LeaderboardScreen.instance;
        // The saved scores are unchanged; the player's row is placed among them rather than
        // written into the list.
        assertEquals(saved, prefs().getString("listMoneyString"));
        assertEquals(49, board.myRankRow.rank);
        assertEquals("50", board.myRankRow.rankLabel.getText().toString());
        assertEquals("Player", board.rows[49].playerName);
        assertEquals("" + rich, board.rows[49].score);
        assertEquals(names[48], board.rows[48].playerName);
        assertEquals(names[49], board.rows[50].playerName);

        // Money lost later: the best score stays on the board.
        prefs().putString("HighScore", "1000");
        prefs().flush();
        start();
        // HighScoreTop100 keeps the best money seen, so dropping to 1000 leaves the row at rank
        // 49.
        assertEquals(rich, prefs().getLong("HighScoreTop100"));
        assertEquals(49, LeaderboardScreen.instance.myRankRow.rank);

        // Top of the board: the fifth showing there (a start, then two saves of the profile, each refreshing twice)
        // draws the 100 scores again around the player's.
        prefs().putString("HighScore", "1000000000");
        prefs().flush();
        GameHarness g = start();
        GameController gc = GameController.instance;
        // Each save refreshes the board twice, and the list stays unchanged before each save.
        for (int save = 0; save < 2; save++) {
            assertEquals(saved, prefs().getString("listMoneyString"));
            g.tap(gc.mainMenuScreen.avatarImage).frames(40).tap(gc.playerInfoPopup.editButton).frames(30);
            g.tap(gc.avatarPickerPopup.confirmButton).frames(40);
        }
        String[] redrawn = prefs().getString("listMoneyString").split(",");
        assertEquals(100, redrawn.length);
        // After the redraw each of the 100 values lies between 500000000 and 2000000000, around
        // the player's 1000000000.
        for (String v : redrawn) assertTrue(Long.parseLong(v) >= 500000000L && Long.parseLong(v) <= 2000000000L);
    }
}
