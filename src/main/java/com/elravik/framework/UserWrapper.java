package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttpListener;
import com.welsalio.puffin.util.GameNative;

import java.util.Hashtable;

public class UserWrapper {

	/**
	 * Hands a user plug-in's result, with the plug-in's name, to the game's native side.
	 */
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		GameNative.nativeOnUserResult(plugin.getClass().getName(), code, msg);
	}

	/**
	 * Posts info, less its server_url, to the login server named by server_url.
	 */
	public static void getAccessToken(Context ctx, Hashtable<String, String> info, SdkHttpListener listener) {
		// This is a copy, so removing server_url leaves the caller's table unchanged.
		Hashtable<String, String> fields = new Hashtable<String, String>(info);
		// Server_url is never sent as a field. Without it the url is null and the post ends in
		// onError.
		String url = fields.remove("server_url");
		PluginWrapper.post(url, fields, listener);
	}
}
