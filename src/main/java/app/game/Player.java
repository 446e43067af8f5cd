/*
 * Player keeps one player's cards in three piles, tracks its scores and the points it owes each
 * opponent, and reports every change to UI listeners. Most of its rules read and change the shared
 * GameTable.instance: the active and finished players, hand comparison and classification, and the
 * point values. Cards are changed only through their fire and notifyObservers calls, which mark
 * them selected, highlighted, flipped or in a numbered state. The per-opponent maps must be seeded
 * by resetTallies before addPoints, getRoundPoints or settleScores touch an opponent, because
 * those methods read an existing entry or walk the maps by position.
 */
package app.game;

import app.game.GameTable.HandType;
import app.game.GameTable.MeldType;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import game.ui.helpers.IndexedLinkedMap;
import java.util.Map;

public class Player {
    /**
     * Number of piles. computeRanking works on indexes 0 to 2, and addCard fills the piles five,
     * five, then the rest.
     */
    static final int PILES_COUNT = 3;

    /**
     * Each single listener field holds at most one listener, and its setter replaces it. A null
     * field means the matching notify method does nothing.
     */
    public PassListener passListener;
    public ScoreListener scoreListener;
    public ComboListener comboListener;
    public RoundListener roundListener;
    public ClearListener clearListener;
    public TileListener tileListener;
    public GameOverListener gameOverListener;
    public ResetListener resetListener;
    public CardCountListener cardCountListener;
    /**
     * Play and turn listeners are kept in lists, so every registered listener is called in the
     * order it was added.
     */
    public Array<PlayListener> playListeners = new Array<>();
    public RankListener rankListener;
    public TurnChangeListener turnChangeListener;
    public Array<TurnListener> turnListeners = new Array<>();
    public ScoreUpdateListener scoreUpdateListener;
    public Array<Array<Card>> piles = new Array<>();
    public int seat;
    public int totalScore;
    public int roundScore;
    public MeldType lastCombo;
    public MeldType displayCombo;
    /**
     * Per-opponent counters. They stay empty until resetTallies seeds them, and all three keep the
     * same key order.
     */
    public IndexedLinkedMap<Player, Integer> penalties;
    public IndexedLinkedMap<Player, Integer> roundPoints;
    public IndexedLinkedMap<Player, Integer> lastPoints;
    /**
     * Only the size of this list matters: addPoints appends a zero for each award, and isQualified
     * compares the count.
     */
    public Array<Integer> wonCounts;
    public boolean finished;
    public boolean roundOver;
    public PlayerSlot scoreRecord;

    /**
     * The table argument is not used. The three piles are created empty, and the tallies are left
     * unseeded.
     */
    public Player(GameTable table) {
        for (int index = 0; index < PILES_COUNT; index++) {
            Array<Card> pile = new Array<>();
            piles.add(pile);
        }
        penalties = new IndexedLinkedMap<>();
        roundPoints = new IndexedLinkedMap<>();
        lastPoints = new IndexedLinkedMap<>();
        wonCounts = new Array<>();
    }

    public void setScoreUpdateListener(ScoreUpdateListener listener) {
        scoreUpdateListener = listener;
    }

    public void setRankListener(RankListener listener) {
        rankListener = listener;
    }

    public void addTurnListener(TurnListener listener) {
        turnListeners.add(listener);
    }

    /**
     * Resets wins, total score and tallies. It also refills the table's shared finishedPlayers
     * from activePlayers, so a reset of any one player resets that list for everyone.
     */
    public void reset() {
        roundOver = false;
        wonCounts.clear();
        totalScore = 0;
        resetTallies();
        GameTable table = GameTable.instance;
        table.finishedPlayers.clear();
        table.finishedPlayers.addAll(table.activePlayers);
    }

    /**
     * Each resetPile call resets every pile, so all cards end in state 0. Then, for each pile of
     * each listed player, twice the table bonus moves from this player's roundScore to the
     * other's. For example, a bonus of 3 moves 6. If this player is in the list, its own piles
     * cancel out.
     */
    public void settleRound(Array<Player> players) {
        for (int index = 0; index < PILES_COUNT; index++) {
            resetPile(index);
        }
        for (Player other : players) {
            for (int index = 0; index < PILES_COUNT; index++) {
                int bonus = GameTable.instance.bonusFor(other.piles.get(index), index) * 2;
                roundScore -= bonus;
                other.roundScore += bonus;
            }
        }
        notifyRoundEnded();
        setAllPilesEnabled(true);
    }

    public void notifyPassListener(int pile, boolean enabled) {
        PassListener listener = passListener;
        if (listener != null) {
            listener.onPass(pile, enabled);
        }
    }

    /**
     * Listeners get the amount just added, while notifyScoreChanged sends the full total, so a
     * ScoreListener can receive either a change or a total.
     */
    public void addScore(int amount) {
        totalScore += amount;
        ScoreListener listener = scoreListener;
        if (listener != null) {
            listener.onScore(amount);
        }
    }

    public void notifyScoreChanged() {
        ScoreListener listener = scoreListener;
        if (listener != null) {
            listener.onScore(totalScore);
        }
    }

    /**
     * finished is set before checkAllArranged, so the table counts this player as done when it
     * checks.
     */
    public void endTurn() {
        if (seat == 0) {
            notifyReset();
        }
        setCardsEnabled(true);
        finished = true;
        notifyTurnChanged(false);
        GameTable.instance.checkAllArranged();
    }

    /**
     * Example: 2 aces here, 4 active players, 5 aces counted by the table and a multiplier of 1
     * give (2*4-5)*1 = 3 added to roundScore.
     */
    public void updateRoundScore() {
        int aces = 0;
        for (Array<Card> pile : piles) {
            for (Card card : pile) {
                if (card.rank == 1) {
                    aces++;
                }
            }
        }
        int active = GameTable.instance.activePlayers.size;
        GameTable table = GameTable.instance;
        roundScore += (aces * active - table.countAces()) * table.multiplier;
    }

    /**
     * Gives each card in the pile its position within that pile.
     */
    public void updateCardIndices(int pile) {
        Array<Card> cards = piles.get(pile);
        for (int index = 0; index < cards.size; index++) {
            cards.get(index).fireValue(index);
        }
    }

    public void notifyComboChanged(MeldType combo) {
        ComboListener listener = comboListener;
        if (listener != null) {
            listener.onCombo(combo);
        }
    }

    public void notifyGameOver() {
        GameOverListener listener = gameOverListener;
        if (listener != null) {
            listener.onGameOver();
        }
    }

    /**
     * The flag is inverted before fireFlip, so enabling the cards sends false.
     */
    public void setCardsEnabled(boolean enabled) {
        for (Array<Card> pile : piles) {
            for (Card card : pile) {
                card.fireFlip(!enabled);
            }
        }
    }

    public void notifyReset() {
        ResetListener listener = resetListener;
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Makes the combo held back by setCombo the displayed one.
     */
    public void commitCombo() {
        displayCombo = lastCombo;
        setCardsEnabled(true);
    }

    public void setAllPilesEnabled(boolean enabled) {
        for (int index = 0; index < PILES_COUNT; index++) {
            setPileEnabled(index, enabled);
        }
    }

    public void setPileEnabled(int pile, boolean enabled) {
        for (Card card : piles.get(pile)) {
            card.fireSelect(enabled);
        }
    }

    /**
     * Moves each finished opponent's roundPoints from that opponent's roundScore to this player's.
     * roundOver becomes true only if there is at least one such opponent.
     */
    public void distributePenalties() {
        for (Player player : getFinishedPlayers()) {
            int points = getRoundPoints(player);
            addRoundScore(points);
            player.addRoundScore(-points);
            roundOver = true;
        }
    }

    /**
     * True when every opponent's penalty count is at least PILES_COUNT, and also when no opponents
     * are seeded.
     */
    public boolean isGameFinished() {
        for (int index = 0; index < penalties.size(); index++) {
            if (penalties.valueAt(index) < PILES_COUNT) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the table's finished players, not this player's. Example: with 4 finished players,
     * round 0 needs 3 wins and round 1 needs 6.
     */
    public boolean isQualified(int round) {
        return wonCounts.size >= (round + 1) * (GameTable.instance.getFinishedPlayers().size - 1);
    }

    public void setPileSelected(int pile, boolean enabled) {
        for (int index = 0; index < piles.get(pile).size; index++) {
            piles.get(pile).get(index).fireHighlight(enabled);
        }
    }

    public void notifyRoundEnded() {
        RoundListener listener = roundListener;
        if (listener != null) {
            listener.onRoundEnd();
        }
    }

    public void notifyClear() {
        ClearListener listener = clearListener;
        if (listener != null) {
            listener.onClear();
        }
    }

    public void notifyComboSet(MeldType combo) {
        TileListener listener = tileListener;
        if (listener != null) {
            listener.onTile(combo);
        }
    }

    /**
     * The score listener is always notified. The high score is saved, and game over signalled,
     * only when the table's round is not done. scoreRecord must be set at this point.
     */
    public void saveHighScore() {
        ScoreListener listener = scoreListener;
        if (listener != null) {
            listener.onScore(totalScore);
        }

        if (GameTable.instance.roundDone) {
            return;
        }

        scoreRecord.highScore += totalScore;
        // Seat 0 never saves less than 50000.
        if (seat == 0 && scoreRecord.highScore < 50000) {
            scoreRecord.highScore = 50000;
        }

        // Seat 0 is saved under its own key, and other seats under a key that ends with the
        // record's seat. The value is stored as a string, and flush writes it out.
        Preferences prefs = SaveData.instance.prefs;
        if (seat == 0) {
            prefs.putString("HighScore", String.valueOf(scoreRecord.highScore));
        } else {
            prefs.putString("ScoreOfPlayer" + scoreRecord.seat, String.valueOf(scoreRecord.highScore));
        }
        prefs.flush();
        notifyGameOver();
    }

    public void setPileState(int pile, int state) {
        for (Card card : piles.get(pile)) {
            card.notifyObservers(state);
        }
    }

    /**
     * Runs only for seat 0. Each pile is copied before getKicker receives it, so the real piles
     * are not handed over. Every card that is not a kicker gets state 1, and cards are matched
     * with equals rather than identity.
     */
    public void updatePileOwnership() {
        if (seat != 0) {
            return;
        }
        Array<Card> kickers = new Array<>();
        Array<Array<Card>> stacks = new Array<>();
        while (stacks.size < PILES_COUNT) {
            stacks.add(new Array<>());
        }
        for (int index = 0; index < PILES_COUNT; index++) {
            stacks.get(index).addAll(piles.get(index));
        }
        for (Array<Card> stack : stacks) {
            kickers.addAll(GameTable.instance.getKicker(stack));
        }
        for (Array<Card> pile : piles) {
            for (Card card : pile) {
                if (!kickers.contains(card, false)) {
                    card.notifyObservers(1);
                }
            }
        }
    }

    /**
     * Pile 0 takes the first five cards and pile 1 the next five, and pile 2 takes the rest with
     * no limit. For example, 13 cards split 5, 5, 3. Every card in the pile that received the new
     * card is repositioned.
     */
    public void addCard(Card card) {
        int pile = 0;
        if (piles.get(0).size >= 5) {
            pile = piles.get(1).size < 5 ? 1 : 2;
        }
        piles.get(pile).add(card);
        notifyCardCount(pile);
        for (Card other : piles.get(pile)) {
            other.firePosition(seat, pile);
        }
    }

    public void notifyRankChanged(int pile) {
        RankListener listener = rankListener;
        if (listener != null) {
            listener.onRank(pile);
        }
    }

    /**
     * Example: count 2 and multiplier 3 add 2 to penalties and 6 to roundPoints, and set
     * lastPoints to 6. The opponent must already be seeded.
     */
    public void addPoints(Player opponent, int count, int multiplier) {
        penalties.put(opponent, penalties.get(opponent) + count);
        roundPoints.put(opponent, roundPoints.get(opponent) + count * multiplier);
        lastPoints.put(opponent, count * multiplier);
        wonCounts.add(0);
    }

    public void refresh() {
        redraw();
    }

    /**
     * The pile argument is ignored. It adds the sum of the latest award from each opponent to the
     * total score.
     */
    public void computeTotal(int pile) {
        int total = 0;
        for (int index = 0; index < lastPoints.size(); index++) {
            total += lastPoints.valueAt(index);
        }
        addScore(total);
    }

    /**
     * Sends the rank of the pile's first card, so the pile must not be empty, or libGDX Array.get
     * throws.
     */
    public void notifyPlay(int pile, HandType type, boolean notify) {
        for (PlayListener listener : playListeners) {
            listener.onPlay(pile, type, notify, piles.get(pile).get(0).rank);
        }
    }

    public void addRoundScore(int points) {
        roundScore += points;
    }

    /**
     * Reports each pile's classified hand, then updates the pass indicators. It hides the special
     * button for seat 0 before the table checks for a special hand.
     */
    public void refreshBoard(boolean notify) {
        for (int index = 0; index < piles.size; index++) {
            notifyPlay(index, GameTable.instance.classify(piles.get(index)), notify);
        }
        updatePassIndicators();
        if (seat == 0) {
            GameController.instance.arrangeScreen.specialButton.setVisible(false);
        }
        GameTable.instance.detectSpecialHand(this);
    }

    /**
     * Starts a new turn by emptying the piles, reloading any saved record and clearing both combos
     * and the total. roundScore and the tallies are kept.
     */
    public void resetTurn() {
        for (Array<Card> pile : piles) {
            pile.clear();
        }
        if (scoreRecord != null) {
            scoreRecord.load();
        }
        finished = false;
        lastCombo = MeldType.KHONGANTRANG;
        displayCombo = MeldType.KHONGANTRANG;
        totalScore = 0;
    }

    public void notifyCardCount(int pile) {
        CardCountListener listener = cardCountListener;
        if (listener != null) {
            listener.onCardCount(pile);
        }
    }

    public void clearPiles() {
        for (Array<Card> pile : piles) {
            pile.clear();
        }
    }

    public void resetCardStates() {
        for (Array<Card> pile : piles) {
            for (Card card : pile) {
                card.notifyObservers(0);
            }
        }
    }

    /**
     * Seeds a zero for every active player except this one, in activePlayers order. settleScores
     * depends on the three maps having matching positions.
     */
    public void resetTallies() {
        penalties.clear();
        roundPoints.clear();
        lastPoints.clear();
        for (Player player : GameTable.instance.activePlayers) {
            if (player == this) {
                continue;
            }
            penalties.put(player, 0);
            roundPoints.put(player, 0);
            lastPoints.put(player, 0);
        }
    }

    /**
     * Touches only aces, which are cards of rank 1, and walks the piles from last to first.
     */
    public void deselectCards(boolean deselect) {
        for (int pile = PILES_COUNT - 1; pile >= 0; pile--) {
            for (Card card : piles.get(pile)) {
                if (card.rank == 1) {
                    card.notifyObservers(0);
                    card.fireHighlight(deselect);
                }
            }
        }
    }

    public Array<Card> allCards() {
        Array<Card> cards = new Array<>();
        for (Array<Card> pile : piles) {
            cards.addAll(pile);
        }
        return cards;
    }

    // Resets the cards of every pile, whichever index is passed.
    public void resetPile(int pile) {
        Array<Array<Card>> stacks = piles;
        for (int index = 0; index < stacks.size; index++) {
            Array<Card> current = stacks.get(index);
            for (int j = 0; j < current.size; j++) {
                current.get(j).notifyObservers(0);
            }
        }
    }

    /**
     * An opponent counts as finished when its penalty value is exactly -PILES_COUNT, which is -3.
     */
    public Array<Player> getFinishedPlayers() {
        Array<Player> result = new Array<>();
        for (int index = 0; index < penalties.size(); index++) {
            Map.Entry<Player, Integer> entry = penalties.entryAt(index);
            if (entry.getValue() == -PILES_COUNT) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * Repositions the cards and notifies listeners for each pile, then refreshes the board. Card
     * states are reset before updatePileOwnership marks the cards that are not kickers.
     */
    public void redraw() {
        for (int index = 0; index < PILES_COUNT; index++) {
            notifyCardCount(index);
            for (Card card : piles.get(index)) {
                card.firePosition(seat, index);
            }
            notifyTurnListeners(index);
        }
        refreshBoard(false);
        resetCardStates();
        updatePileOwnership();
    }

    public int getRoundPoints(Player player) {
        return roundPoints.get(player);
    }

    /**
     * Does the same as the first loop of redraw, without the board refresh or the state changes.
     */
    public void redrawPiles() {
        for (int index = 0; index < PILES_COUNT; index++) {
            notifyCardCount(index);
            for (Card card : piles.get(index)) {
                card.firePosition(seat, index);
            }
            notifyTurnListeners(index);
        }
    }

    /**
     * A pile shows as passable unless computeRanking marked it -1.
     */
    public void updatePassIndicators() {
        Array<Integer> ranking = computeRanking();
        for (int index = 0; index < PILES_COUNT; index++) {
            notifyPassListener(index, ranking.get(index) != -1);
        }
    }

    /**
     * Every pile starts at 1. A lower pile 0 than pile 1 marks both as -1, and a lower pile 1 than
     * pile 2 marks those two. Example: if only the second comparison is negative, the result is
     * [1, -1, -1].
     */
    public Array<Integer> computeRanking() {
        Array<Integer> ranking = new Array<>();
        while (ranking.size < PILES_COUNT) {
            ranking.add(1);
        }
        if (GameTable.instance.compareHands(piles.get(0), piles.get(1)) < 0) {
            ranking.set(0, -1);
            ranking.set(1, -1);
        }
        if (GameTable.instance.compareHands(piles.get(1), piles.get(2)) < 0) {
            ranking.set(1, -1);
            ranking.set(2, -1);
        }
        return ranking;
    }

    /**
     * Seats other than 0 store the combo as displayed and return without notifying. For seat 0,
     * the four listed kinds are displayed at once and the cards are enabled, while any other kind
     * waits in lastCombo until commitCombo.
     */
    public void setCombo(MeldType combo) {
        if (seat != 0) {
            displayCombo = combo;
            return;
        }
        if (combo == MeldType.RONGLOC || combo == MeldType.SANHRONG || combo == MeldType.CUNGMAU13 || combo == MeldType.CUNGMAU12) {
            displayCombo = combo;
            setCardsEnabled(true);
        } else {
            lastCombo = combo;
        }
        notifyComboChanged(combo);
    }

    /**
     * Each opponent loses the points for the displayed combo, and this player gains them once per
     * opponent. Example: 4 active players and 6 points means three opponents each lose 6 and this
     * player gains 18. With no other active player, points stays 0.
     */
    public void finishRound() {
        int points = 0;
        for (int index = 0; index < PILES_COUNT; index++) {
            resetPile(index);
        }
        for (Player player : GameTable.instance.activePlayers) {
            if (player == this) {
                continue;
            }
            points = GameTable.instance.pointsForKind(displayCombo);
            player.totalScore -= points;
        }
        totalScore += points * (GameTable.instance.activePlayers.size - 1);
        notifyComboSet(displayCombo);
        setAllPilesEnabled(true);
    }

    public void resetAllCards() {
        for (Array<Card> pile : piles) {
            for (Card card : pile) {
                card.notifyObservers(0);
            }
        }
    }

    /**
     * Integer division. Example: roundPoints of 5 with 3 active players gives 15/2 = 7. The
     * opponent is taken from penalties at the same index, so this works only while both maps keep
     * the same order.
     */
    public void settleScores() {
        resetCardStates();
        int total = 0;
        for (int index = 0; index < penalties.size(); index++) {
            int adjusted = roundPoints.valueAt(index) * GameTable.instance.activePlayers.size / 2;
            penalties.entryAt(index).getKey().addScore(-adjusted);
            total += adjusted;
        }
        addScore(total);
        SoundManager.instance.playCoin();
    }

    public void showAllPiles() {
        for (int pile = 0; pile < PILES_COUNT; pile++) {
            showPile(pile);
        }
    }

    public void notifyPlayerScore() {
        ScoreUpdateListener listener = scoreUpdateListener;
        if (listener != null) {
            listener.onScoreUpdate(totalScore);
        }
    }

    /**
     * Marks every card in the pile as selected.
     */
    public void showPile(int pile) {
        for (Card card : piles.get(pile)) {
            card.fireSelect(true);
        }
    }

    public void notifyTurnChanged(boolean active) {
        TurnChangeListener listener = turnChangeListener;
        if (listener != null) {
            listener.onTurnChange(active);
        }
    }

    public void setPassListener(PassListener listener) {
        passListener = listener;
    }

    /**
     * Lets the table arrange each pile, then redraws everything.
     */
    public void resetGame() {
        for (int index = 0; index < piles.size; index++) {
            GameTable.instance.arrangeCards(piles.get(index));
        }
        refresh();
    }

    public void setScoreListener(ScoreListener listener) {
        scoreListener = listener;
    }

    public void notifyTurnListeners(int pile) {
        if (turnListeners != null) {
            for (TurnListener listener : turnListeners) {
                listener.onTurn(pile);
            }
        }
    }

    public void setComboListener(ComboListener listener) {
        comboListener = listener;
    }

    /**
     * The indexes count across all piles in order, so swapping 4 and 5 swaps the last card of pile
     * 0 with the first card of pile 1. The cards are then dealt again through addCard, which keeps
     * the five, five, rest split.
     */
    public void moveCard(int from, int to) {
        Array<Card> all = allCards();
        all.swap(from, to);
        clearPiles();
        for (int index = 0; index < all.size; index++) {
            addCard(all.get(index));
        }
        redraw();
    }

    public void setRoundListener(RoundListener listener) {
        roundListener = listener;
    }

    public void setClearListener(ClearListener listener) {
        clearListener = listener;
    }

    public void setTileListener(TileListener listener) {
        tileListener = listener;
    }

    public void setGameOverListener(GameOverListener listener) {
        gameOverListener = listener;
    }

    public void setResetListener(ResetListener listener) {
        resetListener = listener;
    }

    public void addPlayListener(PlayListener listener) {
        playListeners.add(listener);
    }

    public void setCardCountListener(CardCountListener listener) {
        cardCountListener = listener;
    }

    public interface PassListener {
        void onPass(int pile, boolean enabled);
    }

    public interface ScoreListener {
        void onScore(int score);
    }

    public interface ComboListener {
        void onCombo(MeldType combo);
    }

    public interface RoundListener {
        void onRoundEnd();
    }

    public interface ClearListener {
        void onClear();
    }

    public interface TileListener {
        void onTile(MeldType combo);
    }

    public interface GameOverListener {
        void onGameOver();
    }

    public interface ResetListener {
        void onReset();
    }

    public interface CardCountListener {
        void onCardCount(int pile);
    }

    public interface PlayListener {
        void onPlay(int pile, HandType type, boolean notify, int rank);
    }

    public interface RankListener {
        void onRank(int pile);
    }

    public interface TurnListener {
        void onTurn(int pile);
    }

    public interface ScoreUpdateListener {
        void onScoreUpdate(int score);
    }

    public interface TurnChangeListener {
        void onTurnChange(boolean active);
    }

}
