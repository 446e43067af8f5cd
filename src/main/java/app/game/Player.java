package app.game;

import app.game.GameTable.HandType;
import app.game.GameTable.MeldType;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.platform.storage.SaveData;
import f.b.a.n;
import f.b.a.z.a;
import game.ui.helpers.IndexedLinkedMap;
import java.util.Map;

public class Player {
    static final int PILES_COUNT = 3;

    public PassListener passListener;
    public ScoreListener scoreListener;
    public ComboListener comboListener;
    public RoundListener roundListener;
    public ClearListener clearListener;
    public TileListener tileListener;
    public GameOverListener gameOverListener;
    public ResetListener resetListener;
    public CardCountListener cardCountListener;
    public a<PlayListener> playListeners = new a<>();
    public RankListener rankListener;
    public TurnChangeListener turnChangeListener;
    public a<TurnListener> turnListeners = new a<>();
    public ScoreUpdateListener scoreUpdateListener;
    public a<a<Card>> piles = new a<>();
    public int seat;
    public int totalScore;
    public int roundScore;
    public MeldType lastCombo;
    public MeldType displayCombo;
    public IndexedLinkedMap<Player, Integer> penalties;
    public IndexedLinkedMap<Player, Integer> roundPoints;
    public IndexedLinkedMap<Player, Integer> lastPoints;
    public a<Integer> wonCounts;
    public boolean finished;
    public boolean roundOver;
    public PlayerSlot scoreRecord;

    public Player(GameTable table) {
        for (int index = 0; index < PILES_COUNT; index++) {
            a<Card> pile = new a<>();
            piles.a(pile);
        }
        penalties = new IndexedLinkedMap<>();
        roundPoints = new IndexedLinkedMap<>();
        lastPoints = new IndexedLinkedMap<>();
        wonCounts = new a<>();
    }

    public void setScoreUpdateListener(ScoreUpdateListener listener) {
        scoreUpdateListener = listener;
    }

    public void setRankListener(RankListener listener) {
        rankListener = listener;
    }

    public void addTurnListener(TurnListener listener) {
        turnListeners.a(listener);
    }

    public void reset() {
        roundOver = false;
        wonCounts.clear();
        totalScore = 0;
        resetTallies();
        GameTable table = GameTable.instance;
        table.finishedPlayers.clear();
        table.finishedPlayers.g(table.activePlayers);
    }

    public void settleRound(a<Player> players) {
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

    public void endTurn() {
        if (seat == 0) {
            notifyReset();
        }
        setCardsEnabled(true);
        finished = true;
        notifyTurnChanged(false);
        GameTable.instance.checkRoundEnd();
    }

    public void updateRoundScore() {
        int bonusCount = 0;
        for (a<Card> pile : piles) {
            for (Card card : pile) {
                if (card.rank == 1) {
                    bonusCount++;
                }
            }
        }
        int active = GameTable.instance.activePlayers.o;
        GameTable table = GameTable.instance;
        roundScore += (bonusCount * active - table.countTwos()) * table.multiplier;
    }

    public void updateCardIndices(int pile) {
        a<Card> cards = piles.get(pile);
        for (int index = 0; index < cards.o; index++) {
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

    public void setCardsEnabled(boolean enabled) {
        for (a<Card> pile : piles) {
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

    public void distributePenalties() {
        for (Player player : getFinishedPlayers()) {
            int points = getRoundPoints(player);
            addRoundScore(points);
            player.addRoundScore(-points);
            roundOver = true;
        }
    }

    public boolean isGameFinished() {
        for (int index = 0; index < penalties.size(); index++) {
            if (penalties.valueAt(index) < 3) {
                return false;
            }
        }
        return true;
    }

    public boolean isQualified(int round) {
        return wonCounts.o >= (round + 1) * (GameTable.instance.getFinishedPlayers().o - 1);
    }

    public void setPileSelected(int pile, boolean enabled) {
        for (int index = 0; index < piles.get(pile).o; index++) {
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

    public void saveHighScore() {
        ScoreListener listener = scoreListener;
        if (listener != null) {
            listener.onScore(totalScore);
        }

        if (GameTable.instance.roundDone) {
            return;
        }

        scoreRecord.highScore += totalScore;
        if (seat == 0 && scoreRecord.highScore < 50000) {
            scoreRecord.highScore = 50000;
        }

        n prefs = SaveData.appState.settings;
        if (seat == 0) {
            prefs.a("HighScore", String.valueOf(scoreRecord.highScore));
        } else {
            prefs.a("ScoreOfPlayer" + scoreRecord.seat, String.valueOf(scoreRecord.highScore));
        }
        prefs.flush();
        notifyGameOver();
    }

    public void setPileState(int pile, int state) {
        for (Card card : piles.get(pile)) {
            card.notifyObservers(state);
        }
    }

    public void updatePileOwnership() {
        if (seat != 0) {
            return;
        }
        a<Card> kickers = new a<>();
        a<a<Card>> stacks = new a<>();
        while (stacks.o < PILES_COUNT) {
            stacks.a(new a<>());
        }
        for (int index = 0; index < PILES_COUNT; index++) {
            stacks.get(index).g(piles.get(index));
        }
        for (a<Card> stack : stacks) {
            kickers.g(GameTable.instance.getKicker(stack));
        }
        for (a<Card> pile : piles) {
            for (Card card : pile) {
                if (!kickers.n(card, false)) {
                    card.notifyObservers(1);
                }
            }
        }
    }

    public void addCard(Card card) {
        int pile = 0;
        if (piles.get(0).o >= 5) {
            pile = piles.get(1).o < 5 ? 1 : 2;
        }
        piles.get(pile).a(card);
        notifyCardCount(pile);
        for (Card other : piles.get(pile)) {
            other.firePosition(seat, pile);
        }
    }

    public void notifyRankChanged(int rank) {
        RankListener listener = rankListener;
        if (listener != null) {
            listener.onRank(rank);
        }
    }

    public void addPoints(Player opponent, int count, int multiplier) {
        penalties.put(opponent, penalties.get(opponent) + count);
        roundPoints.put(opponent, roundPoints.get(opponent) + count * multiplier);
        lastPoints.put(opponent, count * multiplier);
        wonCounts.a(0);
    }

    public void refresh() {
        redraw();
    }

    public void computeTotal(int amount) {
        int total = 0;
        for (int index = 0; index < lastPoints.size(); index++) {
            total += lastPoints.valueAt(index);
        }
        addScore(total);
    }

    public void notifyPlay(int pile, HandType type, boolean notify) {
        for (PlayListener listener : playListeners) {
            listener.onPlay(pile, type, notify, piles.get(pile).get(0).rank);
        }
    }

    public void addRoundScore(int points) {
        roundScore += points;
    }

    public void refreshBoard(boolean notify) {
        for (int index = 0; index < piles.o; index++) {
            notifyPlay(index, GameTable.instance.classify(piles.get(index)), notify);
        }
        updatePassIndicators();
        GameController.instance.game.board.setEnabled(false);
        GameTable.instance.classifySpecial(this);
    }

    public void resetTurn() {
        for (a<Card> pile : piles) {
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
        for (a<Card> pile : piles) {
            pile.clear();
        }
    }

    public void resetCardStates() {
        for (a<Card> pile : piles) {
            for (Card card : pile) {
                card.notifyObservers(0);
            }
        }
    }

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

    public void deselectCards(boolean deselect) {
        for (int pile = PILES_COUNT - 1; pile >= 0; pile--) {
            for (Card card : piles.get(pile)) {
                if (card.rank == 1) {
                    card.notifyObservers(0);
                    card.fireHighlight(true);
                }
            }
        }
    }

    public a<Card> allCards() {
        a<Card> cards = new a<>();
        for (a<Card> pile : piles) {
            cards.g(pile);
        }
        return cards;
    }

    // Resets the cards of every pile, whichever index is passed.
    public void resetPile(int pile) {
        a<a<Card>> stacks = piles;
        for (int index = 0; index < stacks.o; index++) {
            a<Card> current = stacks.get(index);
            for (int j = 0; j < current.o; j++) {
                current.get(j).notifyObservers(0);
            }
        }
    }

    public a<Player> getFinishedPlayers() {
        a<Player> result = new a<>();
        for (int index = 0; index < penalties.size(); index++) {
            Map.Entry<Player, Integer> entry = penalties.entryAt(index);
            if (entry.getValue() == -(PILES_COUNT)) {
                result.k(new Player[]{entry.getKey()});
            }
        }
        return result;
    }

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

    public void redrawPiles() {
        for (int index = 0; index < PILES_COUNT; index++) {
            notifyCardCount(index);
            for (Card card : piles.get(index)) {
                card.firePosition(seat, index);
            }
            notifyTurnListeners(index);
        }
    }

    public void updatePassIndicators() {
        a<Integer> ranking = computeRanking();
        for (int index = 0; index < PILES_COUNT; index++) {
            notifyPassListener(index, ranking.get(index) != -1);
        }
    }

    public a<Integer> computeRanking() {
        a<Integer> ranking = new a<>();
        while (ranking.o < PILES_COUNT) {
            ranking.a(1);
        }
        if (GameTable.instance.compareHands(piles.get(0), piles.get(1)) < 1) {
            ranking.z(0, -1);
            ranking.z(1, -1);
        }
        if (GameTable.instance.compareHands(piles.get(1), piles.get(2)) < 1) {
            ranking.z(1, -1);
            ranking.z(2, -1);
        }
        return ranking;
    }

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
        totalScore += points * (GameTable.instance.activePlayers.o - 1);
        notifyComboSet(displayCombo);
        setAllPilesEnabled(true);
    }

    public void resetAllCards() {
        for (a<Card> pile : piles) {
            for (Card card : pile) {
                card.notifyObservers(0);
            }
        }
    }

    public void settleScores() {
        resetCardStates();
        int total = 0;
        for (int index = 0; index < penalties.size(); index++) {
            int adjusted = roundPoints.valueAt(index) * GameTable.instance.activePlayers.o / 2;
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

    public void resetGame() {
        for (int index = 0; index < piles.o; index++) {
            GameTable.instance.arrangeCards(piles.get(index));
        }
        refresh();
    }

    public void setScoreListener(ScoreListener listener) {
        scoreListener = listener;
    }

    public void notifyTurnListeners(int player) {
        if (turnListeners != null) {
            for (TurnListener listener : turnListeners) {
                listener.onTurn(player);
            }
        }
    }

    public void setComboListener(ComboListener listener) {
        comboListener = listener;
    }

    public void moveCard(int from, int to) {
        a<Card> all = allCards();
        all.F(from, to);
        clearPiles();
        for (int index = 0; index < all.o; index++) {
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
        playListeners.a(listener);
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
        void onRank(int rank);
    }

    public interface TurnListener {
        void onTurn(int player);
    }

    public interface ScoreUpdateListener {
        void onScoreUpdate(int score);
    }

    public interface TurnChangeListener {
        void onTurnChange(boolean active);
    }

}
