/*
 * Serves trivia parsed from an XML stream, shuffled once at construction, in a fixed cycle that
 * wraps back to the first.
 */
package com.cyderex.android.local;

import com.cyderex.android.TriviaService;
import com.cyderex.android.exception.BadAppkeyException;
import com.cyderex.android.handler.TriviaXMLHandler;
import com.cyderex.android.model.Trivia;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class TriviaFileService implements TriviaService {
	/**
	 * Starts empty and stays empty if parsing throws BadAppkeyException; toArray fills a new array
	 * sized to the list.
	 */
	Trivia[] trivias = new Trivia[0];
	int index;
	
	public TriviaFileService(InputStream inputStream){
		try {
			//Load trivia file
			List<Trivia> triviasList = new TriviaXMLHandler(inputStream).getTrivias();
			//Shuffle trivias
			Collections.shuffle(triviasList);
			//Convert to array
			trivias = triviasList.toArray(trivias);
		}catch (BadAppkeyException e) {
		}
	}
	
	public Trivia getTrivia() {
		int index;
		// The local index shadows the field. Example with three trivias: calls return indices 0,
		// 1, 2, then 0 again, with the field reset to 1.
		if (this.index < trivias.length) {
			index = this.index;
			this.index++;
		} else{
			index = 0;
			this.index = 1;
		}
		
		return trivias[index];
	}
}
