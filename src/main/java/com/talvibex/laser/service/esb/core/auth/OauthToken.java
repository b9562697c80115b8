/*
 * Serializable record of one OAuth grant: authorization code, access token, refresh token, app key
 * and url, user account, update time, expiry value, state and remark, plus timestamps, memo and
 * data state. String setters trim, other setters store as given, and toString prints every field
 * by reflection.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 授权TOKEN表
 */
public class OauthToken implements Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * fail.
     */
    private static final long serialVersionUID = -1972942472450714721L;

    // 主键
    private Integer oauthTokenId;

    // 授权码：要获取access_token，您调用接口的时候，需要提交您合法的授权码。
    private String oauthTokenCode;

    // 授权通过后，得到的access_token，在调用需要授权访问的API时，需要提交的一个参数。
    private String oauthTokenToken;

    // 调用refresh_token接口换取新的access_token需要提供这个输入参数
    private String oauthTokenRefreshToken;

    // 授权申请产生的key
    private String oauthTokenAppKey;

    // 授权申请产生的url(两个key，url暂定，app_key处理)
    private String oauthTokenAppUrl;

    // 授权的用户
    private String oauthTokenUserAccount;

    // access_token的更新时间
    private Date oauthTokenUpdateTime;

    // access_token的失效时间
    private Integer oauthTokenExpireIn;

    // 授权状态
    private Integer oauthTokenState;

    // 授权过期原因
    private String oauthTokenRemark;

    // 创建时间
    private Date gmtCreate;

    // 修改时间
    private Date gmtModified;

    // 备注
    private String memo;

    // 数据状态：1运行；2待定；3补录；9停用
    private Integer dataState;

    public Integer getOauthTokenId() {
        return oauthTokenId;
    }

    public void setOauthTokenId(Integer oauthTokenId) {
        this.oauthTokenId = oauthTokenId;
    }

    public String getOauthTokenCode() {
        return oauthTokenCode;
    }

    public void setOauthTokenCode(String oauthTokenCode) {
        this.oauthTokenCode = oauthTokenCode == null ? null : oauthTokenCode.trim();
    }

    public String getOauthTokenToken() {
        return oauthTokenToken;
    }

    public void setOauthTokenToken(String oauthTokenToken) {
        // Tokens are trimmed on the way in, so a value with surrounding spaces is stored and later
        // returned without them; compare against trimmed text.
        this.oauthTokenToken = oauthTokenToken == null ? null : oauthTokenToken.trim();
    }

    public String getOauthTokenRefreshToken() {
        return oauthTokenRefreshToken;
    }

    public void setOauthTokenRefreshToken(String oauthTokenRefreshToken) {
        this.oauthTokenRefreshToken = oauthTokenRefreshToken == null ? null : oauthTokenRefreshToken.trim();
    }

    public String getOauthTokenAppKey() {
        return oauthTokenAppKey;
    }

    public void setOauthTokenAppKey(String oauthTokenAppKey) {
        // App key and url are trimmed like the other strings; null stays null and all-space input
        // becomes an empty string.
        this.oauthTokenAppKey = oauthTokenAppKey == null ? null : oauthTokenAppKey.trim();
    }

    public String getOauthTokenAppUrl() {
        return oauthTokenAppUrl;
    }

    public void setOauthTokenAppUrl(String oauthTokenAppUrl) {
        this.oauthTokenAppUrl = oauthTokenAppUrl == null ? null : oauthTokenAppUrl.trim();
    }

    public String getOauthTokenUserAccount() {
        return oauthTokenUserAccount;
    }

    public void setOauthTokenUserAccount(String oauthTokenUserAccount) {
        this.oauthTokenUserAccount = oauthTokenUserAccount == null ? null : oauthTokenUserAccount.trim();
    }

    public Date getOauthTokenUpdateTime() {
        return oauthTokenUpdateTime;
    }

    public void setOauthTokenUpdateTime(Date oauthTokenUpdateTime) {
        // Stored by reference, so later changes to the caller's Date object show through.
        this.oauthTokenUpdateTime = oauthTokenUpdateTime;
    }

    public Integer getOauthTokenExpireIn() {
        return oauthTokenExpireIn;
    }

    public void setOauthTokenExpireIn(Integer oauthTokenExpireIn) {
        // The class fixes no unit for this value and computes no expiry time from it and the
        // update time; that is left to callers.
        this.oauthTokenExpireIn = oauthTokenExpireIn;
    }

    public Integer getOauthTokenState() {
        return oauthTokenState;
    }

    public void setOauthTokenState(Integer oauthTokenState) {
        // Any Integer is accepted; no state codes are checked here.
        this.oauthTokenState = oauthTokenState;
    }

    public String getOauthTokenRemark() {
        return oauthTokenRemark;
    }

    public void setOauthTokenRemark(String oauthTokenRemark) {
        this.oauthTokenRemark = oauthTokenRemark == null ? null : oauthTokenRemark.trim();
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
        // The codes 1, 2, 3 and 9 from the field note are not enforced; any Integer, or null, is
        // kept.
        this.dataState = dataState;
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder lists each non-static field by name and value, including the
        // code, access token and refresh token, so any log of this string contains them.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
