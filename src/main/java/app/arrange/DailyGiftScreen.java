package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.data.settings.SaveData;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.utils.Align;

/**
 * Daily login reward panel with seven day cells. Progress lives in prefs as two counters: days
 * waiting to be claimed and days already claimed this cycle.
 */
public class DailyGiftScreen extends Group {

    // Container chứa danh sách 7 ngày quà
    public Table dayGrid;

    // Cờ cho biết có thể claim ngay ngày hiện tại hay không
    public boolean canClaim;

    // Khởi tạo màn hình
    public DailyGiftScreen() {
        // The layout must exist before refresh, because refreshDays indexes the cells of dayGrid.
        buildLayout();
        refresh();
    }

    // Cập nhật UI cho các ngày trong tuần theo trạng thái claim
    public void refreshDays() {
        Preferences prefs = SaveData.instance.prefs;

        int pendingDays  = prefs.getInteger(GameKeys.dailyLoginRewardKey);   // số ngày có thể claim
        int claimedDays  = prefs.getInteger(GameKeys.dailyLoginClaimedKey);  // số ngày đã claim

        // Những ngày đã claim: sáng rõ + lớp shadow
        for (int i = 0; i < claimedDays; i++) {
            // Cells are read back by index in the order buildLayout added them, so claimedDays
            // must not exceed the seven cells.
            Group dayCell = (Group) dayGrid.getChildren().get(i);
            // peek() is the last child, which is the shadow image only because buildLayout adds
            // checkIcon after the button and the label.
            final Actor checkImg = dayCell.getChildren().peek(); // phần tử cuối là ảnh shadow
            final Button giftBtn =  (Button)dayCell.getChildren().get(0);
            checkImg.setVisible(true);                                          // hiện lớp shadow
            // Actions.alpha without a duration sets the alpha at once when the actor next acts.
            giftBtn.addAction(Actions.alpha(1.0f));          // sáng rõ
        }

        // Những ngày chưa claim: tối
        for (int i = claimedDays; i < dayGrid.getChildren().size; i++) {
            final Group dayCell = (Group) dayGrid.getChildren().get(i);
            final Button giftBtn=  (Button)dayCell.getChildren().get(0);
            dayCell.getChildren().peek().setVisible(false);                     // ẩn lớp shadow

            giftBtn.addAction(Actions.alpha(0.5f));          // mờ nếu chưa claim
        }

        // With nothing pending, every cell shows only its claimed or unclaimed state and no day
        // gets a listener.
        if (pendingDays <= 0) {
            canClaim = false;
            return;
        }

        canClaim = true;

        // Hiệu ứng và cho phép claim đúng 1 ngày kế tiếp
        Group dayCell = (Group) dayGrid.getChildren().get(claimedDays);
        final Actor giftBtn = dayCell.getChildren().get(0);
        giftBtn.addAction(Actions.alpha(1.0f));

        final Actor checkImg = dayCell.getChildren().peek();
        checkImg.setVisible(false);                                             // ẩn lớp shadow

        // The prize is read now and captured by the listener, so the listener pays the amount for
        // this specific day.
        final int prize = GameKeys.dailyLoginPrizeTable[claimedDays];

        // claimDay checks the pending count again, so a click when nothing is pending changes
        // nothing.
        giftBtn.addListener(new ClickListener() {
            public void clicked(InputEvent ev, float x, float y) {
                // All buttons share the global input gate. delayInput after the action blocks
                // rapid repeat clicks.
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                claimDay(prize);
                GameController.delayInput();
            }
        });
    }

    // Trả về true nếu hôm nay có thể claim
    public boolean canClaimToday() {
        Preferences prefs = SaveData.instance.prefs;
        return prefs.getInteger(GameKeys.dailyLoginRewardKey) > 0;
    }

    // Dựng layout cơ bản cho màn hình
    public void buildLayout() {
        // khung nền
        Actor background = new Image(GameAssets.findRegion("imgBox"));
        // The frame is drawn at 1.25 times its region size, and the exit button and title are
        // placed relative to it.
        background.setSize(background.getWidth() * 1.25f, background.getHeight() * 1.25f);
        WidgetFactory.centerActorAt(background, 0, 0);

        // nút thoát
        Actor exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        exitButton.setScale(1.25f);
        // The exit button is centred 20 units inside the frame's top-right corner.
        WidgetFactory.centerActorAt(
                exitButton,
                background.getX() + background.getWidth() - 20,
                background.getY() + background.getHeight() - 20
        );

        // nhãn tiêu đề
        Label title = WidgetFactory.createLabel(
                "QUÀ TẶNG ĐĂNG NHẬP HÀNG NGÀY",
                GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")
        );
        WidgetFactory.scaleActor(title, 2);
        title.setPosition(0, background.getY(Align.top) - 60, Align.center);

        // container ngày
        dayGrid = new Table();
        dayGrid.setY(-40);
        Cell cell = dayGrid.defaults();
        cell.width(200);
        cell.height(200);
        // 1 is Align.center.
        dayGrid.align(1);

        // Tạo 7 ô ngày
        for (int i = 0; i < 7; i++) {
            Group dayCell = new Group();

            Actor giftImage = WidgetFactory.createButton(
                    GameAssets.findRegion(GameAssets.dayName(i + 1))
            );
            giftImage.setPosition(115, 130, Align.center);
            // This strips the button's built-in listeners, so the cell reacts only to the claim
            // listener added in refreshDays.
            giftImage.clearListeners();

            // ảnh bóng mờ (shadow)
            final Actor checkIcon = new Image(GameAssets.findRegion("shadow"));
            checkIcon.setPosition(115, 130, Align.center);
            checkIcon.setVisible(false);   // hiện khi đã nhận

            // nhãn số xu
            Label coinLabel = WidgetFactory.createLabel(
                    GameUtils.formatMoney(10000L),
                    GameAssets.getFont("Fonts/Saira_ExtraBold.fnt")
            );
            coinLabel.setWidth(100);
            // dailyLoginPrizeTable needs at least seven entries, one per day index 0–6.
            WidgetFactory.updateLabelText(coinLabel, GameUtils.formatMoney(GameKeys.dailyLoginPrizeTable[i]));
            coinLabel.setPosition(115, 25, Align.center);

            // thêm actors
            dayCell.addActor(giftImage);
            dayCell.addActor(coinLabel);
            // The shadow must stay the last child, because refreshDays finds it with peek().
            dayCell.addActor(checkIcon);

            // vị trí trong grid
            dayGrid.add(dayCell).pad(80, 100, 0, 100);
            // This gives a row of four cells followed by a row of three.
            if ((i + 1) % 4 == 0) dayGrid.row(); // xuống hàng sau 4 ô
        }

        // Thêm vào màn hình
        addActor(background);
        addActor(exitButton);
        addActor(title);
        addActor(dayGrid);

        // Sự kiện thoát
        exitButton.addListener(new ClickListener() {
            public void clicked(InputEvent ev, float x, float y) {
                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                close();
                GameController.delayInput();
            }
        });
    }

    // Gọi khi màn hình hiển thị
    public void onShow() {
        refresh();                               // cập nhật UI
        WidgetFactory.playShowAnimation(this);   // hiệu ứng hiện lên
    }

    // Cập nhật daily reward + reset vòng lặp khi đủ 7 ngày đã claim
    public void refresh() {
        Preferences prefs = SaveData.instance.prefs;
        int claimedDays = prefs.getInteger(GameKeys.dailyLoginClaimedKey);
        int pendingDays = prefs.getInteger(GameKeys.dailyLoginRewardKey);

        // Nếu đã nhận đủ 7 ngày thì reset đếm claim
        if (claimedDays >= 7 && pendingDays > 0) {
            prefs.putInteger(GameKeys.dailyLoginClaimedKey, 0);
            prefs.flush();
        }

        refreshDays();

        // Làm mới betScene nếu có
        if (GameController.instance.betScene != null)
            GameController.instance.betScene.updateBoxes();
    }

    // Đóng màn hình và phục hồi màn chính
    public void close() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this);
    }

    // Claim phần thưởng cho ngày tương ứng
    public void claimDay(int prize) {
        Preferences prefs = SaveData.instance.prefs;

        int pendingDays = prefs.getInteger(GameKeys.dailyLoginRewardKey);
        int claimedDays = prefs.getInteger(GameKeys.dailyLoginClaimedKey);

        // Without a pending day, the counters and the dialog are left untouched.
        if (pendingDays <= 0) return;

        pendingDays--;
        claimedDays++;

        prefs.putInteger(GameKeys.dailyLoginRewardKey, pendingDays);
        prefs.putInteger(GameKeys.dailyLoginClaimedKey, claimedDays);
        // The counters are written and flushed before refresh reads them back.
        prefs.flush();

        // The UI is redrawn first, then the reward dialog is shown with the captured prize.
        refresh();
        GameController.instance.coinRewardDialog.showReward(prize);
    }

}
