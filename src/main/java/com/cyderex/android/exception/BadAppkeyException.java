/*
 * Checked exception carrying a message; TriviaFileService catches it while loading trivia.
 */
package com.cyderex.android.exception;

public class BadAppkeyException extends Exception {
	public BadAppkeyException(String message){
		super(message);
	}
}
