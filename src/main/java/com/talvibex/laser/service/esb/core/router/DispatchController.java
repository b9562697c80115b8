/*
 * Dispatch adapter that re-routes an incoming message to another gateway API. It looks up the
 * target method, version and direction from the router's service name, temporarily rewrites the
 * message, calls the internal router, then restores the original values. The security encode and
 * decode hooks do nothing, and isDispatchAdapter reports true.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.tool.util.ApiUtil;

import java.util.Map;

/**
 * 分配(调用网关接口)
 *
 */
public class DispatchController extends ProxyInvokeSupport {

    @Override
    public OutMessage channelSendMsg(InMessage inMessage) {
        Invoke invoke = inMessage.getInvoke();
        ApiRouterProperty apiRouterProperty = invoke.getApiRouterProperty();
        String method = inMessage.getParam("method");
        String version = inMessage.getParam("version");
        int routerDire = inMessage.getRouterDire();
        Map<String, String> api = ApiUtil.getApiMap(apiRouterProperty.getRouterServicename());
        String switchMethod = api.get("appapiCode");
        String switchVersion = api.get("appapiVersion");
        String switchRouterDire = api.get("routerDire");
        // Integer.valueOf throws NumberFormatException when the map lacks a numeric routerDire.
        inMessage.setRouterDire(Integer.valueOf(switchRouterDire));
        inMessage.getAllParamMap().put("method", switchMethod);
        inMessage.getAllParamMap().put("version", switchVersion);
        OutMessage outMessage = getInternalRouter().inInvokeInMessage(inMessage);
        // Restores the caller's method, version and direction, so the same InMessage keeps its
        // original identity after the call.
        inMessage.getAllParamMap().put("method", method);
        inMessage.getAllParamMap().put("version", version);
        inMessage.setRouterDire(routerDire);
        return outMessage;
    }


    @Override
    public void securityEncoder(InMessage inMessage) {

    }

    @Override
    public void securityDecoder(OutMessage outMessage, InMessage inMessage) {
    }


    @Override
    protected boolean isDispatchAdapter() {
        return true;
    }
}
