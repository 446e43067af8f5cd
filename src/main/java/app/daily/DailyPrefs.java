/*
 * Tracks once-per-day resets in the shared save preferences by storing a day stamp under a key,
 * computed as year times 1000 plus day of year. checkDailyReset is the entry point: when today has
 * reached the stored stamp, it stores tomorrow's stamp and then resets the daily counters, claim
 * flags, spin state and gift state. Every method reads SaveData.instance.prefs, so SaveData must
 * be set up before any call.
 */
package app.daily;

import app.constants.GameKeys;
import com.badlogic.gdx.Preferences;
import game.data.settings.SaveData;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DailyPrefs {

    /* ================= DAY LOGIC ================= */

    public static boolean hasReachedDay(String key) {
        Preferences p = SaveData.instance.prefs;

        GregorianCalendar now = new GregorianCalendar();
        now.setTime(new Date());

        // A missing key reads as 0, so the first check is always true. Day of year never exceeds
        // 366, so stamps sort in date order: the last day of year Y gives Y*1000+365, and the next
        // day gives (Y+1)*1000+1, which is larger.
        return p.getInteger(key) <= now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    public static void setNextDay(String key) {
        Preferences p = SaveData.instance.prefs;

        GregorianCalendar next = new GregorianCalendar();
        next.setTime(new Date());
        // Adding one DATE rolls over month and year ends, so the stored stamp is tomorrow's and
        // hasReachedDay turns true once the calendar day changes.
        next.add(Calendar.DATE, 1);

        p.putInteger(key, next.get(Calendar.YEAR) * 1000 + next.get(Calendar.DAY_OF_YEAR));
        p.flush();
    }

    /* ================= RESET ================= */

    public static void resetDailyState() {
        Preferences p = SaveData.instance.prefs;

        p.putInteger(GameKeys.spinsAvailableKey, 1);
        p.putInteger(GameKeys.spinResultKey, -1);

        p.putInteger(GameKeys.dailyLoginRewardKey, 1);

        p.putInteger(GameKeys.dailyMatchesKey, 0);
        p.putInteger(GameKeys.dailyWinMatchesKey, 0);
        p.putInteger(GameKeys.dailyCoinsKey, 0);

        p.putBoolean(GameKeys.dailyMatchesClaimedKey, false);
        p.putBoolean(GameKeys.dailyWinsClaimedKey, false);
        p.putBoolean(GameKeys.dailyCoinsClaimedKey, false);

        Date now = new Date();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(now);

        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // Both flags count the boundary minute itself as not yet past; the gift hour counts as
        // past only after minute maxMinutes.
        boolean afterEveningGift =
                hour > GameKeys.eveningGiftHour
                        || (hour == GameKeys.eveningGiftHour && minute > GameKeys.maxMinutes);

        boolean afterNoonGift =
                hour > GameKeys.noonGiftHour
                        || (hour == GameKeys.noonGiftHour && minute > GameKeys.maxMinutes);

        // 0 once past the evening gift time, 1 between the two times, 2 before the noon gift time
        int giftState;
        // Testing evening first means a time past both gift times gives state 0, not 1.
        if (afterEveningGift) {
            giftState = 0;
        } else if (afterNoonGift) {
            giftState = 1;
        } else {
            giftState = 2;
        }

        p.putInteger(GameKeys.dailyGiftKey, giftState);
        p.flush();
    }

    /* ================= RESET CHECK ================= */

    public static void checkDailyReset() {
        Preferences p = SaveData.instance.prefs;

        if (!p.contains(GameKeys.dailyLoginClaimedKey)) {
            p.putInteger(GameKeys.dailyLoginClaimedKey, 0);
        }

        // Because tomorrow's stamp is stored here, later calls on the same day skip the reset.
        if (hasReachedDay(GameKeys.firstLoginKey)) {
            setNextDay(GameKeys.firstLoginKey);
            resetDailyState();
        }
    }

    /* ================= INIT ================= */

    public static void ensureDefault() {
        Preferences p = SaveData.instance.prefs;

        // The default is written only when the key is absent, so existing progress is kept;
        // nothing is flushed here.
        if (!p.contains(GameKeys.matchProgressKey)) {
            p.putInteger(GameKeys.matchProgressKey, 0);
        }
    }
}
