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

public class DailyGiftScreen extends f.b.a.y.a.e_2 {

    // Container chứa danh sách 7 ngày quà
    public f.b.a.y.a.k.p dayGrid;

    // Cờ cho biết có thể claim ngay ngày hiện tại hay không
    public boolean canClaim;

    // Khởi tạo màn hình
    public DailyGiftScreen() {
        buildLayout();
        refresh();
    }

    // Cập nhật UI cho các ngày trong tuần theo trạng thái claim
    public void refreshDays() {
        Preferences s = SaveData.AppState.settings;

        int pendingDays  = s.h(GameKeys.dailyLoginRewardKey);   // số ngày có thể claim
        int claimedDays  = s.h(GameKeys.dailyLoginClaimedKey);  // số ngày đã claim

        // Những ngày đã claim: sáng rõ + lớp shadow
        for (int i = 0; i < claimedDays; i++) {
            f.b.a.y.a.e_2 dayCell = (f.b.a.y.a.e_2) dayGrid.L0().get(i);
            final f.b.a.y.a.b checkImg = (f.b.a.y.a.b) dayCell.L0().r(); // phần tử cuối là ảnh shadow
            final f.b.a.y.a.k.a giftBtn =  (f.b.a.y.a.k.a)dayCell.L0().get(0);
            checkImg.t0(true);                                          // hiện lớp shadow
            giftBtn.k(f.b.a.y.a.j.a.b(1.0f));          // sáng rõ
        }

        // Những ngày chưa claim: tối
        for (int i = claimedDays; i < dayGrid.L0().o; i++) {
            final f.b.a.y.a.e_2 dayCell = (f.b.a.y.a.e_2) dayGrid.L0().get(i);
            final f.b.a.y.a.k.a giftBtn=  (f.b.a.y.a.k.a)dayCell.L0().get(0);

            giftBtn.k(f.b.a.y.a.j.a.b(0.5f));          // mờ nếu chưa claim
        }

        if (pendingDays <= 0) {
            canClaim = false;
            return;
        }

        canClaim = true;

        // Hiệu ứng và cho phép claim đúng 1 ngày kế tiếp
        f.b.a.y.a.e_2 dayCell = (f.b.a.y.a.e_2) dayGrid.L0().get(claimedDays);
        final f.b.a.y.a.b giftBtn = (f.b.a.y.a.k.a) dayCell.L0().get(0);
        giftBtn.k(f.b.a.y.a.j.a.b(1.0f));

        final f.b.a.y.a.b checkImg = (f.b.a.y.a.b) dayCell.L0().r();
        checkImg.t0(false);                                             // ẩn lớp shadow

        final int prize = GameKeys.spinPrizeTable[claimedDays];

        giftBtn.m(new ClickListener() {
            public void l(f.b.a.y.a.f_2 ev, float x, float y) {
                if (!GameController.clickEnabled) return;
                SoundManager.instance.playButtonClick();
                claimDay(prize);
                GameController.onClickEnd();
            }
        });
    }

    // Trả về true nếu hôm nay có thể claim
    public boolean canClaimToday() {
        Preferences s = SaveData.AppState.settings;
        return s.h(GameKeys.dailyLoginRewardKey) > 0;
    }

    // Dựng layout cơ bản cho màn hình
    public void buildLayout() {
        // khung nền
        f.b.a.y.a.b background = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
        background.q0(background.J() * 1.25f, background.z() * 1.25f);
        WidgetFactory.centerActorAt(background, 0, 0);

        // nút thoát
        f.b.a.y.a.b exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);
        WidgetFactory.centerActorAt(
                exitButton,
                background.K() + background.J() - 20,
                background.M() + background.z() - 20
        );

        // nhãn tiêu đề
        f.b.a.y.a.k.h_2 title = WidgetFactory.createLabel(
                "QUÀ TẶNG ĐĂNG NHẬP HÀNG NGÀY",
                GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")
        );
        WidgetFactory.scaleActor(title, 2);
        title.m0(0, background.N(2) - 60, 1);

        // container ngày
        dayGrid = new f.b.a.y.a.k.p();
        dayGrid.v0(-40);
        f.b.a.y.a.k.c cell = dayGrid.d1();
        cell.r(200);
        cell.f(200);
        dayGrid.Y0(1);

        // Tạo 7 ô ngày
        for (int i = 0; i < 7; i++) {
            f.b.a.y.a.e_2 dayCell = new f.b.a.y.a.e_2();

            f.b.a.y.a.b giftImage = WidgetFactory.createDialog(
                    GameAssets.findRegion(GameAssets.dayName(i + 1))
            );
            giftImage.m0(115, 130, 1);
            giftImage.q();

            // ảnh bóng mờ (shadow)
            final f.b.a.y.a.b checkIcon = new f.b.a.y.a.k.e_2(GameAssets.findRegion("shadow"));
            checkIcon.m0(115, 130, 1);
            checkIcon.t0(false);   // hiện khi đã nhận

            // nhãn số xu
            f.b.a.y.a.k.h_2 coinLabel = WidgetFactory.createLabel(
                    GameUtils.formatMoney(10000L),
                    GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")
            );
            coinLabel.u0(100);
            WidgetFactory.updateLabelText(coinLabel, GameUtils.formatMoney(GameKeys.spinPrizeTable[i]));
            coinLabel.m0(115, 25, 1);

            // thêm actors
            dayCell.B0(giftImage);
            dayCell.B0(coinLabel);
            dayCell.B0(checkIcon);

            // vị trí trong grid
            dayGrid.W0(dayCell).j(80, 100, 0, 100);
            if ((i + 1) % 4 == 0) dayGrid.q1(); // xuống hàng sau 4 ô
        }

        // Thêm vào màn hình
        B0(background);
        B0(exitButton);
        B0(title);
        B0(dayGrid);

        // Sự kiện thoát
        exitButton.m(new ClickListener() {
            public void l(f.b.a.y.a.f_2 ev, float x, float y) {
                if (!GameController.clickEnabled) return;
                SoundManager.instance.playButtonClick();
                close();
                GameController.onClickEnd();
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
        Preferences s = SaveData.AppState.settings;
        int claimedDays = s.h(GameKeys.dailyLoginClaimedKey);
        int pendingDays = s.h(GameKeys.dailyGiftKey);

        // Nếu đã nhận đủ 7 ngày thì reset đếm claim
        if (claimedDays >= 7 && pendingDays > 0) {
            s.f(GameKeys.dailyLoginClaimedKey, 0);
            s.flush();
        }

        refreshDays();

        // Làm mới betScene nếu có
        if (GameController.sound.betScene != null)
            GameController.sound.betScene.refresh();
    }

    // Đóng màn hình và phục hồi màn chính
    public void close() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.fadeOutAndRemove(this);
    }

    // Claim phần thưởng cho ngày tương ứng
    public void claimDay(int prize) {
        Preferences s = SaveData.AppState.settings;

        int pendingDays = s.h(GameKeys.dailyLoginRewardKey);
        int claimedDays = s.h(GameKeys.dailyLoginClaimedKey);

        if (pendingDays <= 0) return;

        pendingDays--;
        claimedDays++;

        s.f(GameKeys.dailyLoginRewardKey, pendingDays);
        s.f(GameKeys.dailyLoginClaimedKey, claimedDays);
        s.flush();

        refresh();
        GameController.sound.rewards.claimReward(prize);
    }

}
