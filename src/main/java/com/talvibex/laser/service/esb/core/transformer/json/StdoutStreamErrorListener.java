/*
 * When reporting ends, prints the text gathered in the inherited buffer to standard output.
 */
package com.talvibex.laser.service.esb.core.transformer.json;

public class StdoutStreamErrorListener extends BufferErrorListener
{
	public void end()
	{
		System.out.print(buffer.toString());
	}
}
