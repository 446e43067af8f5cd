package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.GameTable.HandType;
import app.game.GameTable.MeldType;
import app.platform.App;
import com.badlogic.gdx.utils.Array;
import com.mygdx.catte.GameHarness;
import com.mygdx.catte.ShadowAndroidGraphics;
import game.ui.screen.MainScreen;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mậu Binh rules on the GameTable the started game holds: hand types, comparison, order, bonuses, specials, AI split, settlement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class RulesTest {
    GameHarness game;
    GameTable t;

    /** Starts the game to the main menu; seats the first n players with multiplier 2. */
    void start(int n) {
        // This stops at the main menu and sets the table state directly. With multiplier 2, every
        // expected amount in these tests is doubled.
        game = GameHarness.start().until(() -> App.instance.getScreen() instanceof MainScreen, 1500);
        t = GameTable.instance;
        t.activePlayers.clear();
        for (int i = 0; i < n; i++) t.activePlayers.add(t.players.get(i));
        t.multiplier = 2;
        t.bonusEnabled = true;
    }

    /** Cards like "As Td 2h" (rank A23456789TJQK, suit s c d h = BICH CHUON RO CO), the deck's own objects. */
    Array<Card> h(String s) {
        Array<Card> a = new Array<>();
        // The string is trimmed and split on runs of spaces, so the pieces around each "|" in
        // split() parse as well.
        for (String c : s.trim().split(" +")) {
            // 'A' is rank 1 and 'T' is rank 10. The index is (rank - 1) * 4 + suit, so "Td" is 9 *
            // 4 + 2 = 38.
            int rank = "A23456789TJQK".indexOf(c.charAt(0)) + 1;
            a.add(t.deck.cards.get((rank - 1) * 4 + "scdh".indexOf(c.charAt(1))));
        }
        return a;
    }

    /** Piles "back | middle | front". */
    Array<Array<Card>> split(String s) {
        Array<Array<Card>> piles = new Array<>();
        for (String p : s.split("\\|")) piles.add(h(p));
        return piles;
    }

    Player seat(int i, String piles) {
        Player p = t.players.get(i);
        p.piles = split(piles);
        // Both combos are reset, so a special found for an earlier case does not carry over to the
        // next one.
        p.displayCombo = p.lastCombo = MeldType.KHONGANTRANG;
        return p;
    }

    @Test
    public void classifiesEveryHandType() {
        start(2);
        Object[][] cases = {
            {"9s Ts Js Qs Ks", HandType.THUNGPHASANH}, {"As 2s 3s 4s 5s", HandType.THUNGPHASANH},
            {"8s 8h 8d 8c 2c", HandType.TUQUY}, {"9s 9h 9d Kc Kd", HandType.CULU},
            {"2h 7h 9h Jh Ah", HandType.THUNG}, {"Ts Jh Qd Kc Ad", HandType.SANH}, {"Ac 2d 3s 4h 5h", HandType.SANH},
            {"7s 7h 7d Kc 2d", HandType.XAMCO}, {"Ks Kh 7d 7c 3s", HandType.THU}, {"Qs Qh 2d 5c 9s", HandType.DOI},
            {"2s 5h 9d Jc Ks", HandType.MAUTHAU}, {"Js Qh Kd Ac 2s", HandType.MAUTHAU},
            // the front pile: only three of a kind, a pair or high card count
            {"7s 7h 7d", HandType.XAMCO}, {"Ks Kh 3d", HandType.DOI}, {"Qs Ks As", HandType.MAUTHAU}, {"2h 5h 9h", HandType.MAUTHAU},
        };
        for (Object[] c : cases) assertEquals((String) c[0], c[1], t.classify(h((String) c[0])));
        // canonical order the piles are shown and compared in: the made cards first, kickers after
        String[][] arranged = {{"3s 3h Kd 3d 3c", "3 3 3 3 13", "1"}, {"Ks 9h 9d Kc 9s", "9 9 9 13 13", "0"}, {"As Kh Kd 7c 7s", "13 13 7 7 1", "1"},
            {"Ks Kh 9d 7c 7s", "13 13 7 7 9", "1"}, {"2s Qh 5d Qc 9s", "12 12 9 5 2", "3"}, {"Kd 7c 7s 2h 7h", "7 7 7 13 2", "2"},
            {"5d Ac 3s 2h 4h", "5 4 3 2 1", "0"}, {"7s Kh 7d", "7 7 13", "1"}, {"2s 9h Kd", "13 9 2", "3"}};
        for (String[] c : arranged) {
            Array<Card> cards = h(c[0]);
            // The order of cards is read after getKicker, which is expected to rearrange them in
            // place into the shown order.
            Array<Card> kickers = t.getKicker(cards);
            StringBuilder ranks = new StringBuilder();
            for (Card card : cards) ranks.append(ranks.length() > 0 ? " " : "").append(card.rank);
            assertEquals(c[0], c[1], ranks.toString());
            assertEquals(c[0], Integer.parseInt(c[2]), kickers.size);
        }
    }

    @Test
    public void comparesPilesByTypeThenRanks() {
        start(2);
        // each beats the next: the type ladder, then ties inside each type
        String[] ladder = {"9s Ts Js Qs Ks", "As Ah Ad Ac 2c", "2s 2h 2d 3c 3d", "2h 3h 4h 5h 7h", "Ts Jh Qd Kc Ad", "As 2c 3s 4h 5h",
            "Ks Kh Kd 2c 3d", "As Ah 2d 2c 3s", "Ks Kh Qd Qc As", "Ks Kh Qd Qc Js", "Ks Kh Jd Jc As", "As Ad 4c 3h 2h",
            "Ks Kd Qc Jh 9h", "Ks Kd Qc Jh 8h", "Qs Qd Ac Kh Jh", "As Kh Qd Jc 9s", "As Kh Qd Jc 8s", "Ks Qh Jd 9c 8s"};
        for (int i = 0; i + 1 < ladder.length; i++) {
            // compareHands returns 1, -1 or 0, and each pair is checked both ways round.
            assertEquals(ladder[i] + " > " + ladder[i + 1], 1, t.compareHands(h(ladder[i]), h(ladder[i + 1])));
            assertEquals(ladder[i + 1] + " < " + ladder[i], -1, t.compareHands(h(ladder[i + 1]), h(ladder[i])));
        }
        String[][] more = {
            // a five-high straight flush is the lowest one, as the five-high straight is (was above a king-high one)
            {"As 2s 3s 4s 5s", "9h Th Jh Qh Kh", "-1"}, {"As 2s 3s 4s 5s", "2h 3h 4h 5h 6h", "-1"}, {"Ts Js Qs Ks As", "9h Th Jh Qh Kh", "1"},
            {"2s 3s 4s 5s 7s", "2h 3h 4h 5h 7h", "0"}, {"Ts Jh Qd Kc 9d", "Th Jd Qc Ks 9h", "0"},
            {"Ks Kh Kd Kc 2c", "As Ah Ad Ac 3c", "-1"}, {"3s 3h 3d 2c 2d", "2s 2h 2d Ac Ad", "1"}, {"As 3s 5s 7s 9s", "Kh Qh Jh 9h 7h", "1"},
            {"9s Th Jd Qc Kd", "8s 9h Td Jc Qd", "1"}, {"Ks Kh 5d", "Kd Kc 4h", "1"}, {"As Kh 9d", "Ad Kc 9h", "0"}, {"7s 7h 7d", "6s 6h 6d", "1"},
            // front against middle: the same cards, the three-card pile is the smaller
            {"Ks Kh 5d", "Kd Kc 5h 3c 2c", "-1"}, {"As Kh 9d", "Ad Kc 9h 3s 2s", "-1"}, {"Kd Kc 5h 3c 2c", "Ks Kh 5d", "1"},
        };
        for (String[] c : more) assertEquals(c[0] + " vs " + c[1], Integer.parseInt(c[2]), t.compareHands(h(c[0]), h(c[1])));
        // a full tie goes to the pile whose top card is in priorityCards (the host's hand)
        t.priorityCards.addAll(h("2h 3h 4h 5h 7h"));
        assertEquals(-1, t.compareHands(h("2s 3s 4s 5s 7s"), h("2h 3h 4h 5h 7h")));
        assertEquals(1, t.compareHands(h("2h 3h 4h 5h 7h"), h("2s 3s 4s 5s 7s")));
    }

    @Test
    public void checksLegalOrderAndPaysPileBonuses() {
        start(2);
        Player p = t.players.get(1);
        // back >= middle >= front; ties are legal; computeRanking marks the out-of-order piles for the arrange screen
        Object[][] orders = {
            {"9s Ts Js Qs Ks | 8h 8d 8c 8s 2c | 7s 7h 7d", true, "1 1 1"},
            {"As Kh 9d 7c 5s | Ad Kc 9h 7s 5c | 2s 3h 4d", true, "1 1 1"},
            {"Ks Kh 9d 7c 5s | Qs Qh Jd Jc 3s | As 2h 4d", false, "-1 -1 1"},
            {"Ks Kh Qd Qc 5s | Js Jh 9d 7c 3s | As Ah 4d", false, "1 -1 -1"},
        };
        for (Object[] o : orders) {
            p.piles = split((String) o[0]);
            // computeRanking gives 1 for a pile in order and -1 for each pile out of order.
            assertEquals((String) o[0], o[1], t.isValidHand(p.piles));
            assertEquals((String) o[0], o[2], p.computeRanking().toString(" "));
        }
        // bonusFor: multiples of the bet a pile wins; aces-bonus rows depend on bonusEnabled
        Object[][] bonus = {
            {"9s Ts Js Qs Ks", 0, true, 10}, {"9s Ts Js Qs Ks", 1, true, 20}, {"8h 8d 8c 8s 2c", 0, true, 8}, {"8h 8d 8c 8s 2c", 1, true, 16},
            {"Ah Ad Ac As 2c", 0, true, 20}, {"Ah Ad Ac As 2c", 0, false, 8}, {"9s 9h 9d Kc Kd", 1, true, 4}, {"9s 9h 9d Kc Kd", 0, true, 1},
            {"7s 7h 7d", 2, true, 6}, {"As Ah Ad", 2, true, 20}, {"As Ah Ad", 2, false, 6}, {"7s 7h 7d Kc 2d", 1, true, 1},
            {"2h 7h 9h Jh Ah", 0, true, 1}, {"Ks Kh 3d", 2, true, 1},
        };
        for (Object[] b : bonus) {
            t.bonusEnabled = (Boolean) b[2];
            // Every entry is doubled by multiplier 2. For example, a straight flush in chi 1 pays
            // 20, so the check expects 40.
            assertEquals(b[0] + " chi " + b[1], 2 * (Integer) b[3], t.bonusFor(h((String) b[0]), (Integer) b[1]));
        }
        // the piles that pay extra are the ones labelled with a level ("bomb" font) on the table
        assertTrue(t.isBombType(HandType.CULU, 1, 9) && t.isBombType(HandType.XAMCO, 2, 7) && t.isBombType(HandType.TUQUY, 0, 8));
        assertFalse(t.isBombType(HandType.CULU, 0, 9) || t.isBombType(HandType.XAMCO, 1, 7) || t.isBombType(HandType.THUNG, 0, 2));
        assertEquals("T\u1ee9 Qu\u00fd \u00c1t", t.getHandTitle(HandType.TUQUY, 0, 1));
        assertEquals("C\u00f9 L\u0169 Chi 2", t.getHandTitle(HandType.CULU, 1, 9));
        assertEquals("C\u00f9 L\u0169", t.getHandTitle(HandType.CULU, 0, 9));
    }

    @Test
    public void detectsSpecialHandsAndPaysThem() {
        start(3);
        Object[][] specials = {
            {"As 2s 3s 4s 5s | 6s 7s 8s 9s Ts | Js Qs Ks", MeldType.RONGLOC, 72},
            {"As 2h 3s 4d 5s | 6c 7s 8h 9s Ts | Js Qd Ks", MeldType.SANHRONG, 72 / 2},
            {"As Ac 3s 4c 5s | 6c 7s 8c 9s Ts | Jc Qs Ks", MeldType.CUNGMAU13, 30},
            {"Ah Ad 3h 4d 5h | 6d 7h 8d 9h Td | Jh Qd Kh", MeldType.CUNGMAU13, 30},
            {"As Ad 3h 4d 5h | 6d 7h 8d 9h Td | Jh Qd Kh", MeldType.CUNGMAU12, 24},
            {"Ah Ad 3h 4d 5h | 6d 7h 8d 9h Td | Jh Qd Ks", MeldType.CUNGMAU12, 24},
            {"2s 5s 9s Js Ks | 3h 6h 8h Th Qh | 4c 7c 9c", MeldType.BATHUNG, 18},
            {"9s Th Jd Qc Ks | 2c 3d 4h 5s 6c | Qd Kh Ah", MeldType.BASANH, 18},
            {"Ks Kh 9d 9c 5s | Qs Qh 7d 7c 5c | 3s 3h 8d", MeldType.LUCPHE, 18},
            {"Ks Kh 9d 9c 5s | Qs Qh 7d 7c 5c | 3s 3h 5d", MeldType.LUCPHE, 18},
            {"Ks Kh 9d 9c 5s | Qs Qh 7d 7c 4c | 3s 3h 8d", MeldType.KHONGANTRANG, 0},
            {"9s Ts Js Qs Ks | 8h 8d 8c 8s 2c | 7s 7h 7d", MeldType.KHONGANTRANG, 0},
        };
        for (Object[] s : specials) {
            Player p = seat(1, (String) s[0]);
            t.detectSpecialHand(p);
            assertEquals((String) s[0], s[1], p.displayCombo);
            // pointsForKind is scaled by the same multiplier 2.
            assertEquals(2 * (Integer) s[2], t.pointsForKind(p.displayCombo));
        }
        // the host: whole-hand specials are taken at once, arrangement specials wait for the Mậu Binh button
        Player host = seat(0, "2s 5s 9s Js Ks | 3h 6h 8h Th Qh | 4c 7c 9c");
        t.detectSpecialHand(host);
        assertEquals(MeldType.KHONGANTRANG, host.displayCombo);
        assertEquals(MeldType.BATHUNG, host.lastCombo);
        host = seat(0, "As 2h 3s 4h 5s | 6s 7h 8s 9h Ts | Jh Qs Kh");
        t.detectSpecialHand(host);
        assertEquals(MeldType.SANHRONG, host.displayCombo);
        // scoring: each special hand is paid its points by every other player and leaves the pile comparison
        t.detectSpecialHand(seat(1, "2c 3c 4c 5c 6c | 7c 8c 9c Tc Jc | Qc Kc Ac"));
        seat(2, "Ad Ah Kd Ks Qd | 2s 2d 3h 5h 6h | 7s 8h 9d");
        t.dealInitialHands();
        t.collectSpecialCards();
        // The host is paid 36 by each of the two others and pays 72 to seat 1: 144 - 144 = 0. Seat
        // 1 gets 2 * 2 * 72 - 2 * 36 = 216, and seat 2 pays -216, so the totals sum to zero.
        assertEquals(2 * 2 * 36 - 2 * 72, host.totalScore);
        assertEquals(2 * 2 * 72 - 2 * 36, t.players.get(1).totalScore);
        assertEquals(-2 * (36 + 72), t.players.get(2).totalScore);
        // Only the seat without a special stays in the list that goes on to the pile comparison.
        assertEquals(1, t.finishedPlayers.size);
        assertSame(t.players.get(2), t.finishedPlayers.get(0));
    }

    @Test
    public void autoArrangeGivesALegalSplitOfTheHand() {
        start(2);
        // the AI player's dealt piles, as sortPlayerHand gets them; the pair of aces can only go front from the last two spare cards
        Player ai = seat(1, "2h 5h 8h Jh Kh | 3c 4d 5s 6c 7d | 9s Ac Ad");
        t.players.get(0).finished = false;
        ai.finished = false;
        t.sortPlayerHand(ai);
        // sortPlayerHand marks the player finished only after some frames have run.
        game.frames(3);
        assertTrue(ai.finished);
        assertEquals(HandType.THUNG, t.classify(ai.piles.get(0)));
        assertEquals(HandType.SANH, t.classify(ai.piles.get(1)));
        assertEquals(HandType.DOI, t.classify(ai.piles.get(2)));
        assertTrue(ai.piles.get(2).containsAll(h("Ac Ad"), true));
        // The fixed seed makes the twelve shuffled hands the same on every run.
        Random rnd = new Random(13);
        for (int k = 0; k < 12; k++) {
            Array<Card> deck = new Array<>(t.deck.cards);
            for (int i = deck.size - 1; i > 0; i--) deck.swap(i, rnd.nextInt(i + 1));
            Array<Card> hand = new Array<>();
            for (int i = 0; i < 13; i++) hand.add(deck.get(i));
            Array<Array<Card>> best = t.enumerateSplits(hand);
            assertEquals(hand.toString(), "5 5 3", best.get(0).size + " " + best.get(1).size + " " + best.get(2).size);
            Array<Card> all = new Array<>();
            for (Array<Card> pile : best) all.addAll(pile);
            assertTrue(hand.toString(), all.containsAll(hand, true) && t.isValidHand(best));
        }
    }

    @Test
    public void settlesFoulsScoopsAndAces() {
        start(3);
        Player p0 = seat(0, "9s Ts Js Qs Ks | 8h 8d 8c 8s 2c | 7s 7h 7d");
        Player p1 = seat(1, "2h 3d 4c 5s 6h | Kh Kd 5h 9d 3c | Ah Jd 4d");
        Player p2 = seat(2, "Td Tc 2d 6d 9c | Qd Qc Jc Jh 4h | 5d 5c 2s");
        // binh lủng: p2's middle beats its back; it pays every valid player twice their pile bonuses and leaves the comparison
        t.dealInitialHands();
        assertTrue(t.hasUnfinishedHand());
        t.resolveScores();
        // p0's bonuses are 10 + 16 + 6 = 32, doubled by the multiplier to 64, and p2 pays them
        // twice. p1's are 1 + 1 + 1, giving 12.
        assertEquals(2 * (20 + 32 + 12), p0.totalScore);
        assertEquals(2 * (2 + 2 + 2), p1.totalScore);
        assertEquals(-128 - 12, p2.totalScore);
        assertFalse(t.finishedPlayers.contains(p2, true));
        // the three chis compared in turn; p0 wins all three against p1 and is paid p0's bonuses
        for (int i = 0; i < 3; i++) new ResolveRound(new RoundStarter(t, i)).run();
        // p0 wins all three chi against p1 and is paid p0's bonuses of 64.
        assertEquals(128 + 64, p0.totalScore);
        assertEquals(12 - 64, p1.totalScore);
        // sập 3 chi: p1 pays the same again; with only two compared nobody "sập làng"
        assertTrue(t.hasScoreDelta());
        assertEquals(64, p0.roundScore);
        assertEquals(-64, p1.roundScore);
        assertTrue(p1.roundOver && !p0.roundOver);
        // With only two players compared, there is no last player left.
        assertNull(t.findLastPlayer());
        // aces: each ace is worth one bet from every other player
        t.resetRound();
        // p1 holds the only ace, one ace times two others times multiplier 2, which gives +4,
        // while the others pay 2 each.
        assertEquals(-2, p0.roundScore);
        assertEquals(4, p1.roundScore);
        assertEquals(-2, p2.roundScore);

        // next game, all valid: p0 scoops both (sập làng) and each pays roundPoints * players / 2 on top
        seat(2, "Td Tc Qd Qc 9c | Jc Jh 2d 6d 4h | 5d 5c 2s");
        t.dealInitialHands();
        assertFalse(t.hasUnfinishedHand());
        for (int i = 0; i < 3; i++) new ResolveRound(new RoundStarter(t, i)).run();
        assertEquals(128, p0.totalScore);
        assertEquals(-64 + 2 + 2 - 2, p1.totalScore);
        assertEquals(-64 - 2 - 2 + 2, p2.totalScore);
        assertTrue(t.hasScoreDelta());
        assertEquals(128, p0.roundScore);
        assertSame(p0, t.findLastPlayer());
        p0.settleScores();
        // Sập làng: 128 * 3 / 2 = 192, so p1 and p2 each pay 96 more.
        assertEquals(128 + 192, p0.totalScore);
        assertEquals(-62 - 96, p1.totalScore);
        assertEquals(-66 - 96, p2.totalScore);
    }
}
