/*
 * Serializable record describing one parameter of an app protocol model: codes, display and
 * parameter names, matching class, direction, order, length, display type, timestamps, memo and a
 * state flag. Every String setter trims its input and passes null through, so stored strings carry
 * no leading or trailing whitespace. Integer and Date setters store values as given.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;
import java.util.Date;

public class AppModel implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2100328035932651463L;

    /**
     * 协议id
     */
    private Integer appmodelId;

    public Integer getAppmodelId() {
        return appmodelId;
    }

    public void setAppmodelId(Integer appmodelId) {
        this.appmodelId = appmodelId;
    }

    /**
     * app那边的名字
     */
    private String appmodelCode;

    public String getAppmodelCode() {
        return appmodelCode;
    }

    public void setAppmodelCode(String appmodelCode) {
        // " A01 " is stored as "A01" and null stays null; the same trimming applies in every
        // String setter below.
        this.appmodelCode = appmodelCode == null ? null : appmodelCode.trim();
    }

    /**
     * 协议app
     */
    private String appmanageApptype;

    public String getAppmanageApptype() {
        return appmanageApptype;
    }

    public void setAppmanageApptype(String appmanageApptype) {
        this.appmanageApptype = appmanageApptype == null ? null : appmanageApptype.trim();
    }

    /**
     * 界面配置展示名字
     */
    private String paramDisname;

    public String getParamDisname() {
        return paramDisname;
    }

    public void setParamDisname(String paramDisname) {
        this.paramDisname = paramDisname == null ? null : paramDisname.trim();
    }

    /**
     * 参数名
     */
    private String paramName;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName == null ? null : paramName.trim();
    }

    /**
     * 匹配类
     */
    private String paramMatcingClass;

    public String getParamMatcingClass() {
        return paramMatcingClass;
    }

    public void setParamMatcingClass(String paramMatcingClass) {
        this.paramMatcingClass = paramMatcingClass == null ? null : paramMatcingClass.trim();
    }

    /**
     * 输入or输出
     */
    private Integer paramInput;

    public Integer getParamInput() {
        return paramInput;
    }

    public void setParamInput(Integer paramInput) {
        // Accepts any Integer or null; the input/output meaning is not checked.
        this.paramInput = paramInput;
    }

    /**
     * 排序
     */
    private Integer paramOrder;

    public Integer getParamOrder() {
        return paramOrder;
    }

    public void setParamOrder(Integer paramOrder) {
        // Boxed, so an unset order is null rather than 0, which sorting code must handle.
        this.paramOrder = paramOrder;
    }

    /**
     * 参数长度
     */
    private Integer paramInnum;

    public Integer getParamInnum() {
        return paramInnum;
    }

    public void setParamInnum(Integer paramInnum) {
        // Stored as given; no length limit is enforced here.
        this.paramInnum = paramInnum;
    }
    /**
     * 参数展示类型:1.显示 2.隐藏不显示
     * */
    private Integer paramDisplayType;

    public Integer getParamDisplayType() {
        return paramDisplayType;
    }

    public void setParamDisplayType(Integer paramDisplayType) {
        // Any Integer is accepted; only 1 and 2 carry the documented meaning.
        this.paramDisplayType = paramDisplayType;
    }

    /**
     * 创建时间
     */
    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        // Stores the caller's Date object itself, so changing that object later also changes this
        // value; the same holds for gmtModified.
        this.gmtCreate = gmtCreate;
    }

    /**
     * 修改时间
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
     * 数据状态：1为可用，0为不可用
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        // Not restricted to 0 or 1.
        this.dataState = dataState;
    }
}
