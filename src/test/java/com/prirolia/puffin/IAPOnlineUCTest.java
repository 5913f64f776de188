/*
 * Checks the payment plug-in end to end. A payment first gets an order id from the order server,
 * then goes through the SDK with that id as custom info, and the result code reaches the native
 * side.
 */
package com.prirolia.puffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.info.PaymentInfo;

import com.elravik.framework.IAPOnlineUC;
import com.elravik.framework.UCWrapper;
import com.elravik.framework.Wrapper;
import com.welsalio.puffin.util.GameNative;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAPOnlineUCTest extends PluginTestBase {

	@Test
	public void paymentGetsAnOrderIdThenPaysThroughTheSdk() {
		logIn();
		// The SDK answers unpaid by default, which the game sees as 1; the amount 5.0 is 2 items
		// at 2.5.
		assertEquals(1, pay(product()));
		PaymentInfo payment = sdk.getLastPayment();
		assertEquals(5.0f, payment.getAmount(), 0);
		String orderId = activity.mIAPPlugin.getOrderId();
		assertFalse(orderId.isEmpty());
		assertEquals(orderId, payment.getCustomInfo());

		sdk.answerPaid(true);
		// Once paid, the result is 0 and the next payment carries a new order id.
		assertEquals(0, pay(product()));
		assertNotEquals(orderId, activity.mIAPPlugin.getOrderId());
		assertEquals(activity.mIAPPlugin.getOrderId(), sdk.getLastPayment().getCustomInfo());
	}

	@Test
	public void aMissingProductFieldGives4() {
		logIn();
		Hashtable<String, String> product = product();
		product.remove("Role_Name");
		assertEquals(4, pay(product));
	}

	@Test
	public void payingLoggedOutLogsInFirstAndAFailedLoginGives1() {
		PaymentInfo before = sdk.getLastPayment();
		sdk.closeLoginWindow(true);
		// With the login window closed, payment stops at login: the result is 1 and no payment
		// reaches the SDK.
		assertEquals(1, pay(product()));
		assertSame(before, sdk.getLastPayment());

		sdk.closeLoginWindow(false);
		// Once login succeeds inside the payment, the payment goes on but is answered unpaid, so 1
		// again.
		assertEquals(1, pay(product()));
		assertTrue(activity.mUserPlugin.isLogined());
		assertEquals(activity.mIAPPlugin.getOrderId(), sdk.getLastPayment().getCustomInfo());
	}

	@Test
	public void withOldAccountLoginSetLoginGives5AndPayingLoggedOutGives1() {
		Hashtable<String, String> info = Wrapper.getDeveloperInfo();
		// Restarts the SDK with this flag set; the lambda marks it started only on code 0.
		info.put("UCOldAccountLogin", "true");
		UCWrapper.setIsInited(false);
		UCWrapper.initSDK(activity, info, (code, msg) -> UCWrapper.setIsInited(code == 0));
		idle();
		assertEquals(5, logIn());
		assertEquals(1, pay(product()));
	}

	@Test
	public void theOrderServersFailGives1() {
		logIn();
		PaymentInfo before = sdk.getLastPayment();
		Hashtable<String, String> product = product();
		// An empty product id makes the order request fail, giving 1 without calling the SDK.
		product.put("Product_Id", "");
		assertEquals(1, pay(product));
		assertSame(before, sdk.getLastPayment());
	}

	private int pay(Hashtable<String, String> product) {
		// -1 means no result yet, so the wait ends on any reported code.
		GameNative.lastPayResult = -1;
		activity.mIAPPlugin.payForProduct(product);
		await(() -> GameNative.lastPayResult != -1);
		// Also proves the result came under the payment plug-in's class name.
		assertEquals(IAPOnlineUC.class.getName(), GameNative.lastPlugin);
		return GameNative.lastPayResult;
	}
}
