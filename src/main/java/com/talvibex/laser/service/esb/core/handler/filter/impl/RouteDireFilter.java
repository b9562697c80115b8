/*
 * Keeps the route rules whose direction matches the inbound message's router direction. A rule
 * with a blank direction matches either direction, and the list is edited in place and returned.
 */
package com.talvibex.laser.service.esb.core.handler.filter.impl;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.filter.PropFilter;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class RouteDireFilter implements PropFilter<RouteRule> {

    @Override
    public List<RouteRule> filter(InvokeContext context, List<RouteRule> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        int dire = context.getInMessage().getRouterDire();

        Iterator<RouteRule> iter = list.iterator();
        while (iter.hasNext()) {
        	RouteRule check = iter.next();
            if (StringUtils.isNotBlank(check.getRouteDire())) {
                // The int direction is compared as text: direction 1 keeps a rule with "1" but
                // drops one with "01" or " 1".
                if (!StringUtils.equals(check.getRouteDire(), String.valueOf(dire))) {
                    iter.remove();
                }
            }
        }

        return list;
    }

}
