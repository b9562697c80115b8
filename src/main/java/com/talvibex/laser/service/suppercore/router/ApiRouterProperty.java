package com.talvibex.laser.service.suppercore.router;

import java.io.Serializable;

/**
 * The router of an API for one direction: where and how a call is delivered.
 */
public class ApiRouterProperty implements Serializable {

	private static final long serialVersionUID = -7459671235719589202L;

	/** Channel bean that delivers the call. */
	private String routerServiceid;

	public String getRouterServiceid() {
		return routerServiceid;
	}

	public void setRouterServiceid(String routerServiceid) {
		this.routerServiceid = routerServiceid;
	}

	/** Router switch: "0" keeps the configured channel even for a local app. */
	private String routerSwitch;

	public String getRouterSwitch() {
		return routerSwitch;
	}

	public void setRouterSwitch(String routerSwitch) {
		this.routerSwitch = routerSwitch;
	}

	/** Route type, one of the VfinOpenConstants SERVER_TYPE_* values or "spring". */
	private String routerType;

	public String getRouterType() {
		return routerType;
	}

	public void setRouterType(String routerType) {
		this.routerType = routerType;
	}

	/** Service to call: a bean name or a url part. */
	private String routerServicename;

	public String getRouterServicename() {
		return routerServicename;
	}

	public void setRouterServicename(String routerServicename) {
		this.routerServicename = routerServicename;
	}

	/** Method to call. */
	private String routerMethodname;

	public String getRouterMethodname() {
		return routerMethodname;
	}

	public void setRouterMethodname(String routerMethodname) {
		this.routerMethodname = routerMethodname;
	}

	/** Service to call in test mode. */
	private String routerTestServicename;

	public String getRouterTestServicename() {
		return routerTestServicename;
	}

	public void setRouterTestServicename(String routerTestServicename) {
		this.routerTestServicename = routerTestServicename;
	}

	/** Method to call in test mode. */
	private String routerTestMethodname;

	public String getRouterTestMethodname() {
		return routerTestMethodname;
	}

	public void setRouterTestMethodname(String routerTestMethodname) {
		this.routerTestMethodname = routerTestMethodname;
	}

	/** Request adapter: "vop_mapTobean" or an InParserService name. */
	private String routerInadap;

	public String getRouterInadap() {
		return routerInadap;
	}

	public void setRouterInadap(String routerInadap) {
		this.routerInadap = routerInadap;
	}

	/** Class the parameters are mapped onto with "vop_mapTobean". */
	private String routerInparser;

	public String getRouterInparser() {
		return routerInparser;
	}

	public void setRouterInparser(String routerInparser) {
		this.routerInparser = routerInparser;
	}

	/** ReParserService that reshapes the reply. */
	private String routerOutparser;

	public String getRouterOutparser() {
		return routerOutparser;
	}

	public void setRouterOutparser(String routerOutparser) {
		this.routerOutparser = routerOutparser;
	}

	/** Non-zero passes uploaded files on. */
	private Integer routerFile;

	public Integer getRouterFile() {
		return routerFile;
	}

	public void setRouterFile(Integer routerFile) {
		this.routerFile = routerFile;
	}
}
