/*
 * Adapts a UC game SDK to the framework's InterfaceUser contract. The constructor stores the
 * activity and itself in static fields, registers with UCWrapper and starts SDK initialization.
 * The action methods post their work through PluginWrapper.runOnMainThread and report outcomes
 * asynchronously to UserWrapper.onActionResult as integer codes, not return values. login and
 * enterPlatform read the init flag that the init callback stores in UCWrapper, so calls made
 * before initialization succeeds report code 1. The getters read UCWrapper state directly.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUC implements InterfaceUser {
	
	private static final String LOG_TAG = "UserUc";
	/**
	 * These fields are static, so a second instance overwrites them, and every pending callback
	 * then reports against the newest activity and interface.
	 */
	private static Activity mActivity = null;
	private static InterfaceUser mUserInterface = null;
	private static boolean mDebug = false;
	/**
	 * The keys name the optional methods this plugin answers. Each value is an empty string
	 * because isSupportFunction only checks that a key is present.
	 */
	private static final String SUPPORTFUNCTION_STRING = "{" +
			"\"logout\":\"\"," +
			"\"enterPlatform\":\"\"," +
			"\"destroy\":\"\"," +
			"\"showToolBar\":\"\"," +
			"\"hideToolBar\":\"\"," +
			"\"exit\":\"\"," +
			"\"submitLoginGameRole\":\"\"" +
		     "}";
	
	/**
	 * Unlike LogD, this logs whatever the debug mode is.
	 */
	private void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}
	
	/**
	 * Prints only after setDebugMode(true), so these messages are silent by default.
	 */
	private static void LogD(String msg) {
		if (mDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	public UserUC(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		mActivity = (Activity)context;
		mUserInterface = this;
		UCWrapper.setUserInterface(this);
		// Initialization starts as soon as the object is built, and its result arrives later on
		// the main thread.
		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}
	
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		LogD("initDeveloperInfo invoked " + cpInfo.toString());
		
		PluginWrapper.runOnMainThread(new Runnable(){

			@Override
			public void run() {

				UCWrapper.initSDK(mActivity, cpInfo, new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) {
						
						// The initing flag is cleared before the branch, so it is cleared on
						// success and on failure alike.
						UCWrapper.setIsIniting(false);
						// Only code 0 counts as success and is reported as 0. Any other code marks
						// the SDK uninitialized and is reported as 1.
						switch (code) {
						case 0:
						{
							UCWrapper.setIsInited(true);
							Log.d("UserUC", "init successed");
							UserWrapper.onActionResult(mUserInterface, 0, msg);
						}
							break;
						default:
						{
							UCWrapper.setIsInited(false);
							UserWrapper.onActionResult(mUserInterface, 1, msg);
							Log.e(LOG_TAG, "initSDK failed!");
						}
							break;
						}
					}
					});
			}});
	}

	@Override
	public void login() {
		PluginWrapper.runOnMainThread(new Runnable(){

			@Override
			public void run() {
				if (!UCWrapper.isInited()) {
					UserWrapper.onActionResult(mUserInterface, 1, "initSDK fail!");
				} else {
					// The debug flag is copied at login time, so a later setDebugMode call takes
					// effect at the next login.
					UCWrapper.setIsDebug(mDebug);
					UCWrapper.userLogin(mActivity, new ILoginCallback() {
						
						@Override
						public void onSuccessed(int code, String msg) {
							UserWrapper.onActionResult(mUserInterface, 2, msg);
						}
						
						@Override
						public void onFailed(int code, String msg) {
							// A failure with code 1 is reported as 6. Every other failure code,
							// for example 2, is reported as 5.
							if (code == 1) {
								UserWrapper.onActionResult(mUserInterface, 6, msg);
							} else {
								UserWrapper.onActionResult(mUserInterface, 5, msg);
							}
						}
					});
					
				}
				
			}});
	}
	
	@Override
	public boolean isLogined() {
		return UCWrapper.isLogined();
	}
	
	@Override
	public String getUserID() { 
		return UCWrapper.getUserID();
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		JSONObject json;
		try {
			json = new JSONObject(SUPPORTFUNCTION_STRING);
			// isNull is true for an absent key, so the seven listed names return true: "logout"
			// gives true and "login" gives false.
			if (!json.isNull(functionName)) return true;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String getPluginId() {
		return UCWrapper.getPluginId();
	}
	
	@Override
	public void setDebugMode(boolean debug) {
		mDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return UCWrapper.getSDKVersion();
	}

	@Override
	public String getPluginVersion() {
		return UCWrapper.getPluginVersion();
	}

	public void logout(){
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().logout();
				} catch (Exception e) {
					// Only failures produce a result here. A successful logout reports nothing
					// from this method.
					UserWrapper.onActionResult(mUserInterface, 8, e.getMessage());
				}
			}
		});
	}
	
	public void exit(){
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(mActivity,new
				UCCallbackListener<String>() {
					
					@Override
					public void callback(int statusCode, String data) {
						// -703 is only logged. -702 reports 12 and then removes the float button.
						// Any other status is ignored.
						if (-703 == statusCode) {
							Log.d(LOG_TAG, "SDK_EXIT_CONTINUE");
						}else if (-702 == statusCode) {
							Log.d(LOG_TAG, "SDK_EXIT");
							
							UserWrapper.onActionResult(mUserInterface, 12, "SDK_EXIT");
							UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
						}
					}
				});
			}
			
		});
	}
	
	public void showToolBar(final int place){
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(mActivity, new
							UCCallbackListener<String>() {  
								
								@Override  
								public void callback(int statuscode, String data) {  
									// -700 is reported as 9 and -701 as 10. Other statuses produce
									// nothing.
									if (statuscode == -700){  
										UserWrapper.onActionResult(mUserInterface, 9, data);
									}else if(statuscode == -701) { 
										UserWrapper.onActionResult(mUserInterface, 10, data);
									}   
								} 
								
							}); 
					
					// place picks a fixed pair: x is 0 or 100, and y is 0, 50 or 100. For example,
					// place 4 gives (100, 50). Values outside 1 to 6 keep (0, 0), the same as
					// place 1.
					double x=0,y=0;
					switch (place) {
					case 1:
						x = 0.0;
						y = 0.0;
						break;
					case 2:
						x = 100.0;
						y = 0.0;
						break;
					case 3:
						x = 0.0;
						y = 50.0;
						break;
					case 4:
						x = 100.0;
						y = 50.0;
						break;
					case 5:
						x = 0.0;
						y = 100.0;
						break;
					case 6:
						x = 100.0;
						y = 100.0;
						break;
					}
					// The last argument true shows the button. Both exceptions are only printed,
					// and no result is reported.
					UCGameSDK.defaultSDK().showFloatButton(mActivity, x, y, true);
				
				} catch (UCCallbackListenerNullException e) {
						
				e.printStackTrace(); 
						
				} catch (UCFloatButtonCreateException e) {
						
				e.printStackTrace(); 
				}
			}
		});
	}
	
	public void hideToolBar(){
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					// false hides the button. The coordinates are fixed whatever place was used to
					// show it.
					UCGameSDK.defaultSDK().showFloatButton(mActivity, 100.0, 50.0, false);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void enterPlatform(){
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Initialization is checked before login. An uninitialized SDK reports 1, and
					// a logged-out user reports 5.
					if (!UCWrapper.isInited()) {
						UserWrapper.onActionResult(mUserInterface, 1, "no inited");
					}else {
						if(!isLogined()) {
							UserWrapper.onActionResult(mUserInterface, 5, "no login");
						}else {
							//调用进入平台中心的方法
							UCGameSDK.defaultSDK().enterUserCenter(mActivity, new UCCallbackListener<String>() {

								@Override
								public void callback(int statusCode, String s) {
									// Only status 0 from the user center reports 10.
									if (statusCode == 0) {
										LogD(String.valueOf(statusCode) + s);
										UserWrapper.onActionResult(mUserInterface, 10, "");
									}
								}
							});
							
							// 9 is reported right after the center is requested, before its
							// callback fires.
							UserWrapper.onActionResult(mUserInterface, 9, "");
						}
					}
		        } catch (UCCallbackListenerNullException e) {   
		        	e.printStackTrace();
		        }
		        
			}
		});
	}
	
	public void submitLoginGameRole(final JSONObject jsonExData) {
		
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				
		        try {
					// dataType and ext are removed from the caller's own object, so the caller
					// sees the change, and only the remaining fields are submitted.
					if(!jsonExData.isNull("dataType")){
						jsonExData.remove("dataType");
					}
					if(!jsonExData.isNull("ext")){
						jsonExData.remove("ext");
					}
		        	
		        	LogD(jsonExData.toString());
		        	
					UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		        } catch (Exception e) {
		        	// Any failure is only logged, and no result code is reported.
		        	LogE("submitExtendData", e);         
		        }
			}
		});
			
	}	
}
