/*
 * Tests the key manager and the web service clients against a local HTTP server process that is
 * started once for the whole class. All tests share that process, and each test gets its own
 * preferences store. failedDownloadEndsTheWait stops the server and restarts it in finally, so the
 * other tests still find it running.
 */
package com.cyderex.android.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.SharedPreferences;

import com.cyderex.android.TriviaMine;
import com.cyderex.android.manager.AppKeyManager;
import com.cyderex.android.model.Trivia;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.NoSuchElementException;

/**
 * Runs the web classes against stubs/TriviaServer.java, started here; stubs/hosts (surefire's
 * argLine) points quizhost.example at it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private static Process server;
	private SharedPreferences preferences;
	private AppKeyManager appkeyManager;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs the server's single source file with the same Java installation that runs the
		// tests, and shares the test's console.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TriviaServer.java")
				.inheritIO().start();
		// Polls every 100 ms until a connection is accepted, and fails at once if the process has
		// exited.
		while (true) {
			try {
				new Socket("127.0.0.1", 9090).close();
				return;
			} catch (IOException notYet) {
				assertTrue("the stand-in server stopped", server.isAlive());
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void setUp() {
		// Preferences of a freshly built activity, where AppKeyManager keeps the key under
		// applicationKey.
		preferences = Robolectric.buildActivity(TriviaMine.class).setup().get().getPreferences(Activity.MODE_PRIVATE);
		appkeyManager = new AppKeyManager(preferences);
	}

	@Test
	public void appkeyIsFetchedOnceAndReplacedOnRequest() {
		String key = appkeyManager.getAppkey(false);
		assertNotNull(key);
		assertEquals(key, preferences.getString("applicationKey", null));
		// A stored key is reused without a new request, while true forces a new key that replaces
		// the stored one.
		assertEquals(key, appkeyManager.getAppkey(false));
		String replaced = appkeyManager.getAppkey(true);
		assertNotEquals(key, replaced);
		assertEquals(replaced, preferences.getString("applicationKey", null));
	}

	@Test
	public void mainPrintsANewKey() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			AppkeyWS.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Expects one key of 36 hex digits and dashes, the form of the random keys the server
		// issues.
		assertTrue(printed.toString().trim().matches("[0-9a-f-]{36}"));
	}

	@Test
	public void questionsKeepComing() {
		TriviaWS triviaWS = new TriviaWS(appkeyManager);
		for (int i = 0; i < 12; i++) {
			Trivia trivia = triviaWS.getTrivia();
			assertNotNull(trivia.getQuestion());
		}
	}

	@Test
	public void rejectedKeyIsReplacedAndTheDownloadRetried() {
		// The server answers a key it never issued with badAppkey, so TriviaWS must fetch a new
		// key and retry the download.
		preferences.edit().putString("applicationKey", "never-issued").commit();
		Trivia trivia = new TriviaWS(appkeyManager).getTrivia();
		assertNotNull(trivia.getQuestion());
		assertNotEquals("never-issued", preferences.getString("applicationKey", null));
	}

	@Test
	public void failedDownloadEndsTheWait() throws Exception {
		server.destroy();
		// Waiting for the process to exit ensures the port is closed before the download is tried.
		server.waitFor();
		try {
			new TriviaWS(appkeyManager).getTrivia();
			fail("no trivia could be downloaded");
		} catch (NoSuchElementException expected) {
		} finally {
			startServer();
		}
	}
}
