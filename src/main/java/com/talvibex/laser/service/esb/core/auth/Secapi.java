/*
 * Serializable record of one API security setting: the center interface code, resource name and
 * code, an overall type, a verification type, the app interface code and version, timestamps, memo
 * and data state. It has only getters and setters, and the String setters trim.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;
import java.util.Date;

/**
 * API安全管理
 */
public class Secapi implements Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * fail.
     */
    private static final long serialVersionUID = 3079444160863439893L;

    /**
     * 主键
     */
    private Integer secapiId;

    /**
     * API：接口编码（中心）
     */
    private String secapiOcode;

    /**
     * 资源名称（方法）
     */
    private String secapiOname;

    /**
     * 状态：0：全部拒绝（默认）；1：需要进行验证
     */
    private Integer secapiOtype;

    /**
     * 验证类型：0：拒绝（Reject：默认）；1：准入（Accept）2：密钥校验
     */
    private Integer secapiUtype;

    /**
     * 资源编码
     */
    private String secapiCode;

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
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 数据状态：0无效，1有效
     */
    private Integer dataState;

    /**
     * Verification type codes per the field note are 0 reject, 1 accept and 2 key check; the
     * setter accepts any Integer, including null.
     */
    public Integer getSecapiUtype() {
        return secapiUtype;
    }

    public void setSecapiUtype(Integer secapiUtype) {
        this.secapiUtype = secapiUtype;
    }

    public Integer getSecapiId() {
        return secapiId;
    }

    public void setSecapiId(Integer secapiId) {
        this.secapiId = secapiId;
    }

    public String getSecapiOcode() {
        return secapiOcode;
    }

    public void setSecapiOcode(String secapiOcode) {
        // Null stays null; other values are trimmed, so " api.x " becomes "api.x".
        this.secapiOcode = secapiOcode == null ? null : secapiOcode.trim();
    }

    public String getSecapiOname() {
        return secapiOname;
    }

    public void setSecapiOname(String secapiOname) {
        this.secapiOname = secapiOname == null ? null : secapiOname.trim();
    }

    public Integer getSecapiOtype() {
        return secapiOtype;
    }

    public void setSecapiOtype(Integer secapiOtype) {
        // Per the field note, 0 rejects all and 1 requires verification; no value is checked here.
        this.secapiOtype = secapiOtype;
    }

    public String getSecapiCode() {
        return secapiCode;
    }

    public void setSecapiCode(String secapiCode) {
        this.secapiCode = secapiCode == null ? null : secapiCode.trim();
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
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

    public String getAppapiCode() {
        return appapiCode;
    }

    public void setAppapiCode(String appapiCode) {
        // Interface code and version are the same pair of fields Apilimit holds, trimmed the same
        // way.
        this.appapiCode = appapiCode == null ? null : appapiCode.trim();
    }

    public String getAppapiVersion() {
        return appapiVersion;
    }

    public void setAppapiVersion(String appapiVersion) {
        this.appapiVersion = appapiVersion == null ? null : appapiVersion.trim();
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        // The field note gives 0 invalid and 1 valid; neither is enforced.
        this.dataState = dataState;
    }
}
