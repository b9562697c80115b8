/*
 * Holds the settings of one connection server as a serializable bean: a key, a configuration text
 * and an integer routing direction. Both string setters trim their input and keep null as null.
 */
package com.talvibex.laser.service.esb.core.netty;

import java.io.Serializable;

/**
 * Socket连接服务配置：the key of one connection server, its JSON configuration (read by
 * SocketConfig.parse) and its routing direction.
 */
public class ConnServerProperty implements Serializable {

    private static final long serialVersionUID = -2310006635629486879L;

    /**
     * 连接key
     */
    private String connKey;

    /**
     * 连接配置（JSON）
     */
    private String connConfig;

    /**
     * 路由方向
     */
    private Integer routerDire;

    public String getConnKey() {
        return connKey;
    }

    public void setConnKey(String connKey) {
        // Trimmed on the way in, so a key read from padded input still equals the unpadded key
        // when compared or used for lookup.
        this.connKey = connKey == null ? null : connKey.trim();
    }

    public String getConnConfig() {
        return connConfig;
    }

    public void setConnConfig(String connConfig) {
        this.connConfig = connConfig == null ? null : connConfig.trim();
    }

    public Integer getRouterDire() {
        return routerDire;
    }

    public void setRouterDire(Integer routerDire) {
        // Stored exactly as given, with no range check; null is allowed.
        this.routerDire = routerDire;
    }
}
