/*
 * Plain holder for one trivia item: the question, four answers a0 to a3, info text, id and the
 * correct answer, filled through setters and read by TriviaMine.
 */
package com.cyderex.android.model;

public class Trivia {
	/**
	 * A decimal index from 0 to 3 into a0 to a3, as TriviaMine parses it; getAnswer and
	 * getCorrectAnswer both return it.
	 */
	private String correctAnswer;
	private String question;
	private String interestingInfo;
	private String id;
	private String a0;
	private String a1;
	private String a2;
	private String a3;

	public String getAnswer() {
		return correctAnswer;
	}

	public String getA0() {
		return a0;
	}

	public String getA1() {
		return a1;
	}

	public String getA2() {
		return a2;
	}

	public String getA3() {
		return a3;
	}

	public String getQuestion() {
		return question;
	}

	public String getInterestingInfo() {
		return interestingInfo;
	}

	public String getId() {
		return id;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setInterestingInfo(String interestingInfo) {
		this.interestingInfo = interestingInfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * setAnswer0 to setAnswer3 fill a0 to a3, while setAnswer sets correctAnswer.
	 */
	public void setAnswer3(String answer3) {
		this.a3 = answer3;
	}

	public void setAnswer2(String answer2) {
		this.a2 = answer2;
	}

	public void setAnswer1(String answer1) {
		this.a1 = answer1;
	}

	public void setAnswer0(String answer0) {
		this.a0 = answer0;
	}

	public void setAnswer(String answer) {
		this.correctAnswer = answer;
	}
}
