/*
 * Serializable bean holding one row of error-handling settings: an error code and API code, save
 * and send flags, a retry type with its value and the response marker that allows a retry, an
 * external error code, three spare text fields, create and modify times, a memo and a data state.
 * It implements only Serializable, not Throwable, so it cannot be thrown. Every String setter
 * trims its input and passes null through, while Integer and Date setters store the value
 * unchanged.
 */
package com.talvibex.laser.service.esb.core.router;

import java.io.Serializable;
import java.util.Date;

public class ErrorApiException implements Serializable{

	/**
	 * Kept fixed so that adding or removing fields does not by itself change the stream identity
	 * and break reading previously serialized objects.
	 */
	private static final long serialVersionUID = -4689705964671877752L;

	/**
	 * Numbers use wrapper types, so an unset value reads back as null rather than zero.
	 */
	private Integer exceptionId;

	/** 本事异常名称 */
	private String exceptionCode;

	private String appapiCode;

	/** 保存报注状态 */
	private Integer exceptionSave;

	/** 0系统内异常，1系统外异常  判断标准：1代表终端有回调地址*/
	private Integer exceptionSendtype;

	/** 外系统要求错误码的样式 */
	private String exceptionValue;

	/**
		 重试类型：    
		 0 是地址重试  （暂不做处理）   
		 1是外部返回标识重试  
	 */
	private Integer exceptionSucRetype;

	/** 如果exception_suc_retype是远程重试：值是地址
		 				如果exception_suc_retype外部错误标识重试：值是标识
	 */
	private String exceptionSucRevalue;

	/**
		 可以用来重试的标识
	 */
	private String exceptionSucRspvalue;

	/**
		失败后外部标识 错误码
	 */
	private String exceptionErrorCode;

	private String exceptionExt1;

	private String exceptionExt2;

	private String exceptionExt3;

	/**
	 * Stored as the given Date objects; nothing in this class fills them in.
	 */
	private Date gmtCreate;

	private Date gmtModified;

	private String memo;

	private Integer dataState;

	public Integer getExceptionId() {
		return exceptionId;
	}

	public void setExceptionId(Integer exceptionId) {
		this.exceptionId = exceptionId;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		// Leading and trailing whitespace is dropped, so "  E01 " is stored as "E01"; a value made
		// only of spaces becomes an empty string, not null.
		this.exceptionCode = exceptionCode == null ? null : exceptionCode.trim();
	}

	public String getAppapiCode() {
		return appapiCode;
	}

	public void setAppapiCode(String appapiCode) {
		this.appapiCode = appapiCode == null ? null : appapiCode.trim();
	}

	public Integer getExceptionSave() {
		return exceptionSave;
	}

	public void setExceptionSave(Integer exceptionSave) {
		this.exceptionSave = exceptionSave;
	}

	public Integer getExceptionSendtype() {
		return exceptionSendtype;
	}

	public void setExceptionSendtype(Integer exceptionSendtype) {
		this.exceptionSendtype = exceptionSendtype;
	}

	public String getExceptionValue() {
		return exceptionValue;
	}

	public void setExceptionValue(String exceptionValue) {
		this.exceptionValue = exceptionValue == null ? null : exceptionValue.trim();
	}

	public Integer getExceptionSucRetype() {
		return exceptionSucRetype;
	}

	public void setExceptionSucRetype(Integer exceptionSucRetype) {
		// No check ties this to the allowed retry types; any Integer, including null, is stored.
		this.exceptionSucRetype = exceptionSucRetype;
	}

	public String getExceptionSucRevalue() {
		return exceptionSucRevalue;
	}

	public void setExceptionSucRevalue(String exceptionSucRevalue) {
		this.exceptionSucRevalue = exceptionSucRevalue == null ? null : exceptionSucRevalue.trim();
	}

	public String getExceptionSucRspvalue() {
		return exceptionSucRspvalue;
	}

	public void setExceptionSucRspvalue(String exceptionSucRspvalue) {
		this.exceptionSucRspvalue = exceptionSucRspvalue == null ? null : exceptionSucRspvalue.trim();
	}

	public String getExceptionErrorCode() {
		return exceptionErrorCode;
	}

	public void setExceptionErrorCode(String exceptionErrorCode) {
		this.exceptionErrorCode = exceptionErrorCode == null ? null : exceptionErrorCode.trim();
	}

	public String getExceptionExt1() {
		return exceptionExt1;
	}

	public void setExceptionExt1(String exceptionExt1) {
		this.exceptionExt1 = exceptionExt1 == null ? null : exceptionExt1.trim();
	}

	public String getExceptionExt2() {
		return exceptionExt2;
	}

	public void setExceptionExt2(String exceptionExt2) {
		this.exceptionExt2 = exceptionExt2 == null ? null : exceptionExt2.trim();
	}

	public String getExceptionExt3() {
		return exceptionExt3;
	}

	public void setExceptionExt3(String exceptionExt3) {
		this.exceptionExt3 = exceptionExt3 == null ? null : exceptionExt3.trim();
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

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
