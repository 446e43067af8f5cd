/*
 * Holds the game's single Preferences store and makes it reachable through a static instance set
 * in the constructor. On start it writes the default keys if they are absent, replaces any of the
 * twelve stored player scores below 500000 with a random one, and flushes. resetDefaults wipes
 * every key, deletes the saved game and writes the fresh-install values again.
 */
package game.data.settings;

import app.constants.GameKeys;
import app.game.GameStateStore;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * All data that needs to be loaded when the game starts.
 */
public class SaveData {
   public static SaveData instance;

   public Preferences prefs;

   public SaveData() {
      instance = this;

      prefs = Gdx.app.getPreferences("Phom"); //Param = Game Name
      ensureDefaults();
      randomizeLowScores();
      prefs.flush();
   }

   public void randomizeLowScores() {
      for (int i = 1; i < 13; i++) {
         // Each value must be a decimal long string; anything else makes Long.parseLong throw.
         long score = Long.parseLong(prefs.getString("ScoreOfPlayer" + i));
         if (score < 500000L) {
            // units falls between 10 and 29, so replacement scores range from 10,000,000 to
            // 29,000,000, which still fits the int product.
            int units = (int) (Math.random() * 20.0 + 10.0);
            prefs.putString("ScoreOfPlayer" + i, String.valueOf((long) (units * 1000000)));
            prefs.flush();
         }
      }
   }

   public final void ensureDefaults() {
      // A missing "Host" key means the defaults were never written.
      if (!prefs.contains("Host")) {
         resetDefaults();
      }
   }

   /** Wipe every save key and re-write the defaults used on a fresh install. */
   public void resetDefaults() {
      // Clearing before writing means no key outside this list survives a reset.
      prefs.clear();
      prefs.flush();
      GameStateStore.deleteSavedGame();

      prefs.putInteger("Host", 0);
      prefs.putString("HighScore", "1000000");
      prefs.putInteger("ScoreBet", 0);
      prefs.putInteger("NumberPlayer", 4);
      prefs.putBoolean("IsSound", true);
      prefs.putBoolean("IsShowConversation", true);
      prefs.putBoolean("IsShowGuide", true);
      prefs.putInteger("TypeCard", 0);
      prefs.putInteger(GameKeys.totalMatchesKey, 0);
      prefs.putInteger(GameKeys.totalWinsKey, 0);
      prefs.putBoolean("IsShowInfoFirst", false);
      prefs.putBoolean("IsShowRankFirst", false);
      prefs.putString("PlayerName", "Player");
      prefs.putInteger("PlayerAvatar", 0);
      prefs.putString("LastData", "");
      for (int i = 1; i < 13; i++) {
         int units = (int) (Math.random() * 20.0 + 10.0);
         prefs.putString("ScoreOfPlayer" + i, String.valueOf((long) (units * 1000000)));
         prefs.flush();
      }
      for (int i = 0; i < 10; i++) {
         prefs.putInteger("KetQuaVan" + i, -1);
         prefs.flush();
      }
   }
}
