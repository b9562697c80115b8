/*
 * Mutable per-call state passed to every InvokeHandler in a chain: the inbound and outbound
 * messages, the resolved API, router and app properties, the current route rule and a free-form
 * parameter map. Handlers read and write it in place, so later handlers see what earlier ones set.
 * RouteRuleHandlerChain overwrites the route rule before each handler it runs. Nothing here is
 * synchronized, so sharing one instance across threads needs outside locking.
 */
package com.talvibex.laser.service.esb.core.handler;

import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;

import java.util.HashMap;
import java.util.Map;

public class InvokeContext {

    private String phase;

    private String apiKey;
    private String apiRouterKey;
    /**
     * Set by RouteRuleHandlerChain to the rule being run and never reset, so after the chain it
     * holds the last rule reached.
     */
    private RouteRule routeRule;

    private InMessage inMessage;
    private OutMessage outMessage;
    private boolean testFlag;

    public boolean isTestFlag() {
        return testFlag;
    }

    public void setTestFlag(boolean testFlag) {
        this.testFlag = testFlag;
    }

    /**
     * This class fills none of these properties; each stays null until a caller sets it.
     */
    private ApiProperty apiProperty;
    private AppProperty apiAppProperty;
    private AppProperty inAppProperty;
    private AppProperty toRAppProperty;
    private AppProperty toAppProperty;
    private AppProperty retAppProperty;
    private ApiRouterProperty apiRouterProperty;

    /**
     * Starts as an empty HashMap that setParam and getParam work on directly.
     */
    private Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Both messages stay null until set through the setters.
     */
    public InvokeContext() {
    }

    /**
     * outMessage stays null with this constructor.
     */
    public InvokeContext(InMessage inMessage) {
        this.inMessage = inMessage;
    }

    public InvokeContext(InMessage inMessage, OutMessage outMessage) {
        this.inMessage = inMessage;
        this.outMessage = outMessage;
    }

    /**
     * @return Returns the inMessage.
     */
    public InMessage getInMessage() {
        return inMessage;
    }

    /**
     * @param inMessage
     *            The inMessage to set.
     */
    public void setInMessage(InMessage inMessage) {
        this.inMessage = inMessage;
    }

    /**
     * @return Returns the phase.
     */
    public String getPhase() {
        return phase;
    }

    /**
     * @param phase
     *            The phase to set.
     */
    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * @return Returns the outMessage.
     */
    public OutMessage getOutMessage() {
        return outMessage;
    }

    /**
     * @param outMessage
     *            The outMessage to set.
     */
    public void setOutMessage(OutMessage outMessage) {
        this.outMessage = outMessage;
    }

    /**
     * @return Returns the params.
     */
    public Map<String, Object> getParams() {
        // Returns the live map, not a copy, so changes made through it are visible to setParam and
        // getParam.
        return params;
    }

    /**
     * @param key
     *            key
     * @param value
     *            The value to set.
     */
    public void setParam(String key, Object value) {
        // A duplicate key overwrites the earlier value, and HashMap accepts null keys and values.
        this.params.put(key, value);
    }

    /**
     * @param key
     *            key
     * @return Object
     */
    public Object getParam(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return this.params.get(key);
    }

    public String getApiRouterKey() {
        return apiRouterKey;
    }

    public void setApiRouterKey(String apiRouterKey) {
        this.apiRouterKey = apiRouterKey;
    }

    public RouteRule getRouteRule() {
        return routeRule;
    }

    public void setRouteRule(RouteRule routeRule) {
        this.routeRule = routeRule;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public ApiProperty getApiProperty() {
        return apiProperty;
    }

    public void setApiProperty(ApiProperty apiProperty) {
        this.apiProperty = apiProperty;
    }

    public AppProperty getInAppProperty() {
        return inAppProperty;
    }

    public void setInAppProperty(AppProperty inAppProperty) {
        this.inAppProperty = inAppProperty;
    }

    /**
     * @param params
     *            The params to set.
     */
    public void setParams(Map<String, Object> params) {
        // Replaces the map itself instead of copying entries, so the caller's map becomes shared.
        // A null map makes setParam and getParam throw NullPointerException.
        this.params = params;
    }

    public AppProperty getToRAppProperty() {
        return toRAppProperty;
    }

    public void setToRAppProperty(AppProperty toRAppProperty) {
        this.toRAppProperty = toRAppProperty;
    }

    public AppProperty getToAppProperty() {
        return toAppProperty;
    }

    public void setToAppProperty(AppProperty toAppProperty) {
        this.toAppProperty = toAppProperty;
    }

    public ApiRouterProperty getApiRouterProperty() {
        return apiRouterProperty;
    }

    public void setApiRouterProperty(ApiRouterProperty apiRouterProperty) {
        this.apiRouterProperty = apiRouterProperty;
    }

    public AppProperty getRetAppProperty() {
        return retAppProperty;
    }

    public void setRetAppProperty(AppProperty retAppProperty) {
        this.retAppProperty = retAppProperty;
    }

    public AppProperty getApiAppProperty() {
        return apiAppProperty;
    }

    public void setApiAppProperty(AppProperty apiAppPerty) {
        this.apiAppProperty = apiAppPerty;
    }
}
