package com.cyderex.android;

import com.cyderex.android.model.Trivia;

/**
 * Source of questions; each call returns the next Trivia to show.
 */
public interface TriviaService {
	/**
	 * Request a new {@link Trivia}
	 * 
	 * @return A trivia
	 */
	Trivia getTrivia();
}
