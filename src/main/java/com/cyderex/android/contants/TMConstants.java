/*
 * Holds the server address and the web site URI that the link opens.
 */
package com.cyderex.android.contants;

public class TMConstants {
	public final static String SERVER = "quizhost.example:9090";
	public final static String WEB_SITE = "http://www.quizhost.example";
}
