/*
 * A serializable bean holding the value one app gives one named parameter of a protocol, with an
 * integer primary key. The record is identified by protocol code, app code and parameter name
 * together. Each String setter trims its argument and leaves null as null; the id setter and the
 * getters store and return values unchanged.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;

/**
 * 协议参数值：the value an app gives one parameter of a protocol (see AppModel).
 */
public class AppModelValue implements Serializable {

    private static final long serialVersionUID = -867520687136257068L;

    /**
     * 主键
     */
    private Integer appmodelValueId;

    /**
     * 协议id
     */
    private String appmodelCode;

    /**
     * 应用编码
     */
    private String appmanageIcode;

    /**
     * 参数名
     */
    private String paramName;

    /**
     * 参数值
     */
    private String paramValue;

    public Integer getAppmodelValueId() {
        return appmodelValueId;
    }

    public void setAppmodelValueId(Integer appmodelValueId) {
        this.appmodelValueId = appmodelValueId;
    }

    public String getAppmodelCode() {
        return appmodelCode;
    }

    public void setAppmodelCode(String appmodelCode) {
        this.appmodelCode = appmodelCode == null ? null : appmodelCode.trim();
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        // The app code is trimmed so it compares equal to the same code taken from other records,
        // even if one source padded it with spaces.
        this.appmanageIcode = appmanageIcode == null ? null : appmanageIcode.trim();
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
        // Trimming applies to the value as well, so surrounding spaces are never kept in a stored
        // parameter value.
        this.paramValue = paramValue == null ? null : paramValue.trim();
    }
}
