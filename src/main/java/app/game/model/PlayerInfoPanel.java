package app.game.model;

import app.assets.GameAssets;
import app.game.PlayerSlot;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import f.b.a.u.s.n;
import f.b.a.y.a.j.j_2;
import f.b.a.y.a.k.e_2;
import f.b.a.y.a.k.h_2;
import f.b.a.z.r0;

public class PlayerInfoPanel extends f.b.a.y.a.e_2 {
	public h_2 nameLabel;
	public h_2 statusLabel;
	public e_2 avatarImage;
	public e_2 boxBackground;
	public e_2 frameImage;
	public e_2 rankImage;
	public f.b.a.y.a.e_2 chatGroup;
	public e_2 chatBubble;
	public h_2 chatLabel;

	public PlayerInfoPanel(String playerName, int chips, int avatarIndex) {
		buildLayout(playerName, chips, avatarIndex);
	}

	public void reset() {
		N0(chatGroup);
		avatarImage.t0(false);
		setRankVisible(false);
	}

	public void buildLayout(String playerName, int chips, int avatarIndex) {
		boxBackground = new e_2(GameAssets.findRegion("boxInfo"));
		boxBackground.m0(0, 0, 1);

		nameLabel = WidgetFactory.createLabel(playerName, GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		nameLabel.H0(2);
		nameLabel.u0(180);
		nameLabel.N0(true);
		WidgetFactory.setProgressValue(nameLabel, 1);
		nameLabel.m0(0, -120, 1);

		frameImage = new e_2(GameAssets.findRegion(GameAssets.avatarName(avatarIndex)));
		frameImage.q0(166, 166);
		frameImage.m0(0, 0, 1);

		statusLabel = WidgetFactory.createLabel("", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		statusLabel.u0(180);
		statusLabel.H0(1);
		statusLabel.g0(f.b.a.u.b.i);
		statusLabel.m0(0, -68, 1);

		rankImage = new e_2(GameAssets.findRegion("img_maubinh"));
		WidgetFactory.scaleActor(rankImage, 0.5f);
		rankImage.m0(statusLabel.L(1), statusLabel.N(-1), 2);
		rankImage.t0(false);

		setChips(chips);

		avatarImage = new e_2(GameAssets.findRegion(GameAssets.emoticonSmileName(0)));
		WidgetFactory.scaleActor(avatarImage, 0.8f);
		avatarImage.m0(frameImage.L(1), frameImage.N(1), 1);

		buildChatBubble();
		B0(frameImage);
		B0(boxBackground);
		B0(nameLabel);
		B0(statusLabel);
		B0(avatarImage);
		B0(rankImage);
	}

	public void buildChatBubble() {
		chatGroup = new f.b.a.y.a.e_2();
		chatBubble = new e_2(GameAssets.findRegion("conversation"));
		chatBubble.q0(chatBubble.J() * 2, chatBubble.z() * 2);
		chatBubble.j0(1);
		chatBubble.m0(0, 0, 1);
		chatLabel = WidgetFactory.createLabel("", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		chatLabel.u0(chatBubble.J() - 30);
		chatLabel.N0(true);
		chatLabel.g0(f.b.a.u.b.i);
		chatLabel.m0(0, 0, 1);

		chatGroup.B0(chatBubble);
		chatGroup.B0(chatLabel);

	}

	public void setFrameRegion(n frameRegion) {
		WidgetFactory.setListBackground(frameImage, frameRegion);
	}

	public void setChips(long chips) {
		WidgetFactory.updateLabelTextWithProgress(statusLabel, GameUtils.formatMoney(chips), 1);
	}

	public void setRankVisible(boolean isVisible) {
		rankImage.t0(isVisible);
	}

	public void setNameText(String playerName) {
		nameLabel.M0(playerName);
	}

	public void showAvatar(n emoticon) {
		avatarImage.t0(true);
		WidgetFactory.setListBackground(avatarImage, emoticon);
		avatarImage.m0(frameImage.L(1), frameImage.N(1), 1);
		avatarImage.p();
		j_2 ler = f.b.a.y.a.j.a.i(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.j(0, 50, 0.5f), f.b.a.y.a.j.a.y(f.b.a.y.a.j.a.j(0, -50, 0.5f))));
		avatarImage.k(ler);
		r0.d(new r0.a() {
			public void run() {
				avatarImage.t0(false);
			}
		}, 2.0f);
	}

	public void applyInfo(PlayerSlot playerSlot) {
		setChips(playerSlot.highScore);
		setNameText(playerSlot.playerName);
		setFrameRegion(playerSlot.avatar);
	}
}
