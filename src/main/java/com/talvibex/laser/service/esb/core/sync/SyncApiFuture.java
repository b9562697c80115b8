/*
 * Waits for one asynchronous response per correlation id and forwards it to the internal router.
 * setDone or setObjectDone stores the first response under the inherited lock, caches its JSON in
 * a shared map and wakes the waiting thread. run is driven by the instance's own scheduler, first
 * one minute after construction and then every five minutes. It blocks until a response exists and
 * passes it to syncCall, which builds a request domain and invokes the router. On a success reply
 * syncCall removes the correlation id from both shared maps, so run can shut the scheduler down.
 */
package com.talvibex.laser.service.esb.core.sync;

import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.supper.OrderState;
import com.talvibex.laser.service.suppercore.supper.SupperCallDomain;
import com.talvibex.laser.service.suppercore.supper.SupperRuestDomain;
import com.talvibex.laser.service.suppercore.sync.AbsInvokeFuture;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SyncApiFuture extends AbsInvokeFuture implements Runnable {

    /**
     * Each instance owns its own one-thread scheduler, and run() executes on it until the response
     * is forwarded.
     */
    private ScheduledExecutorService service = Executors.newScheduledThreadPool(1);

    /**
     * Name of the shared map holding an entry for correlationId; with RESKEY appended it names the
     * map of serialized responses.
     */
    private String mapkey;

    private String correlationId;

    private SupperCallDomain callDomain;

    private long timeout;

    /**
     * For mapkey orders, the response JSON is kept in map orders-res under correlationId.
     */
    public static final String RESKEY = "-res";

    public SyncApiFuture(SupperCallDomain callDomain, long timeout, String correlationId, String mapkey) {
        this.callDomain = callDomain;
        this.timeout = timeout;
        this.correlationId = correlationId;
        this.mapkey = mapkey;
        // A run still blocked in wait delays the next scheduled run rather than overlapping it.
        service.scheduleAtFixedRate(this, 1, 5, TimeUnit.MINUTES);
    }

    @Override
    public Object get(long timeout) {
        // Always null: the response is forwarded by run through syncCall instead of being
        // returned.
        return null;
    }

    public String getMapkey() {
        return mapkey;
    }

    public void setMapkey(String mapkey) {
        this.mapkey = mapkey;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public SupperCallDomain getCallDomain() {
        return callDomain;
    }

    public void setCallDomain(SupperCallDomain callDomain) {
        this.callDomain = callDomain;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setDone(Object response) {
        setObjectDone((OutMessage) response);
    }

    public boolean syncCall(final OutMessage resp) {
        if (null == resp) {
            return false;
        }
        SupperRuestDomain ruestDomain = new SupperRuestDomain();
        ruestDomain.setApiCode(callDomain.getApiCode());
        ruestDomain.setOrderCode(callDomain.getApiCode());
        ruestDomain.setTenantCode(callDomain.getTenantCode());
        // A successful payload may override the order code and adds the ext string and reorder
        // code; an error or failure only marks the order state as error.
        if (!resp.isError() && !resp.isFail()) {
            // The cast requires getReObj to hold a String or null; a blank string keeps the
            // callDomain values.
            String json = (String) resp.getReObj();
            if (StringUtils.isNotBlank(json)) {
                SupperRuestDomain objruestDomain = JsonUtil.buildNormalBinder().getJsonToObject(json,
                    SupperRuestDomain.class);
                ruestDomain.setExtStr(objruestDomain.getExtStr());
                ruestDomain.setReorderCode(objruestDomain.getReorderCode());
                ruestDomain.setOrderCode(objruestDomain.getOrderCode());
            }
        }
        else {
            ruestDomain.setOrderState(OrderState.error.getCode());
        }
        InternalRouter internalRouter = (InternalRouter) SpringApplicationContextUtil.getBean("internalRouter");
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("ruestDomain", ruestDomain);
        String res = (String) internalRouter.inInvoke(ruestDomain.getApiCode(), paramMap);
        // Only a success reply clears both cached entries and returns true; any other reply keeps
        // them for a later scheduled attempt.
        if ("success".equals(res)) {
            SupDisUtil.delMap(mapkey, new String[] { correlationId });
            SupDisUtil.delMap(mapkey + RESKEY, new String[] { correlationId });
            return true;
        }
        return false;
    }

    public void setObjectDone(OutMessage resp) {
        synchronized (lock) {
            // Only the first delivery is stored; later ones are ignored.
            if (!notified) {
                this.notified = true;
                this.response = resp;
                // An existing JSON entry for this correlation id is kept rather than overwritten.
                if (StringUtils.isBlank(SupDisUtil.getMap(mapkey + RESKEY, correlationId))) {
                    SupDisUtil.setMap(mapkey + RESKEY, correlationId, JsonUtil.buildNormalBinder().toJson(resp));
                }
                lock.notify();
            }
        }
    }

    @Override
    public void run() {
        OutMessage resp = null;
        boolean flag = false;
        // Waits for the response and forwards it once. A refused forward is left to the next
        // scheduled run; a forwarded one ends the schedule, so it is not sent again.
        do {
            synchronized (lock) {
                if (null == response) {
                    try {
                        lock.wait();
                    } catch (Exception e) {
                        logger.error("invoke thread interrupted", e);
                        resp = new OutMessage("invoke.interrupted", "invoke thread interrupted");
                    }
                }
                // The stored response replaces anything set in the catch; if it is still null,
                // syncCall returns false and the loop waits again.
                resp = (OutMessage) this.response;
                flag = syncCall(resp);
            }
            if (!flag && null != resp)
                return;
        } while (!flag);
        service.shutdown();
    }

    public void syncCall(String apiCode, final SupperCallDomain callDomain, long timeout) {

    }
}
