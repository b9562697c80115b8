/*
 * Runs error conversion on a request/response pair and, only when conversion reports an error,
 * passes both to an optional handler.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.esb.core.transformer.ErrorConversion;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

public class ExceptionManager {

	private ExceptionHandler exceptionHandler;

	/**
	 * 异常信息处理：保存、推送等
	 */
	public void executeException(ProxyMessage inMessage, OutMessage outMessage) {
		boolean errorflag = ErrorConversion.convert(inMessage, outMessage);

		// A manager without a handler, as built for NO_HANDLER, still converts the error but does
		// nothing more.
		if (errorflag && exceptionHandler != null) {
			exceptionHandler.handle(inMessage, outMessage);
		}
	}

	/**
	 * 按处理需要，获取掉单处理实例
	 */
	public static ExceptionManager getInstance(ExceptionHandleType exceptionHandleType) {
		// NEED_HANDLER takes the bean from the Spring context; any other type gets a fresh manager
		// whose handler is null, and a null type throws NullPointerException here.
		switch (exceptionHandleType){
			case NEED_HANDLER:
				return SpringApplicationContextUtil.getBean(ExceptionManager.class);
		}
		
		return new ExceptionManager();
	}

	public ExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	public void setExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}
	
	public static enum ExceptionHandleType{
		NO_HANDLER(),
		NEED_HANDLER()
	}
}
