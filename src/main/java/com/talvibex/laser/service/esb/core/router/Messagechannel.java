package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.core.InMessage;

/**
 * 消息通道
 * @Title: Messagechannel
 */
public interface Messagechannel {

	/**
	 * 设置信息通道
	 * @param inMessage
	 */
	public void setMessageChananel(InMessage inMessage);

}
