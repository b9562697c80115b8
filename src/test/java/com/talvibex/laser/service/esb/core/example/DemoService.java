package com.talvibex.laser.service.esb.core.example;

/**
 * The caller's service that the demo API demo.echo is routed to.
 */
public interface DemoService {

	String echo(String text);
}
