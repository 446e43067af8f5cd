/*
 * A player's info badge made of an avatar, a frame, a name, a chip count, a rank badge, a bouncing
 * emoticon and a chat bubble. buildLayout creates each widget in order and adds all of them except
 * the chat group to this group, drawing the avatar beneath the frame. chatGroup is built alongside
 * the others but is never added here; reset removes it. applyInfo copies a PlayerSlot's chips,
 * name and avatar onto the existing widgets.
 */
package app.game.model;

import app.assets.GameAssets;
import app.game.PlayerSlot;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;

public class PlayerInfoPanel extends Group {
	public Label nameLabel;
	public Label statusLabel;
	public Image emoticonImage;
	public Image boxBackground;
	public Image avatarImage;
	public Image rankImage;
	public Group chatGroup;
	public Image chatBubble;
	public Label chatLabel;

	public PlayerInfoPanel(String playerName, int chips, int avatarIndex) {
		buildLayout(playerName, chips, avatarIndex);
	}

	public void reset() {
		// removeActor does nothing when the chat group is not currently a child.
		removeActor(chatGroup);
		emoticonImage.setVisible(false);
		setRankVisible(false);
	}

	public void buildLayout(String playerName, int chips, int avatarIndex) {
		boxBackground = new Image(GameAssets.findRegion("boxInfo"));
		// Everything is laid out around the panel's own origin: the frame and avatar are centred
		// on (0,0) and the labels sit below them.
		boxBackground.setPosition(0, 0, Align.center);

		nameLabel = WidgetFactory.createLabel(playerName, GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		nameLabel.setAlignment(Align.top);
		nameLabel.setWidth(180);
		nameLabel.setWrap(true);
		WidgetFactory.setFontScale(nameLabel, 1);
		nameLabel.setPosition(0, -120, Align.center);

		avatarImage = new Image(GameAssets.findRegion(GameAssets.avatarName(avatarIndex)));
		avatarImage.setSize(166, 166);
		avatarImage.setPosition(0, 0, Align.center);

		statusLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		statusLabel.setWidth(180);
		statusLabel.setAlignment(Align.center);
		statusLabel.setColor(Color.BLACK);
		statusLabel.setPosition(0, -68, Align.center);

		rankImage = new Image(GameAssets.findRegion("img_maubinh"));
		WidgetFactory.scaleActor(rankImage, 0.5f);
		// The rank badge is placed relative to the status label, so the label must be positioned
		// first.
		rankImage.setPosition(statusLabel.getX(Align.center), statusLabel.getY(-1), Align.top);
		rankImage.setVisible(false);

		// statusLabel must exist before this call, since setChips writes into it.
		setChips(chips);

		emoticonImage = new Image(GameAssets.findRegion(GameAssets.emoticonSmileName(0)));
		WidgetFactory.scaleActor(emoticonImage, 0.8f);
		emoticonImage.setPosition(avatarImage.getX(Align.center), avatarImage.getY(Align.center), Align.center);

		buildChatBubble();
		addActor(avatarImage);
		// Because the frame is added after the avatar, it draws over it.
		addActor(boxBackground);
		addActor(nameLabel);
		addActor(statusLabel);
		addActor(emoticonImage);
		addActor(rankImage);
	}

	public void buildChatBubble() {
		chatGroup = new Group();
		chatBubble = new Image(GameAssets.findRegion("conversation"));
		// The bubble is doubled from its region size. The label is 30 px narrower so that wrapped
		// text stays inside the bubble.
		chatBubble.setSize(chatBubble.getWidth() * 2, chatBubble.getHeight() * 2);
		chatBubble.setOrigin(Align.center);
		chatBubble.setPosition(0, 0, Align.center);
		chatLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		chatLabel.setWidth(chatBubble.getWidth() - 30);
		chatLabel.setWrap(true);
		chatLabel.setColor(Color.BLACK);
		chatLabel.setPosition(0, 0, Align.center);

		chatGroup.addActor(chatBubble);
		chatGroup.addActor(chatLabel);

	}

	public void setAvatarRegion(TextureRegion avatarRegion) {
		WidgetFactory.setImage(avatarImage, avatarRegion);
	}

	public void setChips(long chips) {
		// The amount is formatted by GameUtils.formatMoney and shown at font scale 1.
		WidgetFactory.updateLabelTextWithScale(statusLabel, GameUtils.formatMoney(chips), 1);
	}

	public void setRankVisible(boolean isVisible) {
		rankImage.setVisible(isVisible);
	}

	public void setNameText(String playerName) {
		nameLabel.setText(playerName);
	}

	public void showEmoticon(TextureRegion emoticon) {
		emoticonImage.setVisible(true);
		WidgetFactory.setImage(emoticonImage, emoticon);
		// The image is re-centred on the avatar on every call because the bounce moves it.
		// clearActions drops any earlier bounce so the offsets do not add up.
		emoticonImage.setPosition(avatarImage.getX(Align.center), avatarImage.getY(Align.center), Align.center);
		emoticonImage.clearActions();
		// The image rises 50 px over 0.5 s and falls back over 0.5 s, repeating. The timer hides
		// it after 2 s, and the bounce is only cleared by the next call.
		RepeatAction bounce = Actions.forever(Actions.sequence(Actions.moveBy(0, 50, 0.5f), Actions.sequence(Actions.moveBy(0, -50, 0.5f))));
		emoticonImage.addAction(bounce);
		Timer.schedule(new Timer.Task() {
			public void run() {
				emoticonImage.setVisible(false);
			}
		}, 2.0f);
	}

	public void applyInfo(PlayerSlot playerSlot) {
		// The chip count shows the slot's highScore.
		setChips(playerSlot.highScore);
		setNameText(playerSlot.playerName);
		setAvatarRegion(playerSlot.avatar);
	}
}
