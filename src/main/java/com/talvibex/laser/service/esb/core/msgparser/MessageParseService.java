/*
 * Per-tenant codec contract that converts between ByteBuffer data and TransMsg objects, plus a
 * length query on a buffer.
 */
package com.talvibex.laser.service.esb.core.msgparser;

import java.nio.ByteBuffer;

/**
 * 1.请求消息/响应消息/心跳消息
 */
public abstract interface MessageParseService
{
	public TransMsg unpack(String tenantCode, ByteBuffer byteBuffer);

	public TransMsg pack(String tenantCode, String messageCode, Object messageBody, String messageCounter);

	public int getPackLength(String tenantCode, ByteBuffer byteBuffer);
}
