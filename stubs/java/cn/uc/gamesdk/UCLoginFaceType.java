/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	DEFAULT, USE_WIDGET, USE_STANDARD
}
