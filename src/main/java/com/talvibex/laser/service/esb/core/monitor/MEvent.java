package com.talvibex.laser.service.esb.core.monitor;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.io.Serializable;

/**
 * Monitor event of one layer of a call, written to the shared cache under the root id of the
 * call chain (see MEventSenderImpl). Built by MEventUtil.newInstance.
 */
public class MEvent implements Serializable
{
	private static final long serialVersionUID = -7312853906157420348L;

	/**
	 * Event type: "REQ" for a request, "RES" for a response.
	 */
	private String msgType;

	/**
	 * True for the event of the outermost call of a chain.
	 */
	private boolean outerLayer;

	/**
	 * Message id of the root call; all events of one call chain share it.
	 */
	private String rootId;

	/**
	 * Message id of the calling layer; null at the root.
	 */
	private String parentId;

	/**
	 * Message id of this layer.
	 */
	private String selfId;

	/**
	 * Nesting level of this layer; 0 at the root.
	 */
	private Integer level;

	/**
	 * Simple name of the class that opened this layer.
	 */
	private String msgClass;

	/**
	 * Time of the event in milliseconds: the start of the call for a request, the
	 * moment of the reply for a response.
	 */
	private Long invokeTime;

	/**
	 * Address of the gateway that recorded the event.
	 */
	private String evtAppIp;

	/**
	 * Application code of the gateway that recorded the event.
	 */
	private String evtAppICode;

	/**
	 * Application name of the gateway that recorded the event.
	 */
	private String evtAppName;

	/**
	 * Code of the API called.
	 */
	private String apiCode;

	/**
	 * Version of the API called.
	 */
	private String apiVersion;

	/**
	 * True when the call named no API (e.g. rejected before routing).
	 */
	private boolean visualApi;

	/**
	 * App id of the caller.
	 */
	private String userAppKey;

	/**
	 * User code of the caller's app.
	 */
	private String userCode;

	/**
	 * Routing direction of the call.
	 */
	private String routerDire;

	/**
	 * Result type of the reply ("OK", "SERROR", "BERROR").
	 */
	private String resultType;

	/**
	 * Error code of the reply.
	 */
	private String resultCode;

	/**
	 * JSON of the request parameters, or of the reply's result object.
	 */
	private String extJson;

	/**
	 * Field of this event in the cached map of its call chain: selfId and msgType joined with "-",
	 * so the request and the response of one layer do not overwrite each other. Not part of the
	 * event's JSON.
	 */
	@JsonIgnore
	public String getCacheKey()
	{
		return TokenUtil.genToken(selfId, msgType);
	}

	public String getMsgType()
	{
		return this.msgType;
	}

	public void setMsgType(String msgType)
	{
		this.msgType = msgType;
	}

	public boolean isOuterLayer()
	{
		return this.outerLayer;
	}

	public void setOuterLayer(boolean outerLayer)
	{
		this.outerLayer = outerLayer;
	}

	public String getRootId()
	{
		return this.rootId;
	}

	public void setRootId(String rootId)
	{
		this.rootId = rootId;
	}

	public String getParentId()
	{
		return this.parentId;
	}

	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	public String getSelfId()
	{
		return this.selfId;
	}

	public void setSelfId(String selfId)
	{
		this.selfId = selfId;
	}

	public Integer getLevel()
	{
		return this.level;
	}

	public void setLevel(Integer level)
	{
		this.level = level;
	}

	public String getMsgClass()
	{
		return this.msgClass;
	}

	public void setMsgClass(String msgClass)
	{
		this.msgClass = msgClass;
	}

	public Long getInvokeTime()
	{
		return this.invokeTime;
	}

	public void setInvokeTime(Long invokeTime)
	{
		this.invokeTime = invokeTime;
	}

	public String getEvtAppIp()
	{
		return this.evtAppIp;
	}

	public void setEvtAppIp(String evtAppIp)
	{
		this.evtAppIp = evtAppIp;
	}

	public String getEvtAppICode()
	{
		return this.evtAppICode;
	}

	public void setEvtAppICode(String evtAppICode)
	{
		this.evtAppICode = evtAppICode;
	}

	public String getEvtAppName()
	{
		return this.evtAppName;
	}

	public void setEvtAppName(String evtAppName)
	{
		this.evtAppName = evtAppName;
	}

	public String getApiCode()
	{
		return this.apiCode;
	}

	public void setApiCode(String apiCode)
	{
		this.apiCode = apiCode;
	}

	public String getApiVersion()
	{
		return this.apiVersion;
	}

	public void setApiVersion(String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	public boolean isVisualApi()
	{
		return this.visualApi;
	}

	public void setVisualApi(boolean visualApi)
	{
		this.visualApi = visualApi;
	}

	public String getUserAppKey()
	{
		return this.userAppKey;
	}

	public void setUserAppKey(String userAppKey)
	{
		this.userAppKey = userAppKey;
	}

	public String getUserCode()
	{
		return this.userCode;
	}

	public void setUserCode(String userCode)
	{
		this.userCode = userCode;
	}

	public String getRouterDire()
	{
		return this.routerDire;
	}

	public void setRouterDire(String routerDire)
	{
		this.routerDire = routerDire;
	}

	public String getResultType()
	{
		return this.resultType;
	}

	public void setResultType(String resultType)
	{
		this.resultType = resultType;
	}

	public String getResultCode()
	{
		return this.resultCode;
	}

	public void setResultCode(String resultCode)
	{
		this.resultCode = resultCode;
	}

	public String getExtJson()
	{
		return this.extJson;
	}

	public void setExtJson(String extJson)
	{
		this.extJson = extJson;
	}
}
