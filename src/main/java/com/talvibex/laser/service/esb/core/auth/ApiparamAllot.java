/*
 * Serializable record that ties one assigned parameter value to an API code and version. Every
 * String setter trims its argument and keeps null as null, so values read back carry no leading or
 * trailing whitespace, while the integer id is stored as given.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * API参数分配：a value assigned to one parameter of an API.
 */
public class ApiparamAllot implements Serializable {

    private static final long serialVersionUID = 2132119618617863593L;

    /**
     * 主键
     */
    private Integer apiparamAllotId;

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
     * 分配的参数值
     */
    private String paramValue;

    public Integer getApiparamAllotId() {
        return apiparamAllotId;
    }

    public void setApiparamAllotId(Integer apiparamAllotId) {
        this.apiparamAllotId = apiparamAllotId;
    }

    public String getAppapiCode() {
        return appapiCode;
    }

    public void setAppapiCode(String appapiCode) {
        // Trims on write, e.g. " x.y " is stored as "x.y"; a string of only spaces becomes "", not
        // null.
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

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        // The value is trimmed too, so leading or trailing spaces in an assigned value are lost.
        this.paramValue = paramValue == null ? null : paramValue.trim();
    }
}
