/*
 * Finds the Seclist entries that apply to a message's application in LocalCache and hands them to
 * SeclistUtil to sign an outgoing response, sign a request being sent, or verify a returned
 * signature. Each of the three lookups builds two cache keys with TokenUtil.genToken, one from the
 * message's proxy type and one from SERVER_TYPE_ALL, otherwise identical, and merges the two
 * lists. A further helper builds the sorted key=value text used for signature checks.
 */
package com.talvibex.laser.service.esb.core.auth;

import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.JsonReBean;
import com.talvibex.laser.service.tool.VfinOpenConstants;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AuthUtil extends BaseAuth {


    public static final String BUSINESS = "business";

    /**
     * 出口验签
     * 
     * @param inMessage
     * @param jrb
     * @return
     */
    public static String outAuth(InMessage inMessage, JsonReBean jrb) {
        // A blank app_id or an unloaded cache returns null, so no signature data is produced.
        String appId = MapUtil.get(inMessage.getAllParamMap(), "app_id");
        Map<String, List<Seclist>> seclistMap = LocalCache.getSeclistMap();
        if (StringUtils.isBlank(appId) || seclistMap == null) {
            return null;
        }
        List<Seclist> secListList = new ArrayList<Seclist>();
        // Direction comes from the message itself here, whereas sendAuth and returnAuthCheck
        // derive it from test_router_flag.
        String routerDire = String.valueOf(inMessage.getRouterDire());
        // Key parts are, in order, proxy type, direction, "0", app id and "0"; a lookup hits only
        // if the cache was filled under a token of the same parts in the same order.
        List<Seclist> secListApp = seclistMap.get(TokenUtil.genToken(new Object[]{inMessage.getSysMessage().getProxyType(), routerDire, "0", appId, "0"}));
        List<Seclist> secListAppAll = seclistMap.get(TokenUtil.genToken(new Object[]{VfinOpenConstants.SERVER_TYPE_ALL, routerDire, "0", appId, "0"}));

        // The list for all server types goes in before the proxy-specific one; either may be
        // absent, and an empty list is still passed on.
        if (secListAppAll != null) {
            secListList.addAll(secListAppAll);
        }
        if (secListApp != null) {
            secListList.addAll(secListApp);
        }
        return SeclistUtil.outAuthData(secListList, jrb);
    }

    /**
     * 发送验签
     * 
     * @param inMessage
     * @param plainText
     * @return
     */
    public static String sendAuth(InMessage inMessage, String plainText) {
        List<Seclist> secListList = new ArrayList<Seclist>();
        Map<String, List<Seclist>> seclistMap = LocalCache.getSeclistMap();


        // A non-blank test_router_flag, e.g. "Y", selects direction "3"; a blank or absent flag
        // selects "1".
        String routerDire = StringUtils.isNotBlank((String) inMessage.getSysParamMap().get("test_router_flag")) ? "3" : "1";
        // With neither app id present, or no cache, the text goes back unchanged and unsigned.
        if ((StringUtils.isBlank((String) inMessage.getAllParamMap().get("app_id")) && StringUtils.isBlank((String) inMessage.getAllParamMap().get("to_app_id"))) || seclistMap == null) {
            return plainText;
        }
        // app_id wins; to_app_id is used only when app_id is blank, e.g. app_id "" and to_app_id
        // "A7" give "A7".
        String appkey = StringUtils.isBlank((String) inMessage.getAllParamMap().get("app_id")) ? inMessage.getAllParamMap().get("to_app_id") : inMessage.getAllParamMap().get("app_id");
        List<Seclist> secListApp = seclistMap.get(TokenUtil.genToken(new Object[]{inMessage.getSysMessage().getProxyType(), routerDire, "0", appkey, "0"}));
        List<Seclist> secListAppAll = seclistMap.get(TokenUtil.genToken(new Object[]{VfinOpenConstants.SERVER_TYPE_ALL, routerDire, "0", appkey, "0"}));
        if (secListAppAll != null) {
            secListList.addAll(secListAppAll);
        }
        if (secListApp != null) {
            secListList.addAll(secListApp);
        }
        return SeclistUtil.sendAuthData(secListList, plainText);
    }

    /**
     * 返回验签
     * 
     * @param inMessage
     * @param plainText
     * @param sign
     * @return
     */
    public static boolean returnAuthCheck(InMessage inMessage, String plainText, String sign) {
        List<Seclist> secListList = new ArrayList<Seclist>();
        Map<String, List<Seclist>> seclistMap = LocalCache.getSeclistMap();

        String routerDire = StringUtils.isNotBlank((String) inMessage.getSysParamMap().get("test_router_flag")) ? "3" : "1";
        if ((StringUtils.isBlank((String) inMessage.getAllParamMap().get("app_id")) && StringUtils.isBlank((String) inMessage.getAllParamMap().get("to_app_id"))) || seclistMap == null) {
            // Same guard as sendAuth, but here it fails the check.
            return false;
        }
        String appkey = StringUtils.isBlank((String) inMessage.getAllParamMap().get("app_id")) ? inMessage.getAllParamMap().get("to_app_id") : inMessage.getAllParamMap().get("app_id");
        List<Seclist> secListApp = seclistMap.get(TokenUtil.genToken(new Object[]{inMessage.getSysMessage().getProxyType(), routerDire, "0", appkey, "0"}));
        List<Seclist> secListAppAll = seclistMap.get(TokenUtil.genToken(new Object[]{VfinOpenConstants.SERVER_TYPE_ALL, routerDire, "0", appkey, "0"}));
        if (secListAppAll != null) {
            secListList.addAll(secListAppAll);
        }
        if (secListApp != null) {
            secListList.addAll(secListApp);
        }
        return SeclistUtil.checkAuthData(secListList, plainText, sign);
    }

    /**
     * Builds the sign-check text: drops "sign" from the caller's own map, sorts the remaining keys
     * and joins them as key=value with "&". Example: {b=2, a=1, sign=x} gives "a=1&b=2" and leaves
     * the map without sign; an empty map gives "".
     */
    public static String getSignCheckContentV1(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        params.remove("sign");
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<String>(params.keySet());
        // Natural String order is case-sensitive, so "B" sorts before "a".
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // The separator is skipped only for the first pair; a null value is appended as the
            // text "null".
            content.append((i == 0 ? "" : "&") + key + "=" + value);
        }

        return content.toString();
    }

}
