package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.model.PlayerInfo;
import app.storage.SaveData;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

import java.util.Comparator;

public class LeaderboardScreen extends f.b.a.y.a.e_2
{
    // =====================
    // STATIC REFERENCES
    // =====================

    public static LeaderboardScreen instance;
    public static final String playerNames=App.Text.get("key_listNameTop100", "Player 1,Player 2,Player 3,Player 4,Player 5,Player 6,Player 7,Player 8,Player 9,Player 10,Player 11,Player 12,Player 13,Player 14,Player 15,Player 16,Player 17,Player 18,Player 19,Player 20,Player 21,Player 22,Player 23,Player 24,Player 25,Player 26,Player 27,Player 28,Player 29,Player 30,Player 31,Player 32,Player 33,Player 34,Player 35,Player 36,Player 37,Player 38,Player 39,Player 40,Player 41,Player 42,Player 43,Player 44,Player 45,Player 46,Player 47,Player 48,Player 49,Player 50,Player 51,Player 52,Player 53,Player 54,Player 55,Player 56,Player 57,Player 58,Player 59,Player 60,Player 61,Player 62,Player 63,Player 64,Player 65,Player 66,Player 67,Player 68,Player 69,Player 70,Player 71,Player 72,Player 73,Player 74,Player 75,Player 76,Player 77,Player 78,Player 79,Player 80,Player 81,Player 82,Player 83,Player 84,Player 85,Player 86,Player 87,Player 88,Player 89,Player 90,Player 91,Player 92,Player 93,Player 94,Player 95,Player 96,Player 97,Player 98,Player 99,Player 100");
    public static String[] playerNameList = LeaderboardScreen.playerNames.split(",");

    public RankRow[] rows;
    public f.b.a.y.a.e_2 loadingGroup = new f.b.a.y.a.e_2();

    public f.b.a.y.a.k.e_2 leftBox;
    public f.b.a.z.a<f.b.a.u.s.f_2> snowParticles;
    public f.b.a.y.a.k.e_2 topButton;
    public f.b.a.y.a.k.p rankPanel;
    public f.b.a.y.a.k.p leaderboardPane;
    public RankRow myRankRow;
    public f.b.a.y.a.k.h_2.a rankFontStyle;
    public f.b.a.y.a.k.h_2.a nameFontStyle;

    public LeaderboardScreen()
    {
        if (instance == null) instance = this;
        leftBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("box_left"));
        leftBox.m0(0.0f, 0.0f, 1);
        topButton = new f.b.a.y.a.k.e_2(GameAssets.findRegion("btnTopDaiGia"));
        topButton.m0(leftBox.L(1), leftBox.N(2), 2);
        initPanel();
        initRankPanel();
        snowParticles = new f.b.a.z.a<f.b.a.u.s.f_2>();
        spawnSnowParticle();
        myRankRow = new RankRow(nameFontStyle, rankFontStyle);
        refreshRanking();
        WidgetFactory.setListBackground((f.b.a.y.a.k.e_2)myRankRow.L0().get(0), GameAssets.findRegion("myRankBox"));
        myRankRow.m0(leaderboardPane.D().D().L(8) + 10.0f, leftBox.N(4) + 20.0f, 4);
        addMainActors();
        showLoadingSpinner(rankPanel.L(1), rankPanel.N(1));
    }

    public class RankRow extends f.b.a.y.a.e_2
    {
        public String score;
        public f.b.a.y.a.k.h_2 rankLabel;
        public f.b.a.y.a.k.e_2 avatarImage;
        public f.b.a.y.a.k.h_2 nameLabel;
        public f.b.a.y.a.k.h_2 scoreLabel;
        public f.b.a.y.a.k.h_2.a nameFontStyle;
        public f.b.a.y.a.k.h_2.a rankFontStyle;
        public int avatarIndex;
        public int rank;
        public String playerName;

        public RankRow(final f.b.a.y.a.k.h_2.a nameFontStyle, final f.b.a.y.a.k.h_2.a rankFontStyle) {
            this.nameFontStyle = nameFontStyle;
            this.rankFontStyle = rankFontStyle;
            buildRow();
        }

        public void buildRow() {
            final f.b.a.y.a.k.e_2 background = new f.b.a.y.a.k.e_2(GameAssets.findRegion("leaderboard_box"));
            (this.rankLabel = WidgetFactory.createStyledLabel("", this.rankFontStyle)).u0(150.0f);
            WidgetFactory.setProgressValue(this.rankLabel, 1.5f);
            this.rankLabel.H0(8);
            this.rankLabel.m0(20.0f, background.z() / 2.0f, 8);
            (this.avatarImage = new f.b.a.y.a.k.e_2(GameAssets.findRegion(GameAssets.avatarName(0)))).m0(140.0f, background.z() / 2.0f, 8);
            (this.nameLabel = WidgetFactory.createStyledLabel("", this.nameFontStyle)).u0(220.0f);
            this.nameLabel.H0(8);
            this.nameLabel.m0(this.avatarImage.L(16) + 20.0f, this.avatarImage.N(1) + 20.0f, 8);
            (this.scoreLabel = WidgetFactory.createStyledLabel("", this.nameFontStyle)).u0(220.0f);
            this.scoreLabel.H0(8);
            this.scoreLabel.m0(this.avatarImage.L(16) + 20.0f, this.avatarImage.N(1) - 20.0f, 8);
            this.scoreLabel.g0(f.b.a.u.b.x);
            this.B0(background);
            this.B0(this.rankLabel);
            this.B0(this.avatarImage);
            this.B0(this.nameLabel);
            this.B0(this.scoreLabel);
        }

        public void setEntry(final PlayerInfo info) {
            this.score = info.score;
            this.playerName = info.name;
            this.avatarIndex = info.avatarIndex;
            this.rank = info.rank;
            this.refreshLabels();
        }

        public void refreshLabels() {
            this.rankLabel.M0("" + (this.rank + 1));
            if (this.rank == -1) {
                this.rankLabel.M0("99+");
            }
            WidgetFactory.setListBackground(this.avatarImage, GameAssets.findRegion(GameAssets.avatarName(this.avatarIndex)));
            WidgetFactory.updateLabelTextWithProgress(this.nameLabel, this.playerName, 1.0f);
            WidgetFactory.updateLabelTextWithProgress(this.scoreLabel, GameUtils.formatMoney(Long.parseLong(this.score)), 1.0f);
        }
    }

    public void addMainActors() {
        this.B0(this.leftBox);
        this.B0(this.topButton);
        this.B0(this.rankPanel);
        this.B0(this.myRankRow);
    }

    public void initPanel() {
        (this.leaderboardPane = new f.b.a.y.a.k.p()).m0(0.0f, 0.0f, 1);
        this.leaderboardPane.s1();
        final f.b.a.y.a.k.c cell = this.leaderboardPane.d1();
        cell.r(GameAssets.findRegion("leaderboard_box").c());
        cell.f(GameAssets.findRegion("leaderboard_box").b());
        this.rows = new RankRow[100];
        final f.b.a.u.s.b nameFont = GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt");
        this.nameFontStyle = new f.b.a.y.a.k.h_2.a(nameFont, f.b.a.u.b.e);
        final f.b.a.u.s.b rankFont = GameAssets.loadSprite("Fonts/purpleRankpurpleRank.fnt");
        this.rankFontStyle = new f.b.a.y.a.k.h_2.a(rankFont, f.b.a.u.b.e);
        for (int i = 0; i < 100; ++i) {
            final RankRow row = new RankRow(this.nameFontStyle, this.rankFontStyle);
            this.rows[i] = row;
        }
    }

    public void spawnSnowParticle() {
        final f.b.a.u.s.f_2 particle = new f.b.a.u.s.f_2();
        particle.k(f.b.a.g_2.e.a("Particle/snow.p"), f.b.a.g_2.e.a("Particle/"));
        particle.O(this.leftBox.L(1) + this.K(), this.leftBox.N(2) - 100.0f);
        this.snowParticles.a(particle);
    }

    public final void initRankPanel() {
        (this.rankPanel = new f.b.a.y.a.k.p()).q0(500.0f, 420.0f);
        this.rankPanel.m0(this.leftBox.L(1), this.leftBox.N(2) - 155.0f, 2);
        final f.b.a.y.a.k.k_2 scroll = new f.b.a.y.a.k.k_2(this.leaderboardPane);
        scroll.o1(true, false);
        final f.b.a.y.a.k.c cell = this.rankPanel.W0(scroll);
        cell.e();
        cell.d();
    }

    public void refreshRanking() {
        this.loadHighScores();
    }

    public final void loadHighScores() {
        try {
            long bestScore = SaveData.AppState.Settings.b("HighScoreTop100", -1L);
            final long newHs = Long.parseLong(SaveData.AppState.Settings.getString("HighScore"));
            if (bestScore < newHs) {
                final f.b.a.n pref = SaveData.AppState.Settings;
                pref.d("HighScoreTop100", newHs);
                pref.flush();
                bestScore = newHs;
            }
            final f.b.a.z.a<String> names = new f.b.a.z.a<String>();
            names.k(LeaderboardScreen.playerNameList);
            final f.b.a.z.a<Long> scores = new f.b.a.z.a<Long>();
            String listMoneyString = SaveData.AppState.Settings.getString("listMoneyString", "");
            if (!listMoneyString.equals("")) {
                final String[] savedScores = listMoneyString.split(",");
                for (final String value : savedScores) {
                    scores.a(Long.parseLong(value));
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
                if (bestScore >= Long.parseLong(savedScores[savedScores.length - 1])) {
                    scores.v(0);
                    scores.a(bestScore);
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
                    names.v(names.o - 1);
                }
            }
            else {
                for (int i = 0; i < 100; ++i) {
                    scores.a(f.b.a.w.f_2.l(500000000L, 900000000L) / 1000L * 1000L);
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
                for (final long value : scores) {
                    listMoneyString = listMoneyString + value + ",";
                }
                final f.b.a.n pref2 = SaveData.AppState.Settings;
                pref2.a("listMoneyString", listMoneyString.substring(0, listMoneyString.length() - 1));
                pref2.flush();
            }
            final f.b.a.z.a<PlayerInfo> infos = new f.b.a.z.a<PlayerInfo>();
            int countOnTop10 = SaveData.AppState.Settings.c("countOnTop10", 0);
            boolean pass = false;
            int position = 0;
            for (int rank = 0; rank < 100; ++rank, ++position) {
                final long score = scores.get(rank);
                String playerName = (names.o == 0) ? "" : names.first();
                int avatarIndex = position % 14;
                if (!pass && score == bestScore) {
                    playerName = SaveData.AppState.Settings.getString("PlayerName");
                    avatarIndex = SaveData.AppState.Settings.h("PlayerAvatar");
                    if (rank <= 10) {
                        ++countOnTop10;
                        final f.b.a.n pref3 = SaveData.AppState.Settings;
                        pref3.f("countOnTop10", countOnTop10);
                        pref3.flush();
                        // After the fifth top-10 placement the board is regenerated around the player's score
                        if (countOnTop10 == 5) {
                            final f.b.a.n pref4 = SaveData.AppState.Settings;
                            pref4.f("countOnTop10", -1);
                            pref4.flush();
                            for (int m = 0; m < 100; ++m) {
                                scores.a(f.b.a.w.f_2.l(bestScore / 2L, 2L * bestScore) / 1000L * 1000L);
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
                            pref4.a("listMoneyString", listMoneyString.substring(0, listMoneyString.length() - 1));
                            pref4.flush();
                            this.loadHighScores();
                            return;
                        }
                    }
                    pass = true;
                }
                else if (names.n(playerName, false)) {
                    names.x(playerName, false);
                }
                infos.a(new PlayerInfo(score + "", avatarIndex, playerName, rank, 0));
            }
            this.leaderboardPane.F0();
            PlayerInfo myInfo = null;
            for (int i = 0; i < infos.o; ++i) {
                if (i < rows.length) {
                    final RankRow row = this.rows[i];
                    final PlayerInfo player = infos.get(i);
                    row.setEntry(player);
                    this.leaderboardPane.W0(row).m(8.0f);
                    this.leaderboardPane.q1();
                    if (Long.parseLong(player.score) == bestScore && player.name.equals(SaveData.AppState.Settings.getString("PlayerName"))) {
                        myInfo = player;
                    }
                }
            }
            if (myInfo != null) {
                myRankRow.setEntry(myInfo);
            }
            else {
                myInfo = new PlayerInfo(String.valueOf(bestScore), SaveData.AppState.Settings.h("PlayerAvatar"), SaveData.AppState.Settings.getString("PlayerName"), -1, 0);
                myRankRow.setEntry(myInfo);
            }
            myRankRow.t0(true);
        }
        catch (Exception e) {
            myRankRow.t0(false);
        }
    }

    public final void showLoadingSpinner(final float cx, final float cy) {
        this.B0(this.loadingGroup);
        final f.b.a.y.a.b outer = new f.b.a.y.a.k.e_2(WidgetFactory.loadTexture("Preload/loading_circle.png"));
        WidgetFactory.scaleActor(outer, 0.2f);
        outer.j0(1);
        outer.m0(cx, cy, 1);
        outer.k(f.b.a.y.a.j.a.i(f.b.a.y.a.j.a.q(-10.0f, 0.1f)));
        final f.b.a.y.a.b inner = new f.b.a.y.a.k.e_2(WidgetFactory.loadTexture("Preload/loading_center.png"));
        WidgetFactory.scaleActor(inner, 1.2f);
        inner.j0(1);
        inner.m0(cx, cy, 1);
        inner.k(f.b.a.y.a.j.a.i(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.h(0.5f), f.b.a.y.a.j.a.g(0.5f))));
        this.loadingGroup.B0(outer);
        this.loadingGroup.B0(inner);
        this.loadingGroup.t0(false);
        this.loadingGroup.k(new f.b.a.y.a.a() {
            @Override
            public boolean b(final float delta) {
                if (!App.Text.isReady()) {
                    if (LeaderboardScreen.this.rankPanel.T()) {
                        LeaderboardScreen.this.rankPanel.t0(false);
                        LeaderboardScreen.this.myRankRow.t0(false);
                        LeaderboardScreen.getLoadingGroup(LeaderboardScreen.this).t0(true);
                    }
                    return false;
                }
                if (!LeaderboardScreen.this.rankPanel.T()) {
                    LeaderboardScreen.this.rankPanel.t0(true);
                    LeaderboardScreen.this.myRankRow.t0(true);
                    LeaderboardScreen.getLoadingGroup(LeaderboardScreen.this).t0(false);
                }
                return false;
            }
        });
    }

    public static f.b.a.y.a.e_2 getLoadingGroup(final LeaderboardScreen screen) {
        return screen.loadingGroup;
    }

    public void drawSnow(final f.b.a.u.s.a batch) {
        batch.I(this.H().Y().f_4);
        for (final f.b.a.u.s.f_2 particle : this.snowParticles) {
            particle.Q(f.b.a.g_2.b.d());
            particle.i(batch);
        }
    }

    @Override
    public void t(final f.b.a.u.s.a batch, final float parentAlpha) {
        super.t(batch, parentAlpha);
        this.drawSnow(batch);
    }
}
