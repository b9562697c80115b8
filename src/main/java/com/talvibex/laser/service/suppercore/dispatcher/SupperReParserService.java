package com.talvibex.laser.service.suppercore.dispatcher;

/**
 * Reshapes the reply object of a call before it is returned.
 */
public interface SupperReParserService {

	/**
	 * Returns the reshaped form of the given reply object.
	 */
	public Object parse(Object object);
}
