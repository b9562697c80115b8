/*
 * Callback contract for reporting parse problems: start receives the input text, error receives
 * each message with its position, and end closes the report.
 */
package com.talvibex.laser.service.esb.core.transformer.json;

public interface JSONErrorListener
{
	public void start(String json);
	public void error(String message, int position);
	public void end();
}
