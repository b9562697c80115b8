package com.talvibex.laser.service.esb.core;

/**
 * The service the tests route their APIs to.
 */
public interface TestService {

	String greet(Person person);

	String updateThing(String text);

	String crash(String text);

	String echo(String text);
}
