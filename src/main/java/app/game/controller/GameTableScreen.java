/*
 * Builds and drives the card-table view: a background image, a layer of 52 card sprites and four
 * seat boards, kept in step with a GameTable model. The constructor loads settings, creates those
 * actors and lays them out. tryStartGame then clears the table, picks opponent ids from saved
 * preferences and calls startGame. startGame attaches listeners to the table, each Player and each
 * Card, so model events move sprites, show images and labels, and play effects, mostly posted to
 * the render thread. After dealing, onDealt saves the game through GameStateStore, and onRoundEnd
 * updates saved counters in the shared Preferences.
 */
package app.game.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import app.arrange.FadeOverlay;
import app.arrange.GameScreen;
import app.assets.GameAssets;
import app.constants.GameKeys;
import game.data.settings.SaveData;
import app.game.Card;
import app.game.GameStateStore;
import app.game.GameTable;
import app.game.Player;
import app.game.PlayerSlot;
import app.game.model.CardStack;
import app.game.model.PlayerBoard;
import app.game.model.PlayerSeat;
import app.palette.ColorPalette;
import app.platform.App;
import app.setup.Platform;
import game.ui.helpers.ActorActions;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

import java.util.Arrays;
import java.util.Random;
import com.badlogic.gdx.utils.Align;

public class GameTableScreen extends Group {

    /**
     * Static, so it is shared by every instance; clearTable empties it before each game.
     */
    public static Array<Card> tempList;
    /**
     * Set by the constructor, so it points at the most recently built table.
     */
    public static GameTableScreen instance;
    /**
     * Floating score labels; each label's own timer removes it after two seconds, and clearTable
     * removes any that remain.
     */
    public Array<Actor> scoreLabels;
    public Array<Actor> betLabels;
    public Array<Actor> tempLabels;
    /**
     * Counts wins since this object was built and is not saved, so the count toward the rating
     * prompt starts again with each new table.
     */
    public int rateCounter = 0;
    public boolean rateShown = false;
    public GameTable game;
    /**
     * Board for each game seat; startGame pairs index s here with index s of game.activePlayers.
     * After setupPlayers the tail can hold the same board twice.
     */
    public PlayerBoard[] activePlayers;
    /**
     * The four boards in seat order 0 to 3, fixed once initPlayers has run.
     */
    public PlayerBoard[] allPlayers;
    public Group cardLayer;
    /**
     * One sprite per card; startGame binds sprite j to drawPile card j, so the pile must not
     * outgrow this array.
     */
    public PlayerSeat[] cardSprites;
    /**
     * Ids in player order; index i pairs with playerSlots index i.
     */
    public Array<Integer> playerIds;
    public Array<PlayerSlot> playerSlots;
    public Image background;

    /**
     * The saved ScoreBet preference is an index, not an amount; the amount is the entry of
     * buildScoreBets at that index, so index 2 yields the list's third entry.
     */
    public static int getScoreBet() {
        int betAmount = SaveData.instance.prefs.getInteger("ScoreBet");
        return (Integer) GameController.instance.buildScoreBets().get(betAmount);
    }

    /**
     * Order matters: settings and palette must exist before anything reads preferences, and the
     * background is added before the card layer and boards so it can be pushed behind them.
     * layoutTable runs last, once every board exists.
     */
    public GameTableScreen() {
        instance = this;
        Platform.init();
        new SaveData();
        new ColorPalette();
        createBackground();
        activePlayers = new PlayerBoard[4];
        createCardGroup();
        initPlayers();
        tempList = new Array<>();
        scoreLabels = new Array<>();
        betLabels = new Array<>();
        tempLabels = new Array<>();
        game = new GameTable(2, 4, false);
        new GameStateStore();
        // Resets the static flag shared by every PlayerSeat; clearTable resets it too.
        PlayerSeat.flipped = false;
        layoutTable();
    }

    public void layoutAllPlayers() {
        for (int i = 0; i < 4; i++) {
            layoutPlayer(activePlayers[i]);
        }
    }

    /**
     * Places a board's three stacks around the table centre by seat: 0 bottom, 1 right, 2 top, 3
     * left. Stack 0 sits at the seat point, and stacks 1 and 2 rise by 0.8 card heights each, so
     * with a card height of 100 they sit at y, y+80 and y+160. A seat index outside 0..3 leaves
     * the point at the origin.
     */
    public void layoutPlayer(PlayerBoard player) {
        Vector2 pos = new Vector2(0, 0);
        switch (player.seatIndex) {
            case 0:
                pos = new Vector2(0, -App.defaultHeight / 2 + 100);
                player.stacks[0].setPosition(pos.x, pos.y);
                break;
            case 1:
                pos = new Vector2(App.defaultWidth / 2 - 450, -100);
                player.stacks[0].setPosition(pos.x, pos.y);
                break;
            case 2:
                pos = new Vector2(0, App.defaultHeight / 2 - 300);
                player.stacks[0].setPosition(pos.x, pos.y);
                break;
            case 3:
                pos = new Vector2(-App.defaultWidth / 2 + 450, -100);
                player.stacks[0].setPosition(pos.x, pos.y);
                break;
        }
        player.stacks[1].setPosition(pos.x, pos.y + player.stacks[0].cardHeight * 0.8f);
        player.stacks[2].setPosition(pos.x, pos.y + player.stacks[0].cardHeight * 0.8f * 2.0f);
        player.refreshStacks();
        player.placeInfo();
        // The result image hangs 200 units below the info panel, so placeInfo must run first.
        player.resultImage.setPosition(player.infoPanel.getX(), player.infoPanel.getY() - 200, Align.bottom);
        for (int i = 0; i < 3; i++) {
            // Each report label sits 30 units under the left edge of its stack.
            player.stacks[i].reportLabel.setPosition(player.stacks[i].getX(), player.stacks[i].getY() - 30, Align.left);
        }
    }

    /**
     * Fills the leading slots with the boards of seated players, so the first NumberPlayer entries
     * of activePlayers are the seats in use. With 2 players the slots become boards 0,2,2,3, so
     * boards 0 and 2 face each other. With 3 they become 0,1,3,3, leading with 0,1,3. With 4, or
     * any other count, the copy is kept unchanged.
     */
    public void setupPlayers() {
        activePlayers = Arrays.copyOf(allPlayers, allPlayers.length);
        int numPlayers = SaveData.instance.prefs.getInteger("NumberPlayer");
        switch (numPlayers) {
            case 2:
                assignPlayer(1, 2);
                break;
            case 3:
                assignPlayer(2, 3);
                break;
        }
        // Only boards found in the first numPlayers slots stay visible.
        updatePlayerSelection(numPlayers);
    }

    /**
     * Half a second later, and only if the table is still dealing, shows the arrange button and
     * redraws each player; if dealing ended meanwhile the task does nothing. stopCardRefresh hides
     * the button again.
     */
    public void startCardRefresh() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (!game.dealing) return;
                GameController.instance.gameScreen.arrangeButton.setVisible(true);
                for (int i = 0; i < game.activePlayers.size; i++) game.activePlayers.get(i).redraw();
            }
        }, 0.5f);
    }

    /**
     * Sets the image as the sprite of emitters 2 and 3 of the victory effect before playing it,
     * then starts fireworks and the win sound.
     */
    public void showResultImage(TextureRegion image) {
        GameController.instance.gameScreen.victoryEffect.setEmitterSprite(image, 2);
        GameController.instance.gameScreen.victoryEffect.setEmitterSprite(image, 3);
        GameController.instance.gameScreen.playVictory();
        GameController.instance.fireworkScreen.startFireworks();
        SoundManager.instance.playWin();
    }

    public void spreadStack(PlayerBoard player, int index) {
        player.getStack(index).spreadSeats(0.7f);
    }

    /**
     * Slot idx takes the board at seat value; the same board object is then reachable from both
     * arrays.
     */
    public void assignPlayer(int idx, int value) {
        activePlayers[idx] = allPlayers[value];
    }

    /**
     * tryStartGame calls this after startGame, so by then every player has its listeners.
     */
    public void refreshPlayerInfo() {
        for (int i = 0; i < game.activePlayers.size; i++) game.activePlayers.get(i).notifyGameOver();
    }

    /**
     * Adds one to the saved match total. When the first player's round total is positive, it also
     * adds one to the saved win total. Unless the saved isRate flag is already set, that win
     * counts toward the rating prompt, and once the prompt shows the flag is saved so it never
     * returns.
     */
    public void updateRateStats() {
        Preferences prefs = SaveData.instance.prefs;
        int totalMatches = prefs.getInteger(GameKeys.totalMatchesKey) + 1;
        prefs.putInteger(GameKeys.totalMatchesKey, totalMatches);
        if (this.game.activePlayers.get(0).totalScore > 0) {
            int totalWins = prefs.getInteger(GameKeys.totalWinsKey) + 1;
            prefs.putInteger(GameKeys.totalWinsKey, totalWins);
            rateShown = prefs.getBoolean("isRate");
            if (!rateShown) {
                this.rateCounter++;
                // ask for a rating after the third win
                if (this.rateCounter > 2) {
                    WidgetFactory.playShowAnimation(GameController.instance.ratePopup);
                    rateShown = true;
                    prefs.putBoolean("isRate", true);
                    prefs.flush();
                }
            }
        }
        // Saves the match and win totals even when no prompt shows.
        prefs.flush();
    }

    /**
     * Each counter grows by one per match but stops at its target, so a daily match count already
     * at dailyMatchesTarget stays there. The daily win count grows only when the first player's
     * total is positive.
     */
    public void updateGameStats() {
        Preferences prefs = SaveData.instance.prefs;
        int gamesToday = prefs.getInteger(GameKeys.dailyMatchesKey);
        if (gamesToday < GameKeys.dailyMatchesTarget) {
            gamesToday++;
            prefs.putInteger(GameKeys.dailyMatchesKey, gamesToday);
        }
        if (this.game.activePlayers.get(0).totalScore > 0) {
            int winsToday = prefs.getInteger(GameKeys.dailyWinMatchesKey);
            if (winsToday < GameKeys.dailyWinsTarget) {
                winsToday++;
                prefs.putInteger(GameKeys.dailyWinMatchesKey, winsToday);
            }
        }
        int progress = prefs.getInteger(GameKeys.matchProgressKey);
        if (progress < GameKeys.totalMatchesTarget) {
            progress++;
            prefs.putInteger(GameKeys.matchProgressKey, progress);
        }
        prefs.flush();
    }

    /**
     * Adds a positive round score to the saved daily coin count, capped at dailyCoinsTarget. With
     * a target of 1000, a saved 900 and a round of 300, the sum of 1200 is clamped to 1000. A
     * round of zero or less, or a count already at the target, leaves the saved value unchanged.
     */
    public void addProgress(int roundScore) {
        if (roundScore <= 0) return;
        Preferences prefs = SaveData.instance.prefs;
        int currentScore = prefs.getInteger(GameKeys.dailyCoinsKey);
        if (currentScore >= GameKeys.dailyCoinsTarget) return;
        if (roundScore > 0) {
            currentScore += roundScore;
        }
        if (currentScore >= GameKeys.dailyCoinsTarget) {
            currentScore = GameKeys.dailyCoinsTarget;
        }
        prefs.putInteger(GameKeys.dailyCoinsKey, currentScore);
        prefs.flush();
    }

    /**
     * Centres the background on the group origin, where createBackground already put it, then lays
     * out every slot again; a board held in two slots is placed twice at the same spot.
     */
    public void layoutTable() {
        background.setSize(App.defaultWidth, App.defaultHeight);
        background.setPosition(0, 0, Align.center);
        for (int i = 0; i < 4; i++) this.layoutPlayer(this.activePlayers[i]);
    }

    /**
     * Sized to the default screen and shifted by half its size, so the group origin is the screen
     * centre, which the seat points in layoutPlayer rely on.
     */
    public final void createBackground() {
        TextureRegion texture = GameAssets.loadTextureRegion("UI/backgroundGamePlay.jpg");
        background = new Image(texture);
        background.setSize(App.defaultWidth, App.defaultHeight);
        background.setPosition(-App.defaultWidth / 2, -App.defaultHeight / 2);
        addActor(background);
    }

    /**
     * Tracked actors can later be removed together by clearActors.
     */
    public void addAndTrack(Array<Actor> list, Actor actor) {
        list.add(actor);
        addActor(actor);
    }

    /**
     * The balance threshold is 10 times the table multiplier, and index 0 is never checked. A new
     * balance is 10 to 29 millions: a Math.random of 0.5 gives 20 and saves "20000000" under
     * ScoreOfPlayer plus the old id, before the id is replaced. Afterwards playerIds is rebuilt
     * from each player's id in order, and each player's turn is reset.
     */
    public void refreshOpponents() {
        Array<Integer> usedIds = new Array<>(playerIds);
        for (int i = 1; i < game.activePlayers.size; i++) {
            Player player = game.activePlayers.get(i);
            // an opponent short of ten stakes gets a fresh balance and a new id
            if (player.scoreRecord.highScore < 10 * this.game.multiplier) {
                Preferences prefs = SaveData.instance.prefs;
                int winAmount = (int) (10 + 20 * Math.random());
                prefs.putString("ScoreOfPlayer" + player.scoreRecord.seat, winAmount * 1000000 + "");
                prefs.flush();
                Random rand = new Random();
                int newIndex;
                do {
                    newIndex = 1 + rand.nextInt(12);
                } while (playerIds.contains(newIndex, false) || usedIds.contains(newIndex, false));
                usedIds.add(newIndex);
                player.scoreRecord.seat = newIndex;
            }
        }
        playerIds.clear();
        for (int i = 0; i < game.activePlayers.size; i++) {
            Player player = game.activePlayers.get(i);
            player.resetTurn();
            playerIds.add(player.scoreRecord.seat);
        }
    }

    /**
     * Covers every slot, so a board held in two slots is hidden twice.
     */
    public void hidePlayers() {
        for (int i = 0; i < this.activePlayers.length; i++) this.activePlayers[i].hideResult(false);
    }

    public void createCardSprites() {
        for (int i = 0; i < this.cardSprites.length; i++) {
            PlayerSeat cardSpr = new PlayerSeat();
            this.cardLayer.addActor(cardSpr);
            // Each image starts centred on the card layer's position, offset by half its width and
            // height.
            cardSpr.cardImage.setPosition(this.cardLayer.getX() - cardSpr.cardImage.getWidth() / 2, this.cardLayer.getY() - cardSpr.cardImage.getHeight() / 2);
            this.cardSprites[i] = cardSpr;
        }
    }

    public void createCardGroup() {
        this.cardLayer = new Group();
        // Added after the background, so cards draw above it.
        this.addActor(cardLayer);
        this.cardSprites = new PlayerSeat[52];
        this.createCardSprites();
    }

    /**
     * Each id gets a fresh PlayerSlot, so playerSlots index i holds the record for playerIds index
     * i. startGame later attaches slot s to game player s.
     */
    public final void initPlayerIds() {
        this.playerIds = this.generatePlayerIds();
        this.playerSlots = new Array<>();
        for (int i = 0; i < this.playerIds.size; i++) {
            PlayerSlot model = new PlayerSlot(this.playerIds.get(i));
            this.playerSlots.add(model);
        }
    }

    /**
     * Each board is sent to the back as it is added, which puts the boards below the card layer.
     * Report labels are added afterwards so they draw above the boards, and the background is
     * pushed behind everything last.
     */
    public void createPlayers() {
        for (int i = 0; i < 4; i++) {
            this.activePlayers[i] = new PlayerBoard(i);
            this.addActor(activePlayers[i]);
            this.activePlayers[i].toBack();
        }
        for (int s = 0; s < 4; s++)
            for (int j = 0; j < 3; j++) this.addActor(activePlayers[s].stacks[j].reportLabel);
        this.background.toBack();
    }

    public void onPause() {}

    public void stopCardRefresh() {
        GameController.instance.gameScreen.arrangeButton.setVisible(false);
    }

    public void onResume() {}

    // id 0 is the local player, the others get distinct ids from 1 to 12
    public Array<Integer> generatePlayerIds() {
        // Draws random candidates until the list holds NumberPlayer entries, redrawing any
        // candidate already present. With a setting of 1 or less, only id 0 is returned.
        Array<Integer> ids = new Array<>();
        int playerCount = SaveData.instance.prefs.getInteger("NumberPlayer");
        Random rand = new Random();
        ids.add(0);
        while (ids.size < playerCount) {
            int candidate;
            do {
                candidate = 1 + rand.nextInt(12);
            } while (ids.contains(candidate, false));
            ids.add(candidate);
        }
        return ids;
    }

    /**
     * Maps each handled meld type to its banner region, and the two CUNGMAU types share one. Any
     * other type is logged and gets the overlay region instead.
     */
    public TextureRegion getTypeImage(GameTable.MeldType type) {
        switch (type) {
            case BATHUNG:
                return GameAssets.findRegion("img3Thung");
            case BASANH:
                return GameAssets.findRegion("img3Sanh");
            case SANHRONG:
                return GameAssets.findRegion("imgSanhRong");
            case RONGLOC:
                return GameAssets.findRegion("imgRongCuon");
            case LUCPHE:
                return GameAssets.findRegion("imgLucPhe");
            case CUNGMAU13:
            case CUNGMAU12:
                return GameAssets.findRegion("img_donghoa");
        }
        Gdx.app.log("Error", "Loi an trang");
        return GameAssets.findRegion("overlay");
    }

    public void hideSettings() {
        // Only hides the game screen's phase image.
        GameScreen screen = GameController.instance.gameScreen;
        screen.hidePhaseImage(false);
    }

    @Override
    public void act(float delta) {
        // key code 4 is the back key
        if (Gdx.input.isKeyJustPressed(4)) GameController.instance.onBackPressed();
        super.act(delta);
    }

    /**
     * Resets the model, then either starts fresh, clearing saved state and saving the new table
     * list, or restores the draw pile from the ListCardOnTable preference. Listeners are then
     * attached to the table, each seated player and each card; opponent ids are refreshed, and the
     * deal is started or resumed from the saved phase. playerSlots must already be filled, which
     * tryStartGame ensures through refreshPlayers.
     */
    public void startGame(boolean restore) {
        game.resetGame();
        game.state = GameTable.GameState.START;
        if (!restore) {
            GameStateStore.instance.reset();
            GameStateStore.instance.saveTableList();
        }
        if (restore) {
            game.drawPile.clear();
            Preferences prefs = SaveData.instance.prefs;
            String serialized = prefs.getString("ListCardOnTable");
            GameUtils.parseCardList(serialized, game.drawPile);
        }


        final GameTableScreen table = this;

        // The end listener calls onDealt directly; the other table listeners below post their work
        // with postRunnable, so their scene changes run on the render thread.
        game.setEndListener(new GameTable.EndListener() {
            @Override
            public void onEnd() {
                table.onDealt();
            }
        });

        game.setScoreListener(new GameTable.ScoreListener() {
            @Override
            public void onScore(final int pile) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The image name takes a pile number one higher than the one reported, so
                        // pile 0 asks for number 1.
                        GameController.instance.gameScreen.showPhaseImage(GameAssets.findRegion(GameAssets.chiImageName(pile + 1)));
                    }
                });
            }
        });

        game.setStartListener(new GameTable.StartListener() {
            @Override
            public void onStart() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GameController.instance.gameScreen.showPhaseImage(GameAssets.findRegion("img_ketthuc"));
                        // Rank badges on all four slots are hidden when this image shows.
                        for (PlayerBoard player : activePlayers) player.infoPanel.setRankVisible(false);
                    }
                });
            }
        });

        game.setCardListener(new GameTable.CardListener() {
            @Override
            public void onCard() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        showResultImage(GameAssets.findRegion("img_batsap3lang"));
                    }
                });
            }
        });

        game.setDealListener(new GameTable.DealListener() {
            @Override
            public void onDeal() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GameController.instance.gameScreen.showPhaseImage(GameAssets.findRegion("img_tinhat"));
                    }
                });
            }
        });


        // Game player s is tied to board activePlayers[s] and to slot s, so setupPlayers must
        // already have placed the seated boards first.
        for (int s = 0; s < game.activePlayers.size; s++) {
            final PlayerBoard board = activePlayers[s];
            Player player = game.activePlayers.get(s);
            player.scoreRecord = playerSlots.get(s);

            player.setCardCountListener(new ScoreUpdateListener(this, board));

            player.addTurnListener(new PlayerTurnListener(this, board));

            player.setGameOverListener(new GameFinishListener(this, player, board));

            player.setScoreListener(new PlayerResultListener(this, board));

            player.addPlayListener(new CardDealListener(this, board));

            player.setComboListener(new Player.ComboListener() {
                @Override
                public void onCombo(GameTable.MeldType type) {
                    // These four meld types mark the first game player finished and close the
                    // arrange screen; any other type only reveals the special button.
                    if (type == GameTable.MeldType.RONGLOC || type == GameTable.MeldType.SANHRONG || type == GameTable.MeldType.CUNGMAU13 || type == GameTable.MeldType.CUNGMAU12) {
                        table.game.activePlayers.get(0).finished = true;
                        GameController.instance.arrangeScreen.finishArrange();
                    } else {
                        GameController.instance.arrangeScreen.specialButton.setVisible(true);
                    }
                }
            });

            player.setRoundListener(new BinhLungListener(this, board));

            player.setClearListener(new Sap3ChiListener(this, board));

            player.setTileListener(new Player.TileListener() {
                @Override
                public void onTile(final GameTable.MeldType type) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Shows this board's rank and a result banner picked by getTypeImage.
                            board.infoPanel.setRankVisible(true);
                            showResultImage(getTypeImage(type));
                        }
                    });
                }
            });

            player.setResetListener(new HideCardsListener(this, board));

            player.setRankListener(new ShowCardsListener(this, board));

            player.setScoreUpdateListener(new ResultImageListener(this, board));

        }

        // Sprite j is bound to drawPile card j and stacked with a small offset per index, so card
        // 10 sits at (7, 12) and the deck looks piled.
        for (int j = 0; j < this.game.drawPile.size; j++) {
            final int idx = j;
            final PlayerSeat sprite = this.cardSprites[idx];
            this.cardLayer.addActor(sprite);
            sprite.cardImage.setPosition(idx * 0.7f, idx * 1.2f, Align.center);
            final Card card = this.game.drawPile.get(idx);
            card.setPositionListener(new Card.PositionListener() {
                @Override
                public void onPosition(final int x, final int y) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // x picks the board slot and y the stack within it; the sprite moves
                            // to that stack on the render thread.
                            activePlayers[x].getStack(y).addSeat(sprite);
                        }
                    });
                }
            });

            card.setSelectListener(new TurnEndListener(this, sprite, card));

            card.setValueListener(new ChipUpdateListener(this, sprite, card));

            card.setHideListener(new RoundStartListener(this, sprite));

            card.addObserver(new HandLabelListener(this, sprite));

            card.onEvent(new Card.Event() {});

            card.setFlipListener(new ReadyStateListener(this, sprite));

            card.onAction(new Card.Action() {});

            card.setHighlightListener(new CardsCollectListener(this, sprite));

            card.setLockListener(new CardsSpreadListener(this, sprite));
        }

        // Runs after the slots are attached to the players, so opponents are given new ids before
        // the deal starts or resumes.
        this.refreshOpponents();
        if (!restore) {
            this.game.dealCards();
        } else {
            GameStateStore.instance.restoreState();
            // Restored cards are unlocked, as onDealt also does for a new deal.
            for (Card card : game.drawPile) {
                card.fireLock(false);
            }

            // A restored XEPBAI phase skips dealing and goes straight to the post-deal steps, and
            // onDealt then saves the phase as XEPBAI again. CHUANHANBAI deals again, TINHTIEN
            // restarts the table, and other phases only log or do nothing.
            switch (game.phase) {
                case XEPBAI:
                    GameScreen screen = GameController.instance.gameScreen;
                    screen.arrangeButton.setVisible(true);
                    table.onDealt();
                    break;
                case CHUANHANBAI:
                    this.game.dealCards();
                    break;
                case TINHTIEN:
                    this.game.restartTable();
                    break;
                case TINHTIENXONG:
                    Gdx.app.log("End game", "endgame");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares board references against the first max slots; with 2 players after setupPlayers,
     * board 2 counts as seated and board 1 does not.
     */
    public boolean isSeated(int max, int idx) {
        for (int j = 0; j < max; j++) if (this.allPlayers[idx] == this.activePlayers[j]) return true;
        return false;
    }

    /**
     * Rotates every sprite back to 0 over 0.2 s and aligns each board's stacks to its stack 1. The
     * card sound plays half a second later, but only if dealing is still on.
     */
    public void gatherCards() {
        for (PlayerSeat cs : this.cardSprites) {
            cs.cardImage.setOrigin(Align.center);
            cs.cardImage.addAction(Actions.rotateTo(0.0F, 0.2F));
        }

        for (PlayerBoard activePlayer : this.activePlayers)
            for (CardStack activeStack : activePlayer.stacks) activeStack.alignSeatsTo(activePlayer.stacks[1]);

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (!game.dealing) return;
                SoundManager.instance.playDownCards();
            }
        }, 0.5f);
    }

    /**
     * Starts only when the controller reports enough score. Order matters: clearTable removes old
     * actors, refreshPlayers builds the slots that startGame reads, and refreshPlayerInfo runs
     * once listeners exist. Otherwise a warning asks for ten times the current bet, so a bet of
     * 500 asks for 5000.
     */
    public void tryStartGame(boolean restore) {
        if (GameController.instance.hasEnoughScore()) {
            clearTable();
            GameController.instance.gameScreen.updateBetAmount();
            refreshPlayers();
            resetButtons();
            startGame(restore);
            refreshPlayerInfo();
        } else {
            FadeOverlay.fadeInOverlay();
            GameController.instance.betScreen.hideWarning();
            GameController.instance.betScreen.warningLabel.setVisible(true);
            GameController.instance.betScreen.warningLabel.setText("Bạn cần " + GameUtils.formatMoney(getScoreBet() * 10) + " để chơi mức cược này!");
        }
    }

    /**
     * Shows two floating labels per board: the signed amount above stack 0, and 30 units below
     * stack 0 the amount divided by the table multiplier. Both rise 100 units over one second,
     * gold for zero or gains and silver for losses. With a score of -300 and a multiplier of 100,
     * the first shows a minus and 300 formatted and the second shows 3; integer division drops any
     * remainder.
     */
    public void showScoreChange(final PlayerBoard player, int reportedScore) {
        Label scoreLabel;
        if (reportedScore >= 0) {
            scoreLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/font_gold.fnt"));
        } else {
            scoreLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/font_silver.fnt"));
        }
        scoreLabel.setWidth(0.0F);
        scoreLabel.setAlignment(Align.center);
        WidgetFactory.setFontScale(scoreLabel, 1.5f);
        scoreLabel.setPosition(player.getStack(0).getX(), player.getStack(0).getY() + 80, Align.center);
        String scorePrefix = "";
        if (reportedScore >= 0)
            scorePrefix = "+";
        else if (reportedScore < 0) {
            scorePrefix = "-";
        }
        scoreLabel.setText(scorePrefix + GameUtils.formatMoney(Math.abs(reportedScore)));
        scoreLabel.addAction(Actions.moveBy(0.0F, 100.0F, 1.0F));
        final Label s = scoreLabel;
        // Each label removes itself and its tracking entry after two seconds, unless clearTable
        // has already removed it.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                removeActor(s);
                scoreLabels.removeValue(s, false);
            }
        }, 2.0F);
        addAndTrack(scoreLabels, s);

        if (reportedScore >= 0) {
            scoreLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/font_gold.fnt"));
        } else {
            scoreLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/font_silver.fnt"));
        }
        WidgetFactory.setFontScale(scoreLabel, 0.75f);
        scoreLabel.setWidth(0.0F);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setPosition(player.getStack(0).getX(), player.getStack(0).getY() - 30, Align.center);
        String scoreText = "";
        if (reportedScore >= 0)
            scoreText = "(Ăn ";
        else if (reportedScore < 0) {
            scoreText = "(Thua ";
        }
        scoreText = scoreText + Math.abs(reportedScore) / this.game.multiplier;
        scoreText = scoreText + " Chi" + ")";
        scoreLabel.setText(scoreText);
        scoreLabel.addAction(Actions.moveBy(0.0F, 100.0F, 1.0F));
        final Label s2 = scoreLabel;
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                removeActor(s2);
                scoreLabels.removeValue(s2, false);
            }
        }, 2.0F);
        this.addAndTrack(scoreLabels, s2);
    }

    public void finishTurn() {
        // Ends the turn of whichever player getHost returns.
        this.game.getHost().endTurn();
    }

    /**
     * Unlocks every card, gathers the sprites, schedules the arrange button and reveals the host's
     * piles. Opponent hands are sorted 1.3 s later through two nested delays, skipping seat 0, and
     * an exception ends the sorting without any report. resetGameState runs at once, so the saved
     * hands come from before that sort.
     */
    public void onDealt() {
        for (Card card : game.drawPile) {
            card.fireLock(false);
        }
        gatherCards();
        startCardRefresh();
        showHostCards();
        ActorActions.addDelayedRunnable(this, 1.0F, () -> {
            GameController.instance.noop();
            ActorActions.addDelayedRunnable(this, 0.3F, () -> {
                try {
                    for (Player player : game.activePlayers) {
                        if (player.seat == 0)
                            continue;
                        game.sortPlayerHand(player);
                    }
                } catch (Exception e) {
                    return;
                }
            });
        });
        resetGameState();
    }

    public void onRoundEnd() {
        // A round already marked done is not counted twice.
        if (game.roundDone) return;
        updateGameStats();
        updateRateStats();
        // Only the host's round score feeds the daily coin progress.
        addProgress(game.getHost().totalScore);
        showEmoticons();
    }

    public void showHostCards() {
        game.getHost().showAllPiles();
    }

    /**
     * Called from clearTable and again from tryStartGame, so both buttons stay hidden until the
     * deal shows the arrange button.
     */
    public void resetButtons() {
        GameScreen screen = GameController.instance.gameScreen;
        screen.arrangeButton.setVisible(false);
        screen.newGameButton.setVisible(false);
    }

    /**
     * Returns the table to an empty state before a new game: the static list and flip flag are
     * reset, sprites reset, boards cleared and the model locked. Tracked labels are then removed
     * and effects and buttons hidden.
     */
    public void clearTable() {
        tempList.clear();
        PlayerSeat.flipped = false;
        GameController.instance.gameScreen.setMessage("");

        for (PlayerSeat card : cardSprites)
            card.reset();

        for (PlayerBoard player : activePlayers) {
            player.clearAll();
        }

        game.lockGame();
        resetButtons();
        clearActors(scoreLabels);
        clearActors(betLabels);
        clearActors(tempLabels);
        GameController.instance.fireworkScreen.layoutScreen();
        GameController.instance.gameScreen.hidePhaseImage(false);
        GameController.instance.gameScreen.replayButton.setVisible(false);
    }

    public void clearActors(Array<Actor> actors) {
        for (Actor label : actors) {
            removeActor(label);
        }
        // The list is emptied only after its actors leave the group.
        actors.clear();
    }

    /**
     * Saves state START and phase XEPBAI along with the hands, play state and host list, so a
     * restore resumes at XEPBAI.
     */
    public void resetGameState() {
        game.state = GameTable.GameState.START;
        game.phase = GameTable.Phase.XEPBAI;
        GameStateStore.instance.saveGameState();
        GameStateStore.instance.saveHands();
        GameStateStore.instance.savePlayState();
        GameStateStore.instance.saveHostList();
    }

    /**
     * Shows only the boards that isSeated finds among the first count slots; with a count of 4 all
     * four show.
     */
    public void updatePlayerSelection(int count) {
        for (int i = 0; i < this.allPlayers.length; i++) {
            if (!this.isSeated(count, i)) {
                this.allPlayers[i].setVisible(false);
            } else {
                this.allPlayers[i].setVisible(true);
            }
        }

    }

    public void showEmoticons() {
        // Runs on the render thread. Players with a zero total get no emoticon, positive totals
        // get a smile image and negative totals a cry image, each shown on the board in the same
        // slot.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < game.activePlayers.size; i++) {
                    int score = game.activePlayers.get(i).totalScore;
                    if (score != 0) {
                        TextureRegion emotion;
                        if (score > 0)
                            emotion = GameAssets.findRegion(GameAssets.emoticonSmileName((int) (1 * Math.random())));
                        else
                            emotion = GameAssets.findRegion(GameAssets.emoticonCryName((int) (1 * Math.random())));
                        activePlayers[i].infoPanel.showEmoticon(emotion);
                    }
                }

            }
        });
    }

    /**
     * Rebuilds ids and slots only when none exist yet or when their count differs from the saved
     * NumberPlayer. Repeated games therefore keep the same opponents unless refreshOpponents
     * replaces them.
     */
    public void refreshPlayers() {
        Array<Integer> currentIds = this.playerIds;
        if (currentIds != null && currentIds.size == SaveData.instance.prefs.getInteger("NumberPlayer")) {
            return;
        }
        this.initPlayerIds();
        this.setupPlayers();
    }

    public void initPlayers() {
        this.createPlayers();
        this.layoutAllPlayers();
        // Taken as a copy, so when setupPlayers later rewrites activePlayers no board is lost.
        this.allPlayers = Arrays.copyOf(activePlayers, activePlayers.length);
    }

}
