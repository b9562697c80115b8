/*
 * Removes route rules bound to another phase: a rule with a blank phase matches every phase,
 * otherwise it stays only if its phase equals the context phase. The list is edited in place and
 * the same instance is returned.
 */
package com.talvibex.laser.service.esb.core.handler.filter.impl;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.filter.PropFilter;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class PhaseFilter implements PropFilter<RouteRule> {

    @Override
    public List<RouteRule> filter(InvokeContext context, List<RouteRule> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        Iterator<RouteRule> iter = list.iterator();
        while (iter.hasNext()) {
        	RouteRule check = iter.next();
            if (StringUtils.isNotBlank(check.getPhase())) {
                if (!StringUtils.equals(context.getPhase(), check.getPhase())) {
                    // Removal goes through the iterator, so the list must support it. A null
                    // context phase removes every rule that has a phase set.
                    iter.remove();
                }
            }
        }

        return list;
    }
}
