/*
 * Settings for one socket connection: server and client endpoints, codec and parser names,
 * timeouts and worker pool sizes. It is usually produced by parse from a ConnServerProperty that
 * holds JSON. Each field initialiser acts as a default that survives when the JSON omits that key.
 * After deserialising, parse copies the property's connKey onto the result, and its routerDire
 * when that is present.
 */
package com.talvibex.laser.service.esb.core.netty;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talvibex.laser.service.tool.util.JsonUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 连接配置
 *
 */
public class SocketConfig {
    /**
     * Like the other primitive timing fields, its initial value is replaced only if the JSON names
     * it.
     */
    private int idleTime = 60;//channel 的空闲时间，大于此通道没有信息传递则关闭通道(单位S)
    private int beatHeartTime = 60;//(单位S)
    /**
     * Defaults to 45 s, shorter than the 60 s idle and heartbeat defaults.
     */
    private int msgWaitTime = 45; //消息等待间隔 (单位S)
    //服务端连接参数
    private String ip;//服务端ip地址
    /**
     * Primitive int, so it is 0 when the JSON omits it.
     */
    private int port;//服务端端口号
    /**
     * connType and connClass have no default and stay null unless the JSON sets them.
     */
    private String connType;//连接协议
    private String connClass;//连接实现类
    /**
     * No default; null unless the JSON provides it.
     */
    private String tenantCode;//租户
    //服务端编解析码参数配置
    private String evtHandlerClass;
    /**
     * These hold identifier strings, not classes; 'messageEncoder', 'messageDecoder' and
     * 'messageParseService' apply when the JSON omits them.
     */
    private String encoder = "messageEncoder";//编解码
    private String decoder = "messageDecoder";
    private String parserSrvId = "messageParseService";//报文解析

    //客户端连接参数
    private String clientIp;//客户端ip
    /**
     * Likewise 0 when absent from the JSON.
     */
    private int clientPort;//客户端端口
    //客户端编解析码参数配置
    private String clientEvtHandlerClass;
    /**
     * Client codec names default to the same identifiers as the server side.
     */
    private String clientEncoder = "messageEncoder";
    private String clientDecoder = "messageDecoder";

    //业务消息线程数
    private int bizPoolSize = 50;
    /**
     * The pool settings are boxed Integers, unlike bizPoolSize, so an explicit JSON null leaves
     * them null, and a caller that unboxes the getter result gets a NullPointerException.
     */
    private Integer defCorePoolSize = 70;//核心线程池数量
    private Integer defMaximumPoolSize = 250;//最大线程数
    /**
     * No relation between these three values is checked here.
     */
    private Integer defKeepaLiveTime = 30;    //非核心线程最大存活时间

    //客户端业务消息线程数
    private int clientBizPoolSize = 30;
    /**
     * parse replaces any value from the JSON with the property's connKey.
     */
    private String connkey;
    /**
     * Kept from the JSON only when the property's routerDire is null; otherwise it holds that
     * value's toString form.
     */
    private String routerDire;
    //名称
    private String serverName;
    //启动时启动程序
    private boolean connectOnStart = true;

    /**
     * Returns null when connConfig is null, empty or only whitespace, so every caller must handle
     * a null config.
     */
    public static SocketConfig parse(ConnServerProperty item) {
        String connConfig = item.getConnConfig();
        if (StringUtils.isBlank(connConfig)) {
            return null;
        }
        // Binds to a freshly constructed instance, so for {"port":9000} the result has port 9000
        // while idleTime stays 60, bizPoolSize 50 and encoder 'messageEncoder'.
        SocketConfig sc = JsonUtil.buildNormalBinder().getJsonToObject(connConfig, new TypeReference<SocketConfig>() {
        });
        sc.setConnkey(item.getConnKey());
        // The null check avoids calling toString on an absent direction.
        if (item.getRouterDire() != null) {
            sc.setRouterDire(item.getRouterDire().toString());
        }
        return sc;
    }

    public Integer getDefCorePoolSize() {
        return defCorePoolSize;
    }

    public void setDefCorePoolSize(Integer defCorePoolSize) {
        this.defCorePoolSize = defCorePoolSize;
    }

    public Integer getDefMaximumPoolSize() {
        return defMaximumPoolSize;
    }

    public void setDefMaximumPoolSize(Integer defMaximumPoolSize) {
        this.defMaximumPoolSize = defMaximumPoolSize;
    }

    public Integer getDefKeepaLiveTime() {
        return defKeepaLiveTime;
    }

    public void setDefKeepaLiveTime(Integer defKeepaLiveTime) {
        this.defKeepaLiveTime = defKeepaLiveTime;
    }

    public String getConnkey() {
        return connkey;
    }

    public void setConnkey(String connkey) {
        this.connkey = connkey;
    }

    public String getRouterDire() {
        return routerDire;
    }

    public void setRouterDire(String routerDire) {
        this.routerDire = routerDire;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public int getClientPort() {
        return clientPort;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public String getClientEncoder() {
        return clientEncoder;
    }

    public void setClientEncoder(String clientEncoder) {
        this.clientEncoder = clientEncoder;
    }

    public String getClientDecoder() {
        return clientDecoder;
    }

    public void setClientDecoder(String clientDecoder) {
        this.clientDecoder = clientDecoder;
    }

    public String getEncoder() {
        return encoder;
    }

    public void setEncoder(String encoder) {
        this.encoder = encoder;
    }

    public String getDecoder() {
        return decoder;
    }

    public void setDecoder(String decoder) {
        this.decoder = decoder;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public int getBeatHeartTime() {
        return beatHeartTime;
    }

    public void setBeatHeartTime(int beatHeartTime) {
        this.beatHeartTime = beatHeartTime;
    }

    public String getParserSrvId() {
        return parserSrvId;
    }

    public void setParserSrvId(String parserSrvId) {
        this.parserSrvId = parserSrvId;
    }

    public String getEvtHandlerClass() {
        return evtHandlerClass;
    }

    public void setEvtHandlerClass(String evtHandlerClass) {
        this.evtHandlerClass = evtHandlerClass;
    }

    public String getClientEvtHandlerClass() {
        return clientEvtHandlerClass;
    }

    public void setClientEvtHandlerClass(String clientEvtHandlerClass) {
        this.clientEvtHandlerClass = clientEvtHandlerClass;
    }

    public int getBizPoolSize() {
        return bizPoolSize;
    }

    public void setBizPoolSize(int bizPoolSize) {
        this.bizPoolSize = bizPoolSize;
    }

    public int getClientBizPoolSize() {
        return clientBizPoolSize;
    }

    public void setClientBizPoolSize(int clientBizPoolSize) {
        this.clientBizPoolSize = clientBizPoolSize;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public boolean isConnectOnStart() {
        return connectOnStart;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public int getMsgWaitTime() {
        return msgWaitTime;
    }

    public void setMsgWaitTime(int msgWaitTime) {
        this.msgWaitTime = msgWaitTime;
    }

    public String getConnClass() {
        return connClass;
    }

    public void setConnClass(String connClass) {
        this.connClass = connClass;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
