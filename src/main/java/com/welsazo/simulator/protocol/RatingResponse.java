/*
 * Parses into a new instance of itself, with Gson filling only message.
 */
package com.welsazo.simulator.protocol;

/**
 * Parses the rating reply into a RatingResponse holding the server's message.
 */
public final class RatingResponse extends Parser {

	public String message;

	public RatingResponse() {
		super(RatingResponse.class);
	}
}
