package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.data.settings.SaveData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.utils.Align;

/**
 * Mission panel with four missions. Indices 0–2 are daily goals with a persisted claimed flag.
 * Index 3 is a match counter that is reset when claimed.
 */
public class MissionScreen extends Group {
    // Khai báo biến giao diện
    public Button exitButton;
    public Label titleLabel;                      // Tiêu đề "NHIỆM VỤ"
    public Image missionBox;
    public Table missionTable;                      // Bảng chứa các mục nhiệm vụ
    public TextButton[] claimButtons;           // Các nút nhận thưởng
    public Label[] progressLabels;                // Các nhãn hiển thị tiến độ
    public Image[] missionImages; // Hình ảnh nhiệm vụ

    // Hàm khởi tạo - gọi khi tạo đối tượng MissionScreen
    public MissionScreen() {
        // buildLayout fills the arrays and widgets that the later steps read, so it must run
        // first.
        buildLayout();   // Tạo bố cục
        addActors();     // Thêm các phần tử vào màn hình
        addListeners();  // Thêm sự kiện cho các nút
        refreshAll();    // Cập nhật toàn bộ dữ liệu
    }

    // Thêm các phần tử vào giao diện
    public void addActors() {
        addActor(missionBox);          // Thêm khung nhiệm vụ
        addActor(exitButton);        // Thêm nút thoát
        addActor(titleLabel);      // Thêm tiêu đề
        addActor(missionTable);   // Thêm bảng nhiệm vụ
    }

    // Thêm sự kiện
    public void addListeners() {
        // Sự kiện nút đóng
        exitButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                close();
                GameController.delayInput();
            }
        });

        // Sự kiện cho từng nút nhận thưởng
        for (int i = 0; i < 4; i++) {
            final int index = i;
            claimButtons[i].addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if (!GameController.inputEnabled) return;
                    SoundManager.instance.playButtonClick();
                    onClaim(index);
                    GameController.delayInput();
                }
            });
        }
    }

    // Kiểm tra xem mission đã được nhận thưởng chưa
    public boolean isClaimed(int i) {
        Preferences pref = SaveData.instance.prefs;

        if (i == 0) {
            // Nhiệm vụ chơi đủ số trận trong ngày
            return pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
        }
        if (i == 1) {
            // Nhiệm vụ thắng đủ số trận trong ngày
            return pref.getBoolean(GameKeys.dailyWinsClaimedKey);
        }
        if (i == 2) {
            // Nhiệm vụ kiếm đủ tiền thắng trong ngày
            return pref.getBoolean(GameKeys.dailyCoinsClaimedKey);
        }
        // Mission 3 has no claimed flag and is never reported as claimed. Claiming it resets its
        // counter instead.
        return false;
    }

    // Kiểm tra xem mission đã hoàn thành điều kiện chưa
    public boolean isComplete(int i) {
        Preferences pref = SaveData.instance.prefs;
        int totalMatches = pref.getInteger(GameKeys.dailyMatchesKey);
        int totalWins = pref.getInteger(GameKeys.dailyWinMatchesKey);
        int totalCoins = pref.getInteger(GameKeys.dailyCoinsKey);
        int count = pref.getInteger(GameKeys.matchProgressKey);

        // Kiểm tra điều kiện cho từng loại nhiệm vụ
        if (i == 0 && totalMatches >= GameKeys.dailyMatchesTarget) return true;
        if (i == 1 && totalWins >= GameKeys.dailyWinsTarget) return true;
        if (i == 2 && totalCoins >= GameKeys.dailyCoinsTarget) return true;
        // Mission 3 counts matchProgressKey, which onClaim resets to 0.
        if (i == 3 && count >= GameKeys.totalMatchesTarget) return true;
        return false;
    }

    // Tạo bố cục giao diện
    public final void buildLayout() {
        // Tạo khung ảnh ngoài
        missionBox = new Image(GameAssets.findRegion("missionBox"));
        missionBox.setHeight(missionBox.getHeight() * 1.15f);
        missionBox.setWidth(missionBox.getWidth() * 1.5f);
        WidgetFactory.centerActorAt(missionBox, 0, 0);

        // Tạo nút thoát
        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        WidgetFactory.centerActorAt(exitButton, missionBox.getX() + missionBox.getWidth() - 20, missionBox.getY() + missionBox.getHeight() - 20);

        claimButtons = new TextButton[4];
        progressLabels = new Label[4];
        missionImages = new Image[4];

        // Tạo tiêu đề
        titleLabel = WidgetFactory.createLabel("NHIỆM VỤ", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
        WidgetFactory.scaleActor(titleLabel, 2f);
        titleLabel.setPosition(0, missionBox.getY(Align.top) - 60, Align.center);

        // Tạo bảng chứa nhiệm vụ
        missionTable = new Table();
        // Mission rows span 90% of the frame width, starting 160 units below its top edge.
        missionTable.setSize(missionBox.getWidth() * 0.9f, missionBox.getHeight() * 0.5f);
        missionTable.setPosition(missionBox.getX(Align.center), missionBox.getY(Align.top) - 160, Align.top);
        missionTable.top();
        missionTable.left();
        missionTable.defaults().height(120);

        // Tạo các mục nhiệm vụ
        for (int i = 0; i < 4; i++) {
            Group missionRow = new Group();

            // Tạo khung nhiệm vụ
            Image missionbg = new Image(GameAssets.findRegion("mission"));
            // Each row background matches the table width, and the claim button is placed from its
            // right edge.
            missionbg.setWidth(missionTable.getWidth());
            missionImages[i] = missionbg;

            // Tạo mô tả nhiệm vụ
            Label missionLabel = WidgetFactory.createLabel("Nhiem vu bla bla bla", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
            missionLabel.setWidth(500);

            // Text mô tả cho từng loại nhiệm vụ
            String missionText;
            if (i == 0) {
                missionText = "Đánh " + GameKeys.dailyMatchesTarget + " trận trong ngày";
            } else if (i == 1) {
                missionText = "Thắng " + GameKeys.dailyWinsTarget + " trận trong ngày";
            } else if (i == 2) {
                missionText = "Kiếm " + GameUtils.formatMoney(GameKeys.dailyCoinsTarget) + " tiền thắng trong ngày";
            } else if (i == 3) {
                missionText = "Đánh " + GameKeys.totalMatchesTarget + " trận";
            } else {
                missionText = "";
            }

            WidgetFactory.updateLabelTextWithScale(missionLabel, missionText, 1f);
            missionLabel.setAlignment(Align.left);
            missionLabel.setPosition(10, missionbg.getY(Align.center), Align.left);

            // Tạo nhãn tiến độ
            Label progress = WidgetFactory.createLabel("(100/100)", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
            progress.setWidth(200);
            progress.setPosition(missionLabel.getX(Align.right) + 30, missionbg.getY(Align.center), Align.left);
            progressLabels[i] = progress;

            // Tạo nút nhận thưởng
            TextButton claimBtn = WidgetFactory.createTextButton("Hoàn thành", 0.75f, Color.WHITE,
                    GameAssets.findRegion("btnYellow"),
                    GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
            WidgetFactory.scaleActor(claimBtn, 0.75f);
            // The button's right edge sits 80 units left of the row background's right edge.
            claimBtn.setPosition(missionbg.getX(Align.right) -  80, missionbg.getY(Align.center), Align.right);
            claimButtons[i] = claimBtn;

            // Thêm các phần tử vào hàng nhiệm vụ
            missionRow.addActor(missionbg);
            missionRow.addActor(missionLabel);
            missionRow.addActor(progress);
            missionRow.addActor(claimBtn);

            // Thêm hàng vào bảng
            missionTable.add(missionRow).padBottom(20);
            missionTable.row();
        }
    }

    // Lấy số tiền thưởng cho từng mission
    public int getMissionReward(int i) {
        if (i == 0) return GameKeys.dailyMatchesReward;
        if (i == 1) return GameKeys.dailyWinsReward;
        if (i == 2) return GameKeys.dailyCoinsReward;
        if (i == 3) return GameKeys.totalMatchesReward;

        // An unknown index is logged and gives a reward of 0.
        Gdx.app.log("Loi ID Nhiem vu", "loi");
        return 0;
    }

    // Lấy khóa lưu trạng thái nhận thưởng cho từng mission
    public String getMissionKey(int i) {
        // Only indices 0–2 have a claimed key. onClaim never calls this for index 3.
        if (i == 0) return GameKeys.dailyMatchesClaimedKey;
        if (i == 1) return GameKeys.dailyWinsClaimedKey;
        if (i == 2) return GameKeys.dailyCoinsClaimedKey;
        else System.out.println("Loi ID");
        return "";
    }

    // Kích hoạt tất cả nút nhận thưởng
    public void enableClaimButtons() {
        for (int i = 0; i < 4; i++) {
            claimButtons[i].setVisible(true);
            WidgetFactory.setButtonBackground(claimButtons[i], GameAssets.findRegion("btnYellow"));
            claimButtons[i].setText("Nhận quà");
        }
    }

    // Đánh dấu nút đã nhận thưởng
    public void markClaimed(TextButton btn) {
        WidgetFactory.setButtonBackground(btn, GameAssets.findRegion("btnGreen"));
        btn.setText("Hoàn thành");
        // Removing the listeners, including the button's built-in ones, makes a claimed mission's
        // button inert.
        btn.clearListeners();
    }

    // Cập nhật trạng thái các nút
    public void updateButtons() {
        Preferences pref = SaveData.instance.prefs;
        boolean claimed0 = pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
        boolean claimed1 = pref.getBoolean(GameKeys.dailyWinsClaimedKey);
        boolean claimed2 = pref.getBoolean(GameKeys.dailyCoinsClaimedKey);

        // Order matters. All buttons are first reset to the claimable look, then claimed ones are
        // marked, and incomplete ones are hidden last.
        enableClaimButtons();

        // Đánh dấu các nút đã nhận
        if (claimed0) markClaimed(claimButtons[0]);
        if (claimed1) markClaimed(claimButtons[1]);
        if (claimed2) markClaimed(claimButtons[2]);

        // Vô hiệu hóa nút chưa đủ điều kiện
        for (int i = 0; i < 4; i++) {
            // A claimed daily mission stays visible as "Hoàn thành" while its counter is still at
            // or above the target.
            if (!isComplete(i)) claimButtons[i].setVisible(false);
        }
    }

    // Cập nhật hình ảnh nhiệm vụ
    public void updateMissionImages() {
        Preferences pref = SaveData.instance.prefs;
        boolean claimed0 = pref.getBoolean(GameKeys.dailyMatchesClaimedKey);
        boolean claimed1 = pref.getBoolean(GameKeys.dailyWinsClaimedKey);
        boolean claimed2 = pref.getBoolean(GameKeys.dailyCoinsClaimedKey);

        // Images are only ever switched to the completed frame here, never back.
        if (claimed0) {
            WidgetFactory.setImage(missionImages[0], GameAssets.findRegion("complete_mission"));
        }
        if (claimed1) {
            WidgetFactory.setImage(missionImages[1], GameAssets.findRegion("complete_mission"));
        }
        if (claimed2) {
            WidgetFactory.setImage(missionImages[2], GameAssets.findRegion("complete_mission"));
        }
    }

    // Cập nhật tiến độ
    public void updateProgress() {
        Preferences pref = SaveData.instance.prefs;
        int totalMatches = pref.getInteger(GameKeys.dailyMatchesKey);
        int totalWins = pref.getInteger(GameKeys.dailyWinMatchesKey);
        int totalCoins = pref.getInteger(GameKeys.dailyCoinsKey);
        int count = pref.getInteger(GameKeys.matchProgressKey);

        progressLabels[0].setText(totalMatches + "/" + GameKeys.dailyMatchesTarget);
        progressLabels[1].setText(totalWins + "/" + GameKeys.dailyWinsTarget);
        WidgetFactory.updateLabelTextWithScale(progressLabels[2], totalCoins + "/" + GameKeys.dailyCoinsTarget, 1f);
        progressLabels[3].setText(count + "/" + GameKeys.totalMatchesTarget);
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

        // The badge counts missions that are complete but not claimed. Mission 3 counts whenever
        // its counter reaches the target.
        int badgeCount = 0;
        for (int i = 0; i < 4; i++) {
            if (isComplete(i) && !isClaimed(i)) {
                badgeCount++;
            }
        }

        // mainMenuScreen must already exist, because the constructor calls refreshAll.
        GameController.instance.mainMenuScreen.setMissionBadgeCount(badgeCount);
    }

    // Xử lý sự kiện nhận thưởng
    public void onClaim(int i) {
        // Incomplete or already claimed missions are ignored, so repeated clicks cannot pay twice.
        if (!isComplete(i)) return;
        if (isClaimed(i)) return;

        Preferences pref = SaveData.instance.prefs;
        // Daily missions set their flag. Mission 3 instead restarts from 0, so it needs
        // totalMatchesTarget more matches before it can be claimed again.
        if (i < 3) {
            pref.putBoolean(getMissionKey(i), true);
            pref.flush();
        } else {
            pref.putInteger(GameKeys.matchProgressKey, 0);
            pref.flush();
        }

        // The state is flushed before the reward is shown, then the whole panel and the badge are
        // refreshed.
        GameController.instance.coinRewardDialog.showReward(getMissionReward(i));
        refreshAll();
    }

    // Đóng màn hình
    public void close() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this);
    }
}
