/*
 * Netty 3 pipeline that also keeps keyed attributes in a concurrent map.
 */
package com.talvibex.laser.service.esb.core.netty;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.DefaultChannelPipeline;

/**
 * 自定义pipeline
 *
 */
public class StorablePipeline extends DefaultChannelPipeline implements Storable {

	private Map<String, Object> map = new ConcurrentHashMap<String, Object>();

	@Override
	public void setAttr(String key, Object object) {
		// ConcurrentHashMap throws NullPointerException on a null key or value.
		map.put(key, object);
	}

	@Override
	public Object getAttr(String key) {
		return map.get(key);
	}
}
