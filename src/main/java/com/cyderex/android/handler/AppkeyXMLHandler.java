/*
 * Parses an XML answer as soon as the handler is built, collecting character data and, when an
 * appkey end tag closes, storing the trimmed text for getAppkey(). A parse failure is only
 * printed, which leaves the key null.
 */
package com.cyderex.android.handler;

import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the service's new-key answer: a single appkey element holding the key.
 */
public class AppkeyXMLHandler extends DefaultHandler {
	private String appkey;
	private StringBuilder text = new StringBuilder();

	public AppkeyXMLHandler(InputStream inputStream) {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(inputStream, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAppkey() {
		return appkey;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("appkey")) {
			appkey = text.toString().trim();
		}
	}
}
