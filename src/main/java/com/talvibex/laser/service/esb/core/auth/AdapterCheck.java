/*
 * Entry-check contract: one method judges a parameter map, returning accept or not.
 */
package com.talvibex.laser.service.esb.core.auth;

import java.util.Map;

public interface AdapterCheck {

    /**
     * ip验证（入口验证）
     * 
     * @param params
     * @return
     */
    public boolean check(Map<String, String> params);
}
