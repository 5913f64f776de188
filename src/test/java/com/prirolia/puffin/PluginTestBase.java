package com.prirolia.puffin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.elravik.framework.UCWrapper;
import com.welsalio.puffin.util.GameNative;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/**
 * Starts the game's server stand-in when it is not up, and the app before each test, with the
 * plug-ins' static state and the stand-ins' answers set back.
 */
public abstract class PluginTestBase {
	/**
	 * The SDK stub is one shared instance, so its answers are reset before every test.
	 */
	protected final UCGameSDK sdk = UCGameSDK.defaultSDK();
	protected PuffinActivity activity;

	@BeforeClass
	public static void startGameServer() throws Exception {
		// A server already listening on port 38080 is reused rather than started again.
		if (serverUp()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final Process server = new ProcessBuilder(java, "stubs/server/GameServer.java").inheritIO().start();
		// The server outlives the test class and is stopped only when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// 200 tries of 100 ms allow about 20 seconds for start-up.
		for (int tries = 0; !serverUp(); tries++) {
			if (tries == 200) {
				fail("the game server stand-in did not start");
			}
			Thread.sleep(100);
		}
	}

	@Before
	public void startApp() {
		// The plug-ins' state is static and would otherwise leak from one test into the next.
		UCWrapper.setIsInited(false);
		UCWrapper.setIsIniting(false);
		UCWrapper.setLogined(false);
		sdk.answerPaid(false);
		sdk.closeLoginWindow(false);
		GameNative.lastUserResult = -1;
		GameNative.lastPayResult = -1;
		// Setup runs the activity through onCreate, so the plug-ins exist before each test.
		activity = Robolectric.buildActivity(PuffinActivity.class).setup().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread until done, for 20 seconds at most. */
	protected static void await(BooleanSupplier done) {
		// The deadline is checked only after each round of main-thread work.
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				// The sleep lets background threads, such as the HTTP posts, progress between
				// idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the player in through the plug-in and returns the result that reaches the game. */
	protected int logIn() {
		GameNative.lastUserResult = -1;
		activity.mUserPlugin.login();
		await(() -> GameNative.lastUserResult != -1);
		return GameNative.lastUserResult;
	}

	/** A product as the game hands it to payForProduct: 2 at 2.5. */
	protected static Hashtable<String, String> product() {
		Hashtable<String, String> product = new Hashtable<String, String>();
		product.put("Product_Id", "gems_100");
		product.put("Product_Name", "100 gems");
		product.put("Product_Price", "2.5");
		product.put("Product_Count", "2");
		product.put("Role_Id", "r1");
		product.put("Role_Name", "Puff");
		product.put("Role_Grade", "3");
		product.put("Server_Id", "1");
		return product;
	}

	private static boolean serverUp() {
		try (Socket socket = new Socket()) {
			// Each probe waits at most 200 ms, and any failure counts as not up.
			socket.connect(new InetSocketAddress("127.0.0.1", 38080), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
