package com.talvibex.laser.service.esb.core.netty;

import com.talvibex.laser.service.esb.core.msgparser.TransMsg;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A connkey identifies one configured connection across start, restart, shutdown and writeMessage.
 */
public abstract interface SocketService {

    /**
     * 启动服务端与客户端
     *
     * @param socketConfig
     */
    public void start(SocketConfig socketConfig);

    /**
     * 重启服务端与客户端
     *
     * @param connkey
     */
    public void restart(String connkey);

    /**
     * 关闭服务端与客户端
     *
     * @param connkey
     * @param immediately
     */
    public void shutdown(String connkey, boolean immediately);

    /**
     * 发送报文
     *
     * @param connkey   通道key
     * @param transMsg  报文体
     */
    public void writeMessage(String connkey, TransMsg transMsg);

    /**
     * 获取通道与所有连接入口
     */
    public ConcurrentHashMap<String, List<String>> getSocketCofkey();
    /**
     * The values are typed Object, so callers must cast them.
     */
    public ConcurrentHashMap<String,Object> getSocketConnection();
}
