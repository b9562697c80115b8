/*
 * Prepares an incoming message for dispatch by checking required parameters and turning its merged
 * parameter map into a RetParam stored on the Invoke. transParam returns null on success and an
 * OutMessage with a code and message on each failure. The router's in-adapter picks the parser:
 * vop_mapTobean uses the XML or JSON VfinOpenParser to build a named object. Any other non-blank
 * name is looked up as an InParserService bean, and a blank one uses the XML or JSON parser's
 * plain parse. makeApiParamList supplies the parameter definitions for the requested version.
 */
package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.esb.core.dispatcher.InParserService;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class TransUtil {

    /**
     * Prefix for the error codes transParam returns, e.g. sys_code plus .param for a missing
     * required parameter.
     */
    private final static String sys_code = "ecore.ESB.CORE.transUtil";

    public static OutMessage transParam(InMessage inMessage) {
        if (null == inMessage || null == inMessage.getInvoke()) {
            return new OutMessage(sys_code + ".empty", "解析适配器为空");
        }
        Invoke invoke = inMessage.getInvoke();
        ApiRouterProperty apiRouterProperty = invoke.getApiRouterProperty();
        if (null == apiRouterProperty) {
            return new OutMessage(sys_code + ".api", "解析适配器为空");
        }
        // Runs before the required-parameter check and parsing, which both read getAllParamMap.
        inMessage.mergeParam();
        String msg = checkMustInput(inMessage);
        if (StringUtils.isNotBlank(msg)) {
            return new OutMessage(sys_code + ".param", msg);
        }
        String inadap = apiRouterProperty.getRouterInadap();
        RetParam retParam = invoke.getRetParam();
        // Only the exact value xml selects the XML parser; any other or missing informat selects
        // JSON.
        String format = inMessage.getAllParamMap().get("informat");
        VfinOpenParser openParser = null;
        List<ApiParam> apiParams = makeApiParamList(inMessage, invoke);
        if (StringUtils.isNotBlank(inadap)) {
            if ("vop_mapTobean".equals(inadap)) {
                if ("xml".equals(format)) {
                    openParser = (VfinOpenParser) SpringApplicationContextUtil.getBeanAndDispatcher("xmlVfinOpenParser");
                }
                else {
                    openParser = (VfinOpenParser) SpringApplicationContextUtil.getBeanAndDispatcher("jsonVfinOpenParser");
                }
                try {
                    retParam = openParser.parseMapToObject(inMessage.getAllParamMap(), apiParams,
                            invoke.getApiRouterProperty().getRouterInparser());
                } catch (SupperApiException e) {
                    // Parser errors keep their own code and message; any other exception becomes
                    // the generic inadapex code.
                    return new OutMessage(e.getErrCode(), e.getErrMsg());
                } catch (Exception e) {
                    return new OutMessage(sys_code + ".inadapex", "解析异常");
                }

            }
            else {
                // Any other adapter name is a bean name; the bean must implement InParserService
                // or the cast fails.
                InParserService inParserService = (InParserService) SpringApplicationContextUtil.getBeanAndDispatcher(inadap);
                if (null == inParserService) {
                    return new OutMessage(sys_code + ".inadap", "解析适配器为空");
                }
                retParam = inParserService.parse(inMessage);
            }
        }
        else {
            try {

                if ("xml".equals(format)) {
                    openParser = (VfinOpenParser) SpringApplicationContextUtil.getBeanAndDispatcher("xmlVfinOpenParser");
                }
                else {
                    openParser = (VfinOpenParser) SpringApplicationContextUtil.getBeanAndDispatcher("jsonVfinOpenParser");
                }
                retParam = openParser.parse(inMessage.getAllParamMap(), apiParams);
            } catch (SupperApiException e) {
                return new OutMessage(e.getErrCode(), e.getErrMsg());
            } catch (Exception e) {
                return new OutMessage(sys_code + ".ex", "解析异常");
            }
        }
        // A missing routerFile counts as 0, which disables the file-only fallback below.
        Integer routerFile = apiRouterProperty.getRouterFile();
        if (null == routerFile) {
            routerFile = 0;
        }
        // When parsing produced nothing but files were uploaded and the route accepts files, a
        // RetParam holding just the files is used.
        if (null == retParam && null != inMessage.getFileParams() && 0 != routerFile) {
            retParam = new RetParam();
            retParam.setFileParams(inMessage.getFileParams());
        }
        invoke.setRetParam(retParam);
        // Null signals success to the caller.
        return null;
    }

    /**
     * Returns a message naming the first definition with paramInput 1 whose value is blank, e.g.
     * orderCode is not passed; null when all are present or none are defined.
     */
    public static String checkMustInput(InMessage inMessage) {
        String msg = null;
        List<ApiParam> paramList = inMessage.getInvoke().getApiProperty().getApiParamList();
        Map<String, String> paramMap = inMessage.getAllParamMap();
        if (CollectionUtils.isEmpty(paramList)) {
            return msg;
        }
        for (ApiParam apiParam : paramList) {
            if (null != apiParam.getParamInput() && apiParam.getParamInput() == 1
                    && StringUtils.isBlank((String) paramMap.get(apiParam.getParamName()))) {
                msg = apiParam.getParamName() + " is not passed";
                break;
            }
        }
        return msg;
    }

    /**
     * Version 1.0 returns the API's own definition list; any other version works on a list rebuilt
     * from JSON, so appending extra definitions does not touch apiParamList.
     */
    public static List<ApiParam> makeApiParamList(InMessage inMessage, Invoke invoke) {
        List<ApiParam> apiParams = null;
        List<ApiParam> apiParamList = invoke.getApiProperty().getApiParamList();
        if ("1.0".equals(inMessage.getAllParamMap().get("version"))) {
            apiParams = apiParamList;
        }
        else {
            apiParams = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(apiParamList),
                    ApiParam.class);
            if (MapUtil.isNotEmpty(invoke.getApiProperty().getOtherApiParamMap())) {
                // Extra definitions are looked up by the version string itself, e.g. key 2.0 for
                // version 2.0; a version with no entry keeps only the base definitions.
                List<ApiParam> otherApiParamList = invoke.getApiProperty().getOtherApiParamMap().get(
                    inMessage.getAllParamMap().get("version"));
                if (ListUtil.isNotEmpty(otherApiParamList)) {
                    apiParams.addAll(otherApiParamList);
                }
            }
        }
        return apiParams;
    }
}
