/*
 * Defines how a map of response values becomes a result. The result is either an instance of a
 * given class or a RetParam built from ApiParam descriptions. Failures come out as
 * SupperApiException.
 */
package com.talvibex.laser.service.esb.core.mapping;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import java.util.List;
import java.util.Map;

public abstract interface Converter
{
	public abstract Object toResponse(Map<?, ?> paramMap, Class<?> paramClass)
			throws SupperApiException;
	
	public abstract RetParam toResponse(
      Map<?, ?> paramMap, List<ApiParam> paramList) throws SupperApiException;

  /**
   * Same map and parameter list as the RetParam conversion, plus a class name given as a string.
   */
  public abstract RetParam maptoObjectResponse(Map<?, ?> paramMap, List<ApiParam> paramList, String objClassname) throws SupperApiException;
}
