/*
 * Launches a rewarded video and passes the stored reward to RewardCallback for the payout.
 */
package app.ui.reward;

import app.platform.App;

public class RewardRunnable implements Runnable {
	public final int reward;

	public RewardRunnable(DoubleRewardDialog dialog, int reward) {
		this.reward = reward;
	}

	@Override
	public void run() {
		App.bridge.showRewardedVideo(new RewardCallback(this));
	}
}
