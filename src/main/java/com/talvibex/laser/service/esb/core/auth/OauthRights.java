/*
 * Serializable record of one grant: an API code and version, the app key it is granted to, and the
 * user account granting it. Each String setter trims and passes null through, so lookups by these
 * fields see values without edge spaces.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * 授权权限：the right of an app, granted by a user, to call an API.
 */
public class OauthRights implements Serializable {

    private static final long serialVersionUID = 1001016421294103094L;

    /**
     * 主键
     */
    private Integer oauthRightsId;

    /**
     * 应用接口编码
     */
    private String appapiCode;

    /**
     * 应用接口版本号
     */
    private String appapiVersion;

    /**
     * 被授权的应用key
     */
    private String oauthRightsAppKey;

    /**
     * 授权的用户
     */
    private String oauthRightsUserAccount;

    public Integer getOauthRightsId() {
        return oauthRightsId;
    }

    public void setOauthRightsId(Integer oauthRightsId) {
        // An Integer, so it may be null until set.
        this.oauthRightsId = oauthRightsId;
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

    public String getOauthRightsAppKey() {
        return oauthRightsAppKey;
    }

    public void setOauthRightsAppKey(String oauthRightsAppKey) {
        // The app key is trimmed like every other String here, e.g. " k1 " becomes "k1"; a key of
        // only spaces becomes "" rather than null.
        this.oauthRightsAppKey = oauthRightsAppKey == null ? null : oauthRightsAppKey.trim();
    }

    public String getOauthRightsUserAccount() {
        return oauthRightsUserAccount;
    }

    public void setOauthRightsUserAccount(String oauthRightsUserAccount) {
        // The account is trimmed as well; null stays null.
        this.oauthRightsUserAccount = oauthRightsUserAccount == null ? null : oauthRightsUserAccount.trim();
    }
}
