/*
 * Serializable record holding the verification rule for one named parameter of an API, keyed by
 * API code and version. Its String setters trim and keep null, while the id is kept as given.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * 参数校验：the rule one parameter of an API is verified against.
 */
public class ParamVerify implements Serializable {

    private static final long serialVersionUID = 2897019354774810385L;

    /**
     * 主键
     */
    private Integer paramVerifyId;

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
     * 校验规则
     */
    private String paramVerifyRule;

    public Integer getParamVerifyId() {
        return paramVerifyId;
    }

    public void setParamVerifyId(Integer paramVerifyId) {
        this.paramVerifyId = paramVerifyId;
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
        // Trimmed, so a name written with spaces around it is stored in bare form; null stays
        // null.
        this.paramName = paramName == null ? null : paramName.trim();
    }

    public String getParamVerifyRule() {
        return paramVerifyRule;
    }

    public void setParamVerifyRule(String paramVerifyRule) {
        // The rule text loses leading and trailing whitespace, e.g. "  abc  " is stored as "abc";
        // whitespace inside it is kept, and blank input becomes "".
        this.paramVerifyRule = paramVerifyRule == null ? null : paramVerifyRule.trim();
    }
}
