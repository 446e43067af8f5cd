/*
 * Timer task that, for the starter's pile, sets each finished player's pile state to 1, sends a
 * reset notice and clears the pile selection that RoundStarter set.
 */
package app.game;

import com.badlogic.gdx.utils.Timer;

public class ResetPlayers extends Timer.Task {

    public final RoundStarter starter;

    public ResetPlayers(RoundStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        for (int i = 0; i < starter.table.finishedPlayers.size; i++) {
            Player p = starter.table.finishedPlayers.get(i);
            p.setPileState(starter.pileIndex, 1);
            p.notifyReset();
            p.setPileSelected(starter.pileIndex, false);
        }
    }
}
