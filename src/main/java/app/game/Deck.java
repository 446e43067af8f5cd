/*
 * Builds the 52-card deck in a fixed order and publishes the most recently built Deck through the
 * static instance.
 */
package app.game;

import com.badlogic.gdx.utils.Array;

public class Deck {

    public static Deck instance;

    public Array<Card> cards;

    public Deck() {
        instance = this;
        buildDeck();
    }

    public int indexOf(Card card) {
        return cards.indexOf(card, false);
    }

    public void buildDeck() {
        cards = new Array<>();
        int suit = -1;
        int value = 1;

        // suit cycles 0 to 3 and each wrap raises value: i=0 gives 1 BICH, i=4 gives 2 BICH, and
        // i=51 gives 13 CO.
        for (int i = 0; i < 52; i++) {
            suit++;
            if (suit == 4) {
                value++;
                suit = 0;
            }
            cards.add(new Card(value, Card.Suit.values()[suit]));
        }
    }
}
