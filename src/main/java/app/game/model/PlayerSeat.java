package app.game.model;

import app.assets.GameAssets;
import app.game.controller.GameTableScreen;
import app.game.Card;
import app.game.Deck;
import app.game.core.input.TapListener;
import app.palette.ColorPalette;
import f.b.a.u.s.n;
import f.b.a.y.a.a;
import f.b.a.y.a.b;
import f.b.a.y.a.k.e_2;
import f.b.a.y.a.l.l_2;
import f.b.a.z.r0;

public class PlayerSeat extends f.b.a.y.a.e_2 {
	public static boolean flipped = false;

	public e_2 cardImage;
	public a moveAction;
	public CardStack stack;
	public boolean selected;
	public boolean active;
	public SlidePosition slideDirection;

	public SelectionListener listener;

	public static enum SlidePosition {
		UP, DOWN
	}

	public PlayerSeat() {
		cardImage = new e_2(GameAssets.findRegion(GameAssets.intToString(0)));
		cardImage.j0(1);
		B0(cardImage);
		bindClick();
		reset();
	}

	public void bindClick() {
		cardImage.m(new TapListener() {
			@Override
			public void onTouch(f.b.a.y.a.f_2 event, float x, float y, int pointer, b toActor) {
				PlayerSeat.this.onTap();
			}
		});
	}

	public void notifyListener(boolean selected) {
		if (listener != null) {
			listener.onSelectionChanged(selected, flipped);
		}
	}

	public void slideDown() {
		cardImage.k(f.b.a.y.a.j.a.l(cardImage.K(), stack.M() - stack.cardHeight / 2, 0.2f));
		notifyListener(false);
		slideDirection = SlidePosition.DOWN;
	}

	public void slideUp() {
		for (PlayerSeat seat : stack.seats) {
			seat.cardImage.k(f.b.a.y.a.j.a.l(seat.cardImage.K(), stack.M() - stack.cardHeight / 2, 0.2f));
			seat.slideDirection = SlidePosition.DOWN;
		}
		cardImage.k(f.b.a.y.a.j.a.l(cardImage.K(), stack.M() - stack.cardHeight / 2 + 60, 0.2f));
		notifyListener(true);
		slideDirection = SlidePosition.UP;
	}

	public void slideUpWithAction() {
		if (moveAction != null)
			cardImage.c0(moveAction);
		cardImage.k(f.b.a.y.a.j.a.l(cardImage.K(), stack.M() - stack.cardHeight / 2 + 60, 0.2f));
		notifyListener(true);
		slideDirection = SlidePosition.UP;
	}

	public void onTap() {
		if (!active)
			return;
		if (flipped) {
			if (slideDirection == SlidePosition.DOWN) {
				slideUpWithAction();
			} else {
				slideDown();
			}
		} else {
			if (slideDirection == SlidePosition.DOWN) {
				slideUp();
			} else {
				slideDown();
			}
		}
	}

	public void reset() {
		cardImage.p();
		n stage = ColorPalette.stage;
		if (stage != null) {
			cardImage.D0(new l_2(new n(stage)));
			cardImage.q0(stage.c(), stage.b());
		}
		setFrame(0);
		selected = false;
		active = false;
		slideDirection = SlidePosition.DOWN;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void wobble() {
		A0();
		b board = stack.board.stacks[1];
		f.b.a.w.l_2 pos = new f.b.a.w.l_2(board.K() + (float) (Math.random() * 40 - 20), board.M() + (float) (Math.random() * 40 - 20));
		float r = (float) (Math.random() * 360);
		a action = f.b.a.y.a.j.a.p(f.b.a.y.a.j.a.s(r, 0.5f), f.b.a.y.a.j.a.n(pos.n, pos.o, 1, 0.5f));
		cardImage.k(action);
	}

	public void playReveal(final Card card, int cardIndex) {
		if (selected)
			return;
		selected = true;
		float delay = 0.1f * cardIndex;
		r0.d(new r0.a() {
			public void run() {
				if (card == null)
					return;
				cardImage.k(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.w(0, 1, 0.2f), f.b.a.y.a.j.a.u(new Runnable() {
					@Override
					public void run() {
						cardImage.k(f.b.a.y.a.j.a.p(f.b.a.y.a.j.a.w(1, 1, 0.2f), f.b.a.y.a.j.a.u(new Runnable() {
							@Override
							public void run() {
								if (!GameTableScreen.instance.game.paused)
									return;
								n region = GameAssets.findRegion(GameAssets.intToString(Deck.instance.indexOf(card)));
								l_2 spriteDrawable = new l_2(new n(region));
								cardImage.D0(spriteDrawable);
							}
						})));
					}
				})));
			}
		}, delay);

	}

	public void setCardTexture(n cardTexture) {
		cardImage.D0(new l_2(new n(cardTexture)));
	}

	public void setStack(CardStack stack) {
		this.stack = stack;
	}

	public void moveTo(float x, float y) {
		moveAction = f.b.a.y.a.j.a.l(x, y, 0.4f);
		cardImage.k(moveAction);
	}

	public void setFrame(int cardIndex) {
		f.b.a.u.b color = ColorPalette.baseColors[cardIndex];
		cardImage.g0(color);
	}

	public void snapTo(float width, float height) {
		if (cardImage == null)
			return;
		cardImage.k(f.b.a.y.a.j.a.B(width, height, 0.4f));
		cardImage.j0(1);
	}

	public void setCardFace(boolean showFace, Card card) {
		selected = showFace;
		l_2 myCardFace;
		if (!showFace) {
			myCardFace = new l_2(new n(ColorPalette.stage));
		} else {
			n region = GameAssets.findRegion(GameAssets.intToString(Deck.instance.indexOf(card)));
			myCardFace = new l_2(new n(region));
		}
		cardImage.D0(myCardFace);
	}

	public static interface SelectionListener {
		public void onSelectionChanged(boolean selected, boolean fromPlayer);
	}
}
