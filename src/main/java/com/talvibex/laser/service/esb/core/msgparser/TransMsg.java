/*
 * Mutable carrier for one message: MessageParseService pack and unpack return it, and
 * SocketService.writeMessage sends it. It holds a send type matching the MsgSendType constants, a
 * token, a routing direction, an API code, an untyped body, an error code, a register flag and a
 * uuid used for grouping.
 */
package com.talvibex.laser.service.esb.core.msgparser;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 报文解析(1.编码/解码 2.注册透传消息)
 */
public class TransMsg {
    private String errCode;
    private String sendType;//消息类型（HBM:注册;REQ:请求;RES:响应;）
    private String msgToken;//消息编号
    private String routerDire;    //路由方向
    private String fwdApiCode;    //接口编码
    /**
     * Untyped; callers cast it to whatever type the parser produced.
     */
    private Object body;        //数据对象
    /**
     * Defaults to false until set.
     */
    private boolean register;
    private String uuid;//编解码后分组用的主键数据

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String msgType) {
        this.sendType = msgType;
    }

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }

    public String getRouterDire() {
        return routerDire;
    }

    public void setRouterDire(String routerDire) {
        this.routerDire = routerDire;
    }

    public String getFwdApiCode() {
        return fwdApiCode;
    }

    public void setFwdApiCode(String fwdApiCode) {
        this.fwdApiCode = fwdApiCode;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        // Reflection covers every field, so new fields appear automatically; the short-prefix
        // style gives output like TransMsg[errCode=<null>,sendType=REQ,...].
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
