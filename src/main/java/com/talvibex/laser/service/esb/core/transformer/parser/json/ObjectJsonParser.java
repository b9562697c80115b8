/*
 * Parser that passes a string-to-string parameter map to an injected Converter, either with an
 * ApiParam list or with an ApiParam list plus a target class name, and reports RetParam as its
 * response class.
 */
package com.talvibex.laser.service.esb.core.transformer.parser.json;

import com.talvibex.laser.service.esb.core.mapping.Converter;
import com.talvibex.laser.service.esb.core.transformer.VfinOpenParser;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import java.util.List;
import java.util.Map;

public class ObjectJsonParser  implements VfinOpenParser{
	/**
	 * Must be set before parse or parseMapToObject is called, since both dereference it directly.
	 */
	private Converter converter;
	 
	
	
	public Converter getConverter() {
		return converter;
	}

	public void setConverter(Converter converter) {
		this.converter = converter;
	}

	/**
	 * The Map<String,String> is widened to the converter's Map<?, ?> parameter, and the
	 * converter's result is returned as is.
	 */
	public RetParam parseMapToObject(Map<String,String> param,List<ApiParam> apiParamList,String objClassname) throws SupperApiException {
		
		return converter.maptoObjectResponse(param,apiParamList,objClassname);
	}


	 
	

	public RetParam parse(Map<String,String> param,List<ApiParam> apiParamList) throws SupperApiException {
		return converter.toResponse(param,apiParamList);
	}

	public Class<?> getResponseClass() {
		return RetParam.class;
	}

	
}
