/*
 * Keeps an application key in the given SharedPreferences and asks AppkeyWS for a new one when
 * none is stored or a replacement is requested.
 */
package com.cyderex.android.manager;

import android.content.SharedPreferences;

import com.cyderex.android.ws.AppkeyWS;

public class AppKeyManager {
	private final static String APPICATION_KEY = "applicationKey";
	private SharedPreferences settings = null;
	
	public AppKeyManager(SharedPreferences preferences){
		settings = preferences;
	}
	
	/**
	 * Passing replace as true forces a fresh request even when a key exists; commit writes the key
	 * synchronously before it is returned.
	 */
	public String getAppkey(boolean replace) {
		String ret = settings.getString(APPICATION_KEY, null);
		if (ret == null || replace) {
			String appData = "android";
			String key = new AppkeyWS().getAppkey(appData);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(APPICATION_KEY, key);
			editor.commit();
			ret = key;
		}
		return ret;
	}
}
