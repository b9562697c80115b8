package com.talvibex.laser.service.esb.core.support;

/**
 * Marker interface of the base services; BaseServiceImpl implements it.
 */
public interface BaseService {

}
