/*
 * Reads the bundled developer properties resource into a new table on each call, so callers may
 * change the table without affecting later calls.
 */
package com.elravik.framework;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Properties;

public class Wrapper {
	private static final String DEVELOPER_INFO = "/developer_info.properties";

	/**
	 * The developer info shipped with the plug-ins, as a new table on each call.
	 */
	public static Hashtable<String, String> getDeveloperInfo() {
		Hashtable<String, String> info = new Hashtable<String, String>();
		Properties properties = new Properties();
		try {
			InputStream in = Wrapper.class.getResourceAsStream(DEVELOPER_INFO);
			try {
				// Read as UTF-8 through a reader, unlike Properties.load on a raw stream, which
				// uses ISO-8859-1.
				properties.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// On a read error the table holds only what was loaded before it, possibly nothing.
			Log.e("Wrapper", "cannot read " + DEVELOPER_INFO, e);
		}
		for (String key : properties.stringPropertyNames()) {
			info.put(key, properties.getProperty(key));
		}
		return info;
	}
}
