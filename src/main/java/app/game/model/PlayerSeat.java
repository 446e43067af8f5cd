/*
 * A single card seat: an image that can be moved, resized, tinted, turned face up and tapped to
 * slide up or down within its CardStack. Taps go through onTap, which acts only on active seats
 * and toggles the slide direction. Each change is reported to an optional SelectionListener.
 * Movement runs as scene2d actions on cardImage, and moveTo keeps its action so that a later raise
 * can cancel it. The static flipped flag selects the slide mode and is passed as the listener's
 * second argument.
 */
package app.game.model;

import app.assets.GameAssets;
import app.game.controller.GameTableScreen;
import app.game.Card;
import app.game.Deck;
import app.palette.ColorPalette;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;

public class PlayerSeat extends Group {
	/**
	 * Because this is static, one value applies to every seat at once.
	 */
	public static boolean flipped = false;

	public Image cardImage;
	public Action moveAction;
	/**
	 * CardStack.addSeat sets this field, and the slide and wobble methods need it set before they
	 * run.
	 */
	public CardStack stack;
	/**
	 * True once a face has been revealed or shown; playReveal returns early while it is true.
	 */
	public boolean selected;
	public boolean active;
	public SlidePosition slideDirection;

	public SelectionListener listener;

	public static enum SlidePosition {
		UP, DOWN
	}

	public PlayerSeat() {
		cardImage = new Image(GameAssets.findRegion(GameAssets.cardName(0)));
		cardImage.setOrigin(Align.center);
		addActor(cardImage);
		bindClick();
		reset();
	}

	public void bindClick() {
		cardImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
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
		// The card lowers to the stack's baseline, which is the stack's y minus half a card
		// height.
		cardImage.addAction(Actions.moveTo(cardImage.getX(), stack.getY() - stack.cardHeight / 2, 0.2f));
		notifyListener(false);
		slideDirection = SlidePosition.DOWN;
	}

	public void slideUp() {
		// Every seat in the stack, this one included, is sent back to the baseline first, and then
		// this one is raised 60 px.
		for (PlayerSeat seat : stack.seats) {
			seat.cardImage.addAction(Actions.moveTo(seat.cardImage.getX(), stack.getY() - stack.cardHeight / 2, 0.2f));
			seat.slideDirection = SlidePosition.DOWN;
		}
		cardImage.addAction(Actions.moveTo(cardImage.getX(), stack.getY() - stack.cardHeight / 2 + 60, 0.2f));
		notifyListener(true);
		slideDirection = SlidePosition.UP;
	}

	public void slideUpWithAction() {
		if (moveAction != null)
			cardImage.removeAction(moveAction);
		cardImage.addAction(Actions.moveTo(cardImage.getX(), stack.getY() - stack.cardHeight / 2 + 60, 0.2f));
		notifyListener(true);
		slideDirection = SlidePosition.UP;
	}

	public void onTap() {
		// Inactive seats ignore taps.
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
		cardImage.clearActions();
		// If no card back is set, the current drawable and size are kept.
		TextureRegion cardBack = ColorPalette.cardBack;
		if (cardBack != null) {
			cardImage.setDrawable(new TextureRegionDrawable(new TextureRegion(cardBack)));
			cardImage.setSize(cardBack.getRegionWidth(), cardBack.getRegionHeight());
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
		toFront();
		Actor middle = stack.board.stacks[1];
		// The target is a random point within 20 px either way of the middle stack's position,
		// with a random angle from 0 to 360.
		Vector2 pos = new Vector2(middle.getX() + (float) (Math.random() * 40 - 20), middle.getY() + (float) (Math.random() * 40 - 20));
		float r = (float) (Math.random() * 360);
		Action action = Actions.parallel(Actions.rotateTo(r, 0.5f), Actions.moveToAligned(pos.x, pos.y, Align.center, 0.5f));
		cardImage.addAction(action);
	}

	public void playReveal(final Card card, int cardIndex) {
		if (selected)
			return;
		selected = true;
		// Reveals are staggered, so card index 3 starts 0.3 s after the call.
		float delay = 0.1f * cardIndex;
		Timer.schedule(new Timer.Task() {
			public void run() {
				// selected is already true at this point, so a null card still blocks any later
				// reveal.
				if (card == null)
					return;
				// The card's width is squeezed to 0 over 0.2 s, and the nested run fires when that
				// ends.
				cardImage.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						// The inner run executes at the start of the parallel, so the face is
						// swapped as the card widens back to full size over 0.2 s.
						cardImage.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {
								// The face is swapped only while the table's game is dealing.
								if (!GameTableScreen.instance.game.dealing)
									return;
								TextureRegion region = GameAssets.findRegion(GameAssets.cardName(Deck.instance.indexOf(card)));
								TextureRegionDrawable spriteDrawable = new TextureRegionDrawable(new TextureRegion(region));
								cardImage.setDrawable(spriteDrawable);
							}
						})));
					}
				})));
			}
		}, delay);

	}

	public void setCardTexture(TextureRegion cardTexture) {
		cardImage.setDrawable(new TextureRegionDrawable(new TextureRegion(cardTexture)));
	}

	public void setStack(CardStack stack) {
		this.stack = stack;
	}

	public void moveTo(float x, float y) {
		// The action is stored so slideUpWithAction can remove it, and its 0.4 s matches the
		// resize in snapTo.
		moveAction = Actions.moveTo(x, y, 0.4f);
		cardImage.addAction(moveAction);
	}

	public void setFrame(int colorIndex) {
		// colorIndex must be a valid index into ColorPalette.baseColors.
		Color color = ColorPalette.baseColors[colorIndex];
		cardImage.setColor(color);
	}

	public void snapTo(float width, float height) {
		if (cardImage == null)
			return;
		cardImage.addAction(Actions.sizeTo(width, height, 0.4f));
		cardImage.setOrigin(Align.center);
	}

	public void setCardFace(boolean showFace, Card card) {
		// selected follows showFace, so showing the back lets playReveal run again.
		selected = showFace;
		TextureRegionDrawable myCardFace;
		if (!showFace) {
			myCardFace = new TextureRegionDrawable(new TextureRegion(ColorPalette.cardBack));
		} else {
			TextureRegion region = GameAssets.findRegion(GameAssets.cardName(Deck.instance.indexOf(card)));
			myCardFace = new TextureRegionDrawable(new TextureRegion(region));
		}
		cardImage.setDrawable(myCardFace);
	}

	public static interface SelectionListener {
		public void onSelectionChanged(boolean selected, boolean fromPlayer);
	}
}
