/*
 * Sends form fields to a server on a new thread and hands the result back on the main thread. The
 * listener gets one call there: onResponse with the body, or onError.
 */
package com.elravik.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elravik.Util.SdkHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class PluginWrapper {

	/**
	 * Queues r on the main looper, so it runs later rather than inline, even when called from the
	 * main thread.
	 */
	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * Posts the fields form-encoded to url off the main thread; the answer comes back on the main
	 * thread.
	 */
	static void post(final String url, final Map<String, String> fields, final SdkHttpListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null unless a 200 body is read; null later selects onError.
				String body = null;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> field : fields.entrySet()) {
						if (form.length() > 0) {
							form.append('&');
						}
						// URLEncoder turns spaces into + and escapes reserved signs, so key "a b"
						// with value "x&y" gives "a+b=x%26y".
						form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(field.getValue(), "UTF-8"));
					}
					// A null url makes this throw, which ends in onError, as when getAccessToken
					// finds no server_url.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// Any other status, including other 2xx codes, leaves body null and so gives
					// onError.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						// read returns -1 at the end of the stream, which ends the loop.
						for (int n; (n = in.read(buffer)) > 0;) {
							bytes.write(buffer, 0, n);
						}
						in.close();
						body = bytes.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					Log.w("PluginWrapper", "post to " + url + " failed", e);
				}
				// Copied into a final local so the main-thread runnable can capture it.
				final String response = body;
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (response != null) {
							listener.onResponse(response);
						} else {
							listener.onError();
						}
					}
				});
			}
		}).start();
	}
}
