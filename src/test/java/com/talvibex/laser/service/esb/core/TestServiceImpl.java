/*
 * Implements TestService with one method per outcome the tests check: a normal greeting, a
 * business error, an unexpected runtime exception and a prefixed echo. The nested classes give a
 * router target without an interface, a reply parser and a rule handler. EsbTestSupport registers
 * this class, UpperParser and FailHandler as beans; Plain is not registered there.
 */
package com.talvibex.laser.service.esb.core;

import com.talvibex.laser.service.esb.core.dispatcher.ReParserService;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.suppercore.SupperApiException;

public class TestServiceImpl implements TestService {

	@Override
	public String greet(Person person) {
		// A null name or age is printed as "null", e.g. a Person with only the name "Ann" gives
		// "hello Ann null".
		return "hello " + person.getName() + " " + person.getAge();
	}

	@Override
	public String updateThing(String text) {
		// Raises the business error with its own code and message, which the tests can compare
		// against the error the router reports.
		throw new SupperApiException("demo.SVC.TestServiceImpl.updateThingModel", "update refused");
	}

	@Override
	public String crash(String text) {
		throw new IllegalStateException("crashed");
	}

	@Override
	public String echo(String text) {
		return "test:" + text;
	}

	/** A plain class, with no interface, routed by the java router type. */
	public static class Plain {
		public String shout(String text) {
			return text + "!";
		}
	}

	/** A routerOutparser: upper-cases the reply. */
	public static class UpperParser implements ReParserService {
		@Override
		public Object parse(Object object) {
			// The reply's toString is upper-cased, so a reply "test:hi" becomes "TEST:HI".
			return object.toString().toUpperCase();
		}
	}

	/** A rule handler that always fails. */
	public static class FailHandler implements InvokeHandlerUnit {
		@Override
		public InvokeResult execute(InvokeContext context) {
			// The message carries the phase reported by the context, so a test can tell which
			// phase ran the handler.
			return new InvokeResult("test.failPost", "refused in phase " + context.getPhase());
		}
	}
}
