/*
 * Runs the module as a standalone program. It calls demo.echo once with text "hi" and once with no
 * parameters, printing the result and any SupperApiException code and message.
 */
package com.talvibex.laser.service.esb.core.example;

import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.suppercore.SupperApiException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * Starts the module from its wiring, adds the caller's demoService bean and calls the demo API
 * that stubs/esb-admin/seed.sh configures.
 */
public class DemoExample {

	public static void main(String[] args) {
		GenericXmlApplicationContext context = new GenericXmlApplicationContext();
		context.load("classpath:spring/esb-core.xml");
		context.registerBean("demoService", DemoServiceImpl.class);
		context.refresh();
		try {
			InternalRouter router = context.getBean("internalRouter", InternalRouter.class);
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("text", "hi");
			// inInvoke takes the API code and the parameter map, here text=hi.
			System.out.println("result: " + router.inInvoke("demo.echo", param));
			try {
				// The call with no text is expected to fail. A SupperApiException is caught and
				// printed; any other exception propagates after the context is closed.
				router.inInvoke("demo.echo", new HashMap<String, Object>());
			} catch (SupperApiException e) {
				System.out.println("error: " + e.getErrCode() + " " + e.getErrMsg());
			}
		} finally {
			context.close();
		}
		// System.exit ends the process even while threads started by the context are still alive.
		System.exit(0);
	}
}
