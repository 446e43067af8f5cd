/*
 * Forwards a player's play event for one pile to a CardDealTask, which libGDX runs on the render
 * thread at the start of a later frame.
 */
package app.game.controller;

import app.game.Player;
import app.game.model.PlayerBoard;
import app.game.GameTable.HandType;
import com.badlogic.gdx.Gdx;

public class CardDealListener implements Player.PlayListener {
    public final GameTableScreen screen;
    public final PlayerBoard board;

    public CardDealListener(GameTableScreen screen, PlayerBoard board) {
        this.screen = screen;
        this.board = board;
    }

    @Override
    public void onPlay(int pile, HandType handType, boolean withLevel, int rank) {
        // CardDealTask takes withLevel first, unlike the parameter order of onPlay.
        Gdx.app.postRunnable(new CardDealTask(this, withLevel, handType, pile, rank));
    }
}
