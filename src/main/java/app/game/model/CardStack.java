/*
 * A scene2d group that keeps an ordered list of card seats and animates them into a row or onto
 * another stack. Seats join through addSeat, which also links each seat back to this stack.
 * spreadSeats and alignSeatsTo then animate every seat's size and position. centerSeats moves the
 * seat group so that its origin sits on the stage origin.
 */
package app.game.model;

import app.assets.GameAssets;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

public class CardStack extends Group {
	public Group seatGroup;
	public Label reportLabel;
	public Array<PlayerSeat> seats;
	public float cardWidth;
	public float cardHeight;
	public PlayerBoard board;

	public CardStack(float scale, PlayerBoard board) {
		this.board = board;
		PlayerSeat seat = new PlayerSeat();
		seat.setCardTexture(GameAssets.findRegion(GameAssets.cardName(0)));
		// The card size is the region of card 0 times the given scale, and spreadSeats and
		// alignSeatsTo resize every seat to it.
		cardWidth = GameAssets.findRegion(GameAssets.cardName(0)).getRegionWidth() * scale;
		cardHeight = GameAssets.findRegion(GameAssets.cardName(0)).getRegionHeight() * scale;
		seats = new Array<>();
		seat.cardImage.setSize(this.cardWidth, this.cardHeight);
		seat.cardImage.setPosition(getX() - this.cardWidth / 2, getY() - this.cardHeight / 2);
		seatGroup = new Group();
		addActor(seatGroup);

		reportLabel = WidgetFactory.createLabel("Report", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		reportLabel.setWidth(0);
		reportLabel.setAlignment(Align.center);

	}

	public void addSeat(PlayerSeat seat) {
		seats.add(seat);
		seat.setStack(this);
		seatGroup.addActor(seat);
	}

	public void clearSeats() {
		seatGroup.clearChildren();
		seats.clear();
		reportLabel.setVisible(false);
	}

	public void alignSeatsTo(CardStack toStack) {
		for (PlayerSeat seat : seats) {
			seat.snapTo(cardWidth, cardHeight);
			seat.moveTo(toStack.getX() - cardWidth / 2, toStack.getY() - cardHeight / 2);
		}
	}

	/**
	 * For s seats, d = s/2 and r is 1 only when s is even, so the offsets are centred on the
	 * stack. Three seats give -1, 0 and 1 card widths times wide; four seats give -1.5, -0.5, 0.5
	 * and 1.5.
	 */
	public void spreadSeats(float wide) {
		int s = seats.size;
		int d = s / 2;
		int r = (s + 1) % 2;
		for (PlayerSeat seat : seats) {
			seat.snapTo(cardWidth, cardHeight);
			int ord = seats.indexOf(seat, false);
			seat.setZIndex(ord);
			float offset = (ord - d) * cardWidth * wide + r * wide * cardWidth / 2;
			float targetY = getY() - cardHeight / 2;
			// An active seat that is already raised keeps its current height and only moves
			// sideways.
			if (seat.slideDirection == PlayerSeat.SlidePosition.UP && seat.active) {
				targetY = seat.cardImage.getY();
			}
			seat.moveTo(getX() - cardWidth / 2 + offset, targetY);

		}
	}

	public void centerSeats() {
		Vector2 position = new Vector2(0, 0);
		// The stage origin is converted into this group's space, so the result depends on where
		// the stack is now and must be recomputed after it moves.
		stageToLocalCoordinates(position);
		seatGroup.setPosition(position.x, position.y);
	}
}
