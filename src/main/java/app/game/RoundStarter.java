/*
 * Timer task that reveals one pile for every finished player and announces the score. It then
 * schedules ResolveRound after 1.5 seconds and ResetPlayers after 2.5 seconds; both read table and
 * pileIndex from this starter.
 */
package app.game;

import app.game.controller.SoundManager;
import com.badlogic.gdx.utils.Timer;

public class RoundStarter extends Timer.Task {

    public final GameTable table;
    public final int pileIndex;

    public RoundStarter(GameTable table, int pileIndex) {
        this.table = table;
        this.pileIndex = pileIndex;
    }

    @Override
    public void run() {
        for (int i = 0; i < table.finishedPlayers.size; i++) {
            Player p = table.finishedPlayers.get(i);
            p.updateCardIndices(pileIndex);
            p.notifyRankChanged(pileIndex);
            p.setPileSelected(pileIndex, true);
        }
        table.notifyScore(pileIndex);
        SoundManager.instance.playDownCards();

        Timer.schedule(new ResolveRound(this), 1.5f);
        Timer.schedule(new ResetPlayers(this), 2.5f);
    }
}
