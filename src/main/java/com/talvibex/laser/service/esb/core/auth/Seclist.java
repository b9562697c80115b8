package com.talvibex.laser.service.esb.core.auth;

import java.io.Serializable;

/**
 * 安全密钥：the key an app signs its messages with, and the algorithm it signs with.
 */
public class Seclist implements Serializable {

    private static final long serialVersionUID = 1615659596466767352L;

    /**
     * 主键
     */
    private Integer seclistId;

    /**
     * 签名算法：a javax.crypto Mac name such as HmacSHA256, or a MessageDigest name such as MD5
     */
    private String seclistType;

    /**
     * 密钥
     */
    private String seclistKey;

    /**
     * 数据状态：0无效，1有效
     */
    private Integer dataState;

    public Integer getSeclistId() {
        return seclistId;
    }

    public void setSeclistId(Integer seclistId) {
        this.seclistId = seclistId;
    }

    public String getSeclistType() {
        return seclistType;
    }

    public void setSeclistType(String seclistType) {
        this.seclistType = seclistType == null ? null : seclistType.trim();
    }

    public String getSeclistKey() {
        return seclistKey;
    }

    /**
     * Unlike the other String setters this one does not trim: the key is signing material and is
     * kept exactly as given.
     */
    public void setSeclistKey(String seclistKey) {
        this.seclistKey = seclistKey;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
