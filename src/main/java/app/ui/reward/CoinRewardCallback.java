/*
 * Turns a rewarded-video result into score for the reward held by a CoinRewardRunnable.
 */
package app.ui.reward;

import app.platform.AdService;
import app.game.controller.GameController;

public class CoinRewardCallback implements AdService.AdResultListener {
	public final CoinRewardRunnable outer;

	public CoinRewardCallback(CoinRewardRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(boolean success) {
		// A reward of 200 adds 1000 when the ad succeeds and 200 when it does not.
		if (success) {
			// reward x5
			GameController.instance.addScore(outer.reward * 5);
		} else {
			// ad not watched: grant the base reward
			GameController.instance.addScore(outer.reward);
		}
	}
}
