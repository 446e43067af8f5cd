package app.ui.reward;

import app.platform.AdService;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.core.data.store.AppState;

public class RewardCallback implements AdService.AdResultListener {
	public final RewardRunnable outer;

	public RewardCallback(RewardRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			GameController.Sound.addCoins(outer.reward * 5);
			GameTableScreen.instance.activePlayers[0].scoreLabel
					.setScore(Long.parseLong(AppState.Settings.getString("HighScore")));
		}
	}
}
