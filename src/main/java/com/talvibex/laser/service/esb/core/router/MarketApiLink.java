/*
 * A serializable bean holding one link value for an API, identified by API code and API version,
 * with an integer primary key. Every String setter trims its argument and keeps null as null; the
 * id setter and the getters pass values through unchanged.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;

/**
 * API链接：a link value attached to an API.
 */
public class MarketApiLink implements Serializable {

    private static final long serialVersionUID = -4550336923211468106L;

    /**
     * 主键
     */
    private Integer apilinkId;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 链接值
     */
    private String apilinkValue;

    public Integer getApilinkId() {
        return apilinkId;
    }

    public void setApilinkId(Integer apilinkId) {
        this.apilinkId = apilinkId;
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
        // The version is trimmed like the code, so a padded version still matches when code and
        // version are used together to find the link.
        this.appapiVersion = appapiVersion == null ? null : appapiVersion.trim();
    }

    public String getApilinkValue() {
        return apilinkValue;
    }

    public void setApilinkValue(String apilinkValue) {
        // The link value itself is trimmed as well, so it never carries leading or trailing
        // spaces.
        this.apilinkValue = apilinkValue == null ? null : apilinkValue.trim();
    }
}
