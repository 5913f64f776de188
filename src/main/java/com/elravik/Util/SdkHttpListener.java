package com.elravik.Util;

/**
 * Answer of a post to a server: the body on HTTP 200, else an error. Called on the main thread.
 */
public interface SdkHttpListener {
	public void onResponse(String response);

	/**
	 * Given no cause. A 200 with an empty body still counts as a response.
	 */
	public void onError();
}
