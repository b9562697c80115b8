/*
 * Holds state for a proxied call: API code and version, routing direction, the proxy message, an
 * outgoing message created at construction, a send flag, an arbitrary payload and a parameter map.
 * paramsPut and paramsGet guard against a null map, so they keep working after setParams(null).
 */
package com.talvibex.laser.service.esb.core.handler;

import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：代理调用上下文数据
 */
public class ProxyContext {

    private String apiCode;
    private String apiVersion;
    private String  routerDire;
    private ProxyMessage  proxyMessage;
    private OutMessage  outMessage;
    /**
     * Starts true; this class never reads it itself.
     */
    private boolean sendFlag = true;
    private Object pack;

	public boolean isSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(boolean sendFlag) {
        this.sendFlag = sendFlag;
    }

    private Map<String, Object> params = new HashMap<String, Object>();
    
    /**
     * 描述：上下文信息设置
     * @param key 键
     * @param obj 值
     */
    public void paramsPut(String key, Object obj) {
    	// Recreates an empty map when setParams left it null, so a put never throws.
    	if(null==getParams()) {
    		setParams(new HashMap<String, Object>());
    	}
        getParams().put(key, obj);
    }
    
    
    
    
    
    /**
     * 描述：获取上下文信息
     * @param key
     * @return
     */
    public Object paramsGet(String key) {
    	// A null map reads as a missing key instead of throwing.
    	if(null==getParams()){
    		return null;
    	}
        return getParams().get(key);
    }

    public ProxyContext() {
        // Every context starts with a fresh OutMessage, so getOutMessage is non-null until
        // setOutMessage replaces it.
        setOutMessage(new OutMessage());
    }
    
	public Object getPack() {
		return pack;
	}

	public void setPack(Object pack) {
		this.pack = pack;
	}
	
	public String getApiCode() {
		return apiCode;
	}
	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}
	public String getApiVersion() {
		return apiVersion;
	}
	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}
	public String getRouterDire() {
		return routerDire;
	}
	public void setRouterDire(String routerDire) {
		this.routerDire = routerDire;
	}
	public ProxyMessage getProxyMessage() {
		return proxyMessage;
	}
	public void setProxyMessage(ProxyMessage proxyMessage) {
		this.proxyMessage = proxyMessage;
	}
	public OutMessage getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(OutMessage outMessage) {
		this.outMessage = outMessage;
	}
	
	
	public Map<String, Object> getParams() {
		return params;
	}
	public void setParams(Map<String, Object> params) {
		// Stores the reference as given; null is tolerated by paramsPut and paramsGet, but not by
		// callers of getParams.
		this.params = params;
	}
	
	

}
