/*
 * Carries call-chain tracing values across HTTP hops. addInInvokeIdParamByHttp adds the invoke id
 * fields and this app's key to outgoing parameters when the target app is of type 2.
 * addOutInvokeIdParamByHttp copies the out message's level into a response map when the incoming
 * request carried all three tracing parameters.
 */
package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.point.ServletMain;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

public class InvokeIdParser {

    public static void addInInvokeIdParamByHttp(Map<String, String> params, InMessage inMessage) {
        if (null == params) {
            return;
        }
        String toAppmanageCode = inMessage.getToAppmanageIcode();
        List<AppProperty> appPropList = MapUtil.get(LocalCache.getAppManagerMap(), toAppmanageCode);
        if (ListUtil.isEmpty(appPropList)) {
            return;
        }
        // Only the first registered property for the target app code decides the type.
        AppProperty toAppProperty = appPropList.get(0);
        if ("2".equals(toAppProperty.getAppmanageType())) {
            params.put("invokeId-msgRid", inMessage.getInvokeId().getMsgRid());
            params.put("invokeId-level", inMessage.getInvokeId().getMsgLevel() + "");
            // The current message id becomes the parent id for the callee.
            params.put("invokeId-msgParentId", inMessage.getInvokeId().getCurrentMsgId());
            params.put("app_id", ServletMain.getAppKey());
        }
    }

    public static void addOutInvokeIdParamByHttp(Map<String, Object> rspmap, InMessage inMessage, OutMessage outMessage) {
        // All three values must be non-blank; a request missing any one gets no level in the
        // response.
        if (StringUtils.isNotBlank((String) inMessage.getAllParamMap().get("invokeId-msgRid"))
            && StringUtils.isNotBlank((String) inMessage.getAllParamMap().get("invokeId-level"))
            && StringUtils.isNotBlank((String) inMessage.getAllParamMap().get("invokeId-msgParentId"))) {
            rspmap.put("invokeId-level", outMessage.getInvokeId().getMsgLevel());
        }
    }
}
