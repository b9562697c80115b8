/*
 * Translates an OutMessage's error fields into its op-error fields, then lets configured ApiError
 * entries override the op-error code and message. convert sets opErrorType to OK, to SERROR from
 * errorCode, or to BERROR from subCode. It then scans the list from getErrorList, which joins the
 * entries cached for the request's method and version with the shared system_api_version entries.
 * Codes are compared after convertErrorRule maps them through the ExceptionRegEnum patterns.
 */
package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.transformer.ApiError;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorConversion {

    /**
     * Returns true only when the error type was newly set to SERROR or BERROR; a message already
     * carrying opErrorType is left untouched, so converting twice has no further effect.
     */
    public static boolean convert(ProxyMessage proxyMessage, OutMessage outMessage) {
        if (proxyMessage == null || outMessage == null) {
            return false;
        }
        else {
            if (StringUtils.isNotBlank(outMessage.getOpErrorType())) {
                return false;
            }
            else if (StringUtils.isBlank(outMessage.getSubCode()) && StringUtils.isBlank(outMessage.getErrorCode())) {
                outMessage.setOpErrorType("OK");
                return false;
            }
            else if (StringUtils.isNotBlank(outMessage.getErrorCode())) {
                outMessage.setOpErrorType("SERROR");
                outMessage.setOpErrorCode(outMessage.getErrorCode());
                outMessage.setOpErrorMsg(outMessage.getMsg());
            }
            else if (StringUtils.isNotBlank(outMessage.getSubCode())) {
                outMessage.setOpErrorType("BERROR");
                outMessage.setOpErrorCode(outMessage.getSubCode());
                outMessage.setOpErrorMsg(outMessage.getSubMsg());
            }
            List<ApiError> errorList = getErrorList(proxyMessage);
            if (ListUtil.isNotEmpty(errorList)) {
                for (ApiError apiError : errorList) {
                    String errorCode = apiError.getErrorCode();
                    // The first match wins. API-specific entries come before the shared ones.
                    if (errorCode.equals(convertErrorRule(outMessage.getOpErrorCode()))) {
                        // Sets the normalised code, since it equals the entry's code, and uses the
                        // entry's remark as the message.
                        outMessage.setOpErrorCode(apiError.getErrorCode());
                        outMessage.setOpErrorMsg(apiError.getErrorRemark());
                        break;
                    }
                }
            }
            return true;
        }
    }

    public static List<ApiError> getErrorList(ProxyMessage proxyMessage) {
        List<ApiError> errorList = new ArrayList<ApiError>();
        Map<String, List<ApiError>> errorMap = LocalCache.getApiErrorMap();
        Map<String, List<ApiError>> perrorMap = LocalCache.getPerrorMap();
        // Key is method and version joined by a hyphen, e.g. order.get-1.0; a missing parameter
        // appears as null in the key.
        List<ApiError> apiErrorList = MapUtil.get(errorMap,
            proxyMessage.getAllParamMap().get("method") + "-" + proxyMessage.getAllParamMap().get("version"));
        List<ApiError> perrorList = MapUtil.get(perrorMap, "system_api_version");
        ListUtil.addAll(errorList, apiErrorList);
        ListUtil.addAll(errorList, perrorList);

        return errorList;
    }

    /**
     * Returns the code of the first ExceptionRegEnum whose regex is found in errorCode, or
     * errorCode itself when none matches.
     */
    public static String convertErrorRule(String errorCode) {
        boolean regRight = false;
        String validCode = "";
        for (CoreConstants.ExceptionRegEnum exceptionRegex : CoreConstants.ExceptionRegEnum.values()) {
            if (matcher(errorCode, exceptionRegex.getRegex())) {
                regRight = !regRight;
                validCode = exceptionRegex.getCode();
                break;
            }
        }
        if (!regRight) {
            validCode = errorCode;
        }
        return validCode;
    }

    private static boolean matcher(String matcherParam, String rule) {
        // find accepts a match anywhere in the code, so unanchored rules match substrings; a null
        // code makes matcher throw.
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(matcherParam);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
