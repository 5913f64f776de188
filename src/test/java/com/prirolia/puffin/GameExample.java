package com.prirolia.puffin;

import com.elravik.framework.IAPOnlineUC;
import com.elravik.framework.UserUC;
import com.welsalio.puffin.util.GameNative;
import com.welsalio.puffin.view.LoginView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test: Robolectric starts the launcher activity as Android would, and
 * this does the game's part, calling the channel plug-ins. The game's native side stand-in prints
 * every result the plug-ins hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample extends PluginTestBase {

	@Test
	public void run() throws Exception {
		System.out.println("[app] login screen shown: " + LoginView.LoginViewInstance.isShown());
		UserUC user = activity.mUserPlugin;
		IAPOnlineUC iap = activity.mIAPPlugin;

		logIn();
		System.out.println("[app] user id: " + user.getUserID());
		// Place 4 puts the float button at x 100, y 50, as UserUCTest checks.
		user.showToolBar(4);
		user.enterPlatform();
		user.submitLoginGameRole(new JSONObject("{\"roleId\":\"r1\",\"roleName\":\"Puff\",\"roleLevel\":\"3\"}"));
		// Runs the callbacks these calls posted to the main thread.
		idle();

		iap.payForProduct(product());
		// The payment result comes back after an order-server round trip on another thread, so one
		// idle is not enough.
		await(() -> GameNative.lastPayResult != -1);
		System.out.println("[app] order id: " + iap.getOrderId());

		user.logout();
		user.exit();
		idle();
	}
}
