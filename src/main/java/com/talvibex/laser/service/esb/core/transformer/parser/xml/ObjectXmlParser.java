/*
 * Parser that passes a string-to-string parameter map to an injected Converter, either with an
 * ApiParam list or with an ApiParam list plus a target class name, and reports RetParam as its
 * response class. It holds two converter references, each with its own accessors.
 */
package com.talvibex.laser.service.esb.core.transformer.parser.xml;

import com.talvibex.laser.service.esb.core.mapping.Converter;
import com.talvibex.laser.service.esb.core.transformer.VfinOpenParser;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import java.util.List;
import java.util.Map;

public class ObjectXmlParser  implements VfinOpenParser{
	/**
	 * Used by both parse methods, so it must be set before either is called.
	 */
	private Converter converter;
	/**
	 * Settable and readable through its accessors; the parse methods in this class read converter
	 * instead.
	 */
	private Converter xmlConverter;
	
	

	public Converter getXmlConverter() {
		return xmlConverter;
	}

	public void setXmlConverter(Converter xmlConverter) {
		this.xmlConverter = xmlConverter;
	}

	public Converter getConverter() {
		return converter;
	}

	public void setConverter(Converter converter) {
		this.converter = converter;
	}

	/**
	 * Forwards to converter, not xmlConverter, so which converter is plugged into that field
	 * decides the binding format.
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
