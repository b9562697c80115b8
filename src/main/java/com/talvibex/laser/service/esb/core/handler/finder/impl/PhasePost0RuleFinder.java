package com.talvibex.laser.service.esb.core.handler.finder.impl;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;

public class PhasePost0RuleFinder extends AbstractPhaseRuleFinder<RouteRule> {

    @Override
    public boolean isMatch(InvokeContext context) {
        // Matches phase "3", the one run after dispatch. A null phase gives false.
        return (CoreConstants.PHASE_POST_0.equals(context.getPhase()));
    }
}
