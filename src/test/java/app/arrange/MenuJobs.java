package app.arrange;

import app.game.controller.GameController;
import app.platform.App;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.mygdx.catte.GameHarness;
import game.data.settings.SaveData;
import game.ui.screen.MainScreen;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Steps the menu tests share: starting to the menu, money, finding buttons, taking a coin reward. */
final class MenuJobs {

    static GameHarness start() {
        // This allows up to 1500 frames to reach the menu, then 30 more for it to settle.
        return GameHarness.start().until(() -> App.instance.getScreen() instanceof MainScreen, 1500).frames(30);
    }

    /** A fresh install: the first-run profile popup is saved as it stands ("LƯU"). */
    static GameHarness firstRun() {
        GameHarness g = start();
        return g.tap(GameController.instance.avatarPickerPopup.confirmButton).frames(40);
    }

    static Preferences prefs() {
        return SaveData.instance.prefs;
    }

    static long money() {
        // Money is stored as a decimal string under "HighScore", not as a number.
        return Long.parseLong(prefs().getString("HighScore"));
    }

    /** What yesterday's first start left: the daily reset due today. */
    static void dayPasses() {
        resetDueOn(new GregorianCalendar());
    }

    /** The day the daily reset falls due, stored as the game's first start of the day before leaves it. */
    static void resetDueOn(GregorianCalendar day) {
        // The day of the year is at most 366, so year * 1000 + day never collides: day 45 of year
        // Y is stored as Y*1000 + 45.
        prefs().putInteger("FIRST_LOGIN_IN_DAY", day.get(Calendar.YEAR) * 1000 + day.get(Calendar.DAY_OF_YEAR));
        prefs().flush();
    }

    static TextButton button(Group in, String text) {
        for (Actor a : in.getChildren()) {
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
            // Depth-first search: the first matching button in child order wins.
            if (a instanceof Group && button((Group) a, text) != null) return button((Group) a, text);
        }
        return null;
    }

    /** The x5-for-an-ad offer is declined ("KHÔNG"), which pays the base prize; then the coin effect ends. */
    static GameHarness takePrize(GameHarness g) {
        GameController gc = GameController.instance;
        // The dialog must appear within 10 frames; the 40 frames let it finish appearing before
        // the tap.
        g.until(gc.coinRewardDialog::hasParent, 10).frames(40).tap(button(gc.coinRewardDialog, "KHÔNG"));
        return g.until(() -> !gc.coinRewardEffect.hasParent(), 400).frames(10);
    }

    static Actor giftRow(int i) {
        // Rows sit at odd child indexes: row i is at 1 + 2i, so rows 0, 1 and 2 are children 1, 3
        // and 5.
        return GameController.instance.betScene.boxContainer.getChildren().get(1 + 2 * i);
    }
}
