/*
 * Requests a new app key from the trivia server by putting the caller's data into the request
 * path, then reads the key from the XML reply; a malformed URL or I/O failure prints a stack trace
 * and returns null.
 */
package com.cyderex.android.ws;

import com.cyderex.android.contants.TMConstants;
import com.cyderex.android.handler.AppkeyXMLHandler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class AppkeyWS {
	
	public static void main(String [] args) {
		AppkeyWS appkeyWS = new AppkeyWS();
		System.out.println(appkeyWS.getAppkey("test"));
	}
	
	public String getAppkey(String data) {
		String ret = null;
		try {
			// The data string is placed in the path without encoding.
			URL url = new URL("http://" + TMConstants.SERVER + "/trivia.web/services/triviaservice/getnewappkey/" + data + "/");
			AppkeyXMLHandler handler = new AppkeyXMLHandler(url.openStream());

			ret = handler.getAppkey();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
