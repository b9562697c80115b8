/*
 * Runs route-rule handlers for one invocation. Each finder that matches the context adds its
 * rules, and the rules are sorted by priority from highest to lowest. For each rule in turn, the
 * handler bean is looked up by id and executed. The inherited policy decides after each result or
 * exception whether to stop, and a rule marked finished ends the loop. The return value is the
 * last handler's result, or an empty one when no rule applies.
 */
package com.talvibex.laser.service.esb.core.handler.chain;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.AbstractInvokeHandler;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.esb.core.handler.finder.RuleFinder;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * Api调用链管理，根据配置管理寻址算法与处理策略
 */
public class RouteRuleHandlerChain extends AbstractInvokeHandler {

    private static final Logger logger = Logger.getLogger(RouteRuleHandlerChain.class);

    /**
     * 规则查找器列表
     */
    private List<RuleFinder<RouteRule>> finders = new LinkedList<RuleFinder<RouteRule>>();

    public InvokeResult execute(InvokeContext context) throws Exception {

        // Returned unchanged when no finder yields rules. It is also what the policy sees if the
        // first handler throws.
        InvokeResult ir = new InvokeResult();
        List<RouteRule> list = new LinkedList<RouteRule>();
        for (RuleFinder<RouteRule> finder : finders) {
            if (!finder.isMatch(context)) {
                continue;
            }
            List<RouteRule> ll = finder.findRules(context);
            if (CollectionUtils.isNotEmpty(ll)) {
                list.addAll(ll);
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return ir;
        }
        // 按优先级从高到低排序
        Collections.sort(list, new Comparator<RouteRule>() {
            public int compare(RouteRule o1, RouteRule o2) {
                // Descending order: for priorities 10 and 3, compare(3, 10) gives 10 - 3 = 7, so
                // the rule with 3 sorts after the one with 10. The sort is stable, so equal
                // priorities keep finder order. A null priority throws NullPointerException during
                // the sort.
                return o2.getPriority().intValue() - o1.getPriority().intValue();
            }
        });
        for (RouteRule rule : list) {
            logger.debug("invokeHandler execute beanID" + rule.getBeanId());
            try {
                // Set before the lookup so the handler can read its own rule from the context. It
                // stays set even if no handler is found or the handler throws.
                context.setRouteRule(rule);
                //从Spring中获取Handler
                InvokeHandlerUnit handler = getHandlerInstance(rule.getBeanId());
                // A bean id that resolves to nothing is skipped without logging, but the finish
                // check below still applies.
                if (handler != null) {
                    ir = handler.execute(context);
                    if (policy.decideOnReturn(ir)) {
                        return ir;
                    }
                }
            } catch (Exception e) {
                logger.info("invokeHandler execute throw ex,apiKey:" + context.getApiKey(), e);
                // The default policy rethrows here, which aborts the remaining rules. A policy
                // returning true moves on to the next rule with ir still holding the previous
                // handler's result.
                if (!policy.decideOnException(e, ir)) {
                    return ir;
                }
            }
            // 当前处理器已处理完成，不需要继续执行后续处理器
            if (CoreConstants.FINISH_RULE.equals(rule.getFinish())) {
                break;
            }
        }
        return ir;
    }


    /**
     *
     * 描述：根据BeanId获取处理器的实例
     *
     * @param beanId
     * @return
     *
     */
    public InvokeHandlerUnit getHandlerInstance(String beanId) {

        // 先从spring容器中取Handler，取不到时再取dispatcher
        InvokeHandlerUnit invokeHandler = (InvokeHandlerUnit) SpringApplicationContextUtil.getBean(beanId);
        // Looks in Spring first, then in the dispatcher registry under the same id. execute treats
        // a null from both as no handler, and an object of another type fails the cast with
        // ClassCastException.
        if(invokeHandler==null){
            invokeHandler = (InvokeHandlerUnit) SpringApplicationContextUtil.getDispatcher(beanId);
        }
        return invokeHandler;
    }

    /**
     * @return the finders
     */
    public List<RuleFinder<RouteRule>> getFinders() {
        return finders;
    }

    /**
     * @param finders
     *            the finders to set
     */
    public void setFinders(List<RuleFinder<RouteRule>> finders) {
        this.finders = finders;
    }

}
