/*
 * String constants for TransMsg send types: heartbeat or registration, request and response.
 */
package com.talvibex.laser.service.esb.core.msgparser;

/**
 * 数据:转发接收数据/请求响应
 *
 */
public class MsgSendType {
    //接收处理转发数据
    public static final String SEND_TYPE_HBM = "HBM";
    public static final String SEND_TYPE_REQ = "REQ";
    public static final String SEND_TYPE_RES = "RES";
}
