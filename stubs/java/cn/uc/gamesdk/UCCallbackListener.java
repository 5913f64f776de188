/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
