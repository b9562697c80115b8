/*
 * A serializable bean pairing one parameter name and value with an exception code and an API code,
 * plus an integer primary key. Every String setter trims its argument and keeps null as null,
 * while the id setter and all getters pass values through unchanged, so whatever a getter returns
 * carries no surrounding whitespace.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;

/**
 * 异常参数：one named value of an exception rule (see ErrorApiException).
 */
public class ApiExceptionParam implements Serializable {

    private static final long serialVersionUID = 919655947664834616L;

    /**
     * 主键
     */
    private Integer exceptionParamId;

    /**
     * 异常编码
     */
    private String exceptionCode;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 参数名
     */
    private String paramName;

    /**
     * 参数值
     */
    private String paramValue;

    public Integer getExceptionParamId() {
        return exceptionParamId;
    }

    public void setExceptionParamId(Integer exceptionParamId) {
        this.exceptionParamId = exceptionParamId;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        // Trimming means an exception code from padded input still matches the same code elsewhere
        // when records are compared or grouped by it.
        this.exceptionCode = exceptionCode == null ? null : exceptionCode.trim();
    }

    public String getAppapiCode() {
        return appapiCode;
    }

    public void setAppapiCode(String appapiCode) {
        this.appapiCode = appapiCode == null ? null : appapiCode.trim();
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
        // The value is trimmed too, so leading or trailing spaces cannot be stored as part of a
        // parameter value through this setter.
        this.paramValue = paramValue == null ? null : paramValue.trim();
    }
}
