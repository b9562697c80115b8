/*
 * Serializable record holding one condition on a named parameter of an API, keyed by API code and
 * version. The String setters trim and pass null through unchanged, while the integer id is kept
 * as given.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * API参数条件：a condition on one parameter of an API.
 */
public class ApiparamCon implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable as long as the fields change
     * compatibly.
     */
    private static final long serialVersionUID = 2191575365069103949L;

    /**
     * 主键
     */
    private Integer apiparamConId;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 参数名
     */
    private String paramName;

    /**
     * 条件
     */
    private String paramCon;

    public Integer getApiparamConId() {
        return apiparamConId;
    }

    public void setApiparamConId(Integer apiparamConId) {
        this.apiparamConId = apiparamConId;
    }

    public String getAppapiCode() {
        return appapiCode;
    }

    public void setAppapiCode(String appapiCode) {
        this.appapiCode = appapiCode == null ? null : appapiCode.trim();
    }

    public String getAppapiVersion() {
        return appapiVersion;
    }

    public void setAppapiVersion(String appapiVersion) {
        this.appapiVersion = appapiVersion == null ? null : appapiVersion.trim();
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName == null ? null : paramName.trim();
    }

    public String getParamCon() {
        return paramCon;
    }

    public void setParamCon(String paramCon) {
        // The condition text is trimmed as well, so "  abc " is stored as "abc"; blank input
        // becomes "", not null.
        this.paramCon = paramCon == null ? null : paramCon.trim();
    }
}
