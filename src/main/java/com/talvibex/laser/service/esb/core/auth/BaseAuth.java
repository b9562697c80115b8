package com.talvibex.laser.service.esb.core.auth;

/**
 * Base class of the signing helpers (AuthUtil). It holds no state and no behaviour of its own.
 */
public abstract class BaseAuth {

}
