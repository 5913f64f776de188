/*
 * User plug-in contract: starts login and reports login state, user id, versions and whether a
 * named function is supported.
 */
package com.elravik.framework;

public interface InterfaceUser {
	public void login();

	public boolean isLogined();

	public String getUserID();

	public boolean isSupportFunction(String functionName);

	public void setDebugMode(boolean debug);

	public String getSDKVersion();

	public String getPluginVersion();

	public String getPluginId();
}
