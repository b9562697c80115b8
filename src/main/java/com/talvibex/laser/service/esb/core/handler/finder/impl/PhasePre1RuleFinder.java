/*
 * Rule finder chosen only when the request phase equals CoreConstants.PHASE_PRE_1; rule lookup and
 * filtering come unchanged from AbstractPhaseRuleFinder.
 */
package com.talvibex.laser.service.esb.core.handler.finder.impl;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;

public class PhasePre1RuleFinder extends AbstractPhaseRuleFinder<RouteRule> {

    @Override
    public boolean isMatch(InvokeContext context) {
        return (CoreConstants.PHASE_PRE_1.equals(context.getPhase()));
    }
}
