package com.talvibex.laser.service.esb.core.handler;

/**
 * Result of one invoke handler. A result made without arguments is a success; one made with an
 * error code and message is a failure that carries them.
 */
public class InvokeResult {

    private final boolean success;

    private final String errorCode;

    private final String message;

    /**
     * A successful result.
     */
    public InvokeResult() {
        this.success = true;
        this.errorCode = null;
        this.message = null;
    }

    /**
     * A failed result.
     *
     * @param errorCode the error code
     * @param message   the error message
     */
    public InvokeResult(String errorCode, String message) {
        this.success = false;
        this.errorCode = errorCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null for a success.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Null for a success.
     */
    public String getMessage() {
        return message;
    }
}
