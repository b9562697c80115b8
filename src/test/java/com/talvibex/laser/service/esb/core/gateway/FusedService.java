package com.talvibex.laser.service.esb.core.gateway;

/**
 * The service behind the fused test APIs: "slow" answers after 1.5 s, past Hystrix's 1 s timeout.
 */
public interface FusedService {

	String answer(String text) throws InterruptedException;

	/** The breaker test's own method, so that its command key (and open circuit) is its own. */
	String quick(String text);

	class Impl implements FusedService {

		@Override
		public String answer(String text) throws InterruptedException {
			if ("slow".equals(text)) {
				Thread.sleep(1500);
			}
			return "answer:" + text;
		}

		@Override
		public String quick(String text) {
			return "quick:" + text;
		}
	}
}
