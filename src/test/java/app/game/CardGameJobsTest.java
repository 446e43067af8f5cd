/*
 * Plays the Mậu Binh game end to end through GameHarness taps and frame steps, each test starting
 * from launch to the main menu. toMenu must run first because it sets game and gc. deal and begin
 * stack the deck by pausing the Timer, tapping a start button and rewriting drawPile before the
 * deal timers run. The tests check: table setup against the player's money, the deal and its saved
 * state, arranging piles, scoring with fouls, scoops, special hands and aces, and resuming a saved
 * round after leaving to the menu.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.arrange.ArrangeScreen;
import app.arrange.BetScreen;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.model.CardStack;
import app.game.model.PlayerBoard;
import app.game.model.PlayerSeat;
import app.platform.App;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import game.data.settings.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.screen.MainScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card game's jobs, each started from AndroidLauncher and driven by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class CardGameJobsTest {
    GameHarness game;
    GameController gc;

    // The avatar picker and daily gift popups are each closed only if shown, so that the menu
    // buttons receive the taps that follow.
    void toMenu() {
        game = GameHarness.start().until(() -> App.instance.getScreen() instanceof MainScreen, 1500).frames(30);
        gc = GameController.instance;
        if (gc.avatarPickerPopup.hasParent()) game.tap(gc.avatarPickerPopup.confirmButton).frames(10);
        if (gc.dailyGiftScreen.hasParent()) game.tap(gc.dailyGiftScreen.getChildren().get(1)).frames(30); // the gift popup's ĐÓNG closes it
    }

    static Preferences prefs() {
        return SaveData.instance.prefs;
    }

    // Each bet-table entry is a Group whose second child is the part that takes the tap; i picks
    // the entry in table order.
    Actor bet(int i) {
        return ((Group) gc.betScreen.betTable.getChildren().get(i)).getChildren().get(1);
    }

    @Test
    public void tableSetupSavesTheChoicesAndNeedsTheMoney() {
        toMenu();
        game.tap(gc.mainMenuScreen.startButton).frames(30);
        BetScreen bs = gc.betScreen;
        assertTrue(bs.hasParent());
        // Children are taken by index: 2 starts the game, and 6 and 7 raise and lower the player
        // count, as the counts checked below show.
        Actor plus = bs.getChildren().get(6), minus = bs.getChildren().get(7), start = bs.getChildren().get(2);
        game.tap(bet(7)).frames(40); // a 1M bet needs 10M; the player holds 1M
        assertTrue(bs.warningLabel.isVisible());
        assertTrue(gc.fiveMillionRewardDialog.hasParent());
        // With the 1M bet still selected, start reopens the dialog and no game begins.
        game.tap(gc.fiveMillionRewardDialog.exitButton).frames(40).tap(start).frames(40);
        assertTrue(gc.fiveMillionRewardDialog.hasParent());
        assertFalse(gc.gameScreen.hasParent());
        game.tap(gc.fiveMillionRewardDialog.exitButton).frames(40);
        game.tap(bet(2)).frames(10);
        assertEquals(2, prefs().getInteger("ScoreBet"));
        assertFalse(bs.warningLabel.isVisible());
        game.tap(plus).frames(10);
        assertEquals(4, prefs().getInteger("NumberPlayer"));
        // Three taps of minus from 4 stop at 2, so the count has a floor of 2.
        game.tap(minus).tap(minus).tap(minus).frames(10);
        assertEquals(2, prefs().getInteger("NumberPlayer"));
        assertEquals("2", bs.playerCountLabel.getText().toString());
        // This returns to 3 players, the count the started game is checked against.
        game.tap(plus).frames(10);
        boolean aces = prefs().getBoolean("IsGuiBai");
        // The button toggles the aces flag; reading it first keeps the check independent of
        // whatever was saved.
        game.tap(bs.activeButton).frames(10);
        assertEquals(!aces, prefs().getBoolean("IsGuiBai"));
        game.tap(start).frames(60);
        assertFalse(bs.hasParent());
        assertTrue(gc.gameScreen.hasParent());
        GameTable t = GameTableScreen.instance.game;
        assertEquals(3, t.activePlayers.size);
        // The ScoreBet of 2 chosen above gives this multiplier.
        assertEquals(20000, t.multiplier);
        assertEquals(!aces, t.bonusEnabled);
    }

    /** Menu start, then "BẮT ĐẦU" on the bet screen with its saved choices; see {@link #begin}. */
    GameTable deal(String... hands) {
        toMenu();
        game.tap(gc.mainMenuScreen.startButton).frames(30);
        return begin(gc.betScreen.getChildren().get(2), hands);
    }

    /** Taps a button that starts a game; the first seats get the given hands (pile order) from the
     *  deck's end, where the deal takes its cards; returns once the deal has ended. */
    GameTable begin(Actor button, String... hands) {
        GameTable t = GameTableScreen.instance.game;
        Timer.instance().stop(); // the deal's timers wait while the deck is stacked
        game.tap(button);
        // The player count is read after the tap, since the tap seats the players.
        int n = t.activePlayers.size;
        Card[] deck = new Card[52];
        Array<Card> rest = new Array<>(t.drawPile);
        for (int s = 0; s < hands.length; s++) {
            Card[] h = cards(hands[s]);
            // The deal takes cards from the deck's end in turn, so card r of seat s sits at 51 -
            // r*n - s. With 3 players, seat 1's cards go to 50, 47, 44 and on down to 14. Each
            // placed card is also removed from rest, matched by identity.
            for (int r = 0; r < 13; r++) rest.removeValue(deck[51 - r * n - s] = h[r], true);
        }
        // The cards left over fill the empty slots in their current order, so all 52 slots are
        // filled.
        for (int i = 0, k = 0; i < 52; i++) if (deck[i] == null) deck[i] = rest.get(k++);
        t.drawPile.clear();
        t.drawPile.addAll(deck);
        // Restarting the Timer lets the deal proceed; the wait ends once the phase reaches XEPBAI.
        Timer.instance().start();
        game.until(() -> t.phase == GameTable.Phase.XEPBAI, 300).frames(5);
        return t;
    }

    /** "1d 13s ..." = rank and suit (s c d h = Bích Chuồn Rô Cơ). */
    static Card[] cards(String hand) {
        String[] k = hand.split(" ");
        Card[] c = new Card[k.length];
        for (int i = 0; i < k.length; i++) {
            int l = k[i].length() - 1;
            // The index is (rank - 1) * 4 plus the suit's position in "scdh". For example, "13h"
            // gives 12*4+3 = 51 and "1d" gives 2.
            c[i] = Deck.instance.cards.get((Integer.parseInt(k[i].substring(0, l)) - 1) * 4 + "scdh".indexOf(k[i].charAt(l)));
        }
        return c;
    }

    // Read as five, five and three cards: the first five become pile 0, the next five pile 1, and
    // the last three pile 2, as the swap test below confirms.
    static final String HOST = "1d 1h 4c 6s 8c 13h 10s 8s 6d 4d 11s 10c 3d";

    @Test
    public void dealGivesThirteenCardsEachAndSavesTheRound() {
        // With no hands given, the saved choices apply, and four players are expected.
        GameTable t = deal();
        Array<Card> deck = new Array<>();
        // The saved list holds the whole deck in deal order, so the same index formula finds each
        // seat's cards in it.
        GameUtils.parseCardList(prefs().getString("ListCardOnTable"), deck);
        assertEquals(52, deck.size);
        int n = t.activePlayers.size;
        assertEquals(4, n);
        assertEquals(52 - 13 * n, t.drawPile.size);
        for (int s = 0; s < n; s++) {
            Player p = t.activePlayers.get(s);
            PlayerBoard board = GameTableScreen.instance.activePlayers[s];
            for (int i = 0; i < 3; i++) {
                Array<Card> pile = p.piles.get(i), saved = new Array<>();
                assertEquals(i == 2 ? 3 : 5, pile.size);
                GameUtils.parseCardList(prefs().getString("Chi" + i + "Player" + s), saved);
                assertEquals(pile, saved);
                assertEquals(pile.size, board.stacks[i].seats.size);
                // Only the host's seats, s == 0, start selected.
                for (PlayerSeat seat : board.stacks[i].seats) assertEquals(s == 0, seat.selected);
            }
            Array<Card> all = p.allCards();
            for (int r = 0; r < 13; r++) assertTrue(all.contains(deck.get(51 - r * n - s), true));
        }
        game.frames(30); // each row spreads out centred on its place: the middle card on the row's centre
        for (int s = 0; s < n; s++) {
            // The seat at index size / 2 is the middle card, for example index 2 of five.
            // Subtracting cardWidth / 2 from the row's x gives where that card's left edge must
            // be, within half a unit.
            for (CardStack row : board(s).stacks)
                assertEquals(row.getX() - row.cardWidth / 2, row.seats.get(row.seats.size / 2).cardImage.getX(), 0.5f);
        }
        // The dealt round is saved, with its phase stored as the ordinal.
        assertTrue(GameStateStore.instance.hasSavedGame());
        assertEquals(GameTable.Phase.XEPBAI.ordinal(), prefs().getInteger("PlayState"));
    }

    static String shown(Image image) {
        // Gives the atlas region name an image shows, which tells the result pictures apart.
        return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
    }

    /** "Xếp", shown half a second after the deal. */
    ArrangeScreen openArrange() {
        // Waits, bounded by 100, for the button to appear before tapping it.
        game.until(gc.gameScreen.arrangeButton::isVisible, 100).tap(gc.gameScreen.arrangeButton).frames(30);
        assertTrue(gc.arrangeScreen.hasParent());
        return gc.arrangeScreen;
    }

    void rows(ArrangeScreen as, String... expect) {
        // Each row is compared as its label followed by its result image name, for example "Đôi
        // imgTrue".
        for (int i = 0; i < 3; i++) assertEquals(expect[i], as.labels[i].getText() + " " + shown(as.resultImages[i]));
    }

    @Test
    public void arrangeSwapsCardsShowsTheRowsAndEndsTheTurn() {
        GameTable t = deal(HOST);
        Player host = t.getHost();
        ArrangeScreen as = openArrange();
        rows(as, "Đôi imgTrue", "Mậu Thầu imgTrue", "Mậu Thầu imgTrue");
        Actor swap = as.buttonGroup.getChildren().get(0);
        // The group's first button swaps piles 0 and 1, so pile 0 now holds HOST's second five
        // cards and the first two labels trade places.
        game.tap(swap).frames(20);
        assertEquals(new Array<>(cards("13h 10s 8s 6d 4d")), host.piles.get(0));
        rows(as, "Mậu Thầu imgFalse", "Đôi imgFalse", "Mậu Thầu imgTrue");
        // as.cards lists the rows in sequence, so index 8 is pile 1's fourth card; the drag trades
        // 13h and 6s between the two piles.
        game.drag(as.cards[0], as.cards[8]).frames(20);
        assertEquals(new Array<>(cards("6s 10s 8s 6d 4d")), host.piles.get(0));
        assertEquals(new Array<>(cards("1d 1h 4c 13h 8c")), host.piles.get(1));
        rows(as, "Đôi imgFalse", "Đôi imgFalse", "Mậu Thầu imgTrue");
        game.tap(swap).frames(20);
        rows(as, "Đôi imgTrue", "Đôi imgTrue", "Mậu Thầu imgTrue");
        // Finishing marks the host done. Once TINHTIEN is reached, every player is checked to hold
        // 13 cards in a legal order.
        game.tap(as.arrangeDoneButton).frames(30);
        assertTrue(host.finished);
        assertFalse(as.hasParent());
        game.until(() -> t.phase == GameTable.Phase.TINHTIEN, 200);
        for (Player p : t.activePlayers) {
            assertEquals(13, p.allCards().size);
            assertTrue(t.isValidHand(p.piles));
        }
        assertTrue(host.piles.get(0).containsAll(new Array<>(cards("1d 1h 4c 13h 8c")), true)); // the order the player left
    }

    PlayerBoard board(int seat) {
        return GameTableScreen.instance.activePlayers[seat];
    }

    void waitImage(int seat, String image) {
        // Waits, bounded by 2500, until the seat's result image is visible and shows the named
        // region.
        game.until(() -> board(seat).resultImage.isVisible() && shown(board(seat).resultImage).equals(image), 2500);
    }

    int[] totals(GameTable t) {
        int[] s = new int[t.activePlayers.size];
        for (int i = 0; i < s.length; i++) s[i] = t.activePlayers.get(i).totalScore;
        return s;
    }

    // AI1 holds two aces and AI2 none; with HOST's two, that makes the four aces the tally below
    // counts.
    static final String AI1 = "1s 1c 13s 13c 12d 12h 9s 9d 7c 7h 11d 5d 3c", AI2 = "2s 2c 3s 3h 4s 4h 5c 5h 7s 8d 10d 12c 13d";

    @Test
    public void scoringPaysFoulsScoopsSpecialHandsAndAces() {
        toMenu();
        BetScreen bs = gc.betScreen;
        // Child 7 lowers the player count from 4 to 3, and activeButton toggles the aces flag so
        // aces are counted.
        game.tap(gc.mainMenuScreen.startButton).frames(30).tap(bs.getChildren().get(7)).tap(bs.activeButton).frames(10);
        GameTable t = begin(bs.getChildren().get(2), HOST, AI1, AI2); // 3 players, aces counted, 5.000 a chi
        int m = 5000;
        long[] before = new long[3];
        // Each AI's saved balance, keyed by its record seat, is read before play so its change can
        // be checked afterwards.
        for (int s = 1; s < 3; s++) before[s] = Long.parseLong(prefs().getString("ScoreOfPlayer" + t.activePlayers.get(s).scoreRecord.seat));
        ArrangeScreen as = openArrange();
        // One swap puts the high-card pile behind the pair, and the arrangement is ended at once.
        game.tap(as.buttonGroup.getChildren().get(0)).frames(10).tap(as.arrangeDoneButton);
        waitImage(0, "img_binhlung"); // chi 1 below chi 2: the host's hand is fouled
        waitImage(2, "img_sap3chi"); // seat 1 wins all three chi against seat 2
        game.until(gc.gameScreen.replayButton::isVisible, 3000);
        // foul: 2 x 3 chi to each; seat 1 over seat 2: 3 chi, doubled; aces (2, 2, 0 of 4): +2, +2, -4
        int[] expect = {-12 * m + 2 * m, 6 * m + 6 * m + 2 * m, 6 * m - 6 * m - 4 * m};
        assertArrayEquals(expect, totals(t));
        assertEquals(0, expect[0] + expect[1] + expect[2]);
        // The host's 1,000,000 less the 50,000 lost.
        assertEquals("950000", prefs().getString("HighScore"));
        assertEquals(GameUtils.formatMoney(950000), gc.mainMenuScreen.highScoreLabel.getText().toString());
        for (int s = 1; s < 3; s++)
            assertEquals(before[s] + expect[s], Long.parseLong(prefs().getString("ScoreOfPlayer" + t.activePlayers.get(s).scoreRecord.seat)));
        assertEquals("img_thua img_thang img_thua", shown(board(0).resultImage) + " " + shown(board(1).resultImage) + " " + shown(board(2).resultImage));
        // One match is counted and no win, since the host lost.
        assertEquals(1, prefs().getInteger(GameKeys.totalMatchesKey));
        assertEquals(0, prefs().getInteger(GameKeys.totalWinsKey));
        assertEquals(1, prefs().getInteger(GameKeys.dailyMatchesKey));
        assertEquals(1, prefs().getInteger(GameKeys.matchProgressKey));
        // A scored round clears the saved game and shows the new-game button.
        assertFalse(GameStateStore.instance.hasSavedGame());
        assertTrue(gc.gameScreen.newGameButton.isVisible());

        game.tap(gc.gameScreen.replayButton).until(gc.gameScreen.replayButton::isVisible, 3000); // "Xem lại" scores the same hands again
        // Replaying repeats the totals but leaves the high score and the match count as they were,
        // so nothing is paid twice.
        assertArrayEquals(expect, totals(t));
        assertEquals("950000", prefs().getString("HighScore"));
        assertEquals(1, prefs().getInteger(GameKeys.totalMatchesKey));

        prefs().putInteger("countWin0", 1); // a win before: the second one offers the double reward
        // A new game with the host's lục phế hand and AI1 stacked; the third seat gets cards from
        // the rest.
        t = begin(gc.gameScreen.newGameButton, "1d 1h 2s 2c 10h 3s 3h 4s 4c 8s 6s 6c 8c", AI1);
        openArrange();
        assertTrue(as.specialButton.isVisible());
        game.tap(as.specialButton);
        // The special button sets the host's displayCombo to LUCPHE straight away.
        assertEquals(GameTable.MeldType.LUCPHE, t.getHost().displayCombo);
        game.until(board(0).infoPanel.rankImage::isVisible, 200);
        assertTrue(gc.gameScreen.victoryEffect.hasParent());
        game.until(gc.gameScreen.replayButton::isVisible, 3000);
        int[] got = totals(t);
        assertEquals(2 * 18 * m + 2 * m, got[0]); // lục phế: 18 chi from each; aces 2 of 4
        assertEquals(0, got[0] + got[1] + got[2]);
        // 2*18*5000 + 2*5000 = 190000, and 950000 + 190000 gives this high score.
        assertEquals("1140000", prefs().getString("HighScore"));
        assertEquals(2, prefs().getInteger(GameKeys.totalMatchesKey));
        assertEquals(1, prefs().getInteger(GameKeys.totalWinsKey));
        assertEquals(1, prefs().getInteger(GameKeys.dailyWinMatchesKey));
        assertEquals(GameKeys.dailyCoinsTarget, prefs().getInteger(GameKeys.dailyCoinsKey));
        assertTrue(gc.doubleRewardDialog.hasParent());

        game.until(() -> gc.fireworkScreen.fireworks.size > 0, 300);
        ParticleEffect shot = gc.fireworkScreen.fireworks.first();
        gc.fireworkScreen.startFireworks(); // the next win's fireworks release the spent ones
        // A texture handle of 0 shows the earlier shot's texture has been disposed.
        assertEquals(0, shot.getEmitters().first().getSprites().first().getTexture().getTextureObjectHandle());
    }

    static Actor button(Group in, String text) {
        // Returns the first TextButton with exactly this text, or null when there is none.
        for (Actor a : in.getChildren()) if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return a;
        return null;
    }

    void pauseToMenu() {
        // The menu button opens the exit confirmation, and its "VỀ MENU" leaves the game.
        game.tap(gc.gameScreen.menuButton).frames(40).tap(button(gc.exitConfirmScreen, "VỀ MENU")).frames(40);
        assertTrue(gc.mainMenuScreen.hasParent());
        assertFalse(gc.gameScreen.hasParent());
    }

    @Test
    public void pauseGoesToMenuAndTheNextStartOffersTheSavedRound() {
        GameTable t = deal(HOST);
        // The host's dealt cards, compared as text after the round is resumed.
        Array<Card> dealt = t.getHost().allCards();
        pauseToMenu();
        game.frames(90);
        assertFalse(gc.arrangeScreen.hasParent()); // nothing of the left game comes up over the menu

        toMenu(); // a new process
        game.tap(gc.mainMenuScreen.startButton).frames(40);
        assertTrue(gc.continuePopup.hasParent());
        // Continuing restores the round in XEPBAI with the same host cards and 13 cards for every
        // player.
        game.tap(button(gc.continuePopup, "CHƠI TIẾP")).frames(20);
        GameTable r = GameTableScreen.instance.game;
        assertTrue(gc.gameScreen.hasParent());
        assertEquals(GameTable.Phase.XEPBAI, r.phase);
        assertEquals(dealt.toString(), r.getHost().allCards().toString());
        for (Player p : r.activePlayers) assertEquals(13, p.allCards().size);
        game.until(gc.gameScreen.arrangeButton::isVisible, 100);
        pauseToMenu();

        toMenu();
        // "VÁN MỚI" drops the saved round and opens the bet screen in place of the popup.
        game.tap(gc.mainMenuScreen.startButton).frames(40).tap(button(gc.continuePopup, "VÁN MỚI")).frames(40);
        assertEquals("950000", prefs().getString("HighScore")); // 10 x the 5.000 bet
        assertFalse(GameStateStore.instance.hasSavedGame());
        assertTrue(gc.betScreen.hasParent());
        assertFalse(gc.continuePopup.hasParent());
    }
}
