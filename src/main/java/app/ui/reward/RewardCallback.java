/*
 * Adds five times a RewardRunnable's reward when its rewarded video succeeds, then updates the
 * first player's chip display.
 */
package app.ui.reward;

import app.platform.AdService;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import game.data.settings.SaveData;

public class RewardCallback implements AdService.AdResultListener {
	public final RewardRunnable outer;

	public RewardCallback(RewardRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			GameController.instance.addScore(outer.reward * 5);
			// Reads HighScore after addScore, and Long.parseLong throws if the stored value is not
			// numeric.
			GameTableScreen.instance.activePlayers[0].infoPanel
					.setChips(Long.parseLong(SaveData.instance.prefs.getString("HighScore")));
		}
	}
}
