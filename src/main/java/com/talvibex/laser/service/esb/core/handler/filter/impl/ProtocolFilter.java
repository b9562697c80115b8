/*
 * Keeps the route rules whose comma-separated protocol list in attr1 contains the request's proxy
 * type, editing the list in place. A rule with a blank attr1 accepts any type. A proxy type equal
 * to SERVER_TYPE_ALL skips filtering and returns the list untouched.
 */
package com.talvibex.laser.service.esb.core.handler.filter.impl;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.filter.PropFilter;
import com.talvibex.laser.service.tool.VfinOpenConstants;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class ProtocolFilter implements PropFilter<RouteRule> {

    private static final String SEP = ",";

    @Override
    public List<RouteRule> filter(InvokeContext context, List<RouteRule> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        //all能匹配所有的服务
        String protocolType = context.getInMessage().getSysMessage().getProxyType();
        if (VfinOpenConstants.SERVER_TYPE_ALL.equals(protocolType)) {
            return list;
        }

        Iterator<RouteRule> iter = list.iterator();
        while (iter.hasNext()) {
        	RouteRule check = iter.next();
            if (StringUtils.isNotBlank(check.getAttr1())) {
                // A rule that names protocols cannot match a request with no proxy type, so it is
                // dropped.
                if (StringUtils.isBlank(protocolType)) {
                    iter.remove();
                    continue;
                }

                // StringUtils.split skips empty tokens but does not trim. With attr1 "A,B", a
                // request of type B is kept, but "A, B" yields " B" and the rule is dropped.
                String[] protocolTypes = StringUtils.split(check.getAttr1(), SEP);
                if (!ArrayUtils.contains(protocolTypes,protocolType)) {
                    iter.remove();
                }
            }
        }
        return list;
    }

}
