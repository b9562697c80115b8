package com.talvibex.laser.service.suppercore.dispatcher;

/**
 * Marker of the dynamic proxy services.
 */
public interface SupperDynamicService {

}
