/*
 * Runs a four-seat card table: it deals a shuffled deck, ranks three-pile hands, searches a
 * 13-card hand for its best valid split, detects whole-hand combos, and drives scoring through
 * chained libGDX Timer tasks. A round flows from checkAllArranged through scheduleRoundStart,
 * checkSpecial, continueGame, advanceTurn, resolveRound, nextPlayer, finishRound,
 * startRoundAnimation and playAllTo to endGame. Most of these steps schedule the next one after a
 * fixed delay so the screen can animate. Hand logic rests on classify, which maps a pile to a
 * HandType, and on compareHands, which orders two piles by type ordinal and then by card ranks;
 * isValidHand requires pile 0 ≥ pile 1 ≥ pile 2. State is shared through public fields and the
 * static instance: activePlayers is the seated slice, finishedPlayers the players whose piles are
 * compared and settled, and priorityCards breaks exact ties. UI reactions go out through the
 * optional listener fields, and each notify method skips a null listener.
 */
package app.game;

import app.platform.App;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import app.palette.ColorPalette;
import game.ui.helpers.IndexedLinkedMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class GameTable {

	/**
	 * Every scheduled deal task checks this first; while it is false, pending deal and reveal
	 * tasks return without acting.
	 */
	public boolean dealing = false;
	/**
	 * Turns on the rank-1 payouts in bonusFor and the extra bonus stage in startRoundAnimation;
	 * resetGame reloads it from ColorPalette.bonusEnabled.
	 */
	public boolean bonusEnabled;
	public Deck deck;
	/**
	 * players always holds the four seats built in the constructor; activePlayers is the leading
	 * slice picked by resetGame; removeFinished drops a player from finishedPlayers.
	 */
	public Array<Player> players, activePlayers, finishedPlayers;
	public Array<Card> drawPile;
	/**
	 * Filled from the host's piles by showHostHand; breakTie and compareByValue check whether a
	 * pile's first card is in here to settle piles that are otherwise equal.
	 */
	public Array<Card> priorityCards;
	public GameState state;
	/**
	 * Base stake unit: every value from bonusFor and pointsForKind is a whole multiple of it.
	 */
	public int multiplier;
	public Array<Thread> threads = new Array<Thread>();
	/**
	 * Dealing offset: within each pass, the k-th card goes to activePlayers[(hostIndex + k) %
	 * size].
	 */
	public int hostIndex;
	/**
	 * While true, clearRound leaves player state alone, sortPlayerHand drops its result and
	 * checkAllArranged does nothing; lockGame sets it and resetGame clears it.
	 */
	public boolean locked;
	public boolean roundDone = false;
	/**
	 * Points to the most recently constructed table; bonusFor and checkAllArranged read fields
	 * through it.
	 */
	public static GameTable instance;
	public int roundCount = 0;
	public Phase phase;
	/**
	 * Makes checkAllArranged start scoring only once per round; it sets this, and resetGame and
	 * endGame clear it.
	 */
	public boolean roundEnded;

	public static interface DealListener {

		public void onDeal();

	}

	public static interface CardListener {

		public void onCard();

	}

	public interface EndListener {

		public void onEnd();
	}

	public interface ClearListener {

		public void onClear();
	}

	public static interface StartListener {

		public void onStart();
	}

	public static interface ScoreListener {

		public void onScore(int pile);
	}

	public EndListener endListener;
	public StartListener startListener;
	public ClearListener clearListener;
	public DealListener dealListener;
	public ScoreListener scoreListener;
	public CardListener cardListener;

	/**
	 * Registers itself as instance, so a later table replaces this one. Builds four players with
	 * seats 0–3 and a draw pile holding every deck card in shuffled order, and reads the host seat
	 * from saved prefs.
	 */
	public GameTable(int width, int height, boolean reGenerate) {
		instance = this;
		deck = new Deck();
		players = new Array<Player>();
		activePlayers = new Array<Player>();

		for (int i = 0; i < 4; i++) {
			Player p = new Player(this);
			players.add(p);
			p.seat = i;
		}
		drawPile = new Array<Card>();
		drawPile.addAll(deck.cards);
		drawPile.shuffle();
		priorityCards = new Array<Card>();
		multiplier = 2;
		state = GameState.OVER;
		hostIndex = SaveData.instance.prefs.getInteger("Host");
		locked = false;
		bonusEnabled = true;
		finishedPlayers = new Array<Player>();
		finishedPlayers.addAll(activePlayers);
	}

	/**
	 * contains(…, false) compares with equals() rather than by reference.
	 */
	public boolean isFinishedPlayer(Player player) {
		return getFinishedPlayers().contains(player, false);
	}

	public void setEndListener(EndListener listener) {
		this.endListener = listener;
	}

	public void setStartListener(StartListener listener) {
		this.startListener = listener;
	}

	public void setScoreListener(ScoreListener listener) {
		this.scoreListener = listener;
	}

	public void setDealListener(DealListener listener) {
		this.dealListener = listener;
	}

	public void setCardListener(CardListener listener) {
		this.cardListener = listener;
	}

	public enum Phase {
		CHUANHANBAI, MAYXEPBAI, PLAYERXEPBAI, TINHTIEN, TINHTIENXONG, XEPBAI
	}

	public enum HandType {
		THUNGPHASANH, TUQUY, CULU, THUNG, SANH, XAMCO, THU, DOI, MAUTHAU
	}// từ cao đến thấp

	public enum MeldType {
		KHONGANTRANG, RONGLOC, SANHRONG, NAMDOIMOTXAM, LUCPHE, BATHUNG, BASANH, CUNGMAU12, CUNGMAU13
	}

	public enum GameState {
		START, PLAYING, PAUSED, OVER
	}

	/**
	 * Puts the table back to a pre-game state: it resets turns, drops every turn and play
	 * listener, reshuffles the whole deck into drawPile, and restores bet, host, lock and bonus
	 * settings from their sources.
	 */
	public void resetGame() {
		for (Player player : players) {
			player.resetTurn();
			player.turnListeners.clear();
			player.playListeners.clear();
		}
		activePlayers.clear();
		// The saved NumberPlayer value must be at most 4, because the slots are taken from players
		// in seat order.
		for (int i = 0; i < SaveData.instance.prefs.getInteger("NumberPlayer"); i++) {
			activePlayers.add(players.get(i));

		}
		drawPile.clear();
		drawPile.addAll(deck.cards);
		drawPile.shuffle();
		priorityCards.clear();
		multiplier = GameTableScreen.getScoreBet();
		state = GameState.OVER;
		hostIndex = SaveData.instance.prefs.getInteger("Host");
		locked = false;
		roundEnded = false;
		bonusEnabled = ColorPalette.bonusEnabled;
		// Clears observers on every card of Deck.instance so that nothing registered in the
		// previous game reacts to this one.
		for(Card card :Deck.instance.cards) {
			card.observers.clear();
		}
		roundDone = false;
		phase = Phase.CHUANHANBAI;
	}

	/**
	 * priorityCards is emptied before the restart so that host cards from the last deal no longer
	 * win ties.
	 */
	public void restartTable() {
		priorityCards.clear();
		scheduleRoundStart();
	}

	// Reset ván chơi
	public void scheduleRoundStart() {
		clearRound();
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				dealInitialHands();
				checkSpecial();

			}
		}, 0.5f);
	}

	public void dealInitialHands() {
		for (int i = 0; i < activePlayers.size; i++) {
			activePlayers.get(i).reset();
		}
	}

	/**
	 * Fires the card listener, then walks finishedPlayers: the given player has each pile reset,
	 * and every other player has each pile set to state 1.
	 */
	public void playCardFor(Player player) {
		notifyCard();
		for (Player other : getFinishedPlayers()) {
			for (int i = 0; i < Player.PILES_COUNT; i++) {
				if (other == player)
					other.resetPile(i);
				else
					other.setPileState(i, 1);
			}
		}
	}

	/**
	 * The three screen calls run even when the table is locked; only the per-player reset below is
	 * skipped.
	 */
	public void clearRound() {
		GameTableScreen.instance.hidePlayers();
		GameTableScreen.instance.onPause();
		GameController.instance.gameScreen.hidePhaseImage(false);
		if (locked)
			return;
		for (Player player : activePlayers) {
			player.resetGame();
			player.notifyReset();
			for (int i = 0; i < Player.PILES_COUNT; i++) {
				// Each pile goes back to state 0, and the loop after this one disables every pile,
				// so no input is taken until later steps enable them.
				player.setPileState(i, 0);
			}
		}
		for (Player player : activePlayers) {
			player.setAllPilesEnabled(false);
		}
	}

	// Xếp tự tin bài
	public void sortPlayerHand(final Player player) {
		// Gathers the 13 cards and runs the full split search. If the player has already finished
		// or the table is locked, the result is dropped and the piles stay as they were.
		Array<Card> all = new Array<Card>();
		all.addAll(player.piles.get(0));
		all.addAll(player.piles.get(1));
		all.addAll(player.piles.get(2));
		Array<Array<Card>> arrangement = enumerateSplits(all);
		if (player.finished || locked)
			return;
		player.piles = arrangement;
		// The player updates are posted with Gdx.app.postRunnable, so they run on the libGDX
		// render thread after the piles have been replaced.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				player.resetGame();
				player.endTurn();
			}
		});
	}

	/**
	 * True as soon as any active player has a displayCombo other than KHONGANTRANG.
	 */
	public boolean anyPlayerHasSpecial() {
		for (Player player : activePlayers) {
			if (player.displayCombo != MeldType.KHONGANTRANG) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each player holding a combo closes the round through finishRound and leaves the comparison
	 * set through removeFinished, which also resets that player's cards.
	 */
	public void collectSpecialCards() {
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			if (player.displayCombo != MeldType.KHONGANTRANG) {
				player.finishRound();
				removeFinished(player);
			}
		}
	}

	/**
	 * With no combo on the table, play continues at once. Otherwise the combo players are taken
	 * out, score changes are announced 2.0 s later, and 2.5 s after that the remaining compared
	 * players get every pile set to state 1 before continueGame runs.
	 */
	public void checkSpecial() {
		if (anyPlayerHasSpecial()) {
			collectSpecialCards();
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					for (Player player : activePlayers) {
						player.notifyScoreChanged();
					}
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							for (Player player : activePlayers) {
								if (getFinishedPlayers().contains(player, false))
									continue;
								for (int i = 0; i < Player.PILES_COUNT; i++) {
									player.setPileState(i, 1);
								}
							}
							continueGame();
						}
					}, 2.5f);
				}
			}, 2.0f);
		} else {
			continueGame();
		}
	}

	/**
	 * When any compared hand breaks the pile order, resolveScores settles it first and advanceTurn
	 * follows 1.5 s later; otherwise advanceTurn runs right away.
	 */
	public void continueGame() {
		if (hasUnfinishedHand()) {
			resolveScores();
			SoundManager.instance.playEatCard();
			System.out.print("eat");
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					advanceTurn();
				}
			}, 1.5f);
		} else {
			advanceTurn();
		}
	}

	/**
	 * Fewer than two players left to compare means there is nothing to play out, so the piles are
	 * redrawn and finishRound runs directly.
	 */
	public void advanceTurn() {
		for (Player p : finishedPlayers) {
			p.refreshBoard(true);
		}
		if (finishedPlayers.size <= 1) {
			for (int i = 0; i < activePlayers.size; i++) {
				Player p = activePlayers.get(i);
				p.redrawPiles();
			}
			finishRound();
			return;
		}
		// compare the three piles one after another
		for (int i = 0; i < Player.PILES_COUNT; i++) {
			// The RoundStarter for pile i starts i*4 seconds from now (0, 4 and 8 s); resolveRound
			// is set for 12 s so the last pile also gets its 4 s.
			Timer.schedule(new RoundStarter(this, i), i * 4);

		}
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				for (int i = 0; i < activePlayers.size; i++) {
					Player p = activePlayers.get(i);
					p.redrawPiles();
				}
				resolveRound();
			}
		}, 12f);

	}

	public void resolveRound() {
		// hasScoreDelta recomputes every roundScore as a side effect. When a score changed, three
		// timed stages follow: clear at 1.0 s, add scores 1.5 s later, then nextPlayer 1.0 s after
		// that.
		if (hasScoreDelta()) {
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					SoundManager.instance.playEatCard();
					notifyClear();
					for (int i = 0; i < finishedPlayers.size; i++) {
						Player player = finishedPlayers.get(i);
						if (player.roundOver) {
							player.notifyClear();
						}
						// Players with a positive round score have their piles reset before the
						// score is added.
						if (player.roundScore > 0) {
							for (int j = 0; j < Player.PILES_COUNT; j++) {
								player.resetPile(j);
							}
						}
					}
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							for (int i = 0; i < finishedPlayers.size; i++) {
								Player player = finishedPlayers.get(i);
								if (player.roundScore != 0 || player.roundOver) {
									player.addScore(player.roundScore);
								}
							}
							SoundManager.instance.playCoin();
							Timer.schedule(new Timer.Task() {
								@Override
								public void run() {
									nextPlayer();
								}
							}, 1.0f);
						}
					}, 1.5f);
				}
			}, 1.0f);
		} else {
			nextPlayer();
		}
	}

	/**
	 * True when any compared player's piles fail the pile order checked by isValidHand.
	 */
	public boolean hasUnfinishedHand() {
		for (Player player : getFinishedPlayers()) {
			if (!isValidHand(player.piles)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks only when more than two players are compared, and returns the first active player
	 * whose isGameFinished is true; otherwise it returns null.
	 */
	public Player findLastPlayer() {
		if (finishedPlayers.size <= 2)
			return null;
		for (Player p : activePlayers) {
			if (p.isGameFinished())
				return p;
		}
		return null;
	}

	public void notifyStart() {
		if (startListener != null) {
			startListener.onStart();
		}
	}

	public void notifyCard() {
		if (cardListener != null) {
			cardListener.onCard();
		}
	}

	public void notifyEnd() {
		if (endListener != null) {
			endListener.onEnd();
		}
	}

	public void notifyClear() {
		if (clearListener != null) {
			clearListener.onClear();
		}
	}

	/**
	 * Saves each active player's high score and announces it. A negative host total plays the
	 * losing sound; a total of zero or more plays the winning sound with fireworks. The method
	 * then saves game and play state, clears IsPlaying, and 2.0 s later handles rewards and shows
	 * the next-round buttons.
	 */
	public void endGame() {
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			player.saveHighScore();
			player.notifyPlayerScore();
		}
		if (getHost().totalScore < 0) {
			SoundManager.instance.playLose();
		} else {

			SoundManager.instance.playWin();
			GameController.instance.fireworkScreen.startFireworks();

		}
		state = GameState.OVER;
		phase = Phase.TINHTIENXONG;
		GameStateStore.instance.saveGameState();
		GameStateStore.instance.savePlayState();
		SaveData.instance.prefs.putInteger("IsPlaying", 0);
		GameController.instance.refreshCardSettings();
		GameTableScreen.instance.onRoundEnd();
		roundDone = true;
		roundEnded = false;
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				try {
					if (getHost().totalScore > 0) {
						// countWin0 counts host wins: a stored 1 becomes 2, which meets the
						// threshold, so the count goes back to 0 and the double reward is offered
						// with the host's total.
						int countWin = SaveData.instance.prefs.getInteger("countWin0", 0) + 1;
						SaveData.instance.prefs.putInteger("countWin0", countWin);
						if (countWin >= 2) {
							SaveData.instance.prefs.putInteger("countWin0", 0);
							GameController.instance.doubleRewardDialog.showReward(getHost().totalScore);
						}
					} else {
						// An unparsable HighScore or any other exception in this block is
						// swallowed, so nextRoundUi below still runs.
						if (Long.parseLong(SaveData.instance.prefs.getString("HighScore")) < 100000)
							GameController.instance.fiveMillionRewardDialog.showReward();
					}
				} catch (Exception e) {
				}
				nextRoundUi();

			}
		}, 2.0f);

	}

	/**
	 * Counts the finished round before logging it, so the first logged value is 1.
	 */
	public void nextRoundUi() {
		App.bridge.showInterstitial();
		roundCount++;
		App.bridge.logLevelCompleted(roundCount);
		GameController.instance.gameScreen.newGameButton.setVisible(true);
		GameController.instance.gameScreen.replayButton.setVisible(true);
	}

	public void notifyDeal() {
		if (dealListener != null) {
			dealListener.onDeal();
		}
	}

	public void notifyScore(int pile) {
		if (scoreListener != null) {
			scoreListener.onScore(pile);
		}
	}

	public Array<Player> getFinishedPlayers() {
		return finishedPlayers;
	}

	public Player getHost() {
		return players.get(0);
	}

	public Card drawCard() {
		// Returns null on an empty pile; otherwise it takes the last element (peek) and removes it
		// with an equals() match.
		if (drawPile.size == 0)
			return null;
		Card c = drawPile.peek();
		drawPile.removeValue(c, false);
		GameController.instance.gameScreen.updateMoneyCount();
		return c;
	}

	/**
	 * Payout for winning one pile; example with multiplier 2: THUNGPHASANH wins 20 in pile 0 and
	 * 40 in pile 1; a rank-1 TUQUY with bonusEnabled wins 40, other TUQUY 16 or 32; CULU in pile 1
	 * wins 8; XAMCO in pile 2 wins 12, or 40 with a rank-1 card and bonusEnabled. Any other case,
	 * including these types in other piles, falls through to 2.
	 */
	public int bonusFor(Array<Card> pile, int index) {
		if (classify(pile) == HandType.THUNGPHASANH) {
			if (index == 0)
				return multiplier * 10;
			if (index == 1)
				return multiplier * 20;
		}

		if (classify(pile) == HandType.TUQUY) {
			// The pile is arranged as a copy so the caller's order stays untouched; arranging puts
			// the four matching cards first, so temp.get(0) gives the rank of the four.
			Array<Card> temp = new Array<Card>();
			temp.addAll(pile);
			arrangeCards(temp);
			if (temp.get(0).rank == 1 && instance.bonusEnabled) {
				return multiplier * 20;
			} else if (index == 0) {
				return multiplier * 8;

			} else if (index == 1) {
				return multiplier * 16;

			}
		}
		if (classify(pile) == HandType.CULU && index == 1) {
			return multiplier * 4;
		}
		if (classify(pile) == HandType.XAMCO && index == 2) {
			if (containsKind(pile, 1) && instance.bonusEnabled) {
				return multiplier * 20;
			}
			return multiplier * 6;
		}
		return multiplier;
	}

	public boolean containsKind(Array<Card> cards, int kind) {
		for (Card c : cards) {
			if (c.rank == kind)
				return true;
		}
		return false;
	}

	/**
	 * Reorders in place so the group that defines the classify type leads and the leftover cards
	 * follow. getKicker, compareSpecial and isLucPhe read fixed positions such as 0, 2, 3 and 4,
	 * which rely on this layout.
	 */
	public void arrangeCards(Array<Card> cards) {
		HandType type = classify(cards);
		if (type == HandType.THUNGPHASANH || type == HandType.THUNG) {
			sortByKind(cards, true);
			return;
		}
		if (type == HandType.SANH) {
			sortCards(cards, true);
			// The rank-order sort is kept only when the second-last card has rank 2; any other
			// straight is re-sorted with sortByKind.
			if (cards.get(cards.size - 2).rank != 2) {
				sortByKind(cards, true);
			}
			return;
		}
		if (type == HandType.TUQUY) {
			sortCards(cards, true);
			// After the descending rank sort the four either lead or trail; for example 13,7,7,7,7
			// has unequal first two cards, so the first and fifth swap to give 7,7,7,7,13.
			if (cards.get(0).rank != cards.get(1).rank) {
				swapCards(cards, cards.get(0), cards.get(4));
			}
			return;
		}
		if (type == HandType.CULU) {
			sortByKind(cards, true);
			// If the first two cards already hold a different rank from the third, the pair leads,
			// and it is moved to the end: 9,9,5,5,5 becomes 5,5,5,9,9.
			if (cards.get(1).rank != cards.get(2).rank) {
				Card card1 = cards.get(0);
				Card card2 = cards.get(1);
				cards.removeValue(card1, false);
				cards.removeValue(card2, false);
				cards.add(card1);
				cards.add(card2);
			}
			return;
		}
		if (type == HandType.XAMCO) {
			sortByKind(cards, true);
			// Finds the first index whose two neighbours share its rank, then moves those three
			// cards to the front in their current order.
			for (int i = 1; i < cards.size - 1; i++) {
				if (cards.get(i + 1).rank == cards.get(i).rank && cards.get(i - 1).rank == cards.get(i).rank) {
					Array<Card> temp = new Array<Card>();
					temp.add(cards.get(i - 1));
					temp.add(cards.get(i));
					temp.add(cards.get(i + 1));
					removeCards(cards, temp);
					insertAll(cards, temp, 0);
					return;
				}
			}
		}
		if (type == HandType.THU) {
			sortByKind(cards, true);
			// Layouts after the sort: S P P Q Q moves the single S to the end; P P S Q Q moves the
			// middle card to the end; P P Q Q S is already in place.
			if (cards.get(0).rank != cards.get(1).rank) {
				Card card = cards.get(0);
				cards.removeValue(card, false);
				cards.add(card);
			} else {
				if (cards.get(4).rank == cards.get(3).rank) {
					Card card = cards.get(2);
					cards.removeValue(card, false);
					cards.add(card);
				}
			}

			return;
		}
		if (type == HandType.DOI) {
			sortByKind(cards, true);
			// card1 is inserted at 0 and then card2 at 0 in front of it, so the first pair found
			// leads the pile.
			for (int i = 0; i < cards.size - 1; i++) {
				if (cards.get(i).rank == cards.get(i + 1).rank) {
					Card card1 = cards.get(i);
					Card card2 = cards.get(i + 1);
					cards.removeValue(card1, false);
					cards.removeValue(card2, false);
					cards.insert(0, card1);
					cards.insert(0, card2);
					return;
				}
			}

		}
		if (type == HandType.MAUTHAU) {
			sortByKind(cards, true);
		}

	}

	/**
	 * Same layouts as arrangeCards, but the caller supplies the type; here THUNGPHASANH follows
	 * the straight ordering, while arrangeCards gives it the flush ordering.
	 */
	public void arrangeByType(Array<Card> cards, HandType type) {
		if (type == HandType.THUNG) {
			sortByKind(cards, true);
			return;
		}
		if (type == HandType.SANH || type == HandType.THUNGPHASANH) {
			sortCards(cards, true);
			if (cards.get(cards.size - 2).rank != 2) {
				sortByKind(cards, true);
			}
			return;
		}
		if (type == HandType.TUQUY) {
			sortCards(cards, true);
			if (cards.get(0).rank != cards.get(1).rank) {
				swapCards(cards, cards.get(0), cards.get(4));
			}
			return;
		}
		if (type == HandType.CULU) {
			sortByKind(cards, true);
			if (cards.get(1).rank != cards.get(2).rank) {
				Card card1 = cards.get(0);
				Card card2 = cards.get(1);
				cards.removeValue(card1, false);
				cards.removeValue(card2, false);
				cards.add(card1);
				cards.add(card2);
			}
			return;
		}
		if (type == HandType.XAMCO) {
			sortByKind(cards, true);
			for (int i = 1; i < cards.size - 1; i++) {
				if (cards.get(i + 1).rank == cards.get(i).rank && cards.get(i - 1).rank == cards.get(i).rank) {
					Array<Card> temp = new Array<Card>();
					temp.add(cards.get(i - 1));
					temp.add(cards.get(i));
					temp.add(cards.get(i + 1));
					removeCards(cards, temp);
					insertAll(cards, temp, 0);
					return;
				}
			}
		}
		if (type == HandType.THU) {
			sortByKind(cards, true);
			if (cards.get(0).rank != cards.get(1).rank) {
				Card card = cards.get(0);
				cards.removeValue(card, false);
				cards.add(card);
			} else {
				if (cards.get(4).rank == cards.get(3).rank) {
					Card card = cards.get(2);
					cards.removeValue(card, false);
					cards.add(card);
				}
			}

			return;
		}
		if (type == HandType.DOI) {
			sortByKind(cards, true);
			for (int i = 0; i < cards.size - 1; i++) {
				if (cards.get(i).rank == cards.get(i + 1).rank) {
					Card card1 = cards.get(i);
					Card card2 = cards.get(i + 1);
					cards.removeValue(card1, false);
					cards.removeValue(card2, false);
					cards.insert(0, card1);
					cards.insert(0, card2);
					return;
				}
			}

		}
		if (type == HandType.MAUTHAU) {
			sortByKind(cards, true);
		}

	}

	/**
	 * Arranges the caller's pile in place, then returns the cards after the defining group.
	 * MAUTHAU returns every card; a three-card XAMCO returns none; SANH, THUNG, CULU and
	 * THUNGPHASANH also return none.
	 */
	public Array<Card> getKicker(Array<Card> cards) {
		arrangeCards(cards);
		Array<Card> kickCards = new Array<Card>();
		if (classify(cards) == HandType.TUQUY) {
			kickCards.add(cards.get(4));
			return kickCards;
		}
		if (classify(cards) == HandType.XAMCO) {
			if (cards.size == 3)
				return kickCards;
			kickCards.add(cards.get(3));
			kickCards.add(cards.get(4));
			return kickCards;
		}
		if (classify(cards) == HandType.THU) {
			kickCards.add(cards.get(4));
			return kickCards;
		}
		if (classify(cards) == HandType.DOI) {
			for (int i = 2; i < cards.size; i++) {
				kickCards.add(cards.get(i));
			}
			return kickCards;
		}
		if (classify(cards) == HandType.MAUTHAU) {
			kickCards.addAll(cards);
		}
		return kickCards;
	}

	/**
	 * Maps each HandType to a fixed display string; a null type matches no branch and gives the
	 * empty string.
	 */
	public String getHandName(HandType type) {
		if (type == HandType.THUNGPHASANH)
			return "Th\u00f9ng Ph\u00e1 S\u1ea3nh";
		if (type == HandType.TUQUY)
			return "T\u1ee9 Qu\u00fd";
		if (type == HandType.CULU)
			return "C\u00f9 L\u0169";
		if (type == HandType.THUNG)
			return "Th\u00f9ng";
		if (type == HandType.SANH)
			return "S\u1ea3nh";
		if (type == HandType.XAMCO)
			return "S\u00e1m C\u00f4";
		if (type == HandType.THU)
			return "Th\u00fa";
		if (type == HandType.DOI)
			return "\u0110\u00f4i";
		if (type == HandType.MAUTHAU)
			return "M\u1eadu Th\u1ea7u";
		return "";
	}

	/**
	 * Pile-specific titles are checked before the plain name; for a rank-1 TUQUY the rank title
	 * wins even in pile 1, because it is tested first.
	 */
	public String getHandTitle(HandType type, int pile, int rank) {
		if (type == HandType.THUNGPHASANH && pile == 1)
			return "Th\u00f9ng Ph\u00e1 S\u1ea3nh Chi 2";
		if (type == HandType.TUQUY && rank == 1)
			return "T\u1ee9 Qu\u00fd \u00c1t";
		if (type == HandType.XAMCO && rank == 1 && pile == 2)
			return "S\u00e1m C\u00f4 \u00c1t";
		if (type == HandType.TUQUY && pile == 1)
			return "T\u1ee9 Qu\u00fd Chi 2";
		if (type == HandType.CULU && pile == 1)
			return "C\u00f9 L\u0169 Chi 2";
		if (type == HandType.XAMCO && pile == 2)
			return "S\u00e1m C\u00f4 Chi 3";
		return getHandName(type);
	}

	/**
	 * Needs 13 distinct ranks as well as one shared suit; hasThirteenKinds sorts the caller's list
	 * in place as a side effect.
	 */
	public boolean isAllSameSuit(Array<Card> cards) {
		if (!hasThirteenKinds(cards))
			return false;
		for (int i = 0; i < cards.size - 1; i++) {
			if (cards.get(i).suit != cards.get(i + 1).suit)
				return false;
		}
		return true;
	}

	/**
	 * Counts ranks that appear more than once, so a triple counts as one: {5:3, 9:2} gives 2,
	 * which classify reads as CULU.
	 */
	public int countPairs(IndexedLinkedMap<Integer, Integer> counts) {
		int pairs = 0;
		for (int i = 0; i < counts.size(); i++) {
			int val = counts.valueAt(i);
			if (val > 1)
				pairs++;
		}
		return pairs;
	}

	/**
	 * Starts from 1, so an empty map or a set of all-distinct ranks returns 1.
	 */
	public int maxCount(IndexedLinkedMap<Integer, Integer> counts) {
		int max = 1;
		for (int i = 0; i < counts.size(); i++) {
			int val = counts.valueAt(i);
			if (val > max) {
				max = val;
			}
		}
		return max;
	}

	/**
	 * Maps each rank to its number of cards, keyed in order of first appearance.
	 */
	public IndexedLinkedMap<Integer, Integer> countRanks(Array<Card> cards) {
		IndexedLinkedMap<Integer, Integer> counts = new IndexedLinkedMap<Integer, Integer>();
		for (int i = 0; i < cards.size; i++) {

			int key = cards.get(i).rank;
			if (!counts.containsKey(key)) {
				counts.put(key, 1);

			} else {

				counts.put(key, counts.get(key) + 1);

			}
		}
		return counts;
	}

	public void removeCards(Array<Card> cards, Array<Card> toRemove) {
		cards.removeAll(toRemove, false);
	}

	/**
	 * Removes at most two cards of the given rank; j-- keeps the scan on the element that shifted
	 * into the removed slot.
	 */
	public void removeByKind(Array<Card> cards, int kind) {
		int count = 0;
		for (int j = 0; j < cards.size; j++) {
			if (cards.get(j).rank == kind) {
				cards.removeIndex(j);
				count++;
				j--;
				if (count == 2)
					return;
			}
		}
	}

	/**
	 * Skips the card itself by reference, so only another card of the same rank counts.
	 */
	public boolean hasSameKind(Array<Card> cards, Card card) {
		for (Card e : cards) {
			if (e == card)
				continue;
			if (e.rank == card.rank)
				return true;
		}
		return false;
	}

	/**
	 * Works on a rank-sorted copy and removes cards of a repeated rank two at a time. Six pairs
	 * plus a single leave 1; five pairs plus a triple also leave 1, because the third card has no
	 * partner. The result is true only when exactly one card remains.
	 */
	public boolean reducesToOne(Array<Card> cards) {
		Array<Card> cloned = new Array<Card>();
		cloned.addAll(cards);
		sortCards(cloned, false);
		for (int i = 0; i < cloned.size; i++) {
			if (hasSameKind(cloned, cloned.get(i))) {
				removeByKind(cloned, cloned.get(i).rank);
				i--;
			}

		}
		return cloned.size == 1;
	}

	// tries every 5-card back pile, then every 3-card front pile from the rest, keeping the best valid split
	public Array<Array<Card>> enumerateSplits(Array<Card> hand) {
		Array<Array<Card>> candidate = new Array<Array<Card>>();
		Array<Array<Card>> best = new Array<Array<Card>>();
		for (int i = 0; i < Player.PILES_COUNT; i++) {
			candidate.add(new Array<Card>());
			best.add(new Array<Card>());
		}
		Array<Card> temp = new Array<Card>();

		// Index tuples a<b<c<d<e over positions 0–12 give the 1287 possible five-card back piles.
		for (int a = 0; a < 9; a++)
			for (int b = a + 1; b < 10; b++)
				for (int c = b + 1; c < 11; c++)
					for (int d = c + 1; d < 12; d++)
						for (int e = d + 1; e < 13; e++) {
							temp.clear();
							temp.addAll(hand);
							candidate.get(0).clear();
							candidate.get(0).add(temp.get(a));
							candidate.get(0).add(temp.get(b));
							candidate.get(0).add(temp.get(c));
							candidate.get(0).add(temp.get(d));
							candidate.get(0).add(temp.get(e));
							HandType type = classify(candidate.get(0));
							// A back pile that classifies as MAUTHAU is never tried.
							if (type != HandType.MAUTHAU) {
								temp.removeAll(candidate.get(0), false);
								HandType bestType = classify(best.get(0));
								// Back piles ranking below the current best back are skipped,
								// which cuts most of the inner loop.
								if (best.get(0).size > 0 && compareWithType(candidate.get(0), best.get(0), type.ordinal(),
										bestType.ordinal()) < 0) {
									continue;
								}
								// temp now holds the 8 leftover cards: each of the 56 three-card
								// choices becomes pile 2, and the other five become pile 1.
								for (int g = 0; g < 6; g++)
									for (int h = g + 1; h < 7; h++)
										for (int i2 = h + 1; i2 < 8; i2++) {
											candidate.get(2).clear();
											candidate.get(2).add(temp.get(g));
											candidate.get(2).add(temp.get(h));
											candidate.get(2).add(temp.get(i2));
											Array<Card> rem2 = new Array<Card>();
											rem2.addAll(temp);
											removeCards(rem2, candidate.get(2));
											candidate.get(1).clear();
											candidate.get(1).addAll(rem2);
											if (isValidHand(candidate)) {
												// The winning split is copied card by card because
												// candidate's piles are cleared on the next
												// iteration.
												if (best.get(0).size == 0 || compareSplits(candidate, best) > 0) {
													best.get(0).clear();
													best.get(0).addAll(candidate.get(0));
													best.get(1).clear();
													best.get(1).addAll(candidate.get(1));
													best.get(2).clear();
													best.get(2).addAll(candidate.get(2));
												}
											}
										}
							}
						}
		return best;
	}

	/**
	 * Schedules one task per card, 0.01 s apart, rotating seats from hostIndex until each active
	 * player holds 13. With four players and a full pile this makes 52 tasks at 0–0.51 s, then a
	 * final task at 1.51 s that runs showHostHand and notifyEnd.
	 */
	public void dealCards() {
		dealing = true;
		int i = drawPile.size;
		final Array<Card> cards = new Array<Card>();
		drawPile.removeAll(cards, false);
		int order = -1;
		// one card per player in turn until every player holds 13
		while (i > 52 - activePlayers.size * 13) {
			int k = 0;
			while (true) {
				int count = activePlayers.size;
				// Ends one pass over the seats, or stops early once the target count of dealt
				// cards is reached, e.g. 26 cards for two players.
				if (k >= count || i <= 52 - count * 13)
					break;
				order++;
				final int seat = k;
				final int dealOrder = order;
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						if (!dealing)
							return;
						Player player = activePlayers.get((hostIndex + seat) % activePlayers.size);
						Card drawn;
						// Seat 0 takes from the local cards list while that list is longer than
						// its hand; otherwise the player draws from drawPile.
						if (player.seat == 0
								&& cards.size > player.allCards().size) {
							drawn = cards.get(player.allCards().size);
						} else {
							drawn = drawCard();
						}
						player.addCard(drawn);
						drawn.fireHide();
						// A deal sound plays only on every sixth card, not on each one.
						if (dealOrder % 6 == 0)
							SoundManager.instance.playPlayCard();
					}
				}, order * 0.01f);
				i--;
				k++;
			}
		}
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if (!dealing)
					return;
				showHostHand();
				notifyEnd();

			}
		}, order * 0.01f + 1f);

	}

	public boolean hasThirteenKinds(Array<Card> cards) {

		return countGroups(cards) == 13;
	}

	/**
	 * Reads Host from prefs again, rather than hostIndex, and uses it as the index into
	 * activePlayers.
	 */
	public void showHostHand() {
		int host = SaveData.instance.prefs.getInteger("Host");
		for (Array<Card> pile : activePlayers.get(host).piles) {
			for (Card card : pile) {
				priorityCards.add(card);
			}
		}
	}

	/**
	 * The list must not be empty; it is sorted in place in ascending rank order. Ranks 2,2,5,9
	 * give 3 groups.
	 */
	public int countGroups(Array<Card> cards) {
		sortCards(cards, false);
		int count = 1;
		Card last = cards.get(0);
		for (int i = 1; i < cards.size; i++) {
			if (cards.get(i).rank != last.rank) {
				last = cards.get(i);
				count++;
			}
		}
		return count;
	}

	/**
	 * sortByKind orders with Card.compareByPoints and sortCards with Card.compareByRank;
	 * descending just swaps the comparator arguments.
	 */
	public void sortByKind(Array<Card> cards, final boolean descending) {
		if (cards == null)
			return;
		cards.sort(new Comparator<Card>() {
			@Override
			public int compare(Card first, Card second) {
				if (!descending) {
					return Card.compareByPoints(first, second);
				}
				return Card.compareByPoints(second, first);
			}
		});
	}

	public static void sortCards(Array<Card> cards, final boolean descending) {
		if (cards == null)
			return;
		cards.sort(new Comparator<Card>() {
			@Override
			public int compare(Card first, Card second) {
				if (!descending) {
					return Card.compareByRank(first, second);
				}
				return Card.compareByRank(second, first);
			}
		});

	}

	/**
	 * Both cards must be in the list; an absent card gives index -1, and set then fails.
	 */
	public static void swapCards(Array<Card> cards, Card card1, Card card2) {
		int swap1 = cards.indexOf(card1, false);
		int swap2 = cards.indexOf(card2, false);
		cards.set(swap1, card2);
		cards.set(swap2, card1);
	}

	/**
	 * Besides leaving the comparison set, the player's cards are reset through resetAllCards.
	 */
	public void removeFinished(Player player) {

		finishedPlayers.removeValue(player, false);
		player.resetAllCards();
	}

	public int countAces() {
		int aces = 0;
		for (Player player : activePlayers) {
			for (Array<Card> pile : player.piles) {
				for (Card card : pile) {
					if (card.rank == 1)
						aces++;
				}
			}
		}
		return aces;
	}

	/**
	 * Zeroes round scores, then each compared player with an invalid hand settles against the
	 * valid ones. Every compared player's total is updated before the invalid players are removed,
	 * so their own losses are counted too.
	 */
	public void resolveScores() {

		for (Player player : getFinishedPlayers()) {
			player.roundScore = 0;
		}

		Array<Player> valid = new Array<Player>();
		Array<Player> invalid = new Array<Player>();

		for (Player e : getFinishedPlayers()) {
			if (!isValidHand(e.piles)) {
				invalid.add(e);
				continue;
			}
			valid.add(e);
		}
		for (Player losing : invalid) {
			losing.settleRound(valid);
		}

		for (Player player : getFinishedPlayers()) {
			player.totalScore += player.roundScore;
		}
		for (Player losing : invalid) {
			removeFinished(losing);
		}

	}

	/**
	 * With bonusEnabled: deal notice, then after 0.5 s round scores are rebuilt and cards
	 * selected; 1.5 s later scores are added; 2.0 s later cards are deselected; 1.0 s later
	 * playAllTo runs. Without the bonus, playAllTo simply follows after 0.5 s.
	 */
	public void startRoundAnimation() {
		if (bonusEnabled) {
			notifyDeal();
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					SoundManager.instance.playPlayCard();
					resetRound();
					for (int i = 0; i < activePlayers.size; i++) {
						activePlayers.get(i).deselectCards(true);
					}
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							for (int i = 0; i < activePlayers.size; i++) {
								Player player = activePlayers.get(i);
								player.addScore(player.roundScore);
							}
							SoundManager.instance.playCoin();

							Timer.schedule(new Timer.Task() {
								@Override
								public void run() {
									for (int i = 0; i < activePlayers.size; i++) {
										activePlayers.get(i).deselectCards(false);
									}
									Timer.schedule(new Timer.Task() {
										@Override
										public void run() {
											playAllTo();
										}
									}, 1.0f);
								}
							}, 2.0f);
						}
					}, 1.5f);
				}
			}, 0.5f);

		} else {
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					playAllTo();
				}
			}, 0.5f);
		}
	}

	/**
	 * Records one pile result for both players with opposite signs. The payout comes from the
	 * winner's pile, so both sides use the same amount. Players not in the comparison, invalid
	 * hands and ties all record 0.
	 */
	public void settleCompare(Player player, Player opponent, int pile) {
		if (!isFinishedPlayer(player) || !isFinishedPlayer(opponent)) {
			player.addPoints(opponent, 0, 0);
			opponent.addPoints(player, 0, 0);
			return;
		}
		if (!isValidHand(player.piles) || !isValidHand(opponent.piles)) {

			player.addPoints(opponent, 0, 0);
			opponent.addPoints(player, 0, 0);
			return;
		}

		int result = compareHands(player.piles.get(pile), opponent.piles.get(pile));
		if (result == 0) {
			player.addPoints(opponent, 0, 0);
			opponent.addPoints(player, 0, 0);
			return;
		}
		if (result == 1) {
			int bonus = bonusFor(player.piles.get(pile), pile);
			player.addPoints(opponent, 1, bonus);
			opponent.addPoints(player, -1, bonus);
			return;
		}
		if (result == -1) {
			int bonus = bonusFor(opponent.piles.get(pile), pile);
			player.addPoints(opponent, -1, bonus);
			opponent.addPoints(player, 1, bonus);
		}
	}

	/**
	 * Example with multiplier 2: RONGLOC 144, SANHRONG and NAMDOIMOTXAM 72, CUNGMAU13 60,
	 * CUNGMAU12 48, the three 18-unit kinds 36, and anything else 0.
	 */
	public int pointsForKind(MeldType kind) {
		if (kind == MeldType.RONGLOC)
			return 72 * multiplier;
		if (kind == MeldType.SANHRONG)
			return 36 * multiplier;
		if (kind == MeldType.NAMDOIMOTXAM)
			return 36 * multiplier;
		if (kind == MeldType.LUCPHE)
			return 18 * multiplier;
		if (kind == MeldType.BATHUNG)
			return 18 * multiplier;
		if (kind == MeldType.BASANH)
			return 18 * multiplier;
		if (kind == MeldType.CUNGMAU13)
			return 30 * multiplier;
		if (kind == MeldType.CUNGMAU12)
			return 24 * multiplier;
		return 0;
	}

	public void lockGame() {
		locked = true;
	}

	/**
	 * Zeroes and recomputes every compared player's roundScore through distributePenalties, then
	 * reports whether any of them is nonzero.
	 */
	public boolean hasScoreDelta() {
		Array<Player> finished = getFinishedPlayers();
		for (Player player : finished) {
			player.roundScore = 0;
		}
		for (Player player : finished) {
			player.distributePenalties();
		}
		for (Player player : finished) {
			if (player.roundScore != 0)
				return true;
		}
		return false;
	}

	/**
	 * Opens and enables every pile of every active player so all hands are shown, then starts the
	 * closing animation.
	 */
	public void finishRound() {
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			for (int j = 0; j < Player.PILES_COUNT; j++) {
				player.setPileState(j, 1);
				player.setPileEnabled(j, true);
			}
		}
		GameTableScreen.instance.hidePlayers();
		startRoundAnimation();
	}

	/**
	 * Redraws, notifies the start listener, resets each pile, and ends the game 1.0 s later.
	 */
	public void playAllTo() {
		for (int i = 0; i < activePlayers.size; i++) {
			Player p = activePlayers.get(i);
			p.redrawPiles();
		}
		notifyStart();
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			for (int j = 0; j < Player.PILES_COUNT; j++) {
				player.resetPile(j);
			}
		}
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				endGame();
			}
		}, 1.0f);
	}

	/**
	 * Suit ordinals form two halves, {0,1} and {2,3}; the check is true when every card is in the
	 * same half as the first card.
	 */
	public boolean isSpecialSet13(Array<Card> cards) {
		Card first = cards.get(0);
		Array<Integer> suits = new Array<Integer>();
		if (first.suit.ordinal() <= 1) {
			suits.add(0);
			suits.add(1);
		} else {
			suits.add(2);
			suits.add(3);
		}
		for (int i = 1; i < cards.size; i++) {
			if (!suits.contains(cards.get(i).suit.ordinal(), false))
				return false;
		}
		return true;
	}

	/**
	 * Counts the cards after the first that lie outside the first card's half. True when at most
	 * one does, or when all of them do; for 13 cards, a count of 12 means only the first card is
	 * in the other half.
	 */
	public boolean isSpecialSet12(Array<Card> cards) {
		Card first = cards.get(0);
		Array<Integer> suits = new Array<Integer>();
		if (first.suit.ordinal() <= 1) {
			suits.add(0);
			suits.add(1);
		} else {
			suits.add(2);
			suits.add(3);
		}
		int count = 0;
		for (int i = 1; i < cards.size; i++) {
			if (!suits.contains(cards.get(i).suit.ordinal(), false)) {
				count++;
			}
		}
		return count < 2 || count == cards.size - 1;
	}

	/**
	 * Runs only while no combo is set, and the first matching check wins, in this order: RONGLOC,
	 * SANHRONG, CUNGMAU13, CUNGMAU12, BATHUNG, BASANH, LUCPHE.
	 */
	public void detectSpecialHand(Player player) {
		if (player.displayCombo != MeldType.KHONGANTRANG)
			return;
		Array<Card> all = new Array<Card>();
		Array<Array<Card>> piles = player.piles;
		int i = 0;
		all.addAll(piles.get(0));
		all.addAll(player.piles.get(1));
		all.addAll(player.piles.get(2));
		if (isAllSameSuit(all)) {
			player.setCombo(MeldType.RONGLOC);
			return;
		}
		if (hasThirteenKinds(all)) {
			player.setCombo(MeldType.SANHRONG);
			return;
		}
		if (isSpecialSet13(all)) {
			player.setCombo(MeldType.CUNGMAU13);
			return;
		}
		if (isSpecialSet12(all)) {
			player.setCombo(MeldType.CUNGMAU12);
			return;
		}
		// The pile checks work on copies because isStraight3 and arrangeCards reorder their input,
		// which would otherwise change the player's piles.
		Array<Array<Card>> split = new Array<Array<Card>>();
		for (; i < Player.PILES_COUNT; i++) {
			split.add(new Array<Card>());
			split.get(i).addAll(player.piles.get(i));
		}
		if (isThungGroup(split)) {
			player.setCombo(MeldType.BATHUNG);
			return;
		}
		if (isStraightGroup(split)) {
			player.setCombo(MeldType.BASANH);
			return;
		}
		if (isLucPhe(split)) {
			player.setCombo(MeldType.LUCPHE);
		}
	}

	/**
	 * Scoring starts only when the table is unlocked, every active player has finished, and this
	 * round has not already ended; the phase change and saves come before the restart.
	 */
	public void checkAllArranged() {
		if (locked)
			return;
		for (int i = 0; i < activePlayers.size; i++) {
			if (!activePlayers.get(i).finished)
				return;
		}
		if (roundEnded)
			return;
		instance.phase = Phase.TINHTIEN;
		GameStateStore.instance.savePlayState();
		GameStateStore.instance.saveHands();
		GameStateStore.instance.savePlayerStates();
		roundEnded = true;
		restartTable();
		GameTableScreen.instance.stopCardRefresh();
	}

	/**
	 * The test order matters: a rank-1 XAMCO in pile 2 and any pile-2 XAMCO both return true,
	 * while XAMCO in other piles and CULU outside pile 1 return false.
	 */
	public boolean isBombType(HandType type, int pile, int rank) {
		if (type == HandType.MAUTHAU)
			return false;
		if (type == HandType.SANH)
			return false;
		if (type == HandType.THUNGPHASANH)
			return true;
		if (type == HandType.TUQUY)
			return true;
		if (type == HandType.THUNG)
			return false;
		if (type == HandType.XAMCO && rank == 1 && pile == 2)
			return true;
		if (type == HandType.CULU && pile == 1)
			return true;
		if (type == HandType.XAMCO && pile == 2)
			return true;
		return false;
	}

	/**
	 * When compareCandidates ties, the split with fewer MAUTHAU piles ranks higher.
	 */
	public int compareSplits(Array<Array<Card>> split1, Array<Array<Card>> split2) {
		int compare = compareCandidates(split1, split2);
		if (compare == 0) {
			int m1 = countMauThau(split1);
			int m2 = countMauThau(split2);
			if (m1 < m2)
				return 1;
			if (m1 > m2)
				return -1;
		}
		return compare;
	}

	public int countMauThau(Array<Array<Card>> split) {
		int count = 0;
		for (Array<Card> pile : split) {
			if (classify(pile) == HandType.MAUTHAU) {
				count++;
			}
		}
		return count;
	}

	public boolean isSameSuit3(Array<Card> pile) {

		if (pile.size != 3)
			return false;
		for (int i = 0; i < 2; i++) {
			if (pile.get(i).suit != pile.get(i + 1).suit)
				return false;
		}
		return true;
	}

	/**
	 * Sorts the given pile in place. It accepts three consecutive ranks, or, after a sortByKind
	 * sort, three consecutive effectiveRank values.
	 */
	public boolean isStraight3(Array<Card> pile) {
		if (pile.size != 3)
			return false;
		sortCards(pile, false);
		if (pile.get(1).rank - pile.get(0).rank == 1 && pile.get(2).rank - pile.get(1).rank == 1) {
			return true;
		}
		sortByKind(pile, false);
		if (pile.get(1).effectiveRank() - pile.get(0).effectiveRank() == 1 && pile.get(2).effectiveRank() - pile.get(1).effectiveRank() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Needs pile 0 and pile 1 to be TUQUY or THU and pile 2 to be DOI. Two of the three leftover
	 * cards (the fifth of piles 0 and 1, the third of pile 2) must share a rank, and all 13 cards
	 * must pass reducesToOne.
	 */
	public boolean isLucPhe(Array<Array<Card>> split0) {
		Array<Array<Card>> split = new Array<Array<Card>>();
		while (split.size < Player.PILES_COUNT) {
			split.add(new Array<Card>());
		}
		for (int i = 0; i < Player.PILES_COUNT; i++) {
			split.get(i).addAll(split0.get(i));
		}

		Array<Card> misc = new Array<Card>();
		arrangeCards(split.get(0));
		arrangeCards(split.get(1));
		arrangeCards(split.get(2));

		if (classify(split.get(0)) != HandType.TUQUY && classify(split.get(0)) != HandType.THU)
			return false;
		misc.add(split.get(0).get(4));
		if (classify(split.get(1)) != HandType.TUQUY && classify(split.get(1)) != HandType.THU)
			return false;
		misc.add(split.get(1).get(4));
		if (classify(split.get(2)) != HandType.DOI)
			return false;
		misc.add(split.get(2).get(2));
		sortCards(misc, false);
		if (!(misc.get(0).rank == misc.get(1).rank || misc.get(1).rank == misc.get(2).rank))
			return false;

		Array<Card> all = new Array<Card>();
		all.addAll(split0.get(0));
		all.addAll(split0.get(1));
		all.addAll(split0.get(2));
		return reducesToOne(all);

	}

	/**
	 * Inserts the cards in order starting at index: [a,b] with [x,y] at 0 becomes [x,y,a,b].
	 */
	public void insertAll(Array<Card> cards, Array<Card> insert, int index) {
		int len = cards.size + insert.size;
		int i = 0;
		while (cards.size < len) {
			cards.insert(index + i, insert.get(i));
			i++;
		}
	}

	// reset ván chơi mới
	public void resetRound() {
		// Every round score is zeroed before any player recomputes it, so no player's update reads
		// another player's stale value.
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			player.roundScore = 0;
		}
		for (int i = 0; i < activePlayers.size; i++) {
			Player player = activePlayers.get(i);
			player.updateRoundScore();
		}
	}

	/**
	 * With a last player, that player's card play, score settling and fireworks follow in 2.5 s,
	 * and finishRound 1.5 s later; otherwise finishRound comes after 1.5 s.
	 */
	public void nextPlayer() {
		final Player last = findLastPlayer();
		if (last != null) {
			SoundManager.instance.playPlayCard();
			playCardFor(last);
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					last.settleScores();
					GameController.instance.fireworkScreen.startFireworks();

					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							finishRound();
						}
					}, 1.5f);
				}
			}, 2.5f);

		} else {
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					finishRound();
				}
			}, 1.5f);
		}

	}

	/**
	 * An invalid split loses to a valid one, and two invalid splits tie. For valid splits the
	 * three per-pile results are summed, so a large type gap in one pile can outweigh losses in
	 * the others.
	 */
	public int compareCandidates(Array<Array<Card>> candidate1,
			Array<Array<Card>> candidate2) {
		if (!isValidHand(candidate1) && !isValidHand(candidate2)) {
			return 0;
		}
		if (!isValidHand(candidate1)) {
			return -1;
		}
		if (!isValidHand(candidate2)) {
			return 1;
		}
		int score = 0;
		score += compareWithType(candidate1.get(0), candidate2.get(0), classify(candidate1.get(0)).ordinal(),
				classify(candidate2.get(0)).ordinal());
		score += compareWithType(candidate1.get(1), candidate2.get(1), classify(candidate1.get(1)).ordinal(),
				classify(candidate2.get(1)).ordinal());
		score += compareWithType(candidate1.get(2), candidate2.get(2), classify(candidate1.get(2)).ordinal(),
				classify(candidate2.get(2)).ordinal());

		return score;
	}

	public int compareWithType(Array<Card> a1, Array<Card> a2, int type1, int type2) {
		if (type1 != type2) {
			// Equal to type2 - type1, so the lower ordinal wins by the gap: THUNG (3) against DOI
			// (7) gives 4.
			return (type1 * -1 - 9) - (type2 * -1 - 9);
		} else {
			Array<Card> clone1 = new Array<Card>(a1);
			arrangeByType(clone1, HandType.values()[type1]);
			Array<Card> clone2 = new Array<Card>(a2);
			arrangeByType(clone2, HandType.values()[type2]);
			return compareSpecial(clone1, clone2, HandType.values()[type1]);
		}

	}

	/**
	 * Sorts the caller's pile in place; classify passes a copy. The second test repeats the run
	 * check on a points-sorted copy using effectiveRank.
	 */
	public boolean isStraight(Array<Card> pile) {
		if (pile.size != 5)
			return false;
		sortCards(pile, false);
		
		if (pile.get(1).rank - pile.get(0).rank == 1 && pile.get(2).rank - pile.get(1).rank == 1
				&& pile.get(3).rank - pile.get(2).rank == 1 && pile.get(4).rank - pile.get(3).rank == 1) {
			return true;
		}
		
		Array<Card> copy = new Array<Card>();
		copy.clear();
		copy.addAll(pile);
		sortByKind(copy, false);
		if (copy.get(1).effectiveRank() - copy.get(0).effectiveRank() == 1 && copy.get(2).effectiveRank() - copy.get(1).effectiveRank() == 1
				&& copy.get(3).effectiveRank() - copy.get(2).effectiveRank() == 1 && copy.get(4).effectiveRank() - copy.get(3).effectiveRank() == 1) {
			return true;
		}
		return false;
	}

	public boolean isFlush(Array<Card> pile) {
		if (pile.size != 5)
			return false;
		for (int i = 0; i < pile.size - 1; i++) {
			if (pile.get(i + 1).suit != pile.get(i).suit) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Pile 2 is checked with isStraight3, which sorts it in place.
	 */
	public boolean isStraightGroup(Array<Array<Card>> hand) {
		if (!(classify(hand.get(0)) == HandType.SANH || classify(hand.get(0)) == HandType.THUNGPHASANH)) {
			return false;
		}
		if (!(classify(hand.get(1)) == HandType.SANH || classify(hand.get(1)) == HandType.THUNGPHASANH)) {
			return false;
		}
		if (!(isStraight3(hand.get(2)))) {
			return false;
		}
		return true;
	}

	public boolean isThungGroup(Array<Array<Card>> hand) {
		if (!(classify(hand.get(0)) == HandType.THUNG || classify(hand.get(0)) == HandType.THUNGPHASANH)) {
			return false;
		}
		if (!(classify(hand.get(1)) == HandType.THUNG || classify(hand.get(1)) == HandType.THUNGPHASANH)) {
			return false;
		}
		if (!(isSameSuit3(hand.get(2)))) {
			return false;
		}
		return true;
	}

	/**
	 * Counts ranks on a copy: four of one rank gives TUQUY; a triple with another repeated rank
	 * gives CULU; a lone triple gives XAMCO; two repeated ranks give THU; one gives DOI. Only
	 * piles with no repeated rank are tested for flush and straight, and both need exactly five
	 * cards.
	 */
	public HandType classify(Array<Card> hand) {

		Array<Card> copy = new Array<Card>(hand);
		IndexedLinkedMap<Integer, Integer> counts = countRanks(copy);
		int maxSameRank = maxCount(counts);
		int numPairs = countPairs(counts);
		if (maxSameRank > 1) {

			if (maxSameRank == 4) {
				return HandType.TUQUY;
			} else if (maxSameRank == 3) {
					if (numPairs>1) {
						return HandType.CULU;
					} else
						return HandType.XAMCO;

			} else {
				if (numPairs>1) {
					return HandType.THU;
				} else
					return HandType.DOI;
			}
		}
		boolean isFlush = isFlush(copy);
		boolean isStraight = isStraight(copy);

		if (isStraight && isFlush) {
			return HandType.THUNGPHASANH;
		}
		if (isStraight) {
			return HandType.SANH;
		}
		if (isFlush) {
			return HandType.THUNG;
		}
		return HandType.MAUTHAU;

	}

	public int compareByValue(Array<Card> a1, Array<Card> a2, HandType type) {

		int lo = 5;
		// For XAMCO and TUQUY only the first two positions are compared. Other types scan five
		// positions, and at position 3 a three-card pile ends the scan.
		if (type == HandType.XAMCO || type == HandType.TUQUY) {

			lo = 2;
		}
		for (int i = 0; i < lo; i++) {
			if (i == 3) {
				// Two three-card piles are decided by priorityCards; otherwise the three-card pile
				// loses to the five-card one.
				if ((a1.size == 3 && a2.size == 3)) {
					if (priorityCards.contains(a1.get(0), false)) {
						return 1;
					} else if (priorityCards.contains(a2.get(0), false)) {
						return -1;
					} else {
						return 0;
					}
				} else if (a1.size == 3) {
					return -1;
				} else if (a2.size == 3) {
					return 1;
				}

			}
			// If either pile leads with rank 1, every position compares effectiveRank; otherwise
			// raw ranks are used with rank 1 lifted to 14.
			if (a1.get(0).rank == 1 || a2.get(0).rank == 1) {
				if (a1.get(i).effectiveRank() > a2.get(i).effectiveRank()) {

					return 1;
				}
				if (a1.get(i).effectiveRank() < a2.get(i).effectiveRank()) {

					return -1;
				}
				continue;
			}
			int m1 = a1.get(i).rank;
			int m2 = a2.get(i).rank;

			if (m1 == 1) {
				m1 = 14;
			}
			if (m2 == 1) {
				m2 = 14;
			}

			if (m1 > m2) {

				return 1;
			}
			if (m1 < m2) {

				return -1;
			}

		}
		return 0;
	}

	public int compareSpecial(Array<Card> a1, Array<Card> a2, HandType type) {

		// For TUQUY and CULU with the same leading rank, only the fifth card decides.
		if (type == HandType.TUQUY || type == HandType.CULU) {
			if (a1.get(0).rank == a2.get(0).rank) {
				if (a1.get(4).effectiveRank() > a2.get(4).effectiveRank()) {
					return -1;
				} else if (a1.get(4).effectiveRank() < a2.get(4).effectiveRank()) {
					return 1;
				}
				return 0;
			}
		}

		// For THU with the same leading rank, the card at position 2 decides.
		if (type == HandType.THU) {
			if (a1.get(0).rank == a2.get(0).rank) {
				if (a1.get(0).effectiveRank() > a2.get(0).effectiveRank()) {
					return 1;
				} else if (a1.get(0).effectiveRank() < a2.get(0).effectiveRank()) {
					return -1;
				}
				int m1 = a1.get(2).effectiveRank();
				int m2 = a2.get(2).effectiveRank();
				if (m1 > m2) {
					return -1;
				}
				if (m1 < m2) {
					return 1;
				}
				return 0;
			}

		}
		return compareByValue(a1, a2, type);
	}

	/**
	 * Same scan as compareByValue, but a full tie falls back to whether either pile's first card
	 * is in priorityCards.
	 */
	public int breakTie(Array<Card> a1, Array<Card> a2, HandType type) {

		int lo = 5;

		if (type == HandType.XAMCO || type == HandType.TUQUY) {

			lo = 2;
		}
		for (int i = 0; i < lo; i++) {

			if (i == 3) {
				if ((a1.size == 3 && a2.size == 3)) {
					if (priorityCards.contains(a1.get(0), false)) {
						return 1;
					} else if (priorityCards.contains(a2.get(0), false)) {
						return -1;
					} else {
						return 0;
					}
				} else if (a1.size == 3) {
					return -1;
				} else if (a2.size == 3) {
					return 1;
				}

			}
			if (a1.get(0).rank == 1 || a2.get(0).rank == 1) {
				if (a1.get(i).effectiveRank() > a2.get(i).effectiveRank()) {

					return 1;
				}
				if (a1.get(i).effectiveRank() < a2.get(i).effectiveRank()) {

					return -1;
				}
				continue;
			}
			int m1 = a1.get(i).rank;
			int m2 = a2.get(i).rank;

			if (m1 == 1) {
				m1 = 14;
			}
			if (m2 == 1) {
				m2 = 14;
			}

			if (m1 > m2) {

				return 1;
			}
			if (m1 < m2) {

				return -1;
			}

		}
		if (priorityCards.contains(a1.get(0), false)) {
			return 1;
		} else if (priorityCards.contains(a2.get(0), false)) {
			return -1;
		} else {
			return 0;
		}

	}

	/**
	 * The lower enum ordinal wins outright; equal types are arranged on copies, so the caller's
	 * piles keep their order, and then go to breakTie.
	 */
	public int compareTypes(Array<Card> a1, Array<Card> a2, HandType type1, HandType type2) {

		if (type1.ordinal() < type2.ordinal()) {

			return 1;
		}
		if (type1.ordinal() > type2.ordinal()) {
			return -1;
		}
		Array<Card> clone1 = new Array<Card>();
		clone1.addAll(a1);
		arrangeByType(clone1, type1);
		Array<Card> clone2 = new Array<Card>();
		clone2.addAll(a2);
		arrangeByType(clone2, type2);
		return breakTie(clone1, clone2, type1);

	}

	public int compareHands(Array<Card> a1, Array<Card> a2) {

		HandType type1 = classify(a1);

		HandType type2 = classify(a2);
		return compareTypes(a1, a2, type1, type2);
	}

	/**
	 * Equal piles are allowed: each of pile 0 against pile 1 and pile 1 against pile 2 only has to
	 * be not less.
	 */
	public boolean isValidHand(Array<Array<Card>> hand) {
		return compareHands(hand.get(0), hand.get(1)) > -1 && compareHands(hand.get(1), hand.get(2)) > -1;
	}

}
