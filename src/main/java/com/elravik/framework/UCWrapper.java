/*
 * Holds static UC SDK state shared by the user and payment plugins. initSDK copies developer info
 * into fields, maps string options onto SDK settings, starts the SDK and installs a logout
 * listener that reports to UserWrapper. userLogin runs the SDK login and then getAccessToken,
 * which sends the sid to the auth server. An "ok" reply sets the logged-in flag and the user id
 * that isLogined and getUserID return. mIsInited changes only through setIsInited, and isIniting
 * is cleared only through setIsIniting, so initSDK's return value and its guards depend on those
 * calls.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.elravik.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UCWrapper {
	private static final String PLUGIN_VERSION = "V2.0.0";
	private static final String PLUGIN_ID = "";
	private static final String SDK_VERSION = "";
	private static final String CHANNEL = "uc";
	
	/**
	 * userLogin proceeds only while this is false. It becomes true only when UCOldAccountLogin is
	 * exactly "true".
	 */
	private static boolean mIsSupportOldAccount = false;
	private static boolean mIsInited = false;
	private static boolean mIsDebug = false;
	private static String mUApiKey;
	private static String mUApiSecret;
	private static String mAuthLoginServer;
	private static String mUCGameID;
	private static String mUCCpID;
	private static String mUCApiKey;
	private static String mUCLogLevel;
	private static String mUCDebugMode;
	private static String mUCRechargeHistory;
	private static String mUCSwitchAccount;
	private static String mUCLoginUI;
	private static String mUCOrientation;
	private static String mUCOldAccountLogin;
	
	private static InterfaceUser mUserInterface;
	/**
	 * Once true, later initSDK calls return mIsInited without reading developer info again, until
	 * setIsIniting(false) clears it.
	 */
	private static boolean isIniting = false;
	/**
	 * Blocks a second token request while one is pending. Both the response and the error paths
	 * clear it.
	 */
	private static boolean isAuthing = false;
	private static boolean sIsLogined;
	private static String sUid;
	
	public static boolean initSDK(final Activity act, final Hashtable<String, String> curInfo,
								  UCCallbackListener ucCallbackListener) {
		if (mIsInited) {
			return true;
		}
		
		if (isIniting) {
			return mIsInited;
		}
		
		isIniting = true;
		
		mUApiKey = curInfo.get("uApiKey");
		mUApiSecret = curInfo.get("uApiSecret");
		
		mAuthLoginServer = curInfo.get("oauthLoginServer");
		mUCCpID = curInfo.get("UCCpID");
		mUCGameID = curInfo.get("UCGameID");
		mUCApiKey = curInfo.get("UCApiKey");
		mUCLogLevel = curInfo.get("UCLogLevel");
		mUCDebugMode = curInfo.get("UCDebugMode");
		mUCRechargeHistory = curInfo.get("UCRechargeHistory");
		mUCSwitchAccount = curInfo.get("UCSwitchAccount");
		mUCLoginUI = curInfo.get("UCLoginUI");
		mUCOrientation = curInfo.get("UCOrientation");
		mUCOldAccountLogin = curInfo.get("UCOldAccountLogin");
		
		// A missing or unrecognised log level keeps ERROR.
		UCLogLevel ucLogLevel = UCLogLevel.ERROR;
		if("WARN".equals(mUCLogLevel)){
			ucLogLevel = UCLogLevel.WARN;
		} else if("DEBUG".equals(mUCLogLevel)){
			ucLogLevel = UCLogLevel.DEBUG;
		} else if("ERROR".equals(mUCLogLevel)){
			ucLogLevel = UCLogLevel.ERROR;
		}
		
		// Defaults apply whenever an option is missing or not one of the listed strings: debug
		// off, recharge history and account switching off, default login face, landscape.
		boolean isDebugMode = false;
		boolean isQueryRecharge = false;
		boolean isSwitchAccount = false;
		UCLoginFaceType ucLoginFaceType = UCLoginFaceType.DEFAULT;
		UCOrientation ucOrientation = UCOrientation.LANDSCAPE;
		mIsSupportOldAccount = false;

		if("false".equals(mUCDebugMode)){
			isDebugMode = false;
		} else if("true".equals(mUCDebugMode)){
			isDebugMode = true;
		}
		
		if ("supportable".equals(mUCRechargeHistory)) {
			isQueryRecharge = true;
		} else if("unsupported".equals(mUCRechargeHistory)) {
			isQueryRecharge = false;
		}
		if ("supportable".equals(mUCSwitchAccount)) {
			isSwitchAccount = true;
		} else if("unsupported".equals(mUCSwitchAccount)) {
			isSwitchAccount = false;
		}
		
		// Only these two exact strings change the login face. Any other value keeps DEFAULT.
		if ("简版登录界面".equals(mUCLoginUI)) {
			ucLoginFaceType = UCLoginFaceType.USE_WIDGET;
		} else if ("标准版登录界面".equals(mUCLoginUI)) {
			ucLoginFaceType = UCLoginFaceType.USE_STANDARD;
		}
		if ("landscape".equals(mUCOrientation)) {
			ucOrientation = UCOrientation.LANDSCAPE;
		} else if ("portrait".equals(mUCOrientation)) {
			ucOrientation = UCOrientation.PORTRAIT;
		}
		if("false".equals(mUCOldAccountLogin)){
			mIsSupportOldAccount = false;
		}else if("true".equals(mUCOldAccountLogin)){
			mIsSupportOldAccount = true;
		}
		
		// Validation runs after the mapping, which tolerates nulls because each equals is called
		// on a literal. If any of the thirteen values is null the method returns false, and
		// isIniting stays true, so later calls skip setup.
		if (mUCCpID == null
				||mUCGameID == null
				||mUCApiKey == null
				||mUCLogLevel == null
				||mUCDebugMode == null
				||mUCRechargeHistory == null
				||mUCSwitchAccount == null
				||mUCLoginUI == null
				||mUCOrientation == null
				||mUCOldAccountLogin == null
				||mAuthLoginServer == null
				||mUApiKey == null
				||mUApiSecret == null) {
			Log.e("UcWrapper", "DeveloperInfo something is null.");
			// 日志中不输出密钥
			Hashtable<String, String> logInfo = new Hashtable<String, String>(curInfo);
			logInfo.remove("uApiSecret");
			Log.d("UcWrapper", "initParams: " + logInfo.toString());
			return false;
		}
		
		// These parses sit outside the try, so a non-numeric game or cp id throws
		// NumberFormatException out of initSDK.
		final int gameId = Integer.parseInt(mUCGameID);
		final int cpId = Integer.parseInt(mUCCpID);
		
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(cpId);
		gpi.setGameId(gameId);
		gpi.setServerId(0);
		gpi.setFeatureSwitch(new FeatureSwitch(isQueryRecharge, isSwitchAccount));
		UCGameSDK.defaultSDK().setLoginUISwitch(ucLoginFaceType);
		UCGameSDK.defaultSDK().setOrientation(ucOrientation);
		
		// Exceptions from SDK init or listener registration are printed and swallowed, and the
		// method still returns mIsInited.
		try {
			UCGameSDK.defaultSDK().initSDK(act, ucLogLevel, isDebugMode, gpi,
					ucCallbackListener);
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					System.out.println(code + msg);
					// Code 0 clears the logged-in flag and reports action 7. Every other code
					// reports action 8, with a fixed message for -11 and the SDK message
					// otherwise.
					switch (code) {
					case -11: // 未登录时调用注销
						UserWrapper.onActionResult(mUserInterface, 8, "you have not logined");
						break;
					case 0:
						setLogined(false);
						UserWrapper.onActionResult(mUserInterface, 7, msg);
						break;
					default:
						UserWrapper.onActionResult(mUserInterface, 8, msg);
						break;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mIsInited;
	}

	public static boolean isInited() {
		return mIsInited;
	}

	public static void setIsIniting(boolean value) {
		isIniting = value;
	}

	public static void setIsDebug(boolean isDebug) {
		mIsDebug = isDebug;
	}
	
	public static void setUserInterface(InterfaceUser userInterface) {
		mUserInterface = userInterface;
	}

	/**
	 * Fails at once with -1 when old-account login is enabled, without calling the SDK.
	 */
	public static void userLogin(final Activity act, final ILoginCallback listener) {
		if(!mIsSupportOldAccount){
			//用户登录
			try {
				UCGameSDK.defaultSDK().login(act, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// Code 0 starts a token request unless one is pending. Code -600 does the
						// same only when the SDK still holds a sid, and otherwise fails with 1.
						// Any other code is passed to the listener unchanged.
						if(0 == code){
							if(!isAuthing){
								getAccessToken(act, getInfo(), listener);
								isAuthing = true;
							}
						}else if(-600 == code){
							String cachedSid = UCGameSDK.defaultSDK().getSid();
							if(!TextUtils.isEmpty(cachedSid)){
								if(!isAuthing){
									getAccessToken(act, getInfo(), listener);
									isAuthing = true;
								}
							}else{
								listener.onFailed(1, msg);
							}
						} else {
							listener.onFailed(code, msg);
						}
					}
				});
			} catch (UCCallbackListenerNullException e) {
				listener.onFailed(-1, e.getMessage());
				e.printStackTrace();
			}
		} else {
			// 老账号登录不受支持
			listener.onFailed(-1, "old account login unsupported");
		}
	}
	
	public static void setLogined(boolean value) {
		sIsLogined = value;
	}

	public static void setIsInited(boolean value) {
		mIsInited = value;
	}

	public static boolean isLogined() {
		return sIsLogined;
	}
	
	public static String getUserID() {
		return sUid;
	}
	
	public static String getUApiKey() {
		return mUApiKey;
	}

	public static String getUApiSecret() {
		return mUApiSecret;
	}
	
	public static String getSDKVersion() {
        return SDK_VERSION;
    }
	
	public static String getPluginVersion() {
        return PLUGIN_VERSION;
    }

    public static String getPluginId() {
        return PLUGIN_ID;
    }
    
    /**
     * Returns true only when an active network exists and reports itself available. Any exception
     * is logged and gives false.
     */
    public static boolean networkReachable(Context ctx) {
        boolean bRet = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            bRet = (null == netInfo) ? false : netInfo.isAvailable();
        } catch (Exception e) {
        	Log.e("getActiveNetworkInfo", e.getMessage());
            e.printStackTrace();
        }
        return bRet;
    }

	private static void getAccessToken(final Context activity,
			Hashtable<String, String> info, final ILoginCallback listener) {
		//向服务器验证 sid，成功后取得 ucid
		if (mIsDebug) {
			// 日志中不输出密钥
			Hashtable<String, String> logInfo = new Hashtable<String, String>(info);
			logInfo.remove("uapi_secret");
			Log.d("UcWrapper", "getAccessTokenParams:" + logInfo.toString());
		}
    	UserWrapper.getAccessToken(activity, info, new SdkHttpListener() {

			@Override
			public void onResponse(String response) {
				// Cleared before parsing, so a bad response still lets a later login start a new
				// request.
				isAuthing = false;

				if (mIsDebug) {
					Log.d("UcWrapper", "getAccessToken response:" + response);
				}

                try {
                    JSONObject json = new JSONObject(response);
                    // On "ok" the user id comes from "data.ucid" and the message passed to
                    // onSuccessed from the top-level "ext". Any other status, or a parse error,
                    // fails with -1.
                    if (json.getString("status").equals("ok")) {
                        sIsLogined = true;
                        sUid = json.getJSONObject("data").getString("ucid");
                        String ext = json.optString("ext");
                        if (ext == null) {
                            ext = "";
                        }
                        listener.onSuccessed(0, ext);
                    } else {
                        listener.onFailed(-1, "status fail");
                    }
                } catch (JSONException e) {
                    listener.onFailed(-1, e.getMessage());
                }
			}
			@Override
			public void onError() {
				isAuthing = false;
				listener.onFailed(-1, "getAccessToken onError");
			}
		});
	}
	
	/**
	 * The sid is read from the SDK when the map is built, so this must run after the SDK login
	 * callback has produced one.
	 */
	private static Hashtable<String, String> getInfo() {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("server_url", mAuthLoginServer);
        info.put("channel", CHANNEL);
        info.put("uapi_key", mUApiKey);
        info.put("uapi_secret", mUApiSecret);
        info.put("sid", UCGameSDK.defaultSDK().getSid());
        return info;
    }
	
}
