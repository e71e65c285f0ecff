/*
 * Subclasses only choose the target class. parse reads the stream as UTF-8 and lets Gson map it,
 * throwing on malformed JSON.
 */
package com.welsazo.simulator.protocol;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Turns a JSON reply into an object of the given class, field by field name.
 */
public abstract class Parser {

	/**
	 * Gson skips transient fields, so a Parser subclass used as a parse target never takes type
	 * from JSON.
	 */
	private final transient Class<?> type;

	protected Parser(Class<?> type) {
		this.type = type;
	}

	public Object parse(InputStream in) throws IOException {
		return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), type);
	}
}
