/*
 * Holds the monitoring rule maps and their fact indexes in static fields, loading each from
 * DisUtil on first access. Later getter calls check, at most once per 30 s per key, whether the
 * version stored under the key plus "-ver" differs from the one recorded in versionMap, and reload
 * the whole map if it does. Each setter records the current remote version before swapping in the
 * map, and timeMap tracks the last check per key.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorCache {

    /**
     * Minimum interval, in milliseconds, between version checks for one key.
     */
    private static final Long SYNC_TIME = 30 * 1000L;

    public static final String EVENT_CTRL = "eventCtrl";
    public static final String FACT_EVENT_CTRL = "factEventCtrl";

    public static final String INVOKE_REJECT = "invokeReject";
    public static final String FACT_INVOKE_REJECT = "factInvokeReject";


    /**
     * Rule id to rule, and property-name-and-value token to rule ids; the invoke-reject index is
     * grouped by api key first, as MEventUtil.getHitIvkReject reads it.
     */
    private static Map<Integer, EvtCtrl> eventCtrlMap;
    private static Map<String, List<Integer>> fact2EvtCtrlIdsMap;
    private static Map<Integer, IvkReject> ivkRejectMap;
    private static Map<String, Map<String, List<Integer>>> fact2IvkRejectIdsMap;


    /**
     * Cache key to the version recorded when its map was last set.
     */
    private static Map<String, String> versionMap = new ConcurrentHashMap<>();

    /**
     * Cache key to the time, in ms, of its last version check.
     */
    private static Map<String, Long> timeMap = new ConcurrentHashMap<>();

    public static Map<String, Long> getTimeMap() {
        return timeMap;
    }

    public static void setTimeMap(Map<String, Long> timeMap) {
        MonitorCache.timeMap = timeMap;
    }

    public static Map<String, String> getVersionMap() {
        return versionMap;
    }

    public static void setVersionMap(Map<String, String> versionMap) {
        MonitorCache.versionMap = versionMap;
    }

    public static Map<String, List<Integer>> getFact2EvtCtrlIdsMap() {
        if (null == fact2EvtCtrlIdsMap) {
            setFact2EvtCtrlIdsMap(DisUtil.getMapByListJson(FACT_EVENT_CTRL, String.class, Integer.class));
        } else {
            // exesync is evaluated first, so the remote version is read at most once per 30 s. Any
            // mismatch, a version first seen included, reloads the whole map.
            if (exesync(FACT_EVENT_CTRL) && !StringUtils.equals(versionMap.get(FACT_EVENT_CTRL), DisUtil.get(FACT_EVENT_CTRL + "-ver"))) {
                setFact2EvtCtrlIdsMap(DisUtil.getMapByListJson(FACT_EVENT_CTRL, String.class, Integer.class));
            }
        }
        return fact2EvtCtrlIdsMap;
    }

    /**
     * Setting the map, from a getter or from outside, also records the current remote version, so
     * the next check reloads only after that version changes.
     */
    public static void setFact2EvtCtrlIdsMap(Map<String, List<Integer>> fact2EvtCtrlIdsMap) {
        syncVersionNo(FACT_EVENT_CTRL);

        MonitorCache.fact2EvtCtrlIdsMap = fact2EvtCtrlIdsMap;
    }

    public static Map<Integer, EvtCtrl> getEventCtrlMap(){

        if (null == eventCtrlMap) {
            setEventCtrlMap(DisUtil.getConcMapJson(EVENT_CTRL, Integer.class, EvtCtrl.class));
        } else {
            if (exesync(EVENT_CTRL) && !StringUtils.equals(versionMap.get(EVENT_CTRL), DisUtil.get(EVENT_CTRL + "-ver"))) {
                setEventCtrlMap(DisUtil.getConcMapJson(EVENT_CTRL, Integer.class, EvtCtrl.class));
            }
        }

        return eventCtrlMap;
    }

    public static void setEventCtrlMap(Map<Integer, EvtCtrl> eventCtrlMap) {
        syncVersionNo(EVENT_CTRL);

        MonitorCache.eventCtrlMap = eventCtrlMap;
    }

    public static Map<Integer, IvkReject> getIvkRejectMap() {
        if (null == ivkRejectMap) {
            setIvkRejectMap(DisUtil.getConcMapJson(INVOKE_REJECT, Integer.class, IvkReject.class));
        } else {
            if (exesync(INVOKE_REJECT) && !StringUtils.equals(versionMap.get(INVOKE_REJECT), DisUtil.get(INVOKE_REJECT + "-ver"))) {
                setIvkRejectMap(DisUtil.getConcMapJson(INVOKE_REJECT, Integer.class, IvkReject.class));
            }
        }
        return ivkRejectMap;
    }

    public static void setIvkRejectMap(Map<Integer, IvkReject> ivkRejectMap) {
        syncVersionNo(INVOKE_REJECT);
        MonitorCache.ivkRejectMap = ivkRejectMap;
    }

    public static Map<String, Map<String, List<Integer>>> getFact2IvkRejectIdsMap() {

        if (null == fact2IvkRejectIdsMap) {
            setFact2IvkRejectIdsMap(
                DisUtil.getObject(FACT_INVOKE_REJECT,
                    new TypeReference<Map<String, Map<String, List<Integer>>>>() {}
                )
            );
        } else {
            if (exesync(FACT_INVOKE_REJECT) && !StringUtils.equals(versionMap.get(FACT_INVOKE_REJECT), DisUtil.get(FACT_INVOKE_REJECT + "-ver"))) {
                setFact2IvkRejectIdsMap(
                    DisUtil.getObject(FACT_INVOKE_REJECT,
                        new TypeReference<Map<String, Map<String, List<Integer>>>>() {}
                    )
                );
            }
        }
        return fact2IvkRejectIdsMap;
    }

    public static void setFact2IvkRejectIdsMap(Map<String, Map<String, List<Integer>>> fact2IvkRejectIdsMap) {
        syncVersionNo(FACT_INVOKE_REJECT);

        MonitorCache.fact2IvkRejectIdsMap = fact2IvkRejectIdsMap;
    }

    //读取缓存中的版本号并记录到versionMap
    private static void syncVersionNo(String cacheKey) {
        // A missing remote version keeps any earlier entry; the getters then see a mismatch and
        // reload at each 30 s check until a version reappears. A key that was never versioned
        // compares null with null and never reloads.
        if(cacheKey == null) return;
        String versionNum = DisUtil.get( cacheKey + "-ver");
        if(versionNum == null) return;
        getVersionMap().put(cacheKey, versionNum);
    }

    /**
     * Returns true on the first call for a key, and afterwards once the stamp is at least 30 s
     * old, restamping each time it does. Example: stamped at 0, calls at 10 s and 29 s get false,
     * and a call at 31 s gets true and becomes the new stamp. The stamp moves even if the version
     * turns out unchanged.
     */
    private static boolean exesync(String key) {
        boolean sync = false;
        Long vtime = getTimeMap().get(key);
        Long ctime = System.currentTimeMillis();
        if (vtime == null || (ctime - vtime) >= SYNC_TIME) {
            getTimeMap().put(key, ctime);
            sync = true;
        }
        return sync;
    }

}
