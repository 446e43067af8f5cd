/*
 * One player's area on the table: three card stacks, an info panel and a result image held in a
 * single group. The constructor builds all of these and adds them in a fixed drawing order.
 * clearAll resets the stacks, the panel and the image. placeInfo positions the panel according to
 * seatIndex, and showResult pops the result image into view.
 */
package app.game.model;

import app.platform.App;
import app.assets.GameAssets;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class PlayerBoard extends Group {
	public PlayerInfoPanel infoPanel;
	public CardStack[] stacks;
	public Image resultImage;
	public int seatIndex;

	public PlayerBoard(int index) {
		seatIndex = index;

		stacks = new CardStack[3];
		for (int i = 0; i < 3; i++) {
			CardStack stack = new CardStack(1f, this);
			stacks[i] = stack;
		}

		resultImage = new Image(GameAssets.findRegion("img_binhlung"));
		resultImage.setVisible(false);

		// This must run before addChildren, which adds infoPanel.
		createInfoPanel();

		addChildren();

	}

	public void addChildren() {
		addActor(infoPanel);
		// Later children draw on top, so the stacks are added in the order 2, 1, 0. This draws
		// stack 0 over the other two, with the panel beneath them and resultImage above
		// everything.
		for (int i = 2; i >= 0; i--) {
			CardStack stack = stacks[i];
			addActor(stack);
		}

		addActor(resultImage);
	}

	public void clearAll() {
		for (CardStack stack : stacks) {
			stack.clearSeats();
		}
		infoPanel.reset();
		resultImage.setVisible(false);
	}

	public void createInfoPanel() {
		// seatIndex also serves as the avatar index.
		infoPanel = new PlayerInfoPanel("ToiLaAi", 1000000, seatIndex);

	}

	public CardStack getStack(int index) {
		// An index of 3 or more returns null, and a negative index throws.
		if (index < stacks.length) {
			return stacks[index];
		}
		return null;
	}

	public void placeInfo() {
		// Seats 0 to 3 each get a fixed panel position; any other index leaves the panel where it
		// is.
		switch (seatIndex) {
		case 0: {
			infoPanel.setPosition((-350), -App.defaultHeight / 2 + 200);
			// Seat 0 hides its chat bubble instead of placing it.
			infoPanel.chatGroup.setVisible(false);
			break;
		}

		case 1: {
			infoPanel.setPosition((App.defaultWidth / 2 - 110), 0);
			Vector2 position = new Vector2(800, 250);
			// This converts a fixed stage point into the panel's local space so the chat bubble
			// appears there. The result depends on where the panel and its parents are at call
			// time, so place the board first.
			infoPanel.stageToLocalCoordinates(position);
			infoPanel.chatGroup.setPosition(position.x, position.y);
			break;
		}

		case 2: {
			infoPanel.setPosition((-350), (App.defaultHeight / 2 - 120));

			Vector2 position = new Vector2(300, 450);
			infoPanel.stageToLocalCoordinates(position);
			infoPanel.chatGroup.setPosition(position.x, position.y);
			break;
		}

		case 3: {
			infoPanel.setPosition((-App.defaultWidth / 2 + 110), 0);
			Vector2 position = new Vector2(-800, 250);
			infoPanel.stageToLocalCoordinates(position);
			infoPanel.chatGroup.setPosition(position.x, position.y);

			break;
		}
		}
	}

	public void showResult(TextureRegion image) {
		resultImage.setVisible(true);
		// The bottom-centre point is saved before resizing, so the new image keeps the same
		// anchor.
		Vector2 position = new Vector2(resultImage.getX(Align.center), resultImage.getY(Align.bottom));
		resultImage.setSize(image.getRegionWidth(), image.getRegionHeight());
		WidgetFactory.setImage(resultImage, image);
		resultImage.setPosition(position.x, position.y, Align.bottom);
		resultImage.setOrigin(Align.center);
		// The image pops in from zero scale to full size over 0.5 s, about its centre.
		resultImage.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.5f, Interpolation.pow2In)));
	}

	public void hideResult(boolean freezeScreen) {
		resultImage.setVisible(false);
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
