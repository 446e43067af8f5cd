/*
 * Saves and restores an unfinished game through the shared preferences, with hand keys built from
 * each player's seat. Each save method writes one piece of GameTable state, and restoreState reads
 * the pieces back into the table captured at construction, so GameTable.instance must exist before
 * a store is created. Enums are stored as ordinals, so reordering those enum constants changes
 * what old saves restore to.
 */
package app.game;

import com.badlogic.gdx.Preferences;
import game.data.settings.SaveData;
import game.ui.helpers.GameUtils;

public class GameStateStore {

    public static GameStateStore instance;

    public GameTable table;
    public Preferences prefs;

    public GameStateStore() {
        instance = this;
        prefs = SaveData.instance.prefs;
        table = GameTable.instance;
    }

    /**
     * Does the same removals as clearSave, but needs no instance.
     */
    public static void deleteSavedGame() {
        Preferences prefs = SaveData.instance.prefs;
        // Removing GameState alone makes hasSavedGame report no save; the loop also drops the pile
        // and combo keys for seats 0 to 3.
        if (prefs.contains("GameState")) prefs.remove("GameState");
        for (int s = 0; s < 4; s++) {
            for (int i = 0; i < Player.PILES_COUNT; i++) {
                String k = "Chi" + i + "Player" + s;
                if (prefs.contains(k)) prefs.remove(k);
            }
            if (prefs.contains("AnTrang" + s)) prefs.remove("AnTrang" + s);
        }
        prefs.flush();
    }

    public void reset() { clearSave(); }

    public void clearSave() {
        if (prefs.contains("GameState")) prefs.remove("GameState");
        for (int s = 0; s < 4; s++) {
            for (int i = 0; i < Player.PILES_COUNT; i++) {
                String k = "Chi" + i + "Player" + s;
                if (prefs.contains(k)) prefs.remove(k);
            }
            if (prefs.contains("AnTrang" + s)) prefs.remove("AnTrang" + s);
        }
        prefs.flush();
    }

    public boolean hasSavedGame() {
        if (!SaveData.instance.prefs.contains("GameState")) return false;
        // A save whose game already reached OVER counts as no save.
        return SaveData.instance.prefs.getInteger("GameState") != GameTable.GameState.OVER.ordinal();
    }

    public void restoreState() {
        // A missing int key reads as 0, which restores the first constant of the enum.
        table.phase = GameTable.Phase.values()[prefs.getInteger("PlayState")];
        table.state = GameTable.GameState.values()[prefs.getInteger("GameState")];
        table.dealing = true;

        for (int s = 0; s < table.activePlayers.size; s++) {
            Player p = table.activePlayers.get(s);
            for (int i = 0; i < Player.PILES_COUNT; i++) {
                // Keys use p.seat rather than the list position s, so each player gets back the
                // piles saved for its seat even if activePlayers is ordered differently.
                GameUtils.parseCardList(prefs.getString("Chi" + i + "Player" + p.seat), table.activePlayers.get(s).piles.get(i));
                // Each restored card is taken out of drawPile, so no card sits in a hand and the
                // draw pile at once.
                table.drawPile.removeAll(p.piles.get(i), false);
            }
            table.activePlayers.get(s).displayCombo = GameTable.MeldType.values()[prefs.getInteger("AnTrang" + p.seat)];
        }
        GameUtils.parseCardList(prefs.getString("ListHost"), table.priorityCards);
        // Redraw runs in a second loop, after every hand and the priority cards are loaded.
        for (int s = 0; s < table.activePlayers.size; s++) table.activePlayers.get(s).redraw();
    }

    public void savePlayerStates() {
        for (int s = 0; s < table.activePlayers.size; s++) {
            Player p = table.activePlayers.get(s);
            prefs.putInteger("AnTrang" + p.seat, p.displayCombo.ordinal());
        }
        prefs.flush();
    }

    public void saveHands() {
        for (int s = 0; s < table.activePlayers.size; s++) {
            Player p = table.activePlayers.get(s);
            for (int i = 0; i < Player.PILES_COUNT; i++) {
                GameUtils.saveCardList(p.piles.get(i), "Chi" + i + "Player" + p.seat);
            }
        }
        prefs.flush();
    }

    public void saveGameState() {
        prefs.putInteger("GameState", table.state.ordinal());
        prefs.flush();
    }

    public void saveTableList() {
        GameUtils.saveCardList(GameTable.instance.drawPile, "ListCardOnTable");
    }

    public void saveHostList() {
        GameUtils.saveCardList(table.priorityCards, "ListHost");
    }

    public void savePlayState() {
        prefs.putInteger("PlayState", table.phase.ordinal());
        prefs.flush();
    }
}
