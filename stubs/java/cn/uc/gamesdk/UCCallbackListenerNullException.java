/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk;

/** Thrown when a callback listener is null, or the float button is shown before it is created. */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
