/*
 * Shared constants for the game's progress and reward features: key strings under which counters
 * and claim flags are stored, reward amounts, daily and lifetime targets, gift hours, and two
 * prize tables. Every field is public static and not final, so any code can reassign them at run
 * time.
 */
package app.constants;

/**
 * Các hằng số, chữ viết hoa.
 */
public class GameKeys {
    public static String totalMatchesKey = "TONG_SO_TRAN";
    public static String totalWinsKey = "TONG_SO_TRAN_THANG";
    public static String firstLoginKey = "FIRST_LOGIN_IN_DAY";
    public static String spinsAvailableKey = "SO_LUOT_DUOC_QUAY";
    public static String spinResultKey = "KET_QUA_QUAY";
    public static String dailyLoginRewardKey = "SO_QUA_TRONG_NGAY_DAILY_LOGIN";
    public static String dailyLoginClaimedKey = "SO_QUA_DA_NHAN_DAILY_LOGIN";
    public static String dailyGiftKey = "SO_QUA_DAILY_GIFT";
    public static String dailyMatchesKey = "SO_TRAN_DAILY_REQUEST";
    public static String dailyWinMatchesKey = "SO_TRAN_THANG_DAILY_REQUEST";
    public static String matchProgressKey = "SO_TRAN_PROGRESS_REQUESET";
    public static String dailyCoinsKey = "TIEN_KIEM_DUOC_DAILY_REQUEST";
    public static String dailyMatchesClaimedKey = "DA_NHAN_SO_TRAN_DAILY_REQUEST";
    public static String dailyWinsClaimedKey = "DA_NHAN_SO_TRAN_THANG_DAILY_REQUEST";
    public static String dailyCoinsClaimedKey = "DA_NHAN_TIEN_KIEM_DUOC_DAILY_REQUEST";

    public static int defaultCoinReward = 500000;

    public static int dailyMatchesTarget = 20;
    public static int dailyWinsTarget = 10;
    public static int dailyCoinsTarget = 100000;
    public static int totalMatchesTarget = 500;

    /**
     * Hours are in 24-hour form, so 20 for the evening gift is 8 p.m.; maxMinutes of 59 is the
     * last minute of an hour.
     */
    public static int noonGiftHour = 12;
    public static int maxMinutes = 59;

    /**
     * Seven login prizes, rising by 100000 from 400000 to 1000000, so valid indexes are 0 to 6.
     */
    public static int[] dailyLoginPrizeTable = {
            400000,
            500000,
            600000,
            700000,
            800000,
            900000,
            1000000
    };

    public static int dailyGiftReward = 500000;
    public static int dailyMatchesReward = 500000;
    public static int dailyWinsReward = 1000000;
    public static int dailyCoinsReward = 300000;
    public static int totalMatchesReward = 10000000;

    public static int eveningGiftHour = 20;

    /**
     * Ten wheel prizes, not sorted by value, so valid indexes are 0 to 9; the largest, 5000000,
     * sits at index 0.
     */
    public static int[] wheelPrizeTable = {
            5000000,
            200000,
            1500000,
            900000,
            300000,
            1000000,
            500000,
            100000,
            2000000,
            700000
    };
}
