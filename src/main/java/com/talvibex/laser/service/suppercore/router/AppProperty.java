package com.talvibex.laser.service.suppercore.router;

import java.io.Serializable;

/**
 * An app known to the platform, read from the cache.
 */
public class AppProperty implements Serializable {

	private static final long serialVersionUID = 6983885102923041804L;

	/** App code. */
	private String appmanageIcode;

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	/** App type; "2" receives the invoke chain parameters. */
	private String appmanageType;

	public String getAppmanageType() {
		return appmanageType;
	}

	public void setAppmanageType(String appmanageType) {
		this.appmanageType = appmanageType;
	}

	/** Base url in test mode. */
	private String appmanageTesturl;

	public String getAppmanageTesturl() {
		return appmanageTesturl;
	}

	public void setAppmanageTesturl(String appmanageTesturl) {
		this.appmanageTesturl = appmanageTesturl;
	}

	/** Base url. */
	private String appmanageRouterouturl;

	public String getAppmanageRouterouturl() {
		return appmanageRouterouturl;
	}

	public void setAppmanageRouterouturl(String appmanageRouterouturl) {
		this.appmanageRouterouturl = appmanageRouterouturl;
	}

	/** Suffix of the service name. */
	private String appmanageUrlsuffix;

	public String getAppmanageUrlsuffix() {
		return appmanageUrlsuffix;
	}

	public void setAppmanageUrlsuffix(String appmanageUrlsuffix) {
		this.appmanageUrlsuffix = appmanageUrlsuffix;
	}

	/** Code of the user owning the app. */
	private String userCode;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
