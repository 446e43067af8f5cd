/*
 * Timer task that settles one pile among the finished players: every pair of distinct players not
 * qualified on that pile is compared, then every finished player computes its total and a coin
 * sound plays.
 */
package app.game;

import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import com.badlogic.gdx.utils.Timer;

public class ResolveRound extends Timer.Task {

    public final RoundStarter starter;

    public ResolveRound(RoundStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        GameTableScreen.instance.hideSettings();

        for (int a = 0; a < starter.table.finishedPlayers.size; a++) {
            Player p1 = starter.table.finishedPlayers.get(a);
            for (int b = 0; b < starter.table.finishedPlayers.size; b++) {
                Player p2 = starter.table.finishedPlayers.get(b);
                // Both orders of each pair are visited, so three such players give six
                // settleCompare calls.
                if (p1 != p2 && !p1.isQualified(starter.pileIndex) && !p2.isQualified(starter.pileIndex)) {
                    starter.table.settleCompare(p1, p2, starter.pileIndex);
                }
            }
        }

        for (int i = 0; i < starter.table.finishedPlayers.size; i++) {
            starter.table.finishedPlayers.get(i).computeTotal(starter.pileIndex);
        }

        SoundManager.instance.playCoin();
    }
}
