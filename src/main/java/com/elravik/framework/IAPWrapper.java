package com.elravik.framework;

import android.content.Context;

import com.elravik.Util.SdkHttpListener;
import com.welsalio.puffin.util.GameNative;

import java.util.Hashtable;

public class IAPWrapper {

	/**
	 * Hands a payment plug-in's result, with the plug-in's name, to the game's native side.
	 */
	public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
		// The plug-in's fully qualified class name tells the native side which plug-in answered.
		GameNative.nativeOnPayResult(plugin.getClass().getName(), code, msg);
	}

	/**
	 * Posts the order to the order server named in the developer info.
	 */
	public static void getPayOrderId(Context ctx, Hashtable<String, String> info, SdkHttpListener listener) {
		// The developer info is read anew on each call. Without an orderIdServer key the url is
		// null, and the post reports that as onError.
		PluginWrapper.post(Wrapper.getDeveloperInfo().get("orderIdServer"), info, listener);
	}
}
