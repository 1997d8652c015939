/*
 * Serves trivia from a thread-safe queue and refills it from the server in an AsyncTask. getTrivia
 * starts a download whenever three or fewer items remain, then polls every half second until the
 * task adds items or ends. The task shares the appkey field with the constructor; when the server
 * rejects the key, it gets a new one and retries once. A download that throws or fails adds
 * nothing to the queue.
 */
package com.cyderex.android.ws;

import android.os.AsyncTask;

import com.cyderex.android.TriviaService;
import com.cyderex.android.contants.TMConstants;
import com.cyderex.android.exception.BadAppkeyException;
import com.cyderex.android.handler.TriviaXMLHandler;
import com.cyderex.android.manager.AppKeyManager;
import com.cyderex.android.model.Trivia;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TriviaWS implements TriviaService {
	Queue<Trivia> trivias = new ConcurrentLinkedQueue<Trivia>();

	private AppKeyManager appkeyManager;
	
	private String appkey;
	
	public TriviaWS(AppKeyManager appkeyManager) {
		this.appkeyManager = appkeyManager;
		// The key is first requested with false; the retry in the background task asks again with
		// true.
		this.appkey = appkeyManager.getAppkey(false);
	}
	
	@Override
	public Trivia getTrivia() {
		// With 3 queued, a download starts and an item is served at once; with 4 queued, no
		// download starts.
		if (trivias.size() <= 3) {
			DownloadTriviaTask task = new DownloadTriviaTask();
			task.execute();
			// Block until the background download has delivered at least one trivia, or has ended without any
			while (trivias.isEmpty() && !task.done) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ignore) {
				}
			}
			// If the task ends without adding anything while the queue is empty, remove() throws
			// NoSuchElementException.
			return trivias.remove();			
		}
		else {
			return trivias.remove();
		}
	}
	
    private class DownloadTriviaTask extends AsyncTask <Object, Void, Collection<? extends Trivia>>{
		/**
		 * Marked volatile so the polling thread in getTrivia sees the write made on the background
		 * thread.
		 */
		volatile boolean done;
   
		@Override
		protected Collection<? extends Trivia> doInBackground(Object... url) {
			Collection<? extends Trivia> ret = null;
			
			try {
				ret = downloadTrivia();
			} catch (BadAppkeyException e) {
				// Rejected key: fetch a fresh one and retry once
				appkey = appkeyManager.getAppkey(true);
				try {
					ret = downloadTrivia();
				} catch (BadAppkeyException e1) {
					e1.printStackTrace();
				}
			}
			
			if (ret != null) {
				trivias.addAll(ret);
			}
			// Set after addAll, so by the time the poll loop sees done, any downloaded items are
			// already queued.
			done = true;
			return null;
		}
		
		private Collection<? extends Trivia> downloadTrivia() throws BadAppkeyException {
			Collection<? extends Trivia> ret = null;
			try {
				URL url = new URL("http://" + TMConstants.SERVER + "/trivia.web/services/triviaservice/getByTopic/" + appkey + "/6/5/");
				TriviaXMLHandler handler = new TriviaXMLHandler(url.openStream());
				
				ret = handler.getTrivias();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}    	
			return ret;
		}
    }
}
