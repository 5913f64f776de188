/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean payHistoryEnabled;
	private final boolean switchAccountEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean switchAccountEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.switchAccountEnabled = switchAccountEnabled;
	}
}
