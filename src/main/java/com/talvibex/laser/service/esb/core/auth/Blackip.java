/*
 * Serializable record naming one refused IP address for an API code and version. The String
 * setters trim and keep null as null.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * IP黑名单：an IP address refused for an API.
 */
public class Blackip implements Serializable {

    private static final long serialVersionUID = -4295500321478930739L;

    /**
     * 主键
     */
    private Integer blackipId;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 被拒绝的IP地址
     */
    private String blackipIp;

    public Integer getBlackipId() {
        return blackipId;
    }

    public void setBlackipId(Integer blackipId) {
        // Stored as given, with no trimming or check; null is allowed.
        this.blackipId = blackipId;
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

    public String getBlackipIp() {
        return blackipIp;
    }

    public void setBlackipIp(String blackipIp) {
        this.blackipIp = blackipIp == null ? null : blackipIp.trim();
    }
}
