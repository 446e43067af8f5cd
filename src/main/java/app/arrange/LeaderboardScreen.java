/*
 * Builds a top-100 leaderboard from locally stored data: a scrolling table of preallocated rank
 * rows, a row pinned below it for the player, a snow particle effect and an offline spinner. The
 * constructor must run its steps in order, because initPanel creates the table and the fonts that
 * initRankPanel and the rows use, and loadHighScores writes into myRankRow. loadHighScores merges
 * the player's best score into a descending list of 100 scores kept in preferences, assigns names
 * and avatars, and fills both the table and the pinned row. An action that runs every frame swaps
 * the board for the spinner whenever the bridge reports it is offline.
 */
package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.model.PlayerInfo;
import game.data.settings.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import com.badlogic.gdx.utils.Align;

public class LeaderboardScreen extends Group
{
    // =====================
    // STATIC REFERENCES
    // =====================

    public static LeaderboardScreen instance;
    /**
     * Comma-separated list of bot names, read once at class load through the platform bridge. The
     * default holds 100 entries, so each rank can get a distinct name.
     */
    public static final String playerNames=App.bridge.getString("key_listNameTop100", "Player 1,Player 2,Player 3,Player 4,Player 5,Player 6,Player 7,Player 8,Player 9,Player 10,Player 11,Player 12,Player 13,Player 14,Player 15,Player 16,Player 17,Player 18,Player 19,Player 20,Player 21,Player 22,Player 23,Player 24,Player 25,Player 26,Player 27,Player 28,Player 29,Player 30,Player 31,Player 32,Player 33,Player 34,Player 35,Player 36,Player 37,Player 38,Player 39,Player 40,Player 41,Player 42,Player 43,Player 44,Player 45,Player 46,Player 47,Player 48,Player 49,Player 50,Player 51,Player 52,Player 53,Player 54,Player 55,Player 56,Player 57,Player 58,Player 59,Player 60,Player 61,Player 62,Player 63,Player 64,Player 65,Player 66,Player 67,Player 68,Player 69,Player 70,Player 71,Player 72,Player 73,Player 74,Player 75,Player 76,Player 77,Player 78,Player 79,Player 80,Player 81,Player 82,Player 83,Player 84,Player 85,Player 86,Player 87,Player 88,Player 89,Player 90,Player 91,Player 92,Player 93,Player 94,Player 95,Player 96,Player 97,Player 98,Player 99,Player 100");
    /**
     * Split on commas with no trimming, so any spaces around commas stay in the names.
     * loadHighScores copies this array fresh on every call and takes names from its front.
     */
    public static String[] playerNameList = LeaderboardScreen.playerNames.split(",");

    /**
     * Holds 100 rows built once in initPanel and reused on every refresh, so a refresh only
     * rebinds data and creates no actors.
     */
    public RankRow[] rows;
    /**
     * Holds the loading images; it stays hidden until the online check in showLoadingSpinner turns
     * it on.
     */
    public Group loadingGroup = new Group();

    public Image leftBox;
    public Array<ParticleEffect> snowParticles;
    public Image topButton;
    public Table rankPanel;
    public Table leaderboardPane;
    /**
     * Row pinned below the scroll area showing the player's own entry, or rank -1 when the player
     * is not in the list.
     */
    public RankRow myRankRow;
    public Label.LabelStyle rankFontStyle;
    public Label.LabelStyle nameFontStyle;

    public LeaderboardScreen()
    {
        // Only the first instance built is kept in the static field; later screens leave it
        // pointing at the first.
        if (instance == null) instance = this;
        leftBox = new Image(GameAssets.findRegion("box_left"));
        leftBox.setPosition(0.0f, 0.0f, Align.center);
        topButton = new Image(GameAssets.findRegion("btnTopDaiGia"));
        topButton.setPosition(leftBox.getX(Align.center), leftBox.getY(Align.top), Align.top);
        // initPanel must run before initRankPanel, which wraps leaderboardPane in its scroll pane,
        // and before myRankRow is built, since initPanel creates both label styles.
        initPanel();
        initRankPanel();
        snowParticles = new Array<ParticleEffect>();
        spawnSnowParticle();
        myRankRow = new RankRow(nameFontStyle, rankFontStyle);
        // Needs myRankRow to exist already, because both the success path and the failure path of
        // loadHighScores write to it.
        refreshRanking();
        WidgetFactory.setImage((Image)myRankRow.getChildren().get(0), GameAssets.findRegion("myRankBox"));
        // Two parents up from the table is rankPanel (table inside ScrollPane inside rankPanel).
        // So the pinned row starts 10 units right of the panel's left edge and sits 20 units above
        // the bottom of the left box.
        myRankRow.setPosition(leaderboardPane.getParent().getParent().getX(Align.left) + 10.0f, leftBox.getY(Align.bottom) + 20.0f, Align.bottom);
        addMainActors();
        // The spinner is centered on the rank panel so it takes the panel's place when offline.
        showLoadingSpinner(rankPanel.getX(Align.center), rankPanel.getY(Align.center));
    }

    /**
     * One leaderboard line: background box, rank number, avatar, name and yellow score, placed at
     * fixed offsets from the background's vertical middle.
     */
    public class RankRow extends Group
    {
        /**
         * Kept as a decimal string and parsed in refreshLabels; a non-numeric value throws there.
         */
        public String score;
        public Label rankLabel;
        public Image avatarImage;
        public Label nameLabel;
        public Label scoreLabel;
        public Label.LabelStyle nameFontStyle;
        public Label.LabelStyle rankFontStyle;
        public int avatarIndex;
        public int rank;
        public String playerName;

        public RankRow(final Label.LabelStyle nameFontStyle, final Label.LabelStyle rankFontStyle) {
            this.nameFontStyle = nameFontStyle;
            this.rankFontStyle = rankFontStyle;
            buildRow();
        }

        public void buildRow() {
            final Image background = new Image(GameAssets.findRegion("leaderboard_box"));
            (this.rankLabel = WidgetFactory.createLabel("", this.rankFontStyle)).setWidth(150.0f);
            WidgetFactory.setFontScale(this.rankLabel, 1.5f);
            this.rankLabel.setAlignment(Align.left);
            this.rankLabel.setPosition(20.0f, background.getHeight() / 2.0f, Align.left);
            (this.avatarImage = new Image(GameAssets.findRegion(GameAssets.avatarName(0)))).setPosition(140.0f, background.getHeight() / 2.0f, Align.left);
            (this.nameLabel = WidgetFactory.createLabel("", this.nameFontStyle)).setWidth(220.0f);
            this.nameLabel.setAlignment(Align.left);
            // The name sits 20 units above the avatar's center and the score 20 below, both
            // starting 20 units right of the avatar.
            this.nameLabel.setPosition(this.avatarImage.getX(Align.right) + 20.0f, this.avatarImage.getY(Align.center) + 20.0f, Align.left);
            (this.scoreLabel = WidgetFactory.createLabel("", this.nameFontStyle)).setWidth(220.0f);
            this.scoreLabel.setAlignment(Align.left);
            this.scoreLabel.setPosition(this.avatarImage.getX(Align.right) + 20.0f, this.avatarImage.getY(Align.center) - 20.0f, Align.left);
            this.scoreLabel.setColor(Color.YELLOW);
            // The background is added first so it is drawn beneath the text and the avatar.
            this.addActor(background);
            this.addActor(this.rankLabel);
            this.addActor(this.avatarImage);
            this.addActor(this.nameLabel);
            this.addActor(this.scoreLabel);
        }

        public void setEntry(final PlayerInfo info) {
            this.score = info.score;
            this.playerName = info.name;
            this.avatarIndex = info.avatarIndex;
            this.rank = info.rank;
            this.refreshLabels();
        }

        public void refreshLabels() {
            // Ranks in PlayerInfo start at zero, so rank 0 shows as 1. Rank -1 marks an entry
            // outside the list, and the text is replaced by 99+ just below.
            this.rankLabel.setText("" + (this.rank + 1));
            if (this.rank == -1) {
                this.rankLabel.setText("99+");
            }
            WidgetFactory.setImage(this.avatarImage, GameAssets.findRegion(GameAssets.avatarName(this.avatarIndex)));
            WidgetFactory.updateLabelTextWithScale(this.nameLabel, this.playerName, 1.0f);
            // Parses the stored score string before formatting it, so an unparsable score throws
            // NumberFormatException out of refreshLabels.
            WidgetFactory.updateLabelTextWithScale(this.scoreLabel, GameUtils.formatMoney(Long.parseLong(this.score)), 1.0f);
        }
    }

    public void addMainActors() {
        this.addActor(this.leftBox);
        this.addActor(this.topButton);
        this.addActor(this.rankPanel);
        this.addActor(this.myRankRow);
    }

    /**
     * Creates the scroll content table, its 100 rows and the two label styles. Every cell defaults
     * to the size of the leaderboard_box region, so the rows stack at exactly that size.
     */
    public void initPanel() {
        (this.leaderboardPane = new Table()).setPosition(0.0f, 0.0f, Align.center);
        this.leaderboardPane.top();
        final Cell cell = this.leaderboardPane.defaults();
        cell.width(GameAssets.findRegion("leaderboard_box").getRegionWidth());
        cell.height(GameAssets.findRegion("leaderboard_box").getRegionHeight());
        this.rows = new RankRow[100];
        final BitmapFont nameFont = GameAssets.getFont("Fonts/Saira_ExtraBold.fnt");
        this.nameFontStyle = new Label.LabelStyle(nameFont, Color.WHITE);
        final BitmapFont rankFont = GameAssets.getFont("Fonts/purpleRankpurpleRank.fnt");
        this.rankFontStyle = new Label.LabelStyle(rankFont, Color.WHITE);
        for (int i = 0; i < 100; ++i) {
            final RankRow row = new RankRow(this.nameFontStyle, this.rankFontStyle);
            this.rows[i] = row;
        }
    }

    /**
     * Loads one snow effect and sets its position once, using the group's x at this moment, so
     * moving the group later does not move the emitter.
     */
    public void spawnSnowParticle() {
        final ParticleEffect particle = new ParticleEffect();
        particle.load(Gdx.files.internal("Particle/snow.p"), Gdx.files.internal("Particle/"));
        particle.setPosition(this.leftBox.getX(Align.center) + this.getX(), this.leftBox.getY(Align.top) - 100.0f);
        this.snowParticles.add(particle);
    }

    public final void initRankPanel() {
        (this.rankPanel = new Table()).setSize(500.0f, 420.0f);
        // The panel hangs 155 units below the top of the left box and is centered on it
        // horizontally.
        this.rankPanel.setPosition(this.leftBox.getX(Align.center), this.leftBox.getY(Align.top) - 155.0f, Align.top);
        final ScrollPane scroll = new ScrollPane(this.leaderboardPane);
        // Only vertical scrolling is allowed.
        scroll.setScrollingDisabled(true, false);
        final Cell cell = this.rankPanel.add(scroll);
        cell.fill();
        cell.expand();
    }

    public void refreshRanking() {
        this.loadHighScores();
    }

    /**
     * Any exception thrown here, including a parse failure on a stored string, is caught at the
     * end. It only hides the pinned row and leaves the table as it was.
     */
    public final void loadHighScores() {
        try {
            // Reads -1 when nothing is stored. The saved HighScore string must parse as a long, or
            // the whole load fails.
            long bestScore = SaveData.instance.prefs.getLong("HighScoreTop100", -1L);
            final long newHs = Long.parseLong(SaveData.instance.prefs.getString("HighScore"));
            // Keeps the larger of the stored best and the current HighScore, so the stored best
            // only grows.
            if (bestScore < newHs) {
                SaveData.instance.prefs.putLong("HighScoreTop100", newHs);
                SaveData.instance.prefs.flush();
                bestScore = newHs;
            }
            final Array<String> names = new Array<String>();
            names.addAll(LeaderboardScreen.playerNameList);
            final Array<Long> scores = new Array<Long>();
            String listMoneyString = SaveData.instance.prefs.getString("listMoneyString", "");
            if (!listMoneyString.equals("")) {
                // The list was written in descending order, so its last element is the lowest
                // stored score.
                final String[] savedScores = listMoneyString.split(",");
                for (final String value : savedScores) {
                    scores.add(Long.parseLong(value));
                }
                scores.sort(new Comparator<Long>() {
                    @Override
                    public int compare(final Long o1, final Long o2) {
                        if (o1 > o2) {
                            return -1;
                        }
                        if (o1 < o2) {
                            return 1;
                        }
                        return 0;
                    }
                });
                // If the best score ties or beats the lowest entry, it replaces it. With a lowest
                // of 500,000,000 and a best of 600,000,000, the 500,000,000 is dropped,
                // 600,000,000 is added and the list is sorted again. The merged list stays in
                // memory only; the stored string is unchanged.
                if (bestScore >= Long.parseLong(savedScores[savedScores.length - 1])) {
                    scores.removeIndex(scores.size - 1);
                    scores.add(bestScore);
                    scores.sort(new Comparator<Long>() {
                        @Override
                        public int compare(final Long o1, final Long o2) {
                            if (o1 > o2) {
                                return -1;
                            }
                            if (o1 < o2) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    // Drops the last bot name, leaving one fewer name for the 100 rows.
                    names.removeIndex(names.size - 1);
                }
            }
            else {
                // No stored list yet: generates 100 random scores between 500,000,000 and
                // 900,000,000, rounded down to a multiple of 1000. For example, 612,345,678
                // becomes 612,345,000.
                for (int i = 0; i < 100; ++i) {
                    scores.add(MathUtils.random(500000000L, 900000000L) / 1000L * 1000L);
                }
                scores.sort(new Comparator<Long>() {
                    @Override
                    public int compare(final Long o1, final Long o2) {
                        if (o1 > o2) {
                            return -1;
                        }
                        if (o1 < o2) {
                            return 1;
                        }
                        return 0;
                    }
                });
                // Stores the sorted list as a comma-joined string; the substring cuts off the
                // trailing comma.
                for (final long value : scores) {
                    listMoneyString = listMoneyString + value + ",";
                }
                SaveData.instance.prefs.putString("listMoneyString", listMoneyString.substring(0, listMoneyString.length() - 1));
                SaveData.instance.prefs.flush();
            }
            final Array<PlayerInfo> infos = new Array<PlayerInfo>();
            // Counts how many loads have placed the player in the top ten.
            int countOnTop10 = SaveData.instance.prefs.getInteger("countOnTop10", 0);
            boolean pass = false;
            int position = 0;
            // rank and position always advance together, so the avatar index cycles through 14
            // avatars by rank; for example, rank 20 gets avatar 6.
            for (int rank = 0; rank < 100; ++rank, ++position) {
                final long score = scores.get(rank);
                String playerName = (names.size == 0) ? "" : names.first();
                int avatarIndex = position % 14;
                // Only the first score equal to the best becomes the player's row; the pass flag
                // stops later equal scores from also claiming it.
                if (!pass && score == bestScore) {
                    playerName = SaveData.instance.prefs.getString("PlayerName");
                    avatarIndex = SaveData.instance.prefs.getInteger("PlayerAvatar");
                    // Ranks start at zero, so rank < 10 means the top ten.
                    if (rank < 10) {
                        ++countOnTop10;
                        SaveData.instance.prefs.putInteger("countOnTop10", countOnTop10);
                        SaveData.instance.prefs.flush();
                        // After the fifth top-10 placement the board is regenerated around the player's score
                        if (countOnTop10 == 5) {
                            // Resetting the count to -1 means the next increment gives 0, so six
                            // more top-ten loads are needed to reach 5 again.
                            SaveData.instance.prefs.putInteger("countOnTop10", -1);
                            SaveData.instance.prefs.flush();
                            scores.clear();
                            for (int m = 0; m < 100; ++m) {
                                // The new scores lie between half and double the best, rounded
                                // down to a multiple of 1000. For example, a best of 10,000,000
                                // gives values from 5,000,000 to 20,000,000.
                                scores.add(MathUtils.random(bestScore / 2L, 2L * bestScore) / 1000L * 1000L);
                            }
                            scores.sort(new Comparator<Long>() {
                                @Override
                                public int compare(final Long o1, final Long o2) {
                                    if (o1 > o2) {
                                        return -1;
                                    }
                                    if (o1 < o2) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            listMoneyString = "";
                            for (final long value : scores) {
                                listMoneyString = listMoneyString + value + ",";
                            }
                            SaveData.instance.prefs.putString("listMoneyString", listMoneyString.substring(0, listMoneyString.length() - 1));
                            SaveData.instance.prefs.flush();
                            // Calls itself to rebuild the board from the freshly saved list, then
                            // returns so this pass does not finish with the old scores.
                            this.loadHighScores();
                            return;
                        }
                    }
                    pass = true;
                }
                else if (names.contains(playerName, false)) {
                    names.removeValue(playerName, false);
                }
                // Scores are passed as strings, and the last argument is always 0 here.
                infos.add(new PlayerInfo(score + "", avatarIndex, playerName, rank, 0));
            }
            // Clears the table's cells but keeps the row objects in rows for reuse.
            this.leaderboardPane.clearChildren();
            PlayerInfo myInfo = null;
            for (int i = 0; i < infos.size; ++i) {
                // Guards against more entries than preallocated rows; with 100 of each, this
                // always holds.
                if (i < rows.length) {
                    final RankRow row = this.rows[i];
                    final PlayerInfo player = infos.get(i);
                    row.setEntry(player);
                    this.leaderboardPane.add(row).padBottom(8.0f);
                    this.leaderboardPane.row();
                    // Finds the player's row by matching both the score and the saved name.
                    if (Long.parseLong(player.score) == bestScore && player.name.equals(SaveData.instance.prefs.getString("PlayerName"))) {
                        myInfo = player;
                    }
                }
            }
            if (myInfo != null) {
                myRankRow.setEntry(myInfo);
            }
            else {
                // The player is not in the list, so the pinned row shows the best score with rank
                // -1, which displays as 99+.
                myInfo = new PlayerInfo(String.valueOf(bestScore), SaveData.instance.prefs.getInteger("PlayerAvatar"), SaveData.instance.prefs.getString("PlayerName"), -1, 0);
                myRankRow.setEntry(myInfo);
            }
            myRankRow.setVisible(true);
        }
        catch (Exception e) {
            myRankRow.setVisible(false);
        }
    }

    /**
     * Builds two images at the given center: an outer ring turning 10 degrees every 0.1 s, and an
     * inner image fading out and back in over one second.
     */
    public final void showLoadingSpinner(final float cx, final float cy) {
        this.addActor(this.loadingGroup);
        final Actor outer = new Image(WidgetFactory.loadTexture("Preload/loading_circle.png"));
        WidgetFactory.scaleActor(outer, 0.2f);
        outer.setOrigin(Align.center);
        outer.setPosition(cx, cy, Align.center);
        outer.addAction(Actions.forever(Actions.rotateBy(-10.0f, 0.1f)));
        final Actor inner = new Image(WidgetFactory.loadTexture("Preload/loading_center.png"));
        WidgetFactory.scaleActor(inner, 1.2f);
        inner.setOrigin(Align.center);
        inner.setPosition(cx, cy, Align.center);
        inner.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));
        this.loadingGroup.addActor(outer);
        this.loadingGroup.addActor(inner);
        this.loadingGroup.setVisible(false);
        // The action returns false, so it never finishes and runs every frame. It changes
        // visibility only when the state changes, judged by whether rankPanel is visible.
        this.loadingGroup.addAction(new Action() {
            @Override
            public boolean act(final float delta) {
                if (!App.bridge.isOnline()) {
                    if (LeaderboardScreen.this.rankPanel.isVisible()) {
                        LeaderboardScreen.this.rankPanel.setVisible(false);
                        LeaderboardScreen.this.myRankRow.setVisible(false);
                        LeaderboardScreen.this.loadingGroup.setVisible(true);
                    }
                    return false;
                }
                if (!LeaderboardScreen.this.rankPanel.isVisible()) {
                    LeaderboardScreen.this.rankPanel.setVisible(true);
                    LeaderboardScreen.this.myRankRow.setVisible(true);
                    LeaderboardScreen.this.loadingGroup.setVisible(false);
                }
                return false;
            }
        });
    }

    /**
     * Switches the batch to the stage camera's projection first. Particles advance by the frame
     * delta only while they are drawn.
     */
    public void drawSnow(final Batch batch) {
        batch.setProjectionMatrix(this.getStage().getCamera().combined);
        for (final ParticleEffect particle : this.snowParticles) {
            particle.update(Gdx.graphics.getDeltaTime());
            particle.draw(batch);
        }
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // Snow is drawn after the children, so it appears on top of them.
        super.draw(batch, parentAlpha);
        this.drawSnow(batch);
    }
}
