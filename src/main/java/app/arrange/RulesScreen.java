/*
 * Builds a self-contained group that shows the game's rules: a sized background box, a close
 * button on its top-right corner, a title label, and a panel that scrolls vertically through one
 * long wrapped label of rules text. The constructor runs buildUi, which places and adds the box,
 * button and title and then calls addRulesPanel, so every widget exists once construction returns.
 * All placement goes through WidgetFactory.centerActorAt in the group's own coordinates. Clicking
 * the close button while GameController allows input plays a click sound and calls goBack, which
 * fades the overlay and runs the group's hide animation.
 */
package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class RulesScreen extends Group {

    /**
     * Public so outside code can reach the close button; it is assigned only inside buildUi, so it
     * is null until the constructor has run it.
     */
    public Button exitButton;

    /**
     * Builds the whole actor tree up front, then hands the group to
     * WidgetFactory.removeImmediately before any caller gets it back.
     */
    public RulesScreen() {
        buildUi();
        WidgetFactory.removeImmediately(this);
    }

    /**
     * Called from buildUi after the background, button and title were added, so the panel becomes
     * the group's last child; scene2d draws children in order, so the panel is drawn above them.
     */
    public final void addRulesPanel() {
        Table rulesPanel = new Table();
        // The fixed 1600 by 700 size is set before centering so that centerActorAt works from the
        // final size; the panel is smaller than the 1800 by 950 background box, so it sits inside
        // it.
        rulesPanel.setWidth(1600);
        rulesPanel.setHeight(700);
        WidgetFactory.centerActorAt(rulesPanel, 0, -50);

        // The whole rules text is one string with embedded newlines, rendered with the same font
        // asset the title uses.
        Label rulesLabel = WidgetFactory.createLabel(""
                + "Giới thiệu\n"
                + "Trò chơi sử dụng bộ bài chuẩn 52 lá. Mỗi người sẽ được chia 13 lá bài, xếp thành 3 chi. Chi đầu và chi 2 gồm 5 lá bài, chi cuối gồm 3 lá bài. Người chơi phải sắp xếp sao cho chi trước mạnh hơn chi sau. Các chi có liên kết theo quy định. Sau khi hoàn thành, bài sẽ được so sánh theo từng chi. Người chơi thắng được nhiều chi nhất sẽ thắng cuộc.\n"
                + "Các lá bài\n"
                + "Một lá bài gồm hai phần, số và chất: lá 8♣ có số là 8 và chất là ♣ (tép).\n"
                + "Giá trị quân bài chỉ phụ thuộc vào số. Xếp hạng độ mạnh như sau:\n"
                + "A (át) > K (già) > Q (đầm) > J (bồi) > 10 > 9 > 8 > 7 >...> 3 > 2.\n"
                + "\n"
                + "Liên kết\n"
                + "Các lá bài của người chơi có liên kết được quy định như sau. Độ mạnh tăng dần từ trên xuống dưới.\n"
                + "- Mậu thầu: Không có liên kết các lá bài.\n"
                + "VD: A♠ Q♣ 10♥ 9♦ 8♥\n"
                + "- Đôi:  7♦, 7♣, 10♠, Q♣, A♠\n"
                + "- Thú:  2 đôi (chi cuối không có). VD: J♦ J♣ 9♠ 9♥ K♣\n"
                + "- Sám ( 3 lá cùng số):  K♥ K♦ K♣, A♣, 2♠\n"
                + "- Sảnh: 5 lá có số liên tiếp nhau (chi cuối không có). Liên kết A, 2, 3, 4, 5 cũng gọi là sảnh nhưng là sảnh thấp nhất.\n"
                + " VD sảnh:J♥ 10♦ 9♣ 8♠ 7♦\n"
                + "- Thùng: 5 lá cùng chất (chi cuối không có). VD: 7♦ Q♦ 10♦ K♦ A♦ \n"
                + "- Cù Lũ: 1 Sám & 1 Đôi (chi cuối không có). VD: Q♥ Q♦ Q♠ 9♣ 9♠\n"
                + "- Tứ Quý: 4 lá cùng số (chi cuối không có). VD: Q♥ Q♦ Q♣ Q♠, K♠\n"
                + "- Thùng phá Sảnh: Dây đồng chất (chi cuối không có). VD: Q♥ J♥ 10♥ 9♥ 8♥\n"
                + "- Thùng phá Sảnh lớn: Dây đồng chất có A ( chi cuối không có). VD: A♠ K♠ Q♠ J♠ 10♠ \n"
                + "Lưu ý: Nếu khi so 2 chi bằng nhau thì người cầm cái sẽ được ưu tiên thắng chi đó\n"
                + "\n"
                + "Cách chơi\n"
                + "  - Bắt đầu ván chơi, mỗi người được chia 13 lá, xếp thành 3 chi. Người chơi có 60s để sắp xếp bài của mình sao cho liên kết của chi trước mạnh hơn chi sau.\n"
                + "  - Người chơi có thể chọn gợi ý để máy tự sắp bài.\n"
                + "  - Sau khi hết thời gian hoặc xếp xong bài thì bắt đầu đọ bài. Lần lượt từng người chơi sẽ so từng chi với nhau. Mỗi lần so sánh kéo dài 5s gồm hiển thị bộ bài, tên bộ bài, số lần thắng được cập nhật.\n"
                + "  - Nếu Người chơi có bài Mậu Binh thắng trắng thì sẽ thắng luôn mà không cần so bài.\n"
                + "  - Nếu độ mạnh bằng nhau thì cùng chia gà.\n"
                + "\n"
                + "Các trường hợp Mậu Binh thắng trắng: Với  Độ mạnh giảm dần như sau:\n"
                + "  - Rồng lốc: Gồm 13 lá thừ 2 đến A và đồng chất. Người chơi được 72 lần tiền cược.\n"
                + "  - Sảnh rồng: Gồm 13 lá bài từ 2 đến A không đồng chất. Người chơi được 36 lần tiền cược.\n"
                + "  - Năm đôi 1 sám: Gồm 5 đôi và 1 bộ ba trong 13 lá bài. Người chơi được 36 lần tiền cược.\n"
                + "  - Lục phé bôn: Gồm 6 đôi trong 13 lá bài. Người thắng được 18 lần tiền cược.\n"
                + "  - Ba thùng: Gồm 3 thùng tại cả 3 chi. Người chơi được 18 lần tiền cược.\n"
                + "  - Ba sảnh: Gồm 3 sảnh tại cả 3 chi. Người chơi dược 18 lần tiền cược.\n"
                + "  - Đồng hoa 13 lá: Gồm 13 lá cùng màu trong 13 là bá. Người chơi được 30 lần tiền cược. \n"
                + "  - Đồng hoa 12 lá: Gồm 12 lá cùng màu trong 13 là bá. Người chơi được 24 lần tiền cược.\n"
                + "Lưu ý: Trong trường hợp được Rồng lốc, Sảnh rồng, Đồng hoa, máy sẽ tự báo Ăn trắng và kết thúc xếp bài. Các trường hợp còn lại người chơi phải tự tìm ra cách xếp để ăn trắng, khi sắp xếp đúng máy sẽ hiện nút Mậu binh, nhấn vào nút đó để nhận Ăn trắng, nếu không sẽ tính 3 chi như bình thường. Điều này giúp người chơi linh hoạt trong cách sắp xếp tìm ra ăn trắng để áp dụng thực tế.\n"
                + "\n"
                + "Các trường hợp mậu binh thường\n"
                + "  - Sám chi cuối:  Nếu người chơi thắng chi cuối bằng bộ sám thì sẽ được 6 lần tiền cược. Trường hợp tính Át và xám cô này là xám cô Át thì sẽ được 20 lần tiền cược.\n"
                + "  - Cù lũ chi 2:  Nếu người chơi thắng chi 2 bằng bộ cù lũ sẽ được 4 lần cược.\n"
                + "  - Tứ quý chi đầu:  Nếu người chơi thắng chi đầu bằng bộ tứ quý thì sẽ được 8 lần cược.\n"
                + "  - Tứ quý chi 2:  Nếu người chơi thắng chi 2 bằng bộ tứ quý thì sẽ được 16 lần cược. Trường hợp tính Át và tứ quý này là tứ quý Át thì sẽ được 20 lần tiền cược.\n"
                + "  - Thùng phá sảnh chi đầu:  Người chơi thắng chi đầu bằng bộ thùng phá sảnh thì sẽ được 10 lần cược.\n"
                + "  - Thùng phá sảnh chi 2:  Người chơi thắng chi 2 bằng bộ thùng phá sảnh thì sẽ được 20 lần cược.\n"
                + "\n"
                + "Tính tiền\n"
                + "  + Người thắng:  Người thắng 1 chi sẽ được nhận 1 cược từ người thua.\n"
                + "  + Người thua:  Sẽ phải đền số chi bị thua tương đương với số cược cho người thắng.\n"
                + "  + Sập 3 chi:  Là người bị thua cả 3 chi, sẽ phải đền thêm 3 chi tiền cược cho người thắng.\n"
                + "  + Sập làng:  Là 1 người chơi thắng cả 3 chi với các nhà còn lại, mỗi nhà đền thêm 3 chi tiền cược cho người bắt sập làng.\n"
                + "+ Tính Át:  Người chơi sẽ được/mất (Tổng số người chơi x Số át mình đang giữ - Tổng số át trên bàn) x tiền cược\n", GameAssets.getFont("Fonts/" + "Saira_ExtraBold.fnt"));
        rulesLabel.setAlignment(Align.left);
        // Wrapping only takes effect when the label is given a width by layout; the expand and
        // fill on its cell supply that width.
        rulesLabel.setWrap(true);
        WidgetFactory.setFontScale(rulesLabel, 1.5f);
        Table content = new Table();
        // The label is wrapped in its own Table so that the ScrollPane scrolls one widget whose
        // preferred height grows with the wrapped text.
        Cell cell = content.add(rulesLabel);
        cell.expand();
        cell.fill();

        ScrollPane scroll = new ScrollPane(content);
        // Horizontal scrolling is off and vertical is on, so the pane keeps the content at its own
        // width; the label then wraps at that width instead of extending sideways, and only the
        // height overflows into a scroll.
        scroll.setScrollingDisabled(true, false);

        // Fill and expand make the scroll pane take the panel's full 1600 by 700 area, which fixes
        // both the wrap width and the visible scroll window.
        Cell scrollCell = rulesPanel.add(scroll);
        scrollCell.fill();
        scrollCell.expand();

        addActor(rulesPanel);
    }

    public final void buildUi() {
        // The background must be sized and centered before the exit button is placed, because the
        // button's position is read from this actor's x, y, width and height.
        Actor bg = new Image(GameAssets.findRegion("imgBox"));
        bg.setSize(1800, 950);
        WidgetFactory.centerActorAt(bg, 0, 0);

        exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
        // Scaling is applied before centering, so the corner placement below works from the
        // already scaled button.
        exitButton.setScale(1.25f);
        // exit button sits at the top-right corner of the background box
        WidgetFactory.centerActorAt(exitButton, bg.getX() + bg.getWidth() - 20, bg.getY() + bg.getHeight() - 20);

        // Title is centered horizontally and raised 380 units above the group's center, near the
        // top of the background box.
        Label title = WidgetFactory.createLabel("HƯỚNG DẪN CHƠI MẬU BINH", GameAssets.getFont("Fonts/" + "Saira_ExtraBold.fnt"));
        WidgetFactory.setFontScale(title, 2.0f);
        WidgetFactory.centerActorAt(title, 0, 380);

        // Children are added background first, so the box is drawn beneath the button and title.
        addActor(bg);
        addActor(exitButton);
        addActor(title);

        addRulesPanel();

        // Clicks arriving while GameController.inputEnabled is false are dropped entirely, with no
        // sound and no hide; otherwise the sound plays, the screen starts hiding, and
        // GameController.delayInput is called after goBack.
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) {
                    return;
                }
                SoundManager.instance.playButtonClick();
                goBack();
                GameController.delayInput();

            }
        });
    }

    /**
     * Also callable from outside; it starts two separate effects, the overlay fade and this
     * group's hide animation, and does not wait for either.
     */
    public void goBack() {
        FadeOverlay.fadeOutOverlay();
        WidgetFactory.playHideAnimation(this);
    }
}
