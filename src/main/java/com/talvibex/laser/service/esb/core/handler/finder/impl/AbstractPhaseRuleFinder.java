/*
 * Gathers routing rules for the request's phase from the LocalCache phase map and narrows them
 * with a configurable filter chain. findRules calls getRules, which merges up to three map
 * entries, then copies the result into a LinkedList. It runs each PropFilter over that copy in
 * list order; filters edit the copy in place and their return values are ignored. Subclasses
 * supply only isMatch, and a null or empty filters list means no filtering.
 */
package com.talvibex.laser.service.esb.core.handler.finder.impl;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.filter.PropFilter;
import com.talvibex.laser.service.esb.core.handler.finder.RuleFinder;
import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 根据阶段查找RuleFinder
 */
public abstract class AbstractPhaseRuleFinder<T> implements RuleFinder<T> {
    protected List<PropFilter<RouteRule>> filters;

    /**
     * 查找规则
     * @param context 请求数据
     * @return 经过滤后的路由规则列表
     */
    @Override
    public final List<RouteRule> findRules(InvokeContext context) {
        List<RouteRule> list = getRules(context);
        // Null here means there was no context, no inbound message or no phase map. An empty list
        // means none of the keys matched.
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        // Filters remove entries through the iterator, and the LinkedList copy supports that
        // cheaply without removing anything from the list getRules returned.
        List<RouteRule> ll = new LinkedList<RouteRule>(list);
        filter(context, ll);
        return ll;
    }

    protected void filter(InvokeContext context, List<RouteRule> ll) {
        if (!CollectionUtils.isEmpty(filters)) {
            for (PropFilter<RouteRule> filter : filters) {
                filter.filter(context, ll);
            }
        }
    }

    private List<RouteRule> getRules(InvokeContext context) {
        if (context == null || context.getInMessage() == null) {
            return null;
        }
        Map<String,List<RouteRule>> map = LocalCache.getRoutePhaseMap();
        if (map == null){
            return null;
        }
        
        //查询通用阶段路由规则
        List<RouteRule> _route = map.get("-" + context.getPhase() + "-");
        if (_route == null) {
            _route = new ArrayList<RouteRule>();
        }
        
        //查询正向，反向路由规则
        int routerDire = context.getInMessage().getRouterDire();
        // Keys join direction, phase and group with dashes. For example, direction 1, phase X and
        // group G look up "-X-", then "1-X-", then "1-X-G", appending the results in that order.
        List<RouteRule> direList = map.get(routerDire + "-" + context.getPhase() + "-");
        if (!(direList == null || direList.isEmpty())) {
        	_route.addAll(direList);
        }
        
        ApiProperty prop = context.getApiProperty();
        if (prop == null) {
            return _route;
        }
        
        //按路由组（接口或者系统）查询路由规则
        String routeGroup = StringUtils.defaultIfBlank(prop.getRouteGroup(), prop.getAppapiApitype());
        // The group is the property's route group, or its API type when that is blank. With
        // neither, only the generic and direction rules are returned.
        if (!StringUtils.isBlank(routeGroup)) {
            List<RouteRule> groupList = map.get(routerDire + "-" + context.getPhase() + "-" + routeGroup);
            if (!(groupList == null || groupList.isEmpty())) {
            	_route.addAll(groupList);
            }
        }
        return _route;
    }

    public List<PropFilter<RouteRule>> getFilters() {
        return filters;
    }

    public void setFilters(List<PropFilter<RouteRule>> filters) {
        this.filters = filters;
    }
}
