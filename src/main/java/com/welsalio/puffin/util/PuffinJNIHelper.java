package com.welsalio.puffin.util;

/**
 * Hands what the player types to the game's native side and asks it for the announcement page.
 */
public class PuffinJNIHelper {
	private static PuffinJNIHelper mPuffinJNIHelper = null;

	private PuffinJNIHelper() {
	}

	/**
	 * Created lazily under the class lock, so every caller shares one instance.
	 */
	public static synchronized PuffinJNIHelper rtnPuffinJNIHelper() {
		if (mPuffinJNIHelper == null) {
			mPuffinJNIHelper = new PuffinJNIHelper();
		}
		return mPuffinJNIHelper;
	}

	public void send_login_msg_to_cocos(String email, String password) {
		GameNative.nativeOnLogin(email, password);
	}

	public void send_register_msg_to_cocos(String email, String password) {
		GameNative.nativeOnRegister(email, password);
	}

	/**
	 * The announcement page loads this address, as AccountScreensTest checks.
	 */
	public String getUrl() {
		return GameNative.nativeGetAnnouncementUrl();
	}
}
