/*
 * Runs an in-app purchase through the UC game SDK. payForProduct checks init state, network and
 * the product map on the main thread, and logs the user in through UCWrapper first if needed.
 * addPayment then asks the server for an order id over HTTP, and payOnline opens the SDK payment
 * with that id as custom info. Every outcome goes through payResult to IAPWrapper.onPayResult,
 * tagged with the static mIAPOnline. All state is static, so the last constructed instance and the
 * latest order are what every call sees.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.elravik.Util.SdkHttpListener;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPOnlineUC implements InterfaceIAP {
	private static final String LOG_TAG = "IAPOnlineUc";
	private static final int PAY_RESULT = 1000;
	/**
	 * Sent as "order_type" in each order-id request.
	 */
	private static final String ORDER_TYPE = "98";

	private static Activity mActivity = null;
	private static InterfaceIAP mIAPOnline = null;
	private static boolean mDebug = false;
	/**
	 * Set from the latest successful order-id response. payOnline reads it as the payment's custom
	 * info, so it must be set before payOnline runs. It stays empty until the first order and is
	 * not cleared when a later attempt fails.
	 */
	private static String mOrderId = "";
	/**
	 * Written by the SDK pay callback when code 0 arrives and read when code -500 arrives.
	 * payOnline resets it so an earlier success cannot carry into a new payment.
	 */
	private static boolean paySuccess = false;
	/**
	 * Default notify address, replaced in configDeveloperInfo when developer info supplies one.
	 */
	private static String notifyUrl = "http://pay.elravik.com/v5/UcPayNotice/ucPayNotice/";

    /**
     * The context must be an Activity or the cast throws ClassCastException. Storing this instance
     * in mIAPOnline lets the static payResult report against it.
     */
    public IAPOnlineUC(Context context) {
        mActivity = (Activity) context;
        mIAPOnline = this;
        configDeveloperInfo(Wrapper.getDeveloperInfo());
    }

    private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        // The key comes from the runtime class's simple name, so for this class it is
        // "IAPOnlineUC_notify_url". Only a present, non-empty value replaces the default.
        final String keyString = mIAPOnline.getClass().getSimpleName() + "_notify_url";
        if (cpInfo.containsKey(keyString) && !cpInfo.get(keyString).isEmpty()) {
            notifyUrl = cpInfo.get(keyString);
        }
        Log.d("NOTIFY_RUL", notifyUrl);
    }
	
	@Override
	public void payForProduct(Hashtable<String, String> productInfo) {
		if (mDebug) {
			LogD("payForProductParams: " + productInfo.toString());
		}
		// The checks and login run later on the main thread, so payForProduct returns before any
		// result is reported. Each failed check reports code 1 and stops.
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if(!UCWrapper.isInited()){
					LogD("inited failed!");
					payResult(1, "inited failed!");
					return;
				}

				if (!UCWrapper.networkReachable(mActivity)) {
					payResult(1, "Network not available!");
					return;
				}
				
				if (productInfo == null) {
					LogD("ProductInfo error!");
					payResult(1, "ProductInfo error!");
					return;
				}
				
				// When no one is logged in, addPayment runs only from the login success callback,
				// and a login failure reports code 1.
				if(UCWrapper.isLogined()) {
					addPayment(productInfo);
				} else{
					UCWrapper.userLogin(mActivity, new ILoginCallback() {

						@Override
						public void onSuccessed(int code, String msg) {
							addPayment(productInfo);
						}

						@Override
						public void onFailed(int code, String msg) {
							payResult(1,"Login failed");
						}
					});
				}
			}
		});
	}
	
	private void addPayment(Hashtable<String, String> productInfo) {
		try{
			String strProductId = productInfo.get("Product_Id");
			String strProductPrice = productInfo.get("Product_Price");
			String strProductName = productInfo.get("Product_Name");
			String strProductCount = productInfo.get("Product_Count");
			String strRole_Id = productInfo.get("Role_Id");
			final String strRole_Name = productInfo.get("Role_Name");
			String strServer_Id = productInfo.get("Server_Id");
			final String strRole_Grade = productInfo.get("Role_Grade");
			
			// Role_Grade and EXT are optional. Any of the other seven keys missing reports code 4
			// before any network request is made.
			if (strProductId == null || strProductPrice == null || strProductName == null
				|| strProductCount == null || strRole_Id == null || strRole_Name == null 
				|| strServer_Id == null) {
				payResult(4, "something is null");
				return;
			}
			
			final String ext = productInfo.get("EXT");
			// Example: Product_Price "6.5" and Product_Count "2" give 13.0, formatted with two
			// decimals as "13.00". A non-numeric price or count throws NumberFormatException,
			// which the outer catch reports as code 1.
			final float amount = Float.parseFloat(strProductPrice) * Integer.parseInt(strProductCount);
			final String strAmount = String.format("%1$03.2f", amount);
            
			Hashtable<String, String> orderIdParams = new Hashtable<String, String>();
			orderIdParams.put("uapi_key", UCWrapper.getUApiKey());
			orderIdParams.put("uapi_secret", UCWrapper.getUApiSecret());
			orderIdParams.put("order_type", ORDER_TYPE);
			
			orderIdParams.put("money", strAmount);
			// On this path login has already succeeded, so user_id is normally present.
			if(UCWrapper.isLogined()) {
				orderIdParams.put("user_id", UCWrapper.getUserID());
			}
			orderIdParams.put("game_user_id", strRole_Id);
			orderIdParams.put("game_server_id", strServer_Id);
			orderIdParams.put("product_id", strProductId);
			orderIdParams.put("product_name", strProductName);
			orderIdParams.put("coin_num",strProductCount);
			if (null != ext && ext.length() > 0) {
				orderIdParams.put("private_data", ext);
			}
			
			if (mDebug) {
				// 日志中不输出密钥
				Hashtable<String, String> logInfo = new Hashtable<String, String>(orderIdParams);
				logInfo.remove("uapi_secret");
				LogD("getOrderIdParams:"+logInfo.toString());
			}
			IAPWrapper.getPayOrderId(mActivity, orderIdParams,
					new SdkHttpListener() {
						@Override
						public void onResponse(String response) {
							LogD("getOrderIdResponse:"+response);
							JSONObject json = null;
							try {
								
								json = new JSONObject(response);
								// A non-"ok" status reports code 1. A missing "status" or
								// "data.order_id" throws JSONException, which is reported with its
								// text.
								if (json.getString("status").equals("ok")) {
									mOrderId = json.getJSONObject("data").getString("order_id");
									
									HashMap<String, String> extraParams = new HashMap<String, String>();
									extraParams.put("amount", strAmount);
									extraParams.put("productName", strProductName);
									extraParams.put("productDesc", strProductName);

									// payOnline is posted back to the main thread instead of being
									// called directly from the response callback.
									PluginWrapper.runOnMainThread(new Runnable() {
										@Override
										public void run() {
											payOnline(amount, strRole_Name, strRole_Id, strRole_Grade, strServer_Id, ext);
										}
									});
								} else {
									payResult(1,"getPayOrderId faild");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								payResult(1,
										"getPayOrderId faild" + e.toString());
							}
						}

						@Override
						public void onError() {
							payResult(1,"getPayOrderId->onError");
						}
					});
		}catch(Exception e){
			// Catches failures thrown before the request is sent, such as the number parsing
			// above, and reports them as code 1.
			LogE("Error during payment", e);
			payResult(1,"getPayOrderId faild "+e.toString());
		}

	}
	
	/**
	 * Builds the SDK payment from mOrderId and notifyUrl plus the role fields. It must run after
	 * mOrderId has been set for this purchase.
	 */
	private static void payOnline (float money, String strRole_Name, String strRole_Id, String strRole_Grade, String serverId, String strExt) {
        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setCustomInfo(mOrderId);
        payInfo.setRoleId(strRole_Id);
        payInfo.setRoleName(strRole_Name);
        payInfo.setServerId(0);
        payInfo.setAmount(money);
        payInfo.setGrade(strRole_Grade);
        payInfo.setNotifyUrl(notifyUrl);
        paySuccess = false;
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Code 0 only records success. Code -500 reports the final result, 0 if a 0
                    // was seen since the last reset and 1 otherwise. Any other code clears the
                    // flag. So 0 then -500 reports 0, while 0, then another code, then -500
                    // reports 1.
                    UCGameSDK.defaultSDK().pay(mActivity, payInfo, new UCCallbackListener<OrderInfo>() {
                        @Override
                        public void callback(int code, OrderInfo orderInfo) {
                            Log.d("callback",String.valueOf(code));
                            // 支付成功时只记录状态，收到 -500 时才回调支付结果
                            switch (code) {
                                case 0:
                                    paySuccess = true;
                                    break;
                                case -500:
                                    if(paySuccess){
                                        payResult(0,"");
                                    }else{
                                        payResult(1,"");
                                    }
                                    break;
                                default:
                                    paySuccess = false;
                                    break;
                            }
                        }
                    });
                } catch(UCCallbackListenerNullException e){
                    // The SDK refused the listener, so the payment never starts and code 1 is
                    // reported.
                    payResult(1, "Unknown Error");
                }
            }});        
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

	@Override
	public String getPluginId() {
		return UCWrapper.getPluginId();
	}

	@Override
	public String getOrderId() {
		return mOrderId;
	}
	
	private void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	private static void LogD(String msg) {
		if (mDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	/**
	 * Reports before logging. The static instance set in the constructor identifies the plugin to
	 * IAPWrapper.
	 */
	private static void payResult(int ret, String msg) {
		IAPWrapper.onPayResult(mIAPOnline, ret, msg);
		LogD("payResult: " + ret + " msg : " + msg);
	}
}
