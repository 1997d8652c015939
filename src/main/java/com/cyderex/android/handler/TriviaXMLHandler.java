/*
 * Parses a trivia XML stream at construction, creating one Trivia per trivia start tag and filling
 * it from each child element's trimmed text as that element closes. A badAppkey element is kept
 * instead and turned into a BadAppkeyException by getTrivias(). Parse errors are only printed, so
 * the list keeps whatever was read before the failure.
 */
package com.cyderex.android.handler;

import com.cyderex.android.exception.BadAppkeyException;
import com.cyderex.android.model.Trivia;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a trivias document: one trivia element a question, holding id, question, answer0..answer3,
 * answer (the correct index) and interestingInfo. The service answers a rejected appkey with a
 * single badAppkey element instead.
 */
public class TriviaXMLHandler extends DefaultHandler {
	private List<Trivia> trivias = new ArrayList<Trivia>();
	private Trivia trivia;
	private StringBuilder text = new StringBuilder();
	private String badAppkey;

	public TriviaXMLHandler(InputStream inputStream) {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(inputStream, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws whenever the stream carried a badAppkey element, even if trivia elements were also
	 * read. Otherwise it returns the trivias in document order, or an empty list when none were
	 * found.
	 */
	public List<Trivia> getTrivias() throws BadAppkeyException {
		if (badAppkey != null) {
			throw new BadAppkeyException(badAppkey);
		}
		return trivias;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The buffer is cleared at every start tag, so the text seen at an end tag is only what
		// followed the latest start tag. For example, a question element yields the question's
		// text and not the id read before it.
		text.setLength(0);
		if (qName.equals("trivia")) {
			trivia = new Trivia();
			trivias.add(trivia);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		if (qName.equals("badAppkey")) {
			badAppkey = value;
		} else if (qName.equals("id")) {
			trivia.setId(value);
		} else if (qName.equals("question")) {
			trivia.setQuestion(value);
		} else if (qName.equals("answer0")) {
			trivia.setAnswer0(value);
		} else if (qName.equals("answer1")) {
			trivia.setAnswer1(value);
		} else if (qName.equals("answer2")) {
			trivia.setAnswer2(value);
		} else if (qName.equals("answer3")) {
			trivia.setAnswer3(value);
		} else if (qName.equals("answer")) {
			trivia.setAnswer(value);
		} else if (qName.equals("interestingInfo")) {
			trivia.setInterestingInfo(value);
		}
	}
}
