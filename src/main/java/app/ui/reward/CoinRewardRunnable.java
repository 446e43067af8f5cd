/*
 * Starts a rewarded video, and a CoinRewardCallback turns its result into score from the stored
 * reward.
 */
package app.ui.reward;

import app.platform.App;

public class CoinRewardRunnable implements Runnable {
	public final int reward;

	public CoinRewardRunnable(CoinRewardDialog dialog, int reward) {
		this.reward = reward;
	}

	@Override
	public void run() {
		App.bridge.showRewardedVideo(new CoinRewardCallback(this));
	}
}
