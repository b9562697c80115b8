/*
 * Serializable record for one parameter of a protocol model. It is identified both by a numeric id
 * and by a string code, and it carries an appmodelCode as AppModel does. Besides a name, matching
 * class, direction, length and search-return flag, it holds three free extension strings, creation
 * and modification times, a memo and a data state. Every String setter trims and passes null
 * through; Integer and Date setters store what they are given.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;
import java.util.Date;

public class AppmodelParam implements Serializable {
	/**
	 * Fixed version id; altering it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 3784447143995106022L;

    private Integer appmodelParamId;

    public Integer getAppmodelParamId() {
        return appmodelParamId;
    }

    public void setAppmodelParamId(Integer appmodelParamId) {
        // Numeric id, separate from the string appmodelParamCode below.
        this.appmodelParamId = appmodelParamId;
    }

    /** 
     * 协议参数id  
     */ 
    private String appmodelParamCode;

    public String getAppmodelParamCode() {
        return appmodelParamCode;
    }

    public void setAppmodelParamCode(String appmodelParamCode) {
        // Trims like every String setter here: "P1 " is stored as "P1", and null stays null.
        this.appmodelParamCode = appmodelParamCode == null ? null : appmodelParamCode.trim();
    }

    /** 
     * 协议id  
     */ 
    private String appmodelCode;

    public String getAppmodelCode() {
        return appmodelCode;
    }

    public void setAppmodelCode(String appmodelCode) {
        // Trimmed as in AppModel.setAppmodelCode, so a code set on both classes from the same
        // input matches exactly.
        this.appmodelCode = appmodelCode == null ? null : appmodelCode.trim();
    }

    /** 
     * 协议类型  
     */ 
    private String appmanageApptype;

    public String getAppmanageApptype() {
        return appmanageApptype;
    }

    public void setAppmanageApptype(String appmanageApptype) {
        this.appmanageApptype = appmanageApptype == null ? null : appmanageApptype.trim();
    }

    /** 
     * 参数名称  
     */ 
    private String paramName;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName == null ? null : paramName.trim();
    }

    /** 
     * 参数匹配类  
     */ 
    private String paramMatcingClass;

    public String getParamMatcingClass() {
        return paramMatcingClass;
    }

    public void setParamMatcingClass(String paramMatcingClass) {
        this.paramMatcingClass = paramMatcingClass == null ? null : paramMatcingClass.trim();
    }

    /** 
     * 输入输出1.输入2.输出 
     */ 
    private Integer paramInput;

    public Integer getParamInput() {
        return paramInput;
    }

    public void setParamInput(Integer paramInput) {
        // Accepts any Integer; the documented 1/2 meaning is not enforced.
        this.paramInput = paramInput;
    }

    /** 
     * 是否查询返回1.是 2.否  
     */ 
    private Integer paramSearch;

    public Integer getParamSearch() {
        return paramSearch;
    }

    public void setParamSearch(Integer paramSearch) {
        // Same as paramInput: any Integer or null is stored.
        this.paramSearch = paramSearch;
    }

    /** 
     * 参数长度  
     */ 
    private Integer paramInnum;

    public Integer getParamInnum() {
        return paramInnum;
    }

    public void setParamInnum(Integer paramInnum) {
        // No length limit is applied here.
        this.paramInnum = paramInnum;
    }

    /** 
     * 查询关联其他表参数1  
     */ 
    private String appmodelParamExt1;

    public String getAppmodelParamExt1() {
        return appmodelParamExt1;
    }

    public void setAppmodelParamExt1(String appmodelParamExt1) {
        // Free-form extension strings; the three setters behave identically apart from the field
        // each writes.
        this.appmodelParamExt1 = appmodelParamExt1 == null ? null : appmodelParamExt1.trim();
    }

    /** 
     * 查询关联其他表参数2  
     */ 
    private String appmodelParamExt2;

    public String getAppmodelParamExt2() {
        return appmodelParamExt2;
    }

    public void setAppmodelParamExt2(String appmodelParamExt2) {
        this.appmodelParamExt2 = appmodelParamExt2 == null ? null : appmodelParamExt2.trim();
    }

    /** 
     * 查询关联其他表参数3  
     */ 
    private String appmodelParamExt3;

    public String getAppmodelParamExt3() {
        return appmodelParamExt3;
    }

    public void setAppmodelParamExt3(String appmodelParamExt3) {
        this.appmodelParamExt3 = appmodelParamExt3 == null ? null : appmodelParamExt3.trim();
    }

    /** 
     * 创建时间  
     */ 
    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        // Keeps the caller's Date object itself, so later changes to it show through this getter,
        // as with gmtModified.
        this.gmtCreate = gmtCreate;
    }

    /** 
     * 最后修改时间  
     */ 
    private Date gmtModified;

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    /** 
     * 备注  
     */ 
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo == null ? null : memo.trim();
    }

    /** 
     * 数据状态，1.可用2.不可用  
     */ 
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        // Unchecked. Here 2 is documented as unusable, while AppModel's comment uses 0, so state
        // checks must be written per class.
        this.dataState = dataState;
    }
}
