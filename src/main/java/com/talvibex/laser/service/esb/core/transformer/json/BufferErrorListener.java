package com.talvibex.laser.service.esb.core.transformer.json;

/**
 * Collects the errors of one JSON text, each with its position, into a buffer that subclasses
 * can read. The buffer is cleared when a new text starts.
 */
public class BufferErrorListener implements JSONErrorListener
{
	/**
	 * One line per error: "position: message".
	 */
	protected StringBuffer buffer = new StringBuffer();

	public void start(String json)
	{
		buffer.setLength(0);
	}

	public void error(String message, int position)
	{
		buffer.append(position).append(": ").append(message).append('\n');
	}

	/**
	 * Does nothing; the errors stay in the buffer.
	 */
	public void end()
	{
		// the collected errors are left to subclasses
	}
}
