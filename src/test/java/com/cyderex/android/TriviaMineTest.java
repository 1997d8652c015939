/*
 * Drives the TriviaMine screen under Robolectric and checks it against the questions parsed from
 * the app's raw trivia resource. Each test starts a fresh activity. The helpers find the shown
 * question in the parsed list by its text, read the correct index from it, and read an answer
 * view's background color. With these, tests click the right or a wrong answer and check the
 * colors, which flipper page is showing and when the info text changes.
 */
package com.cyderex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyderex.android.contants.TMConstants;
import com.cyderex.android.handler.TriviaXMLHandler;
import com.cyderex.android.local.TriviaFileService;
import com.cyderex.android.model.Trivia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TriviaMineTest {
	private TriviaMine activity;
	private TextView question;
	private TextView[] answers;
	private ViewFlipper flipper;
	private TextView info;
	private List<Trivia> trivias;
	private int white;
	private int right;
	private int wrong;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(TriviaMine.class).setup().get();
		question = (TextView) activity.findViewById(R.id.TextView01);
		answers = new TextView[] { (TextView) activity.findViewById(R.id.TextView02),
				(TextView) activity.findViewById(R.id.TextView03),
				(TextView) activity.findViewById(R.id.TextView04),
				(TextView) activity.findViewById(R.id.TextView05) };
		flipper = (ViewFlipper) activity.findViewById(R.id.flipper);
		info = (TextView) activity.findViewById(R.id.TextViewInfo);
		// Parsed from the raw trivia resource; shown() fails if the screen displays a question
		// that is not in it.
		trivias = new TriviaXMLHandler(activity.getResources().openRawResource(R.raw.trivia)).getTrivias();
		white = activity.getResources().getColor(R.color.button_white);
		right = activity.getResources().getColor(R.color.b_true);
		wrong = activity.getResources().getColor(R.color.b_false);
	}

	/** The trivia of the file that the screen shows now. */
	private Trivia shown() {
		for (Trivia trivia : trivias) {
			if (trivia.getQuestion().equals(question.getText().toString())) {
				return trivia;
			}
		}
		throw new AssertionError("not in the file: " + question.getText());
	}

	private int correct() {
		// The answer element holds the index of the correct answer view, so "2" selects
		// answers[2].
		return Integer.parseInt(shown().getAnswer());
	}

	private static int color(TextView view) {
		// An answer background may be a plain color or a shape drawable; both are reduced to one
		// color int for comparison with the resource colors.
		Drawable background = view.getBackground();
		if (background instanceof ColorDrawable) {
			return ((ColorDrawable) background).getColor();
		}
		return ((GradientDrawable) background).getColor().getDefaultColor();
	}

	/**
	 * Neutral state: every answer is white and the flipper is on its first page.
	 */
	private void assertNeutral() {
		for (TextView answer : answers) {
			assertEquals(white, color(answer));
		}
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void start() {
		Trivia trivia = shown();
		assertEquals(trivia.getA0(), answers[0].getText().toString());
		assertEquals(trivia.getA1(), answers[1].getText().toString());
		assertEquals(trivia.getA2(), answers[2].getText().toString());
		assertEquals(trivia.getA3(), answers[3].getText().toString());
		assertEquals(trivia.getInterestingInfo(), info.getText().toString());
		assertNeutral();
	}

	@Test
	public void rightAnswerOnEveryPosition() {
		// One pass per question in the file, tapping the question after each answer to move on to
		// the next.
		for (int i = 0; i < trivias.size(); i++) {
			int ca = correct();
			answers[ca].performClick();
			assertEquals(right, color(answers[ca]));
			assertEquals(1, flipper.getDisplayedChild());
			question.performClick();
		}
	}

	@Test
	public void wrongAnswerMarksTheCorrectOne() {
		for (int i = 0; i < trivias.size(); i++) {
			int ca = correct();
			// Mirrors the index so it always differs from the correct one: 0→3, 1→2, 2→1, 3→0.
			int picked = 3 - ca;
			answers[picked].performClick();
			assertEquals(wrong, color(answers[picked]));
			assertEquals(right, color(answers[ca]));
			assertEquals(1, flipper.getDisplayedChild());
			// Any answer tapped after the question is answered advances to the next question.
			answers[0].performClick();
		}
	}

	@Test
	public void nextQuestionAfterTheSlide() {
		String before = question.getText().toString();
		String oldInfo = info.getText().toString();
		answers[correct()].performClick();
		// The second answer tap advances. The question and colors change at once, but the info
		// text keeps its old value until the slide finishes.
		answers[3 - correct()].performClick();
		assertNotEquals(before, question.getText().toString());
		assertNeutral();
		assertEquals(oldInfo, info.getText().toString());
		// Advancing the main looper by two seconds lets the flip animation end; after that, the
		// info shows the new question's text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(shown().getInterestingInfo(), info.getText().toString());
	}

	@Test
	public void questionTapBeforeAnsweringDoesNothing() {
		String before = question.getText().toString();
		question.performClick();
		assertEquals(before, question.getText().toString());
		assertNeutral();
		// The screen still accepts an answer after the ignored tap.
		answers[correct()].performClick();
		assertEquals(right, color(answers[correct()]));
	}

	@Test
	public void linkOpensTheWebSite() {
		activity.findViewById(R.id.TextViewLink).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(TMConstants.WEB_SITE, intent.getDataString());
	}

	@Test
	public void questionsStartAgainAfterTheLast() {
		TriviaFileService service = new TriviaFileService(activity.getResources().openRawResource(R.raw.trivia));
		Set<String> seen = new HashSet<String>();
		Trivia first = service.getTrivia();
		seen.add(first.getId());
		Trivia second = service.getTrivia();
		seen.add(second.getId());
		// Calls three through size each return a distinct id, so the set ends with one id per
		// question. The next two calls then wrap back to the first and second trivia.
		for (int i = 2; i < trivias.size(); i++) {
			seen.add(service.getTrivia().getId());
		}
		assertEquals(trivias.size(), seen.size());
		assertEquals(first, service.getTrivia());
		assertEquals(second, service.getTrivia());
	}
}
