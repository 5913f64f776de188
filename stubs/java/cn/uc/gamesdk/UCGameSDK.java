/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only what the plug-in calls. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Sign-in and billing without the UC service. Every callback comes later on the main thread, as the
 * real SDK's do. Login issues a new SID; logout calls the logout listener with 0, or -11 when nobody
 * is logged in; exit answers -702, as if the player confirmed it. Payment answers unpaid (-500 with
 * no 0 before it) unless a test's own call to answerPaid(true) says otherwise, and the notify
 * address is not called. A test's own call to closeLoginWindow(true) makes login answer -600.
 */
public class UCGameSDK {
	private static final UCGameSDK sDefaultSDK = new UCGameSDK();

	private UCLoginFaceType loginFaceType = UCLoginFaceType.DEFAULT;
	private UCOrientation orientation = UCOrientation.LANDSCAPE;
	private UCCallbackListener<String> logoutListener;
	private String sid = "";
	private UCCallbackListener<String> floatButtonListener;
	private double floatButtonX;
	private double floatButtonY;
	private boolean floatButtonVisible;
	private final Map<String, JSONObject> extendData = new HashMap<String, JSONObject>();
	private PaymentInfo lastPayment;
	private boolean paid;
	private boolean loginWindowClosed;

	public static UCGameSDK defaultSDK() {
		return sDefaultSDK;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	/** Starts a new session: succeeds with 0 when the CP and game ids are set, else answers -2. */
	public void initSDK(Activity activity, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		sid = "";
		destoryFloatButton(activity);
		boolean valid = info.getCpId() > 0 && info.getGameId() > 0;
		later(listener, valid ? 0 : -2, valid ? "init succeeded" : "cpId and gameId must be set");
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		logoutListener = listener;
	}

	public void login(Activity activity, final UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		requireListener(listener);
		if (loginWindowClosed) {
			later(listener, -600, "login window closed");
			return;
		}
		sid = "sid-" + UUID.randomUUID();
		later(listener, 0, "login succeeded");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		requireListener(logoutListener);
		if (sid.isEmpty()) {
			later(logoutListener, -11, "not logged in");
		} else {
			sid = "";
			later(logoutListener, 0, "logged out");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		later(listener, -702, "exit");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		requireListener(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException("no activity to hold the float button");
		}
		floatButtonListener = listener;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		if (floatButtonListener == null) {
			throw new UCCallbackListenerNullException("the float button is not created");
		}
		floatButtonX = x;
		floatButtonY = y;
		floatButtonVisible = visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonListener = null;
		floatButtonVisible = false;
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		requireListener(listener);
		later(listener, 0, "user centre closed");
	}

	public void submitExtendData(String type, JSONObject data) {
		extendData.put(type, data);
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		requireListener(listener);
		lastPayment = info;
		if (paid) {
			later(listener, 0, new OrderInfo());
		}
		later(listener, -500, null);
	}

	/** For tests only: whether the next payments are paid. */
	public void answerPaid(boolean paid) {
		this.paid = paid;
	}

	/** For tests only: whether the player closes the login window instead of logging in. */
	public void closeLoginWindow(boolean closed) {
		loginWindowClosed = closed;
	}

	public double[] getFloatButtonPlace() {
		return new double[] { floatButtonX, floatButtonY };
	}

	public boolean isFloatButtonVisible() {
		return floatButtonVisible;
	}

	public JSONObject getExtendData(String type) {
		return extendData.get(type);
	}

	public PaymentInfo getLastPayment() {
		return lastPayment;
	}

	private static void requireListener(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("the callback listener is null");
		}
	}

	private static <T> void later(final UCCallbackListener<T> listener, final int code, final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(code, data);
			}
		});
	}
}
