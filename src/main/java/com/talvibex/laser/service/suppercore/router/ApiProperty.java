package com.talvibex.laser.service.suppercore.router;

import com.talvibex.laser.service.suppercore.transformer.ApiParam;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An API as the management platform configures it, read from the cache.
 */
public class ApiProperty implements Serializable {

	private static final long serialVersionUID = 7553507098585928485L;

	/** API code, e.g. "demo.echo". */
	private String appapiCode;

	public String getAppapiCode() {
		return appapiCode;
	}

	public void setAppapiCode(String appapiCode) {
		this.appapiCode = appapiCode;
	}

	/** API version, e.g. "1.0". */
	private String appapiVersion;

	public String getAppapiVersion() {
		return appapiVersion;
	}

	public void setAppapiVersion(String appapiVersion) {
		this.appapiVersion = appapiVersion;
	}

	/** Code of the app that serves the API. */
	private String appmanageIcode;

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	/** API type; the route rule group when routeGroup is blank. */
	private String appapiApitype;

	public String getAppapiApitype() {
		return appapiApitype;
	}

	public void setAppapiApitype(String appapiApitype) {
		this.appapiApitype = appapiApitype;
	}

	/** Route rule group. */
	private String routeGroup;

	public String getRouteGroup() {
		return routeGroup;
	}

	public void setRouteGroup(String routeGroup) {
		this.routeGroup = routeGroup;
	}

	/** 1 (VfinOpenConstants.API_FUS_STAT) puts calls behind a circuit breaker. */
	private Integer appapiFus;

	public Integer getAppapiFus() {
		return appapiFus;
	}

	public void setAppapiFus(Integer appapiFus) {
		this.appapiFus = appapiFus;
	}

	/** Circuit breaker settings. */
	private String appapiFusconfig;

	public String getAppapiFusconfig() {
		return appapiFusconfig;
	}

	public void setAppapiFusconfig(String appapiFusconfig) {
		this.appapiFusconfig = appapiFusconfig;
	}

	/** Parameters of the API, in call order. */
	private List<ApiParam> apiParamList;

	public List<ApiParam> getApiParamList() {
		return apiParamList;
	}

	public void setApiParamList(List<ApiParam> apiParamList) {
		this.apiParamList = apiParamList;
	}

	/** Extra parameters of other versions, by version. */
	private Map<String, List<ApiParam>> otherApiParamMap;

	public Map<String, List<ApiParam>> getOtherApiParamMap() {
		return otherApiParamMap;
	}

	public void setOtherApiParamMap(Map<String, List<ApiParam>> otherApiParamMap) {
		this.otherApiParamMap = otherApiParamMap;
	}

	/** Data state: 1 running. */
	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
