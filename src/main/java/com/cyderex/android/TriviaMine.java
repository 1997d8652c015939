/*
 * Runs a one-screen trivia quiz. On creation it loads the questions from a raw resource through
 * TriviaFileService, which shuffles them. It shows the current question in one text view, its four
 * answers in four more, and its info text in a view held by a ViewFlipper. The first tap on an
 * answer grades it, paints the backgrounds and advances the flipper. The next tap on any of the
 * five views loads the next trivia, restores the neutral backgrounds and advances the flipper
 * again. The haveClicked flag decides which of these two steps a tap performs.
 */
package com.cyderex.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyderex.android.contants.TMConstants;
import com.cyderex.android.local.TriviaFileService;
import com.cyderex.android.manager.AppKeyManager;
import com.cyderex.android.model.Trivia;

public class TriviaMine extends Activity {
	/**
	 * The question on screen. resetActivity replaces it before the flipper's out-animation starts,
	 * so changeInfo reads the new one.
	 */
	private Trivia trivia;
	
	private TriviaService triviaService;

	private TextView textView1;

	private TextView textView2;

	private TextView textView3;

	private TextView textView4;

	private TextView textView5;

	/**
	 * Holds the info text and the link view; each answer and each reset advance it by one child.
	 */
	private ViewFlipper iiFlipper;

	private TextView ii;
	
	private TextView link;

	/**
	 * Read once in onCreate; bgWhite restores the middle answers, while bgTrue and bgFalse mark
	 * them as right or wrong.
	 */
	private int bgWhite;

	private int bgTrue;

	private int bgFalse;
	
	/**
	 * False while waiting for an answer and true while the result is shown; only questionAnswered
	 * toggles it.
	 */
	private boolean haveClicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		textView1 = (TextView) findViewById(R.id.TextView01);
		textView2 = (TextView) findViewById(R.id.TextView02);
		textView3 = (TextView) findViewById(R.id.TextView03);
		textView4 = (TextView) findViewById(R.id.TextView04);
		textView5 = (TextView) findViewById(R.id.TextView05);

		iiFlipper = (ViewFlipper) findViewById(R.id.flipper);
		ii = (TextView) iiFlipper.findViewById(R.id.TextViewInfo);
		link = (TextView) iiFlipper.findViewById(R.id.TextViewLink);

		bgWhite = getResources().getColor(R.color.button_white);
		bgTrue = getResources().getColor(R.color.b_true);
		bgFalse = getResources().getColor(R.color.b_false);
		
		new AppKeyManager(getPreferences(MODE_PRIVATE));
		// The service shuffles once here, and later calls hand out trivias in that order, wrapping
		// back to the start.
		triviaService = new TriviaFileService(getResources().openRawResource(R.raw.trivia));
		trivia = triviaService.getTrivia();

		// Must follow getTrivia, because populateButtonText reads the trivia field.
		populateButtonText();
		// The info text is set directly only here; after that, changeInfo sets it when the
		// flipper's outgoing animation ends.
		ii.setText(trivia.getInterestingInfo());

		setButtonListeners();
	}

	/**
	 * Index -1 marks the question view, whose tap only counts as the "next" tap. Indices 0 to 3
	 * match a0 to a3 and the stored correct-answer index.
	 */
	private void setButtonListeners() {

		textView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				questionAnswered(arg0, -1);
			}
		});
		textView2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				questionAnswered(arg0, 0);
			}
		});
		textView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				questionAnswered(arg0, 1);
			}
		});
		textView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				questionAnswered(arg0, 2);
			}
		});
		textView5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				questionAnswered(arg0, 3);
			}
		});
		// Opens TMConstants.WEB_SITE with an ACTION_VIEW intent, handled by whichever app the
		// system picks for that URI.
		link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Uri uri = Uri.parse(TMConstants.WEB_SITE);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
	}

	/**
	 * The first tap on an answer grades it and sets haveClicked; the next tap on any of the five
	 * views resets to a new trivia. A tap on the question while no answer is shown does nothing.
	 */
	private void questionAnswered(View view, int answer) {
		if (haveClicked){
			haveClicked = false;
			resetActivity();
		} else {
			if (answer != -1){
				haveClicked = true;
				TextView v = (TextView) view;
				
				// The stored answer is a decimal index, and Integer.parseInt throws
				// NumberFormatException for anything else. Example: with answer "2", a tap on
				// textView3 (index 1) marks textView3 false and textView4 true.
				int ca = Integer.parseInt(trivia.getAnswer());
				if (ca == answer) {
					// The first and last answers use layout resources as backgrounds, with top and
					// bottom variants for true and false; the middle two only get a colour.
					if (answer == 0) {
						v.setBackgroundResource(R.layout.toptrue);
					} else if (answer == 3) {
						v.setBackgroundResource(R.layout.bottomtrue);
					} else {
						v.setBackgroundColor(bgTrue);
					}
				} else {
					if (answer == 0) {
						v.setBackgroundResource(R.layout.topfalse);
					} else if (answer == 3) {
						v.setBackgroundResource(R.layout.bottomfalse);
					} else {
						v.setBackgroundColor(bgFalse);
					}
					// On a wrong pick the correct answer is highlighted too; an index outside 0 to
					// 3 highlights nothing.
					if (ca == 0) {
						textView2.setBackgroundResource(R.layout.toptrue);
					} else if (ca == 1) {
						textView3.setBackgroundColor(bgTrue);
					} else if (ca == 2) {
						textView4.setBackgroundColor(bgTrue);
					} else if (ca == 3) {
						textView5.setBackgroundResource(R.layout.bottomtrue);
					}
				}
				iiFlipper.setInAnimation(inFromLeftAnimation());
				iiFlipper.setOutAnimation(outToBottomAnimation());
				iiFlipper.showNext();
			}
		}
	}
	
	/**
	 * Loads the next trivia first, so the out-animation's listener shows its info, then restores
	 * the neutral top, middle and bottom backgrounds.
	 */
	private void resetActivity(){
		trivia = triviaService.getTrivia();
		populateButtonText();
		textView2.setBackgroundResource(R.layout.top);
		textView3.setBackgroundColor(bgWhite);
		textView4.setBackgroundColor(bgWhite);
		textView5.setBackgroundResource(R.layout.bottom);
		
		iiFlipper.setInAnimation(inFromBottomAnimation());
		iiFlipper.setOutAnimation(outToRightAnimation());
		iiFlipper.showNext();
	}

	private void populateButtonText() {
		textView1.setText(trivia.getQuestion());
		textView2.setText(trivia.getA0());
		textView3.setText(trivia.getA1());
		textView4.setText(trivia.getA2());
		textView5.setText(trivia.getA3());
	}

	/**
	 * Slides the view down by its own height over 1000 ms, speeding up as it goes.
	 */
	private Animation outToBottomAnimation() {
		Animation outToBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, +1.0f);
		outToBottom.setDuration(1000);
		outToBottom.setInterpolator(new AccelerateInterpolator());
		return outToBottom;
	}

	/**
	 * The reverse of outToBottomAnimation: it starts one own height below and slides up into
	 * place.
	 */
	private Animation inFromBottomAnimation() {
		Animation inFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, +1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromBottom.setDuration(1000);
		inFromBottom.setInterpolator(new AccelerateInterpolator());
		return inFromBottom;
	}

	/**
	 * Starts one parent width to the left and moves linearly into place over 1000 ms.
	 */
	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(1000);
		inFromLeft.setInterpolator(new LinearInterpolator());
		return inFromLeft;
	}

	/**
	 * The only animation with a listener, so the info text is swapped once the outgoing view has
	 * left the screen.
	 */
	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(1000);
		outtoRight.setInterpolator(new LinearInterpolator());
		outtoRight.setAnimationListener(changeInfo());
		return outtoRight;
	}
	
	/**
	 * Builds a new listener on each call; onAnimationEnd copies the current trivia's info into ii.
	 */
	private AnimationListener changeInfo(){
		return new AnimationListener(){
			public void onAnimationEnd(Animation animation) {
				ii.setText(trivia.getInterestingInfo());
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		};
	}
}
