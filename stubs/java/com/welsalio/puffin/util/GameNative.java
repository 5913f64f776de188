package com.welsalio.puffin.util;

/**
 * Stand-in for the game's native side (the cocos2d-x engine and the game's C++ code), which is not
 * part of this project. It receives the login and register messages and the plug-ins' results,
 * logs each and keeps the last of each kind for a run to read, and answers the announcement address
 * from its own setting, the system property puffin.announcement.url, which points at the game's
 * server stand-in on this machine.
 */
public final class GameNative {
	public static String[] lastLogin;
	public static String[] lastRegister;
	/** The last user and payment results; -1 until one comes. */
	public static int lastUserResult = -1;
	public static int lastPayResult = -1;
	public static String lastPlugin;
	public static String lastMessage;

	private GameNative() {
	}

	public static void nativeOnLogin(String email, String password) {
		System.out.println("[game] login message: " + email);
		lastLogin = new String[] { email, password };
	}

	public static void nativeOnRegister(String email, String password) {
		System.out.println("[game] register message: " + email);
		lastRegister = new String[] { email, password };
	}

	public static void nativeOnUserResult(String plugin, int code, String msg) {
		System.out.println("[game] user result from " + plugin + ": " + code + " " + msg);
		lastPlugin = plugin;
		lastUserResult = code;
		lastMessage = msg;
	}

	public static void nativeOnPayResult(String plugin, int code, String msg) {
		System.out.println("[game] pay result from " + plugin + ": " + code + " " + msg);
		lastPlugin = plugin;
		lastPayResult = code;
		lastMessage = msg;
	}

	public static String nativeGetAnnouncementUrl() {
		return System.getProperty("puffin.announcement.url", "http://127.0.0.1:38080/announcement");
	}
}
