/*
 * Contract for attaching and reading keyed objects on an instance.
 */
package com.talvibex.laser.service.esb.core.netty;

/**
 * 自定义pipeline
 */
public interface Storable {

	public void setAttr(String key, Object object);

	public Object getAttr(String key);

}
