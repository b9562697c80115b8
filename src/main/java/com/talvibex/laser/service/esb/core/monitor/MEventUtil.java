/*
 * Matches request facts against monitoring rules and builds monitoring events. newEvtCtrlFact
 * turns a ProxyMessage into a fact bean. getHitEvtCtrl or getHitIvkReject pass a fact to
 * getHitRuleIds together with a token-to-ids index read through MonitorCache, then keep only ids
 * that still have a loaded rule. addPropNameValueEntry builds that kind of index from rule beans,
 * so both sides use the same property-name and value tokens, and both share one class-name-keyed
 * introspection cache. newInstance separately fills an MEvent from invocation ids, the request and
 * the response.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.point.ServletMain;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MEventUtil {

    private static final Logger logger = LoggerFactory.getLogger(MEventUtil.class);

    /**
     * A concurrent map, so parallel callers may read and fill it; a race at worst introspects a
     * class twice, with the last put kept.
     */
    private static final Map<String, BeanInfo> cache = new ConcurrentHashMap<>();

    public static List<EvtCtrl> getHitEvtCtrl(ProxyMessage in, boolean outermost){
        return getHitEvtCtrl(newEvtCtrlFact(in, outermost));
    }

    /**
     * The api key is the token of the method and version parameters, or null without a message;
     * apiAppKey comes from the api registered under that key. App id, routing direction and the
     * user code of the first AppProperty registered for that app are filled only for the outermost
     * call.
     */
    public static EvtCtrlFact newEvtCtrlFact(ProxyMessage in, boolean outermost){
        EvtCtrlFact fact = new EvtCtrlFact();
        fact.setApiKey(in != null?
                TokenUtil.genToken(in.getParam("method"), in.getParam("version")):
                null
        );
        ApiProperty apiProperty = MapUtil.get(LocalCache.getApiMap(), fact.getApiKey());
        if(apiProperty != null){
            fact.setApiAppKey(apiProperty.getAppmanageIcode()); //应用编码
        }
        if(outermost && in != null){
            fact.setInAppKey(in.getParam("app_id")); //用户应用编号
            fact.setRouterDire(String.valueOf(in.getRouterDire()));
            List<AppProperty> appList = MapUtil.get(LocalCache.getAppManagerMap(), fact.getInAppKey());
            if (CollectionUtils.isNotEmpty(appList)) {
                fact.setUserCode(appList.get(0).getUserCode()); //用户编号
            }
        }
        return fact;
    }

    public static List<EvtCtrl> getHitEvtCtrl(EvtCtrlFact fact){
        Map<Integer, EvtCtrl> ctrlMap = MonitorCache.getEventCtrlMap();
        Map<String, List<Integer>> factMap = MonitorCache.getFact2EvtCtrlIdsMap();
        if(factMap == null) return Collections.emptyList();

        // If getHitRuleIds returns null because some property matched no rule, the loop is skipped
        // and an empty list results, the same as when no fact index is loaded.
        List<Integer> ids = getHitRuleIds(fact, factMap);
        List<EvtCtrl> ctrls = new LinkedList<>();
        if(CollectionUtils.isNotEmpty(ids)){
            for(Integer id: ids){
                // Ids without a rule in ctrlMap are dropped as well.
                EvtCtrl ctrl = ctrlMap.get(id);
                //no含义的控制策略直接跳过
                if(ctrl == null || "0".equals(ctrl.getCtrlType())) continue;
                ctrls.add(ctrl);
            }
        }
        return ctrls;
    }

    /**
     * Unlike getHitEvtCtrl, this returns null rather than an empty list when no index is loaded,
     * when none exists for the fact's api key, or when some property matched nothing. The index is
     * grouped by api key first, so only rules of that api are considered.
     */
    public static List<Integer> getHitIvkReject(IvkRejectFact fact){
        Map<Integer, IvkReject> ctrlMap = MonitorCache.getIvkRejectMap();
        Map<String, Map<String, List<Integer>>> apiFactMap = MonitorCache.getFact2IvkRejectIdsMap();
        if(apiFactMap == null) return null;

        Map<String, List<Integer>> factMap = apiFactMap.get(fact.getApiKey());
        if(factMap == null) return null;

        List<Integer> ctrls = getHitRuleIds(fact, factMap);
        if(CollectionUtils.isNotEmpty(ctrls)){
            // Removes ids whose IvkReject is not loaded, through the iterator so the list built by
            // getHitRuleIds is edited in place.
            for(Iterator<Integer> iter = ctrls.iterator(); iter.hasNext();){
                Integer id = iter.next();
                if(!ctrlMap.containsKey(id))
                    iter.remove();
            }
        }
        return ctrls;
    }

    //fact记录用户设置的hit条件，factMap记录规则项组合到ruleId的对应关系
    public static <T,K> List<K> getHitRuleIds(T  t, Map<String, List<K>> factMap){
        // If introspection fails, the error is logged and null is returned; the BeanInfo is then
        // not cached, so the next call tries again.
        Class clazz = t.getClass();
        BeanInfo info = cache.get(clazz.getName());
        if(info == null){
            try{
                info = Introspector.getBeanInfo(clazz);
                cache.put(clazz.getName(), info);
            }catch(Exception e){
                logger.info("[FactValidate]getBean error", e);
                return null;
            }
        }
        // i counts the properties actually checked, and processedIds counts how many of them each
        // rule id matched; a rule hits when it matched every checked property. Example: with two
        // checked properties, rule 5, indexed under the first property's value token and under the
        // second property's null-value token, counts 2 and hits; rule 9, indexed only under the
        // first, counts 1 and misses.
        int i = 0;
        Map<K, Integer> processedIds = new HashMap<>();
        for(PropertyDescriptor desc : info.getPropertyDescriptors()){

            if(desc.getName().equals("class")) continue;

            String value = null;
            Method method = desc.getReadMethod();
            try{
                // The cast sits inside the try, so a failing getter or a non-String property is
                // read as null.
                value = (String) method.invoke(t, (Object[]) null);
            }catch(Exception e){
                // 取值失败时按null处理
            }

            // An annotated getter with a blank value leaves the property out entirely: i is not
            // raised and no ids are counted for it.
            if(method.isAnnotationPresent(UncheckIfNull.class) && StringUtils.isBlank(value))
                continue;
            i = i + 1;

            // A set, so an id listed under both the exact and the null token, or twice in one
            // list, counts only once per property.
            Set<K> ctrlIds = new HashSet<>();
            //查询与value匹配的ruleids
            List<K> list =  factMap.get(TokenUtil.genToken(desc.getName(), value));
            if(list != null) ctrlIds.addAll(list);

            //查询不限value（null）的ruleids
            List<K> list2 = factMap.get(TokenUtil.genToken(desc.getName(), null));
            if(list2 != null) ctrlIds.addAll(list2);

            // A checked property with no candidate rule at all ends the match with null, since no
            // rule can then match every property.
            if(ctrlIds.size() == 0) return null;

            for(K ctrlId : ctrlIds){
                if(processedIds.containsKey(ctrlId)){
                    processedIds.put(ctrlId, processedIds.get(ctrlId) + 1);
                }
                else
                    processedIds.put(ctrlId, 1);
            }
        }

        //hit条件与factMap中，该id下的条件总数一致时，则hit该监控策略
        List<K> ctrls = new LinkedList<>();
        for(Iterator<Map.Entry<K, Integer>> iter = processedIds.entrySet().iterator(); iter.hasNext();){
            Map.Entry<K, Integer> entry = iter.next();
            // With no checked property, i is 0 and processedIds is empty, giving an empty list.
            if(entry.getValue() >= i)
                ctrls.add(entry.getKey());
        }
        return ctrls;
    }

    /**
     * True when the message id equals its root id, so the call is the root of its chain; false for
     * a null support.
     */
    public static boolean isOutermostLayer(InvokeId.InvokeSupport support){
        return support != null ? StringUtils.equals(support.getMsgId(), support.getMsgRid()) : false;
    }

    /**
     * Invocation ids, message class and invoke time stay unset without support. A request event
     * takes the support's init time, and any other type takes the current time.
     */
    public static MEvent newInstance(String msgType, InvokeId.InvokeSupport support, ProxyMessage in, OutMessage out, boolean outer){
        MEvent e = new MEvent();

        e.setOuterLayer(outer);
        e.setMsgType(msgType);
        if(support != null){
            e.setRootId(support.getMsgRid());
            e.setLevel(support.getMsgLevel());
            e.setParentId(support.getParentId());
            e.setSelfId(support.getMsgId());
            e.setMsgClass(support.getMsgClass());
            if (MEventSenderImpl.REQ_MSG.equals(msgType))
                e.setInvokeTime(support.getInitTime());//请求时间以发起时刻为准
            else
                e.setInvokeTime(System.currentTimeMillis());
        }
        e.setEvtAppIp(ServletMain.getAppIp());
        e.setEvtAppICode(ServletMain.getAppKey());
        e.setEvtAppName(ServletMain.getAppName());
        if(in != null){
            if(in.getParam("method") == null)
                e.setVisualApi(true); //防盗链等错误，method为空，相当于请求了一次不存在的api，标记为虚拟api
            // A blank method falls back to the message class, but visualApi is set only when
            // method is null.
            e.setApiCode(StringUtils.defaultIfBlank(in.getParam("method"), e.getMsgClass()));
            e.setApiVersion(in.getParam("version"));
            e.setUserAppKey(in.getParam("app_id"));
            e.setUserCode(getUserCode(e.getUserAppKey()));
            e.setRouterDire(String.valueOf(in.getRouterDire()));
            e.setExtJson(JsonUtil.buildNonNullBinder().toJson(in.getAllParamMap()));
        }

        // When both in and out are given, the response's reObj replaces the request parameters in
        // extJson; the api-code fallback here covers events built without a request.
        if(out != null){
            if(e.getApiCode() == null) {
                //防盗链等错误，method为空，相当于请求了一次不存在的api，标记为虚拟api
                e.setApiCode(e.getMsgClass());
                e.setVisualApi(true);
            }
            e.setResultType(out.getOpErrorType());
            e.setResultCode(out.getOpErrorCode());
            e.setExtJson(JsonUtil.buildNonNullBinder().toJson(out.getReObj()));

        }
        return e;
    }

    /**
     * Takes the user code of the first AppProperty registered for the app id, or null when none is
     * registered.
     */
    private static String getUserCode(String appId) {
        List<AppProperty> appPropertyList = MapUtil.get(LocalCache.getAppManagerMap(), appId);
        if (CollectionUtils.isEmpty(appPropertyList)) {
            return null;
        }
        return appPropertyList.get(0).getUserCode();
    }

    /**
     * Builds the inverse index that getHitRuleIds reads: every property of the rule bean, the id
     * property included, adds the rule's id under its name-and-value token, so a null property
     * lands under the null token that matches any fact value. The first getter annotated with Id
     * supplies the id and must return an Integer; without one, a RuntimeException is thrown before
     * any entry is added. Reflection errors propagate to the caller.
     */
    public static <T> void addPropNameValueEntry(T obj, Map<String, List<Integer>> fact2IdsMap) throws Exception{
        Class clazz = obj.getClass();
        BeanInfo info = cache.get(clazz.getName());
        if(info == null){
            info = Introspector.getBeanInfo(clazz);
            cache.put(clazz.getName(), info);
        }
        Integer idValue = null;
        List<String> list = new LinkedList<>(); //成员变量的组合键值队列
        for(PropertyDescriptor desc : info.getPropertyDescriptors()){
            String prop = desc.getName();
            if(prop.equals("class")) continue;
            Method method = desc.getReadMethod();
            Object value = method.invoke(obj, (Object[]) null);

            if(idValue == null && desc.getReadMethod().isAnnotationPresent(Id.class)) {
                idValue = (Integer) value;
            }

            list.add(TokenUtil.genToken(prop, value));
        }

        if(idValue == null) throw new RuntimeException(obj+"@id not exist");

        for(String value: list){
            List<Integer> ids = MapUtil.getList(fact2IdsMap, value);
            ids.add(idValue);
        }
    }
}
