/*
 * Shows a thirteen-card hand as images in three rows and lets the player drag one image onto
 * another to swap their slots, copying each swap into the host Player through moveCard. The
 * constructor builds the overlay, card images, row labels, row result icons and buttons.
 * openScreen then binds images to the player's cards and registers listeners that recolor cards,
 * retitle rows and swap pass/fail icons. An image's index in cards is its slot, so a move is shown
 * by reordering the array and animating every image to slotPosition of its index. The done and
 * special buttons close the screen and end the turn through GameTableScreen.
 */
package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import app.game.Card;
import app.game.Deck;
import app.game.Player;
import app.game.GameTable;
import app.game.GameTable.HandType;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.palette.ColorPalette;
import game.ui.helpers.WidgetFactory;
import game.ui.screen.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ArrangeScreen extends Group {

    /**
     * Gap added to a card's width and height when slotPosition spaces columns and rows.
     */
    final float cardSpace = 45;

    public Image overlayImage;
    public Group cardGroup;
    public Group infoGroup;
    public Group buttonGroup;

    /**
     * Host player captured once at construction; openScreen reads its cards, and every swap is
     * mirrored into it.
     */
    public Player board;
    /**
     * Array index is the slot number, not a fixed card: images change places in the array as they
     * are swapped.
     */
    public Image[] cards;
    public Label[] labels;
    public Image[] resultImages;

    public Button arrangeDoneButton;
    public Button specialButton;

    public ArrangeScreen() {
        super();

        overlayImage = new Image(GameAssets.findRegion("overlay"));
        overlayImage.setSize(App.defaultWidth, App.defaultHeight);
        // Centering the overlay on the group origin makes that origin the screen center, which
        // slotPosition's signed offsets rely on.
        overlayImage.setPosition(0, 0, Align.center);
        cardGroup = new Group();
        infoGroup = new Group();
        // Labels and black bars sit over the cards, so this group ignores touches and lets drags
        // reach the card images.
        infoGroup.setTouchable(Touchable.disabled);
        buttonGroup = new Group();
        addActor(overlayImage);
        addActor(cardGroup);
        addActor(infoGroup);
        addActor(buttonGroup);

        board = GameTableScreen.instance.game.getHost();
        cards = new Image[13];
        for (int i = 0; i < 13; i++) {
            // Every image starts with the region for card index 0; setupCards swaps in the real
            // faces.
            final Image image = new Image(GameAssets.findRegion(GameAssets.cardName(0)));
            WidgetFactory.scaleActor(image, 1.7F);
            cards[i] = image;
            cardGroup.addActor(image);
        }
        // Cards must be in their slots before the loops below, which anchor bars and labels to the
        // positions of cards 0, 5 and 10.
        placeCardsInSlots();

        for (int i = 0; i < 3; i++) {
            final Image image = new Image(GameAssets.findRegion("overlay_black"));
            infoGroup.addActor(image);

            // Bar i goes under the first card of row i, the row starting at index 0, 5 or 10.
            placeImage(image, i);
        }

        labels = new Label[3];
        for (int i = 0; i < 3; i++) {
            final Label label = WidgetFactory.createLabel("Mậu thầu", GameAssets.getFont("Fonts/font_yellow.fnt"));
            label.setColor(Color.YELLOW);
            WidgetFactory.setFontScale(label, 0.75F);
            labels[i] = label;
            label.setAlignment(Align.left);
            infoGroup.addActor(label);

            // The initial text is replaced once the play listener reports a hand for that row.
            placeLabel(label, i);
        }

        resultImages = new Image[3];
        for (int i = 0; i < 3; i++) {
            final Image image = new Image(GameAssets.findRegion("imgTrue"));
            resultImages[i] = image;
            WidgetFactory.scaleActor(image, 0.6F);
            infoGroup.addActor(image);
        }
        placeResultImages();

        setupDragListeners();

        Actor swapButton = WidgetFactory.createButton(GameAssets.findRegion("btnSwap"));
        WidgetFactory.scaleActor(swapButton, 0.5F);
        // Anchored to the bottom of cards[5], the first card of the middle row.
        swapButton.setPosition(-App.defaultWidth / 2 + 50, cards[5].getY(Align.bottom) - 10, Align.left);

        arrangeDoneButton = WidgetFactory.createButton(GameAssets.findRegion("btnXepXong"));
        arrangeDoneButton.setPosition(App.defaultWidth / 2 - 30, -App.defaultHeight / 2 + 30, Align.bottomRight);

        arrangeDoneButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                // The same guard appears in all three buttons: ignore clicks while input is
                // disabled, then delayInput before acting so a quick second click is dropped.
                if (!GameController.inputEnabled) { return; }
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                finishArrange();
            }
        });

        swapButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) { return; }
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                swapHalves();
            }
        });

        specialButton = WidgetFactory.createButton(GameAssets.findRegion("btnMauBinh"));
        specialButton.setPosition(arrangeDoneButton.getX(Align.center), arrangeDoneButton.getY(Align.top) + 50, Align.bottom);
        specialButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                if (!GameController.inputEnabled) { return; }
                SoundManager.instance.playButtonClick();
                GameController.delayInput();
                // The first active player's combo is committed before finishArrange closes the
                // screen and ends the turn.
                GameTableScreen.instance.game.activePlayers.get(0).commitCombo();
                finishArrange();
            }
        });

        // A center origin makes the pulse below scale around the middle of the button instead of
        // its bottom-left corner.
        specialButton.setOrigin(Align.center);
        // Endless pulse: scale to 1.05 over 0.5s, then to 0.9 over 0.5s, and repeat.
        RepeatAction action = Actions.forever(Actions.sequence(
                Actions.scaleTo(1.05F, 1.05F, 0.5F),
                Actions.scaleTo(0.9F, 0.9F, 0.5F)
        ));
        specialButton.addAction(action);

        buttonGroup.addActor(swapButton);
        buttonGroup.addActor(arrangeDoneButton);
        buttonGroup.addActor(specialButton);
    }

    public void setupDragListeners() {
        for (int i = 0; i < 13; i++) {
            final Image card = cards[i];
            card.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Moving the card to the front of cardGroup draws it above the others while it
                    // is dragged.
                    card.toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Uses the raw pointer position unprojected through the main camera instead of
                    // the event's local x and y, and centers the card on that point.
                    Vector3 vector = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
                    MainScreen.camera.unproject(vector);
                    card.setPosition(vector.x, vector.y, Align.center);

                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // On release the nearest overlapped card trades slots with the dragged one in
                    // both the array and the board. Animating all cards afterwards also sends a
                    // card that overlapped nothing back to its own slot.
                    Image nearestOverlap = findNearestOverlap(card);
                    if (nearestOverlap != null) {
                        int indexA = indexOfCard(nearestOverlap);
                        int indexB = indexOfCard(card);
                        swapCards(indexA, indexB);
                        board.moveCard(indexA, indexB);
                    }
                    animateCardsToSlots();
                }
            });
        }
    }

    /**
     * Distance between the two images' bottom-left corners, used only to rank overlap candidates.
     */
    public float distanceBetween(Image a, Image b) {
        return Vector2.dst(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public Array<Image> findOverlaps(Image rect) {
        final Array<Image> overlaps = new Array<>();
        Rectangle bounds = boundsOf(rect);
        for (int i = 0; i < 13; i++) {
            Image other = cards[i];
            if (rect != other && bounds.overlaps(boundsOf(other))) {
                // addAll with a single argument appends just this one image.
                overlaps.addAll(other);
            }
        }
        return overlaps;
    }

    public Image findNearestOverlap(Image rect) {
        final Array<Image> overlaps = findOverlaps(rect);

        if (overlaps.size == 0) {
            return null;
        } else if (overlaps.size == 1) {
            return overlaps.get(0);
        } else {
            Image closest = overlaps.get(0);
            for (int i = 1; i < overlaps.size; i++) {
                Image current = overlaps.get(i);
                // Strict less-than means a tie keeps the earlier overlap, which is the lower array
                // index.
                if (distanceBetween(current, rect) < distanceBetween(closest, rect)) {
                    closest = current;
                }
            }
            return closest;
        }
    }

    public Rectangle boundsOf(Image rect) {
        // Axis-aligned box from the image's position and width and height, compared with
        // Rectangle.overlaps.
        return new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public int indexOfCard(Image query) {
        for (int i = 0; i < cards.length; i++) {
            Image card = cards[i];
            // Compares by identity, and returns -1 when the image is not in cards.
            if (card == query) { return i; }
        }
        return -1;
    }
    
    public void closeScreen() {
        WidgetFactory.playFadeOutAnimation(this);
    }

    /**
     * Returns the slot's center, since callers position with Align.center. With step = width +
     * cardSpace: i 0 to 4 get y = -(height + cardSpace), i 5 to 9 get y = 0, i 10 to 12 get y =
     * +(height + cardSpace). x = (i % 5 - 2) * step, so i = 0 gives -2 steps, i = 4 gives +2, and
     * the top row i = 10, 11, 12 gives -2, -1, 0. Sizes are read from cards[0].
     */
    public Vector2 slotPosition(int i) {
        float x = cards[0].getWidth() + cardSpace;
        float y = cards[0].getHeight() + cardSpace;
        if (i <= 4) {
            y *= -1;
        } else if (i <= 9) {
            y *= 0;
        }
        int index = i % 5;
        x *= (index - 2);
        return new Vector2(x, y);
    }

    public void finishArrange() {
        // Fades this screen out, then finishTurn, then stopCardRefresh on the table screen.
        closeScreen();
        GameTableScreen.instance.finishTurn();
        GameTableScreen.instance.stopCardRefresh();
    }

    public void swapHalves() {
        // Swaps slot i with slot i + 5 for i from 0 to 4, trading the whole bottom row with the
        // middle row; the top row stays put.
        for (int i = 0; i < 5; i++) {
            swapCards(i, i + 5);
            board.moveCard(i, i + 5);
        }
        animateCardsToSlots();
    }    
    
    public void setupCards() {
        // Tints go back to baseColors[0] before new observers start recoloring them.
        resetCardImages();
        for (int i = 0; i < 13; i++) {
            final Image image = cards[i];
            // Image i shows the board's card i; the card's index in the Deck picks the texture
            // name, so allCards must hold at least 13 cards.
            final Card card = board.allCards().get(i);
            WidgetFactory.setImage(
                image,
                GameAssets.findRegion(GameAssets.cardName(Deck.instance.indexOf(card)))
            );
            card.addObserver(new Card.ObserverListener() {
                @Override
                public void onNotify(int colorIndex) {
                    // Each notification tints this image with the palette color at colorIndex.
                    image.setColor(ColorPalette.baseColors[colorIndex]);
                }
            });
        }
        board.addTurnListener(new Player.TurnListener() {
            @Override
            public void onTurn(int i) {
                onArrangementChanged();
            }
        });

        board.addPlayListener(new Player.PlayListener() {
            @Override
            public void onPlay(int i, HandType t, boolean special, int index) {
                String s;
                if (!special) {
                    s = GameTable.instance.getHandName(t);
                } else {
                    s = GameTable.instance.getHandTitle(t, i, index);
                }
                labels[i].setText(s);
            }
        });
        board.setPassListener(new Player.PassListener() {
            @Override
            public void onPass(final int i, final boolean passed) {
                // The icon change is posted to the application's render thread, so onPass may be
                // called from any thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        TextureRegion region;
                        if (passed) {
                            region = GameAssets.findRegion("imgTrue");
                        } else {
                            region = GameAssets.findRegion("imgFalse");
                        }
                        WidgetFactory.setImage(resultImages[i], region);
                    }
                });
            }
        });
        // board.redraw is called before cards animate to the slots of their current indices.
        board.redraw();
        animateCardsToSlots();
    }

    public void resetCardImages() {
        for (int i = 0; i < 13; i++) {
            Image image = cards[i];
            image.setColor(ColorPalette.baseColors[0]);
        }
    }

    /**
     * Same targets as placeCardsInSlots, but each card moves over 0.25s instead of jumping.
     */
    public void animateCardsToSlots() {
        for (int i = 0; i < 13; i++) {
            Actor card = cards[i];
            Vector2 slot = slotPosition(i);
            card.addAction(Actions.moveToAligned(slot.x, slot.y, Align.center, 0.25F));
        }
    }

    public void placeCardsInSlots() {
        for (int i = 0; i < 13; i++) {
            Actor card = cards[i];
            Vector2 slot = slotPosition(i);
            card.setPosition(slot.x, slot.y, Align.center);
        }
    }

    public void placeResultImages() {
        Vector2 position = slotPosition(0);
        // Each row's icon is right-aligned 50 units left of the left edge of that row's first slot
        // and is vertically centered on it.
        resultImages[0].setPosition(position.x - cards[0].getWidth() / 2 - 50, position.y, Align.right);
        position = slotPosition(5);
        resultImages[1].setPosition(position.x - cards[0].getWidth() / 2 - 50, position.y, Align.right);
        position = slotPosition(10);
        resultImages[2].setPosition(position.x - cards[0].getWidth() / 2 - 50, position.y, Align.right);
    }

    /**
     * Label i is anchored to the first card of row i (cards 0, 5, 10); any other i falls back to
     * the bottom row.
     */
    public void placeLabel(Label label, int i) {
        Actor actor = null;
        switch (i) {
            case 0:
                actor = cards[0];
                break;
            case 1:
                actor = cards[5];
                break;
            case 2:
                actor = cards[10];
                break;
            default:
                actor = cards[0];
                break;
        }
        // Placed 40 units right of and 10 below the anchor card's bottom-left corner.
        label.setPosition(actor.getX() + 40, actor.getY() - 10);
    }

    public void placeImage(Image image, int i) {
        Actor actor = null;
        switch (i) {
            case 0:
                actor = cards[0];
                break;
            case 1:
                actor = cards[5];
                break;
            case 2:
                actor = cards[10];
                break;
            default:
                actor = cards[0];
                break;
        }
        // The bar's bottom-left corner matches the anchor card's bottom-left corner.
        image.setPosition(actor.getX(), actor.getY());
    }

    public void openScreen() {
        // Cards are bound to the board before the fade-in, so the screen never shows the default
        // faces.
        setupCards();
        WidgetFactory.playFadeInAnimation(this);
    }

    /**
     * Only reorders the image array; callers pair this with board.moveCard and then animate, so
     * the array and the board keep the same order.
     */
    public void swapCards(int a, int b) {
        Image temp = cards[a];
        cards[a] = cards[b];
        cards[b] = temp;
    }

    /**
     * Recomputes positions that depend on App.defaultWidth and App.defaultHeight: the two corner
     * buttons and the overlay. Cards, labels, icons and the swap button are not moved.
     */
    public void relayout() {
        arrangeDoneButton.setPosition(App.defaultWidth / 2 - 30, -App.defaultHeight / 2 + 30, Align.bottomRight);
        specialButton.setPosition(arrangeDoneButton.getX(Align.center), arrangeDoneButton.getY(Align.top) + 50, Align.bottom);

        overlayImage.setSize(App.defaultWidth, App.defaultHeight);
        overlayImage.setPosition(0, 0, Align.center);
    }

    /**
     * Called by the turn listener registered in setupCards; its body is empty, so turn
     * notifications change nothing on this screen.
     */
    public void onArrangementChanged() {
    }
}
