package app.game.model;

import app.platform.App;
import app.assets.GameAssets;
import game.ui.helpers.WidgetFactory;
import f.b.a.u.s.n;
import f.b.a.w.l_2;
import f.b.a.y.a.k.e_2;

public class PlayerBoard extends f.b.a.y.a.e_2 {
	public PlayerInfoPanel infoPanel;
	public CardStack[] stacks;
	public e_2 backImage;
	public int seatIndex;

	public PlayerBoard(int index) {
		seatIndex = index;
		String filename = "Player" + index;

		stacks = new CardStack[3];
		for (int i = 0; i < 3; i++) {
			CardStack stack = new CardStack(1f, this);
			stacks[i] = stack;
		}

		backImage = new e_2(GameAssets.findRegion("img_binhlung"));
		backImage.t0(false);

		createInfoPanel();

		addChildren();

	}

	public void addChildren() {
		B0(infoPanel);
		for (int i = 2; i >= 0; i--) {
			CardStack stack = stacks[i];
			B0(stack);
		}

		B0(backImage);
	}

	public void clearAll() {
		for (CardStack stack : stacks) {
			stack.clearSeats();
		}
		infoPanel.reset();
		backImage.t0(false);
	}

	public void createInfoPanel() {
		infoPanel = new PlayerInfoPanel("ToiLaAi", 1000000, seatIndex);

	}

	public CardStack getStack(int index) {
		if (index < stacks.length) {
			return stacks[index];
		}
		return null;
	}

	public void placeInfo() {
		switch (seatIndex) {
		case 0: {
			infoPanel.l0((-350), -App.worldHeight / 2 + 200);
			infoPanel.chatGroup.t0(false);
			break;
		}

		case 1: {
			infoPanel.l0((App.worldWidth / 2 - 110), 0);
			l_2 position = new l_2(800, 250);
			infoPanel.y0(position);
			infoPanel.chatGroup.l0(position.n, position.o);
			break;
		}

		case 2: {
			infoPanel.l0((-350), (App.worldHeight / 2 - 120));

			l_2 position = new l_2(300, 450);
			infoPanel.y0(position);
			infoPanel.chatGroup.l0(position.n, position.o);
			break;
		}

		case 3: {
			infoPanel.l0((-App.worldWidth / 2 + 110), 0);
			l_2 position = new l_2(-800, 250);
			infoPanel.y0(position);
			infoPanel.chatGroup.l0(position.n, position.o);

			break;
		}
		}
	}

	public void showDealt(n cardBack) {
		backImage.t0(true);
		l_2 position = new l_2(backImage.L(1), backImage.N(4));
		backImage.q0(cardBack.c(), cardBack.b());
		WidgetFactory.setListBackground(backImage, cardBack);
		backImage.m0(position.n, position.o, 4);
		backImage.j0(1);
		backImage.k(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.v(0, 0), f.b.a.y.a.j.a.x(1, 1, 0.5f, f.b.a.w.e_2.g)));
	}

	public void hideDealt(boolean freezeScreen) {
		backImage.t0(false);
	}

	public void clearStack(int index) {

		getStack(index).clearSeats();
	}

	public void refreshStacks() {
		for (int i = 0; i < 3; i++) {
			CardStack stack = stacks[i];
			stack.centerSeats();
		}
	}
}
