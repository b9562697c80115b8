/*
 * Holds one FTP server's settings as a plain data object: address, port, root directory, login and
 * transfer limits, key file and key password, and the configuration code they belong to. Values
 * are only stored and returned; nothing is checked or defaulted, and since every field is a String
 * or Integer, any field never set reads back as null.
 */
package com.talvibex.laser.service.esb.core.ftp;

import com.talvibex.laser.service.esb.core.support.InObjectSupport;

/**
 * FTP配置
 * 
 *
 */
public class FtpConfig  extends InObjectSupport{

	private static final long serialVersionUID = -4328072464900711167L;
	//主键编号
	private String ftpserverUserserverid;
	//空间地址
	 private String ftpserverUrl;
	 //FTP端口号
	 private String ftpserverPort;
	 //空间根目录
	 private String ftpserverPath;
	 //最大登录个数
	 private Integer ftpserverMaxlogins;
	 //是否支持匿名
	 private Integer ftpserverAnonenabled;
	 //上传文件最大值（不设置为不限制）
	 private Integer ftpserverMaxlf;
	 //上传附近的最大个数值
	 private Integer ftpserverMaxal;
	 //最大上传流量
	 private Integer ftpserverMaxa;
	 //下载最大流量
	 private Integer ftpserverMaxt;
	 //秘钥文件地址
	 private String ftpserverKeysfile;
	 //秘钥密码
	 private String ftpserverKeysps;
	 //配置的内码
	 private String appmanageIcode;
	
	public String getFtpserverUserserverid() {
		return ftpserverUserserverid;
	}
	public void setFtpserverUserserverid(String ftpserverUserserverid) {
		this.ftpserverUserserverid = ftpserverUserserverid;
	}
	public String getFtpserverUrl() {
		return ftpserverUrl;
	}
	public void setFtpserverUrl(String ftpserverUrl) {
		this.ftpserverUrl = ftpserverUrl;
	}
	/**
	 * The port is kept as a String, so a caller needing a number must parse it itself and handle a
	 * blank or non-numeric value.
	 */
	public String getFtpserverPort() {
		return ftpserverPort;
	}
	public void setFtpserverPort(String ftpserverPort) {
		this.ftpserverPort = ftpserverPort;
	}
	public String getFtpserverPath() {
		return ftpserverPath;
	}
	public void setFtpserverPath(String ftpserverPath) {
		this.ftpserverPath = ftpserverPath;
	}
	public Integer getFtpserverMaxlogins() {
		return ftpserverMaxlogins;
	}
	public void setFtpserverMaxlogins(Integer ftpserverMaxlogins) {
		this.ftpserverMaxlogins = ftpserverMaxlogins;
	}
	/**
	 * Stored as an Integer flag rather than a boolean and null until set; this class gives no
	 * meaning to particular values.
	 */
	public Integer getFtpserverAnonenabled() {
		return ftpserverAnonenabled;
	}
	public void setFtpserverAnonenabled(Integer ftpserverAnonenabled) {
		this.ftpserverAnonenabled = ftpserverAnonenabled;
	}
	/**
	 * A null here stands for no limit, so a caller comparing sizes must check for null before
	 * unboxing or a NullPointerException follows.
	 */
	public Integer getFtpserverMaxlf() {
		return ftpserverMaxlf;
	}
	public void setFtpserverMaxlf(Integer ftpserverMaxlf) {
		this.ftpserverMaxlf = ftpserverMaxlf;
	}
	public Integer getFtpserverMaxal() {
		return ftpserverMaxal;
	}
	public void setFtpserverMaxal(Integer ftpserverMaxal) {
		this.ftpserverMaxal = ftpserverMaxal;
	}
	/**
	 * Like the other limit fields this is a nullable Integer, and the same null check applies
	 * before it is used as a number.
	 */
	public Integer getFtpserverMaxa() {
		return ftpserverMaxa;
	}
	public void setFtpserverMaxa(Integer ftpserverMaxa) {
		this.ftpserverMaxa = ftpserverMaxa;
	}
	public Integer getFtpserverMaxt() {
		return ftpserverMaxt;
	}
	public void setFtpserverMaxt(Integer ftpserverMaxt) {
		this.ftpserverMaxt = ftpserverMaxt;
	}
	public String getFtpserverKeysfile() {
		return ftpserverKeysfile;
	}
	public void setFtpserverKeysfile(String ftpserverKeysfile) {
		this.ftpserverKeysfile = ftpserverKeysfile;
	}
	public String getFtpserverKeysps() {
		return ftpserverKeysps;
	}
	public void setFtpserverKeysps(String ftpserverKeysps) {
		this.ftpserverKeysps = ftpserverKeysps;
	}
	public String getAppmanageIcode() {
		return appmanageIcode;
	}
	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}
	
    
}
