/*
 * Rule finder chosen only when the request phase equals CoreConstants.PHASE_RETURN_0; rule lookup
 * and filtering come unchanged from AbstractPhaseRuleFinder.
 */
package com.talvibex.laser.service.esb.core.handler.finder.impl;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;

public class PhaseReturn0RuleFinder  extends AbstractPhaseRuleFinder<RouteRule>{

	@Override
	public boolean isMatch(InvokeContext context) {
		return (CoreConstants.PHASE_RETURN_0.equals(context.getPhase()));
	}

	
}
