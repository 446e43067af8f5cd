/*
 * Models a playing card by rank and suit and lets other code attach callbacks to it. Each typed
 * listener slot holds one callback: its set method replaces it, and its fire method invokes it,
 * doing nothing while the slot is null. Observers instead collect any number of callbacks, which
 * notifyObservers calls in order. The two static comparators order cards by rank and then by suit
 * ordinal, and differ only in how rank 1 is ranked.
 */
package app.game;

import com.badlogic.gdx.utils.Array;

public class Card {

    public interface Event {}
    public interface Action {}

    public enum Suit {
        /**
         * Declaration order sets the tie-break in both comparators: BICH is lowest and CO is
         * highest.
         */
        BICH, CHUON, RO, CO
    }

    public int rank;
    public Suit suit;

    public SelectListener selectListener;

    public Array<ObserverListener> observers;

    public PositionListener positionListener;
    public ValueListener valueListener;
    public HighlightListener highlightListener;
    public FlipListener flipListener;
    public HideListener hideListener;
    public LockListener lockListener;

    public Card(int rank, Suit suit) {
        // observers is created here, so addObserver and notifyObservers on a card built by this
        // constructor never meet a null list.
        observers = new Array<>();
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Ranks are compared raw, so rank 1 sorts below every other rank. Equal ranks fall back to
     * suit ordinal, and 0 is returned only for the same rank and suit.
     */
    public static int compareByRank(Card a, Card b) {
        if (a.rank == b.rank) {
            if (a.suit.ordinal() < b.suit.ordinal()) return -1;
            if (a.suit.ordinal() > b.suit.ordinal()) return 1;
            return 0;
        }
        return a.rank > b.rank ? 1 : -1;
    }

    /**
     * Same ordering as compareByRank but on effectiveRank: rank 1 against rank 13 gives -1 in
     * compareByRank and 1 here.
     */
    public static int compareByPoints(Card a, Card b) {
        if (a.effectiveRank() == b.effectiveRank()) {
            if (a.suit.ordinal() < b.suit.ordinal()) return -1;
            if (a.suit.ordinal() > b.suit.ordinal()) return 1;
            return 0;
        }
        return a.effectiveRank() > b.effectiveRank() ? 1 : -1;
    }

    public int effectiveRank() {
        // Rank 1 counts as 14, above 13; every other rank keeps its value.
        return rank == 1 ? 14 : rank;
    }

    public void onEvent(Event event) {}

    public void onAction(Action action) {}

    public void setPositionListener(PositionListener l) { positionListener = l; }
    public void setLockListener(LockListener l) { lockListener = l; }
    public void setFlipListener(FlipListener l) { flipListener = l; }
    public void setHideListener(HideListener l) { hideListener = l; }
    public void setValueListener(ValueListener l) { valueListener = l; }
    public void setHighlightListener(HighlightListener l) { highlightListener = l; }
    /**
     * Unlike the set methods, this appends, so adding the same listener twice makes it run twice
     * per notification.
     */
    public void addObserver(ObserverListener l) { observers.add(l); }
    public void setSelectListener(SelectListener l) { selectListener = l; }

    public void fireFlip(boolean value) {
        if (flipListener != null) flipListener.onFlip(value);
    }

    public void fireHide() {
        if (hideListener != null) hideListener.onHide();
    }

    public void fireValue(int value) {
        if (valueListener != null) valueListener.onValue(value);
    }

    public void firePosition(int x, int y) {
        if (positionListener != null) positionListener.onPosition(x, y);
    }

    public void fireHighlight(boolean value) {
        if (highlightListener != null) highlightListener.onHighlight(value);
    }

    public void fireLock(boolean value) {
        if (lockListener != null) lockListener.onLock(value);
    }

    @Override
    public String toString() {
        // Prints the raw rank, so rank 1 shows as 1, followed by the suit's label.
        return rank + " " + suitLabel(suit);
    }

    public static String suitLabel(Suit s) {
        switch (s) {
            case BICH: return "BÍCH";
            case CHUON: return "CHUỒN";
            case RO: return "RÔ";
            case CO: return "CƠ";
            default: return "";
        }
    }

    public void notifyObservers(int value) {
        for (ObserverListener l : observers) l.onNotify(value);
    }

    public void fireSelect(boolean selected) {
        if (selectListener != null) selectListener.onSelect(selected);
    }

    public interface ValueListener { void onValue(int value); }
    public interface PositionListener { void onPosition(int x, int y); }
    public interface HighlightListener { void onHighlight(boolean value); }
    public interface FlipListener { void onFlip(boolean front); }
    public interface HideListener { void onHide(); }
    public interface ObserverListener { void onNotify(int value); }
    public interface LockListener { void onLock(boolean locked); }
    public interface SelectListener { void onSelect(boolean selected); }
}
