/*
 * Plain holder for four int settings named threshold, sleep, error and core size; each starts at
 * zero and nothing validates the values set.
 */
package com.talvibex.laser.service.esb.core.gateway;

public class HystrixBean {

	
	/**
	 * The fields are package-private, so classes in this package can read or write them without
	 * going through the accessors.
	 */
	int threshold;
	int sleep;
	int error;
	int coreSize;
	public int getThreshold() {
		return threshold;
	}
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	public int getSleep() {
		return sleep;
	}
	public void setSleep(int sleep) {
		this.sleep = sleep;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public int getCoreSize() {
		return coreSize;
	}
	public void setCoreSize(int coreSize) {
		this.coreSize = coreSize;
	}
}
