/*
 * Checks the user plug-in's result codes as they reach the native side, for each action the game
 * can call. Each test begins with a newly started app, so the start result is already recorded.
 */
package com.prirolia.puffin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elravik.framework.UCWrapper;
import com.elravik.framework.UserUC;
import com.elravik.framework.Wrapper;
import com.welsalio.puffin.util.GameNative;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserUCTest extends PluginTestBase {

	@Test
	public void startReportsOkToTheGame() {
		// Starting the activity alone starts the SDK and reports 0 under the user plug-in's name.
		assertEquals(0, GameNative.lastUserResult);
		assertEquals(UserUC.class.getName(), GameNative.lastPlugin);
		assertTrue(UCWrapper.isInited());
	}

	@Test
	public void startWithASettingMissingFailsAndLoginThenGives1() {
		UCWrapper.setIsInited(false);
		UCWrapper.setIsIniting(false);
		Hashtable<String, String> info = Wrapper.getDeveloperInfo();
		info.remove("UCApiKey");
		// initSDK returns false when UCApiKey is absent, and a later login gives 1.
		assertFalse(UCWrapper.initSDK(activity, info, null));
		idle();
		assertFalse(UCWrapper.isInited());
		assertEquals(1, logIn());
	}

	@Test
	public void loginGivesTheIdTheServerDerivedFromTheSid() {
		assertEquals(2, logIn());
		UserUC user = activity.mUserPlugin;
		assertTrue(user.isLogined());
		// The id is the SID's hash printed as unsigned, so a hash of -1 gives "4294967295".
		assertEquals(Integer.toUnsignedString(sdk.getSid().hashCode()), user.getUserID());
	}

	@Test
	public void closedLoginWindowGives6WithoutACachedSidAndLogsInWithOne() {
		sdk.closeLoginWindow(true);
		// With no earlier login, a closed window gives 6 and leaves the player logged out.
		assertEquals(6, logIn());
		assertFalse(activity.mUserPlugin.isLogined());
		sdk.closeLoginWindow(false);
		assertEquals(2, logIn());
		sdk.closeLoginWindow(true);
		// The SDK keeps the earlier SID when the window is closed, and login then still gives 2.
		assertEquals(2, logIn());
	}

	@Test
	public void loginServersFailGives5() {
		UCWrapper.setIsInited(false);
		UCWrapper.setIsIniting(false);
		Hashtable<String, String> info = Wrapper.getDeveloperInfo();
		// An empty uApiKey makes login fail at the server, which gives 5.
		info.put("uApiKey", "");
		UCWrapper.initSDK(activity, info, (code, msg) -> UCWrapper.setIsInited(code == 0));
		idle();
		assertEquals(5, logIn());
		assertFalse(activity.mUserPlugin.isLogined());
	}

	@Test
	public void logoutReports7ThenWhenNobodyIsLoggedIn8() {
		logIn();
		activity.mUserPlugin.logout();
		idle();
		// Logout gives 7. A second logout with nobody logged in, which the SDK answers with -11,
		// gives 8.
		assertEquals(7, GameNative.lastUserResult);
		assertFalse(activity.mUserPlugin.isLogined());
		activity.mUserPlugin.logout();
		idle();
		assertEquals(8, GameNative.lastUserResult);
	}

	@Test
	public void exitReports12AndRemovesTheToolBar() {
		activity.mUserPlugin.showToolBar(1);
		idle();
		assertTrue(sdk.isFloatButtonVisible());
		activity.mUserPlugin.exit();
		idle();
		assertEquals(12, GameNative.lastUserResult);
		assertFalse(sdk.isFloatButtonVisible());
	}

	@Test
	public void toolBarShowsAtEachPlaceAndHides() {
		// Index 0 is unused. Place 3 gives x 0 and y 50, and places 1 and 7 both give the origin.
		double[][] places = { { 0, 0 }, { 0, 0 }, { 100, 0 }, { 0, 50 }, { 100, 50 }, { 0, 100 }, { 100, 100 }, { 0, 0 } };
		for (int place = 1; place <= 7; place++) {
			activity.mUserPlugin.showToolBar(place);
			idle();
			assertArrayEquals("place " + place, places[place], sdk.getFloatButtonPlace(), 0);
			assertTrue(sdk.isFloatButtonVisible());
		}
		activity.mUserPlugin.hideToolBar();
		idle();
		assertFalse(sdk.isFloatButtonVisible());
	}

	@Test
	public void userCentreReports9Then10OnlyWhenStartedAndLoggedIn() {
		UserUC user = activity.mUserPlugin;
		user.enterPlatform();
		idle();
		// Before login, the user centre is refused with 5.
		assertEquals(5, GameNative.lastUserResult);

		logIn();
		user.enterPlatform();
		// Runs just one queued task, to see 9 before the SDK's later callback turns it into 10.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(9, GameNative.lastUserResult);
		idle();
		assertEquals(10, GameNative.lastUserResult);

		UCWrapper.setIsInited(false);
		user.enterPlatform();
		idle();
		// With the SDK marked not started, it gives 1.
		assertEquals(1, GameNative.lastUserResult);
	}

	@Test
	public void roleDataReachesTheSdkWithoutDataTypeAndExt() throws Exception {
		activity.mUserPlugin.submitLoginGameRole(new JSONObject(
				"{\"roleId\":\"r1\",\"roleName\":\"Puff\",\"roleLevel\":\"3\",\"dataType\":\"1\",\"ext\":\"x\"}"));
		idle();
		JSONObject submitted = sdk.getExtendData("loginGameRole");
		assertEquals("r1", submitted.getString("roleId"));
		assertEquals("Puff", submitted.getString("roleName"));
		// The plug-in drops dataType and ext before handing the role to the SDK.
		assertFalse(submitted.has("dataType"));
		assertFalse(submitted.has("ext"));
	}

	@Test
	public void supportsTheListedFunctionsOnly() {
		UserUC user = activity.mUserPlugin;
		for (String function : new String[] { "logout", "enterPlatform", "destroy", "showToolBar", "hideToolBar",
				"exit", "submitLoginGameRole" }) {
			assertTrue(function, user.isSupportFunction(function));
		}
		// Any function not listed, such as pay, is unsupported.
		assertFalse(user.isSupportFunction("pay"));
	}
}
