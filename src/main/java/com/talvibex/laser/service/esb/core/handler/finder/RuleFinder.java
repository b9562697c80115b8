/*
 * Contract for a per-phase rule source: isMatch tells whether this finder handles the request, and
 * findRules returns the route rules that apply to it.
 */
package com.talvibex.laser.service.esb.core.handler.finder;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;

import java.util.List;

public interface RuleFinder<T> {
    /**
     * 判断当前容器是否能够处理该请求
     * @param context 请求数据
     * @return true/false
     */
    boolean isMatch(InvokeContext context);

    List<RouteRule> findRules(InvokeContext context);
}
