/*
 * Answers demo.echo by prefixing the text with "echo:", so "hi" gives "echo:hi".
 */
package com.talvibex.laser.service.esb.core.example;

public class DemoServiceImpl implements DemoService {

	@Override
	public String echo(String text) {
		return "echo:" + text;
	}
}
