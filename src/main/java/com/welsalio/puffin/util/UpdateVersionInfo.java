/*
 * Holds the details of one available update as plain strings (package file name, download address,
 * message to show, update time, version name and version code), each written and read through its
 * own accessor with no checks or conversion.
 */
package com.welsalio.puffin.util;

public class UpdateVersionInfo {
	private String apkName;	
	private String downloadURL;
	private String displayMessage;	
	private String updateTime;
	/**
	 * Stored as a String, so any numeric comparison of version codes has to parse it first;
	 * nothing here compares versions.
	 */
	private String versionCode;
	private String version;
	
	public String getApkName(){
		return apkName;
	}
	public String getDisplayMessage(){
		return displayMessage;
	}
	public String getDownloadURL(){
		return downloadURL;
	}
	public String getUpdateTime(){
		return updateTime;
	}
	public String getVersion(){
		return version;
	}
	
	public String getVersionCode(){
		return versionCode;
	}
	
	public void setApkName(String name){
		apkName = name;
	}
	
	public void setDisplayMessage(String message){
		displayMessage = message;
	}
	
	public void setDownloadURL(String url){
		downloadURL = url;
	}
	
	public void setUpdateTime(String time){
		updateTime = time;
	}
	
	public void setVersion(String v){
		version = v;
	}
	
	public void setVersionCode(String vc){
		versionCode = vc;
	}
}
