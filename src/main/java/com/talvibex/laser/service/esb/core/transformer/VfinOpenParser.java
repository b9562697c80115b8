/*
 * Contract for parsers that turn a flat string parameter map into a RetParam using the API's
 * parameter definitions, failing with SupperApiException; TransUtil picks an XML or JSON
 * implementation.
 */
package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import java.util.List;
import java.util.Map;

public interface VfinOpenParser {

    public RetParam parse(Map<String, String> paramValue, List<ApiParam> paramList) throws SupperApiException;

    public RetParam parseMapToObject(Map<String, String> paramValue, List<ApiParam> paramList, String parseObjectName) throws SupperApiException;

    public Class<?> getResponseClass() throws SupperApiException;

}
