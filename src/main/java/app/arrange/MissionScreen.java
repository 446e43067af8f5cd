package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.input.ClickListener;
import app.save.SaveData;
import f.b.a.Preferences;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;

public class MissionScreen extends f.b.a.y.a.e_2 {
    // Khai báo biến giao diện
    public f.b.a.y.a.k.a exitButton;
    public f.b.a.y.a.k.h_2 titleLabel;                      // Tiêu đề "NHIỆM VỤ"
    public f.b.a.y.a.k.e_2 missionBox;
    public f.b.a.y.a.k.p missionTable;                      // Bảng chứa các mục nhiệm vụ
    public f.b.a.y.a.k.q[] claimButtons;           // Các nút nhận thưởng
    public f.b.a.y.a.k.h_2[] progressLabels;                // Các nhãn hiển thị tiến độ
    public f.b.a.y.a.k.e_2[] missionImages; // Hình ảnh nhiệm vụ

    // Hàm khởi tạo - gọi khi tạo đối tượng MissionScreen
    public MissionScreen() {
        buildLayout();   // Tạo bố cục
        addActors();     // Thêm các phần tử vào màn hình
        addListeners();  // Thêm sự kiện cho các nút
        refreshAll();    // Cập nhật toàn bộ dữ liệu
    }

    // Thêm các phần tử vào giao diện
    public void addActors() {
        B0(missionBox);          // Thêm khung nhiệm vụ
        B0(exitButton);        // Thêm nút thoát
        B0(titleLabel);      // Thêm tiêu đề
        B0(missionTable);   // Thêm bảng nhiệm vụ
    }

    // Thêm sự kiện
    public void addListeners() {
        // Sự kiện nút đóng
        exitButton.m(new ClickListener() {
            public void l(f.b.a.y.a.f_2 event, float x, float y) {
                if (!GameController.clickEnabled) return;
                SoundManager.instance.playButtonClick();
                close();
                GameController.onClickEnd();
            }
        });

        // Sự kiện cho từng nút nhận thưởng
        for (int i = 0; i < 4; i++) {
            final int index = i;
            claimButtons[i].m(new ClickListener() {
                public void l(f.b.a.y.a.f_2 event, float x, float y) {
                    if (!GameController.clickEnabled) return;
                    SoundManager.instance.playButtonClick();
                    onClaim(index);
                    GameController.onClickEnd();
                }
            });
        }
    }

    // Kiểm tra xem mission đã được nhận thưởng chưa
    public boolean isClaimed(int i) {
        Preferences pref = SaveData.AppState.settings;

        if (i == 0) {
            // Nhiệm vụ chơi đủ số trận trong ngày
            boolean claimedMatches = pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
            return claimedMatches;
        }
        if (i == 1) {
            // Nhiệm vụ thắng đủ số trận trong ngày
            boolean claimedWins = pref.getBoolean(GameKeys.dailyWinsClaimedKey);
            return claimedWins;
        }
        if (i == 2) {
            // Nhiệm vụ kiếm đủ tiền thắng trong ngày
            boolean claimedCoins = pref.getBoolean(GameKeys.dailyCoinsClaimedKey);
            return claimedCoins;
        }
        return false;
    }

    // Kiểm tra xem mission đã hoàn thành điều kiện chưa
    public boolean isComplete(int i) {
        Preferences pref = SaveData.AppState.settings;
        int totalMatches = pref.h(GameKeys.dailyMatchesKey);
        int totalWins = pref.h(GameKeys.dailyWinMatchesKey);
        int totalCoins = pref.h(GameKeys.dailyCoinsKey);
        int count = pref.h(GameKeys.matchProgressKey);

        // Kiểm tra điều kiện cho từng loại nhiệm vụ
        if (i == 0 && totalMatches >= GameKeys.maxSpins) return true;
        if (i == 1 && totalWins >= GameKeys.minSpins) return true;
        if (i == 2 && totalCoins >= GameKeys.spinJackpotCoins) return true;
        if (i == 3 && count >= GameKeys.spinBonusCoins) return true;
        return false;
    }

    // Tạo bố cục giao diện
    public final void buildLayout() {
        // Tạo khung ảnh ngoài
        missionBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("missionBox"));
        missionBox.i0(missionBox.z() * 1.15f);
        missionBox.u0(missionBox.J() * 1.5f);
        WidgetFactory.centerActorAt(missionBox, 0, 0);

        // Tạo nút thoát
        exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);
        WidgetFactory.centerActorAt(exitButton, missionBox.K() + missionBox.J() - 20, missionBox.M() + missionBox.z() - 20);

        claimButtons = new f.b.a.y.a.k.q[4];
        progressLabels = new f.b.a.y.a.k.h_2[4];
        missionImages = new f.b.a.y.a.k.e_2[4];

        // Tạo tiêu đề
        titleLabel = WidgetFactory.createLabel("NHIỆM VỤ", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleActor(titleLabel, 2f);
        titleLabel.m0(0, missionBox.N(2) - 60, 1);

        // Tạo bảng chứa nhiệm vụ
        missionTable = new f.b.a.y.a.k.p();
        missionTable.q0(missionBox.J() * 0.9f, missionBox.z() * 0.5f);
        missionTable.m0(missionBox.L(1), missionBox.N(2) - 160, 2);
        missionTable.s1();
        missionTable.o1();
        missionTable.d1().f(120);

        // Tạo các mục nhiệm vụ
        for (int i = 0; i < 4; i++) {
            f.b.a.y.a.e_2 missionRow = new f.b.a.y.a.e_2();

            // Tạo khung nhiệm vụ
            f.b.a.y.a.k.e_2 missionbg = new f.b.a.y.a.k.e_2(GameAssets.findRegion("mission"));
            missionbg.u0(missionTable.J());
            missionImages[i] = missionbg;

            // Tạo mô tả nhiệm vụ
            f.b.a.y.a.k.h_2 missionLabel = WidgetFactory.createLabel("Nhiem vu bla bla bla", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
            missionLabel.u0(500);

            // Text mô tả cho từng loại nhiệm vụ
            String missionText;
            if (i == 0) {
                missionText = "Đánh " + GameKeys.maxSpins + " trận trong ngày";
            } else if (i == 1) {
                missionText = "Thắng " + GameKeys.minSpins + " trận trong ngày";
            } else if (i == 2) {
                missionText = "Kiếm " + GameUtils.formatMoney(GameKeys.spinJackpotCoins) + " tiền thắng trong ngày";
            } else if (i == 3) {
                missionText = "Đánh " + GameKeys.spinBonusCoins + " trận";
            } else {
                missionText = "";
            }

            WidgetFactory.updateLabelTextWithProgress(missionLabel, missionText, 1f);
            missionLabel.H0(8);
            missionLabel.m0(10, missionbg.N(1), 8);

            // Tạo nhãn tiến độ
            f.b.a.y.a.k.h_2 progress = WidgetFactory.createLabel("(100/100)", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
            progress.u0(200);
            progress.m0(missionLabel.L(16) + 30, missionbg.N(1), 8);
            progressLabels[i] = progress;

            // Tạo nút nhận thưởng
            f.b.a.y.a.k.q claimBtn = WidgetFactory.createTextButton("Hoàn thành", 0.75f, f.b.a.u.b.e,
                    GameAssets.findRegion("btnYellow"),
                    GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
            WidgetFactory.scaleButton(claimBtn, 0.75f);
            claimBtn.m0(missionbg.L(16) -  80, missionbg.N(1), 16);
            claimButtons[i] = claimBtn;

            // Thêm các phần tử vào hàng nhiệm vụ
            missionRow.B0(missionbg);
            missionRow.B0(missionLabel);
            missionRow.B0(progress);
            missionRow.B0(claimBtn);

            // Thêm hàng vào bảng
            missionTable.W0(missionRow).m(20);
            missionTable.q1();
        }
    }

    // Lấy ID phần thưởng cho từng mission
    public int getMissionId(int i) {
        if (i == 0) return GameKeys.smallCoinReward;
        if (i == 1) return GameKeys.largeCoinReward;
        if (i == 2) return GameKeys.mediumCoinReward;
        if (i == 3) return GameKeys.hugeCoinReward;

        f.b.a.g_2.a.b("Loi ID Nhiem vu", "loi");
        return 0;
    }

    // Lấy khóa lưu trạng thái nhận thưởng cho từng mission
    public String getMissionKey(int i) {
        if (i == 0) return GameKeys.dailyMatchesClaimedKey;
        if (i == 1) return GameKeys.dailyWinsClaimedKey;
        if (i == 2) return GameKeys.dailyCoinsClaimedKey;
        else System.out.println("Loi ID");
        return "";
    }

    // Kích hoạt tất cả nút nhận thưởng
    public void enableClaimButtons() {
        for (int i = 0; i < 4; i++) {
            claimButtons[i].t0(true);
            WidgetFactory.setButtonBackground(claimButtons[i], GameAssets.findRegion("btnYellow"));
            claimButtons[i].D1("Nhận quà");
        }
    }

    // Đánh dấu nút đã nhận thưởng
    public void markClaimed(f.b.a.y.a.k.q btn) {
        WidgetFactory.setButtonBackground(btn, GameAssets.findRegion("btnGreen"));
        btn.D1("Hoàn thành");
        btn.q();
    }

    // Cập nhật trạng thái các nút
    public void updateButtons() {
        Preferences pref = SaveData.AppState.settings;
        boolean claimed0 = pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
        boolean claimed1 = pref.getBoolean(GameKeys.dailyWinsClaimedKey);
        boolean claimed2 = pref.getBoolean(GameKeys.dailyCoinsClaimedKey);

        enableClaimButtons();

        // Đánh dấu các nút đã nhận
        if (claimed0) markClaimed(claimButtons[0]);
        if (claimed1) markClaimed(claimButtons[1]);
        if (claimed2) markClaimed(claimButtons[2]);

        // Vô hiệu hóa nút chưa đủ điều kiện
        for (int i = 0; i < 4; i++) {
            if (!isComplete(i)) claimButtons[i].t0(false);
        }
    }

    // Cập nhật hình ảnh nhiệm vụ
    public void updateMissionImages() {
        Preferences pref = SaveData.AppState.settings;
        boolean claimed0 = pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
        boolean claimed1 = pref.getBoolean(GameKeys.dailyWinsClaimedKey);
        boolean claimed2 = pref.getBoolean(GameKeys.dailyCoinsClaimedKey);

        if (claimed0) {
            WidgetFactory.setListBackground(missionImages[0], GameAssets.findRegion("complete_mission"));
        }
        if (claimed1) {
            WidgetFactory.setListBackground(missionImages[1], GameAssets.findRegion("complete_mission"));
        }
        if (claimed2) {
            WidgetFactory.setListBackground(missionImages[2], GameAssets.findRegion("complete_mission"));
        }
    }

    // Cập nhật tiến độ
    public void updateProgress() {
        Preferences pref = SaveData.AppState.settings;
        int totalMatches = pref.h(GameKeys.dailyMatchesKey);
        int totalWins = pref.h(GameKeys.dailyWinMatchesKey);
        int totalCoins = pref.h(GameKeys.dailyCoinsKey);
        int count = pref.h(GameKeys.matchProgressKey);

        progressLabels[0].M0(totalMatches + "/" + GameKeys.maxSpins);
        progressLabels[1].M0(totalWins + "/" + GameKeys.minSpins);
        WidgetFactory.updateLabelTextWithProgress(progressLabels[2], totalCoins + "/" + GameKeys.spinJackpotCoins, 1f);
        progressLabels[3].M0(count + "/" + GameKeys.spinBonusCoins);
    }

    // Gọi khi hiển thị màn hình
    public void refresh() {
        refreshAll();
        WidgetFactory.playShowAnimation(this);
    }

    // Cập nhật tất cả (tiến độ, nút, hình ảnh, badge)
    public void refreshAll() {
        updateProgress();
        updateButtons();
        updateMissionImages();

        int badgeCount = 0;
        for (int i = 0; i < 4; i++) {
            if (isComplete(i) && !isClaimed(i)) {
                badgeCount++;
            }
        }

        GameController.sound.badge.setCount(badgeCount);
    }

    // Xử lý sự kiện nhận thưởng
    public void onClaim(int i) {
        if (!isComplete(i)) return;
        if (isClaimed(i)) return;

        Preferences pref = SaveData.AppState.settings;
        if (i < 3) {
            pref.g(getMissionKey(i), true);
            pref.flush();
        } else {
            pref.f(GameKeys.matchProgressKey, 0);
            pref.flush();
        }

        GameController.sound.rewards.claimReward(getMissionId(i));
        refreshAll();
    }

    // Đóng màn hình
    public void close() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.fadeOutAndRemove(this);
    }
}
