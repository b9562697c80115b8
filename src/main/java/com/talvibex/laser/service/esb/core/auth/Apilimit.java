/*
 * Serializable record of one API access limit: limit type, caller address, control mode, the app
 * interface code and version it applies to, timestamps, memo and data state. Every member is a
 * plain getter or setter; the String setters trim their input.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;
import java.util.Date;

/**
 * API限制管理
 */
public class Apilimit implements Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * fail.
     */
    private static final long serialVersionUID = -5998906590148801875L;

    /**
     * 主键
     */
    private Integer apilimitId;

    /**
     * 限制类型：IP：IP限制；DOMAIN：http跳转域限制
     */
    private String apilimitType;

    /**
     * 调用者地址（httpUrl/IP）：IP地址或http跳转域的具体地址
     */
    private String apilimitCode;

    /**
     * 控制类型：0：拒绝模式（默认）1：准入模式
     */
    private Integer apilimitUtype;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 创建时间
     */
    private Date gmtCreate;

    /**
     * 修改时间
     */
    private Date gmtModified;

    /**
     * 备注
     */
    private String memo;

    /**
     * 数据状态：0无效，1有效
     */
    private Integer dataState;

    public Integer getApilimitId() {
        return apilimitId;
    }

    public void setApilimitId(Integer apilimitId) {
        this.apilimitId = apilimitId;
    }

    public String getApilimitType() {
        return apilimitType;
    }

    public void setApilimitType(String apilimitType) {
        // Null stays null and other values are trimmed, so " IP " is stored as "IP" and an
        // all-space value becomes an empty string, not null.
        this.apilimitType = apilimitType == null ? null : apilimitType.trim();
    }

    public String getApilimitCode() {
        return apilimitCode;
    }

    public void setApilimitCode(String apilimitCode) {
        this.apilimitCode = apilimitCode == null ? null : apilimitCode.trim();
    }

    public Integer getApilimitUtype() {
        return apilimitUtype;
    }

    public void setApilimitUtype(Integer apilimitUtype) {
        // Stored as Integer, whereas CoreConstants.CTRL_TYPE_ACCEPT and CTRL_TYPE_REJECT are the
        // strings "1" and "0", so matching them needs a conversion.
        this.apilimitUtype = apilimitUtype;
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        // The Date reference is stored as given, so later changes to the caller's Date object show
        // through here.
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo == null ? null : memo.trim();
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
