package com.talvibex.laser.service.esb.core;

import com.talvibex.laser.service.suppercore.SupperApiException;

/**
 * Business error raised by the ESB core, e.g. when an internal invoke returns an error code.
 */
public class ApiException extends SupperApiException {

    private static final long serialVersionUID = 6435512407214590327L;

    /**
     * @param errCode the error code
     * @param errMsg  the error message
     */
    public ApiException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
