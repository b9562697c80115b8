package com.talvibex.laser.service.suppercore.dispatcher;

/**
 * Marker of the default services.
 */
public interface SupperDefualtService {

}
